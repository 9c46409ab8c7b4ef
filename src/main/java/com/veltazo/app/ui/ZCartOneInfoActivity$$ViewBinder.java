/*
 * Binds ZCartOneInfoActivity's layout views to its fields and routes their clicks. bind looks up
 * each required id in source, casts the view into the matching target field, and attaches a click
 * listener that forwards to target.onClick for the six clickable ids. Two of those ids, fkxy_tv
 * and add_cart_tv, get only a listener and no field. unbind clears the eighteen view fields. bind
 * must run once the layout is inflated, because every lookup is required and fails when its id is
 * absent.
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
import com.veltazo.app.widget.MyListView;

/**
 * The generic bound lets one binder serve ZCartOneInfoActivity and any subclass, so the field
 * assignments type-check against the activity's package-private fields.
 */
public class ZCartOneInfoActivity$$ViewBinder<T extends ZCartOneInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which throws with the quoted description if the id is
   * missing, with castView, which converts the view to the field's declared type. The same view
   * local is reused for the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick, so a double tap
    // on back or buy reaches onClick once. Every listener here sends the tapped view to the same
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view = finder.findRequiredView(source, R.id.jia_ge_tv, "field 'jiaGeTv'");
    target.jiaGeTv = finder.castView(view, R.id.jia_ge_tv, "field 'jiaGeTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.bx_name_tv, "field 'bxNameTv'");
    target.bxNameTv = finder.castView(view, R.id.bx_name_tv, "field 'bxNameTv'");
    view = finder.findRequiredView(source, R.id.bx_content_tv, "field 'bxContentTv'");
    target.bxContentTv = finder.castView(view, R.id.bx_content_tv, "field 'bxContentTv'");
    view = finder.findRequiredView(source, R.id.bx_price_tv, "field 'bxPriceTv'");
    target.bxPriceTv = finder.castView(view, R.id.bx_price_tv, "field 'bxPriceTv'");
    view = finder.findRequiredView(source, R.id.add_lxr_tv, "field 'addLxrTv'");
    target.addLxrTv = finder.castView(view, R.id.add_lxr_tv, "field 'addLxrTv'");
    view = finder.findRequiredView(source, R.id.contact_list_view, "field 'contactListView'");
    // contactListView is cast to the custom MyListView type, so the layout element for this id
    // must be that class or castView fails.
    target.contactListView = finder.castView(view, R.id.contact_list_view, "field 'contactListView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.blow_ll, "field 'blow_ll'");
    target.blow_ll = finder.castView(view, R.id.blow_ll, "field 'blow_ll'");
    // The checkbox is both stored and given a click listener, because onClick reads its checked
    // state to set the purchase flag.
    view = finder.findRequiredView(source, R.id.check_bx, "field 'checkBx' and method 'onClick'");
    target.checkBx = finder.castView(view, R.id.check_bx, "field 'checkBx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onClick'");
    target.buyTv = finder.castView(view, R.id.buy_tv, "field 'buyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zc_tv, "field 'zcTv' and method 'onClick'");
    target.zcTv = finder.castView(view, R.id.zc_tv, "field 'zcTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_ll, "field 'cart_ll'");
    target.cart_ll = finder.castView(view, R.id.cart_ll, "field 'cart_ll'");
    view = finder.findRequiredView(source, R.id.ttotal_tv, "field 'ttotal_tv'");
    target.ttotal_tv = finder.castView(view, R.id.ttotal_tv, "field 'ttotal_tv'");
    // This id is looked up only for its listener. Its description names just the method, and no
    // field receives the view.
    view = finder.findRequiredView(source, R.id.fkxy_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with fkxy_tv, only a listener is attached here. The view stays reachable through the
    // layout but not through a field.
    view = finder.findRequiredView(source, R.id.add_cart_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eighteen fields that bind assigned so the activity stops holding the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.jiaGeTv = null;
    target.dateTv = null;
    target.bxNameTv = null;
    target.bxContentTv = null;
    target.bxPriceTv = null;
    target.addLxrTv = null;
    target.contactListView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.blow_ll = null;
    target.checkBx = null;
    target.buyTv = null;
    target.zcTv = null;
    target.cart_ll = null;
    target.ttotal_tv = null;
  }
}
