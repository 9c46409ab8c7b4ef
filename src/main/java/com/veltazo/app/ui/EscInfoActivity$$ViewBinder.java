/*
 * Binds EscInfoActivity's view fields to their layout ids and wires its clicks. bind looks up each
 * required view, casts it to the field's type and stores it on the target. The back and publish
 * views also get a debouncing listener that forwards to the activity's onClick. unbind clears
 * every field that bind set.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class EscInfoActivity$$ViewBinder<T extends EscInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener. Their ids must exist in the layout the activity sets, or
    // binding fails.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mc_tv, "field 'mcTv'");
    target.mcTv = finder.castView(view, R.id.mc_tv, "field 'mcTv'");
    view = finder.findRequiredView(source, R.id.cl_ys_et, "field 'clYsEt'");
    target.clYsEt = finder.castView(view, R.id.cl_ys_et, "field 'clYsEt'");
    view = finder.findRequiredView(source, R.id.cl_nf_et, "field 'clNfEt'");
    target.clNfEt = finder.castView(view, R.id.cl_nf_et, "field 'clNfEt'");
    view = finder.findRequiredView(source, R.id.pp_et, "field 'ppEt'");
    target.ppEt = finder.castView(view, R.id.pp_et, "field 'ppEt'");
    view = finder.findRequiredView(source, R.id.cx_et, "field 'cxEt'");
    target.cxEt = finder.castView(view, R.id.cx_et, "field 'cxEt'");
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.xs_gls_tv, "field 'xsGlsTv'");
    target.xsGlsTv = finder.castView(view, R.id.xs_gls_tv, "field 'xsGlsTv'");
    view = finder.findRequiredView(source, R.id.cz_desc_tv, "field 'czDescTv'");
    target.czDescTv = finder.castView(view, R.id.cz_desc_tv, "field 'czDescTv'");
    view = finder.findRequiredView(source, R.id.c_phone_tv, "field 'cphoneTv'");
    target.cphoneTv = finder.castView(view, R.id.c_phone_tv, "field 'cphoneTv'");
    view = finder.findRequiredView(source, R.id.ct_person_tv, "field 'ctPersonTv'");
    target.ctPersonTv = finder.castView(view, R.id.ct_person_tv, "field 'ctPersonTv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
  }

  /**
   * Nulls the same fourteen fields that bind assigned. A field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.mcTv = null;
    target.clYsEt = null;
    target.clNfEt = null;
    target.ppEt = null;
    target.cxEt = null;
    target.priceEt = null;
    target.xsGlsTv = null;
    target.czDescTv = null;
    target.cphoneTv = null;
    target.ctPersonTv = null;
    target.cityTv = null;
  }
}
