/*
 * Connects PcppActivity's layout views to its fields and its click handler. bind looks up each
 * required view by id in source and casts it into the matching field. For the back, search, match
 * and all views it also routes clicks to target.onClick. unbind later clears every field that bind
 * set, so the two calls pair up, and unbind belongs at the point where the views are no longer
 * used.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veltazo.app.R;

public class PcppActivity$$ViewBinder<T extends PcppActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field when the id is absent from source, so the
   * layout must contain all of these ids. The descriptive strings only feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns whatever type the field expects, so the view with this id must really be an
    // XRecyclerView or the cast fails with a message naming mRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'back_view' and method 'onClick'");
    target.back_view = finder.castView(view, R.id.back_view, "field 'back_view'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap reaches onClick once. The same handler serves all four
    // clickable views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'onClick'");
    target.search_tv = finder.castView(view, R.id.search_tv, "field 'search_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.p_count_tv, "field 'pCountTv'");
    target.pCountTv = finder.castView(view, R.id.p_count_tv, "field 'pCountTv'");
    view = finder.findRequiredView(source, R.id.a_start_tv, "field 'aStartTv'");
    target.aStartTv = finder.castView(view, R.id.a_start_tv, "field 'aStartTv'");
    view = finder.findRequiredView(source, R.id.a_end_tv, "field 'aEndTv'");
    target.aEndTv = finder.castView(view, R.id.a_end_tv, "field 'aEndTv'");
    view = finder.findRequiredView(source, R.id.a_price_tx, "field 'aPriceTx'");
    target.aPriceTx = finder.castView(view, R.id.a_price_tx, "field 'aPriceTx'");
    view = finder.findRequiredView(source, R.id.a_remark_tv, "field 'aRemarkTv'");
    target.aRemarkTv = finder.castView(view, R.id.a_remark_tv, "field 'aRemarkTv'");
    view = finder.findRequiredView(source, R.id.pipei_tv, "field 'pipeiTv' and method 'onClick'");
    target.pipeiTv = finder.castView(view, R.id.pipei_tv, "field 'pipeiTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onClick'");
    target.allTv = finder.castView(view, R.id.all_tv, "field 'allTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.back_view = null;
    target.title_tv = null;
    target.search_tv = null;
    target.dateTv = null;
    target.pCountTv = null;
    target.aStartTv = null;
    target.aEndTv = null;
    target.aPriceTx = null;
    target.aRemarkTv = null;
    target.pipeiTv = null;
    target.allTv = null;
  }
}
