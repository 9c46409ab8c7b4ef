/*
 * Binds the item detail screen's views into a LosInfoActivity. bind looks up each required view
 * and casts it into its field. For the share, phone, cart, booking and back views, and for
 * tttttt_tv, it also attaches a debounced listener that forwards to target.onClick. unbind nulls
 * the twelve fields that bind assigned.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class LosInfoActivity$$ViewBinder<T extends LosInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own debounced listener, and all of them call the single
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onClick'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cphone_tv, "field 'cphoneTv' and method 'onClick'");
    target.cphoneTv = finder.castView(view, R.id.cphone_tv, "field 'cphoneTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'cartTv' and method 'onClick'");
    target.cartTv = finder.castView(view, R.id.cart_tv, "field 'cartTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liji_yuding_tv, "field 'lijiYudingTv' and method 'onClick'");
    target.lijiYudingTv = finder.castView(view, R.id.liji_yuding_tv, "field 'lijiYudingTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text views get a field but no listener; findRequiredView still fails the bind
    // if any of them is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fen_tv, "field 'fenTv'");
    target.fenTv = finder.castView(view, R.id.fen_tv, "field 'fenTv'");
    view = finder.findRequiredView(source, R.id.fa_ren_tv, "field 'faRenTv'");
    target.faRenTv = finder.castView(view, R.id.fa_ren_tv, "field 'faRenTv'");
    view = finder.findRequiredView(source, R.id.yichou_tv, "field 'yichouTv'");
    target.yichouTv = finder.castView(view, R.id.yichou_tv, "field 'yichouTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // tttttt_tv gets a listener but no field, so unbind has nothing to clear for it; its click
    // opens the detail page.
    view = finder.findRequiredView(source, R.id.tttttt_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the click listeners set in bind are not removed.
    target.shareTv = null;
    target.cphoneTv = null;
    target.cartTv = null;
    target.lijiYudingTv = null;
    target.backView = null;
    target.titleTv = null;
    target.fenTv = null;
    target.faRenTv = null;
    target.yichouTv = null;
    target.totalTv = null;
    target.contentTv = null;
    target.priceTv = null;
  }
}
