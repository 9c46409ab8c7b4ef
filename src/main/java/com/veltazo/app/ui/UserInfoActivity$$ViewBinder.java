/*
 * Binds the views of UserInfoActivity's layout to its nineteen fields and sends clicks on the back
 * and fabu views to the activity's onClick. unbind later clears those same fields. bind finds each
 * view by id in source through the finder, casts it to the field's declared type and stores it.
 * Click forwarding is attached right after the matching lookup.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an error naming the quoted field if the id is missing from source.
   * castView likewise names the field when the view is not of the field's type. The single local
   * view is reused for every lookup, so a listener must be attached before the next lookup
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap does not call onClick twice. onClick tells back and fabu apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    // Same forwarding as for backView, so fabu taps also reach the activity's one shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.user_head_iv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.bri_tv, "field 'briTv'");
    target.briTv = finder.castView(view, R.id.bri_tv, "field 'briTv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.xx_tv, "field 'xxTv'");
    target.xxTv = finder.castView(view, R.id.xx_tv, "field 'xxTv'");
    view = finder.findRequiredView(source, R.id.jy_bj_tv, "field 'jyBjTv'");
    target.jyBjTv = finder.castView(view, R.id.jy_bj_tv, "field 'jyBjTv'");
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.real_name_tv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.sfzh_tv, "field 'sfzhTv'");
    target.sfzhTv = finder.castView(view, R.id.sfzh_tv, "field 'sfzhTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.is_cz_tv, "field 'isCzTv'");
    target.isCzTv = finder.castView(view, R.id.is_cz_tv, "field 'isCzTv'");
    view = finder.findRequiredView(source, R.id.cx_tv, "field 'cxTv'");
    target.cxTv = finder.castView(view, R.id.cx_tv, "field 'cxTv'");
    view = finder.findRequiredView(source, R.id.cl_ys_tv, "field 'clYsTv'");
    target.clYsTv = finder.castView(view, R.id.cl_ys_tv, "field 'clYsTv'");
    view = finder.findRequiredView(source, R.id.jsz_tv, "field 'jszTv'");
    target.jszTv = finder.castView(view, R.id.jsz_tv, "field 'jszTv'");
    view = finder.findRequiredView(source, R.id.cp_tv, "field 'cpTv'");
    target.cpTv = finder.castView(view, R.id.cp_tv, "field 'cpTv'");
    view = finder.findRequiredView(source, R.id.cl_images_tv, "field 'clImagesTv'");
    target.clImagesTv = finder.castView(view, R.id.cl_images_tv, "field 'clImagesTv'");
    view = finder.findRequiredView(source, R.id.zy_tv, "field 'zyTv'");
    target.zyTv = finder.castView(view, R.id.zy_tv, "field 'zyTv'");
    view = finder.findRequiredView(source, R.id.nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nick_tv, "field 'nickTv'");
  }

  /**
   * Clears every field that bind set, so the activity stops referencing the views of its layout.
   * The click listeners are not removed from the views here.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.userHeadIv = null;
    target.briTv = null;
    target.cityTv = null;
    target.xxTv = null;
    target.jyBjTv = null;
    target.realNameTv = null;
    target.sfzhTv = null;
    target.phoneTv = null;
    target.isCzTv = null;
    target.cxTv = null;
    target.clYsTv = null;
    target.jszTv = null;
    target.cpTv = null;
    target.clImagesTv = null;
    target.zyTv = null;
    target.nickTv = null;
  }
}
