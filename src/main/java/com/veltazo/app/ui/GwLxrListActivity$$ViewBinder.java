/*
 * Connects GwLxrListActivity's four view fields to views in the given source; the back, complentTv
 * and add_c_tv views forward taps to the activity's onClick, while the list view gets no listener.
 * unbind nulls all four fields so the activity stops referencing the views.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veltazo.app.R;

public class GwLxrListActivity$$ViewBinder<T extends GwLxrListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // Each tap goes through ButterKnife's debouncing listener before reaching the single
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complent_tv, "field 'complentTv' and method 'onClick'");
    target.complentTv = finder.castView(view, R.id.complent_tv, "field 'complentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is bound as a field only; its loading callbacks are set by the activity.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_c_tv, "field 'add_c_tv' and method 'onClick'");
    target.add_c_tv = finder.castView(view, R.id.add_c_tv, "field 'add_c_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backView = null;
    target.complentTv = null;
    target.mRecyclerView = null;
    target.add_c_tv = null;
  }
}
