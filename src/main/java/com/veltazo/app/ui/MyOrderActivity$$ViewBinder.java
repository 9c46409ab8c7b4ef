/*
 * Connects MyOrderActivity to its layout by looking up eleven views by id, storing each in the
 * matching activity field and routing eight of them to the activity's single onClick method. bind
 * must run after the layout is inflated, because every lookup is required and fails if the id is
 * missing. unbind clears the same eleven fields so that later code sees null instead of a detached
 * view.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, then casts it to the declared field type. The
   * description string only labels the field or method in the error raised when the view is absent
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // The debouncing listener collapses rapid repeated taps into one call, so that one tap on a
    // tab starts only one reload through MyOrderActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_tv, "field 'myOrderTv' and method 'onClick'");
    target.myOrderTv = finder.castView(view, R.id.my_order_tv, "field 'myOrderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.team_order_tv, "field 'teamOrderTv' and method 'onClick'");
    target.teamOrderTv = finder.castView(view, R.id.team_order_tv, "field 'teamOrderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jd_tv, "field 'jdTv' and method 'onClick'");
    target.jdTv = finder.castView(view, R.id.jd_tv, "field 'jdTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jq_tv, "field 'jqTv' and method 'onClick'");
    target.jqTv = finder.castView(view, R.id.jq_tv, "field 'jqTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xl_tv, "field 'xlTv' and method 'onClick'");
    target.xlTv = finder.castView(view, R.id.xl_tv, "field 'xlTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler view gets no click listener, because its rows are handled by the adapter that
    // MyOrderActivity installs.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.qz_tv, "field 'qzTv' and method 'onClick'");
    target.qzTv = finder.castView(view, R.id.qz_tv, "field 'qzTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // caozuo and danjia are bound only so their visibility and text can change, so they get no
    // click listeners.
    view = finder.findRequiredView(source, R.id.caozuo, "field 'caozuo'");
    target.caozuo = finder.castView(view, R.id.caozuo, "field 'caozuo'");
    view = finder.findRequiredView(source, R.id.danjia, "field 'danjia'");
    target.danjia = finder.castView(view, R.id.danjia, "field 'danjia'");
    view = finder.findRequiredView(source, R.id.ckgd, "field 'ckgd' and method 'onClick'");
    target.ckgd = finder.castView(view, R.id.ckgd, "field 'ckgd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, the fields read null. The network callbacks in MyOrderActivity test exactly
   * this before touching any view.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.myOrderTv = null;
    target.teamOrderTv = null;
    target.jdTv = null;
    target.jqTv = null;
    target.xlTv = null;
    target.mRecyclerView = null;
    target.qzTv = null;
    target.caozuo = null;
    target.danjia = null;
    target.ckgd = null;
  }
}
