/*
 * Wires the activity's view fields to views in its inflated layout and routes clicks to the
 * activity. bind looks up each required view by id, casts it into the matching target field, and
 * gives the back button and both tab labels a listener that forwards to target.onClick. unbind
 * clears the same five fields so the activity drops its references to the views.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veltazo.app.R;

public class MyPcListActivity$$ViewBinder<T extends MyPcListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted description, when the layout lacks this id, so a
    // renamed id shows up when the activity is bound.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'back_view' and method 'onClick'");
    target.back_view = finder.castView(view, R.id.back_view, "field 'back_view'");
    // The debouncing listener drops a click that follows another in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title only gets text set in code and needs no click listener.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.r_to_c_tv, "field 'rToCTv' and method 'onClick'");
    target.rToCTv = finder.castView(view, R.id.r_to_c_tv, "field 'rToCTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.c_to_r_tv, "field 'cToRTv' and method 'onClick'");
    target.cToRTv = finder.castView(view, R.id.c_to_r_tv, "field 'cToRTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.back_view = null;
    target.title_tv = null;
    target.rToCTv = null;
    target.cToRTv = null;
  }
}
