/*
 * Connects the twelve views of ZCartFourInfoActivity to its fields; only the back view gets a
 * click listener, which forwards to target.onClick. bind looks up each required id in the source,
 * casts it to the field's type and assigns it, so it must run before initData reads any field. A
 * missing id makes findRequiredView fail. unbind sets all twelve fields back to null.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;
import com.veltazo.app.widget.MyListView;

public class ZCartFourInfoActivity$$ViewBinder<T extends ZCartFourInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a failed lookup reports everything
    // that needed the view.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // Debouncing turns rapid repeated taps on back into one call, so the screen is not finished
    // twice.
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
    // castView casts to the field's MyListView type, so a view of another class at this id fails
    // here, before the adapter is ever set.
    view = finder.findRequiredView(source, R.id.contact_list_view, "field 'contactListView'");
    target.contactListView = finder.castView(view, R.id.contact_list_view, "field 'contactListView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
  }

  /**
   * Only the fields are cleared; the back listener stays on its view.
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
  }
}
