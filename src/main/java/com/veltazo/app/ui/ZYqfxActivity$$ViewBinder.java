/*
 * Butter Knife binder for ZYqfxActivity. bind looks up nine views from the source and casts each
 * into its field. Four of them (backView, fabuTv, fkhdzEt and codeTv) get a debouncing click
 * listener that forwards to target.onClick. unbind sets all nine fields back to null.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

// Generated code from Butter Knife. Do not modify!
public class ZYqfxActivity$$ViewBinder<T extends com.veltazo.app.ui.ZYqfxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap reaches onClick once.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kh_et, "field 'khEt'");
    target.khEt = finder.castView(view, R.id.kh_et, "field 'khEt'");
    // fkhdzEt gets a click listener too, since onClick uses taps on it to open the level list.
    view = finder.findRequiredView(source, R.id.fkhdz_et, "field 'fkhdzEt' and method 'onClick'");
    target.fkhdzEt = finder.castView(view, R.id.fkhdz_et, "field 'fkhdzEt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fkh_et, "field 'fkhEt'");
    target.fkhEt = finder.castView(view, R.id.fkh_et, "field 'fkhEt'");
    // Clicks on codeTv reach onClick, which calls getCode.
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
    target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pw_et, "field 'pwEt'");
    target.pwEt = finder.castView(view, R.id.pw_et, "field 'pwEt'");
    // A missing id in any lookup above makes bind fail before the later fields are set.
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so no view is held past unbind.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.khEt = null;
    target.fkhdzEt = null;
    target.fkhEt = null;
    target.codeTv = null;
    target.pwEt = null;
    target.name_et = null;
  }
}
