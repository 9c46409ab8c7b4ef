/*
 * Binds six views from the layout reached through source to the activity's fields, and routes
 * clicks on the back and send views to the activity's onClick. Binding must run before the
 * activity reads these fields, and unbind clears the same six fields again.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;
import com.veltazo.app.widget.MyListView;

public class ZjgfsActivity$$ViewBinder<T extends ZjgfsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // view bound here is mandatory.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.kh_et, "field 'khEt'");
    target.khEt = finder.castView(view, R.id.kh_et, "field 'khEt'");
    view = finder.findRequiredView(source, R.id.fkhdz_et, "field 'fkhdzEt'");
    target.fkhdzEt = finder.castView(view, R.id.fkhdz_et, "field 'fkhdzEt'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once they are unbound.
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.khEt = null;
    target.fkhdzEt = null;
    target.listView = null;
  }
}
