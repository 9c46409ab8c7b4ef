/*
 * Connects the five views of the password-reset layout to FindPwdActivity's fields and routes taps
 * on the send-code text and the card to its onClick method. unbind clears the same five fields.
 */
package com.veltazo.app.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class FindPwdActivity$$ViewBinder<T extends com.veltazo.app.ui.FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The send-code text and the card are the only views given a listener, matching the ids in the
    // activity's @OnClick.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    // The card must be a CardView in the layout, because castView checks the type against the
    // field.
    view = finder.findRequiredView(source, R.id.card, "field 'card' and method 'onClick'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.tv_send = null;
    target.et_pwd = null;
    target.card = null;
  }
}
