/*
 * Connects MyOrderUpdateActivity to its layout by binding five views by id. Only backView and
 * saveTv forward clicks to the activity's onClick. bind requires every id to exist in the inflated
 * layout, and unbind clears all five fields.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class MyOrderUpdateActivity$$ViewBinder<T extends MyOrderUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // teamOrderTv, phoneEt and priceEt are bound without listeners. The edit texts are read by
    // updateOrder, and saveTv triggers the save.
    view = finder.findRequiredView(source, R.id.team_order_tv, "field 'teamOrderTv'");
    target.teamOrderTv = finder.castView(view, R.id.team_order_tv, "field 'teamOrderTv'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same fields that bind set, in the same set, so no view reference outlives the
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.teamOrderTv = null;
    target.phoneEt = null;
    target.priceEt = null;
    target.saveTv = null;
  }
}
