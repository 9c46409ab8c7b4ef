/*
 * Connects each view of the rental-publishing layout to the matching field of an FbzcActivity, and
 * sends taps on seven of those views to its single onClick method. bind looks up each id through
 * the Finder and casts the view to the field's declared type. Every lookup is required, so an id
 * missing from the layout makes binding throw, and the message carries the description string.
 * unbind clears the same fourteen fields so the activity no longer holds view references; it
 * leaves the listeners attached.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

/**
 * Typed on T so that any FbzcActivity, or a subclass of it, can be the target, which gives access
 * to its package-private fields.
 */
public class FbzcActivity$$ViewBinder<T extends com.veltazo.app.ui.FbzcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come straight
    // after its own findRequiredView; moving a listener block would attach it to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on the publish text cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is bound as a field only and gets no click handler, like the other views
    // whose description names no method.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cz_fs_et, "field 'czFsEt' and method 'onClick'");
    target.czFsEt = finder.castView(view, R.id.cz_fs_et, "field 'czFsEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qc_cs_et, "field 'qcCsEt' and method 'onClick'");
    target.qcCsEt = finder.castView(view, R.id.qc_cs_et, "field 'qcCsEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hc_cs_et, "field 'hcCsEt' and method 'onClick'");
    target.hcCsEt = finder.castView(view, R.id.hc_cs_et, "field 'hcCsEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the found view against the field's type, so this id must be an EditText in
    // the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.pp_et, "field 'ppEt'");
    target.ppEt = finder.castView(view, R.id.pp_et, "field 'ppEt'");
    view = finder.findRequiredView(source, R.id.cx_et, "field 'cxEt' and method 'onClick'");
    target.cxEt = finder.castView(view, R.id.cx_et, "field 'cxEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.qc_time_tv, "field 'qcTimeTv' and method 'onClick'");
    target.qcTimeTv = finder.castView(view, R.id.qc_time_tv, "field 'qcTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zy_day_tv, "field 'zyDayTv'");
    target.zyDayTv = finder.castView(view, R.id.zy_day_tv, "field 'zyDayTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.ct_person_tv, "field 'ctPersonTv'");
    target.ctPersonTv = finder.castView(view, R.id.ct_person_tv, "field 'ctPersonTv'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; a field added to bind also needs
    // clearing here.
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
    target.phoneTv = null;
    target.ctPersonTv = null;
  }
}
