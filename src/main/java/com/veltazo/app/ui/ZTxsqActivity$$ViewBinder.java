/*
 * Butter Knife binder for ZTxsqActivity. bind looks up four views from the source, casts each into
 * its field, and gives backView and fabuTv a debouncing listener that forwards taps to
 * target.onClick. unbind clears those fields again.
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
public class ZTxsqActivity$$ViewBinder<T extends com.veltazo.app.ui.ZTxsqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so every id named here
    // must exist in the layout. The same view is then cast into the field and given the listener.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.je_et, "field 'je_et'");
    target.je_et = finder.castView(view, R.id.je_et, "field 'je_et'");
  }

  /**
   * Nulls every field set in bind, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.je_et = null;
  }
}
