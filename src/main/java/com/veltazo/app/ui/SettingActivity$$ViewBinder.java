/*
 * Wires SettingActivity's views. bind looks up the list view, back icon and exit button by id in
 * the given source and stores each in its field on the target. Taps on the back icon and exit
 * button are routed into target.onClick. unbind clears the same three fields.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class SettingActivity$$ViewBinder<T extends com.veltazo.app.ui.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'back_view' and method 'onClick'");
    target.back_view = finder.castView(view, R.id.back_view, "field 'back_view'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnexit, "field 'btnexit' and method 'onClick'");
    target.btnexit = finder.castView(view, R.id.btnexit, "field 'btnexit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.back_view = null;
    target.btnexit = null;
  }
}
