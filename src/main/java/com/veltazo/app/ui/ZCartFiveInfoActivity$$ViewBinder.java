/*
 * Wires the views of ZCartFiveInfoActivity to its fields and sends their clicks to its single
 * onClick method. bind looks up each required view by id in the source, casts it into the matching
 * field, and on the back, buy, checkbox and fkxy views installs a listener that forwards to
 * target.onClick. unbind nulls the seven fields. bind must run before the activity reads any
 * field, and findRequiredView fails when an id is missing from the layout.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class ZCartFiveInfoActivity$$ViewBinder<T extends ZCartFiveInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a failed lookup reports everything
    // that needed this view.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener ignores a tap that comes while an earlier tap is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onClick'");
    target.buyTv = finder.castView(view, R.id.buy_tv, "field 'buyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blow_ll, "field 'blowLl'");
    target.blowLl = finder.castView(view, R.id.blow_ll, "field 'blowLl'");
    view = finder.findRequiredView(source, R.id.check_bx, "field 'checkBx' and method 'onClick'");
    target.checkBx = finder.castView(view, R.id.check_bx, "field 'checkBx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fkxy view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fkxy_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.nameTv = null;
    target.buyTv = null;
    target.blowLl = null;
    target.checkBx = null;
  }
}
