/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required view
 * in the source and casts it into the matching field. For the login card, the forgot-password text
 * and the registration card, it also attaches a debounced listener that forwards clicks to
 * target.onClick. unbind nulls the same five fields, so the activity drops its view references.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.card, "field 'card' and method 'onClick'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    // The debounce ignores a rapid second tap, so a quick double tap on the login card does not
    // start two login requests; all three listeners feed the one switch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_zhuce, "field 'card_zhuce' and method 'onClick'");
    target.card_zhuce = finder.castView(view, R.id.card_zhuce, "field 'card_zhuce'");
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
    target.et_pwd = null;
    target.card = null;
    target.tv_forget_pwd = null;
    target.card_zhuce = null;
  }
}
