/*
 * Binds the views of a ZcInfoActivity layout to the activity's fields and wires its click
 * handlers, then clears those fields again on unbind. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on the target. The two clickable
 * views, back_view and fabu_tv, forward their clicks to target.onClick through a debouncing
 * listener. unbind nulls the same fields that bind set, so the two lists must stay in step
 * whenever a field is added or removed.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class ZcInfoActivity$$ViewBinder<T extends ZcInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field in that failure, so every id bound here must exist in the inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it always holds the most recently found view when a
    // listener is attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the back view triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // fabuTv shares the same onClick as the back view; the target tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cz_fs_et, "field 'czFsEt'");
    target.czFsEt = finder.castView(view, R.id.cz_fs_et, "field 'czFsEt'");
    view = finder.findRequiredView(source, R.id.qc_cs_et, "field 'qcCsEt'");
    target.qcCsEt = finder.castView(view, R.id.qc_cs_et, "field 'qcCsEt'");
    view = finder.findRequiredView(source, R.id.hc_cs_et, "field 'hcCsEt'");
    target.hcCsEt = finder.castView(view, R.id.hc_cs_et, "field 'hcCsEt'");
    view = finder.findRequiredView(source, R.id.pp_et, "field 'ppEt'");
    target.ppEt = finder.castView(view, R.id.pp_et, "field 'ppEt'");
    view = finder.findRequiredView(source, R.id.cx_et, "field 'cxEt'");
    target.cxEt = finder.castView(view, R.id.cx_et, "field 'cxEt'");
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.qc_time_tv, "field 'qcTimeTv'");
    target.qcTimeTv = finder.castView(view, R.id.qc_time_tv, "field 'qcTimeTv'");
    view = finder.findRequiredView(source, R.id.zy_day_tv, "field 'zyDayTv'");
    target.zyDayTv = finder.castView(view, R.id.zy_day_tv, "field 'zyDayTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.c_phone_tv, "field 'cphoneTv'");
    target.cphoneTv = finder.castView(view, R.id.c_phone_tv, "field 'cphoneTv'");
    view = finder.findRequiredView(source, R.id.ct_person_tv, "field 'ctPersonTv'");
    target.ctPersonTv = finder.castView(view, R.id.ct_person_tv, "field 'ctPersonTv'");
    // The field name and the description string stand as hc_md_et, matching the field declared on
    // the activity.
    view = finder.findRequiredView(source, R.id.hc_md_et, "field 'hc_md_et'");
    target.hc_md_et = finder.castView(view, R.id.hc_md_et, "field 'hc_md_et'");
  }

  /**
   * Each field set in bind is nulled here so the target no longer references its views; the click
   * listeners on those views are not removed.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.czFsEt = null;
    target.qcCsEt = null;
    target.hcCsEt = null;
    target.ppEt = null;
    target.cxEt = null;
    target.priceEt = null;
    target.qcTimeTv = null;
    target.zyDayTv = null;
    target.remarkTv = null;
    target.cphoneTv = null;
    target.ctPersonTv = null;
    target.hc_md_et = null;
  }
}
