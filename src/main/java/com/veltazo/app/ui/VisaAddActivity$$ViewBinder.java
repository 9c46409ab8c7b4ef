/*
 * Binds VisaAddActivity's ten views to its fields and sends clicks on back, the date view, pay and
 * fkxy to the activity's onClick. unbind nulls the same ten fields. Each view is found by id with
 * findRequiredView and cast with castView to the type the field declares, so countTv, nameTv and
 * phoneTv end up as EditText.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class VisaAddActivity$$ViewBinder<T extends VisaAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // fabuTv is bound only as a field; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view = finder.findRequiredView(source, R.id.visa_name_tv, "field 'visaNameTv'");
    target.visaNameTv = finder.castView(view, R.id.visa_name_tv, "field 'visaNameTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    // The listener must be set before the next lookup reassigns view, because the same local holds
    // each found view in turn.
    view = finder.findRequiredView(source, R.id.visa_date_tv, "field 'visaDateTv' and method 'onClick'");
    target.visaDateTv = finder.castView(view, R.id.visa_date_tv, "field 'visaDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onClick'");
    target.payTv = finder.castView(view, R.id.pay_tv, "field 'payTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fkxyTv gets a listener although initData hides it, so its clicks arrive only if it is shown
    // again.
    view = finder.findRequiredView(source, R.id.fkxy_tv, "field 'fkxyTv' and method 'onClick'");
    target.fkxyTv = finder.castView(view, R.id.fkxy_tv, "field 'fkxyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all ten bound fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.visaNameTv = null;
    target.countTv = null;
    target.visaDateTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.payTv = null;
    target.fkxyTv = null;
  }
}
