/*
 * Binds the views of UpUserInfoActivity onto its fields and wires click handling. bind() looks up
 * each view by resource id inside source, casts it to the field's type and stores it on target.
 * For the nine clickable ids it also attaches a debounced listener that forwards the clicked view
 * to target.onClick, which then branches on the view's id. unbind() sets the same nineteen fields
 * back to null, so the activity holds no view references after binding ends.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

/**
 * The type bound T lets the binder assign package-visible fields of UpUserInfoActivity or of a
 * subclass directly, without reflection.
 */
public class UpUserInfoActivity$$ViewBinder<T extends com.veltazo.app.ui.UpUserInfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local is reused for every lookup, because each view only needs to stay in hand
		// long enough to be cast and, if clickable, given a listener.
		View view;
		// findRequiredView fails with an error built from the description string when the id is
		// absent from source, so a layout missing any of these ids fails at bind time, not at
		// first use.
		view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
		// castView checks the found view against the field's declared type and reports this
		// description on a mismatch, for example if back_view were not an ImageView.
		target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
		// The debouncing listener drops a repeated click until the first one has been handled, so
		// a quick double tap on back or save does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The title is only assigned to a field and gets no listener, which matches its absence
		// from the @OnClick list.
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
		view = finder.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv'");
		target.userHeadIv = finder.castView(view, R.id.user_head_iv, "field 'userHeadIv'");
		view = finder.findRequiredView(source, R.id.bri_tv, "field 'briTv' and method 'onClick'");
		target.briTv = finder.castView(view, R.id.bri_tv, "field 'briTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
		target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.xx_tv, "field 'xxTv' and method 'onClick'");
		target.xxTv = finder.castView(view, R.id.xx_tv, "field 'xxTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jy_bj_tv, "field 'jyBjTv' and method 'onClick'");
		target.jyBjTv = finder.castView(view, R.id.jy_bj_tv, "field 'jyBjTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The editable text fields are bound without listeners; their contents are read back only
		// when the form is saved.
		view = finder.findRequiredView(source, R.id.real_name_et, "field 'realNameEt'");
		target.realNameEt = finder.castView(view, R.id.real_name_et, "field 'realNameEt'");
		view = finder.findRequiredView(source, R.id.sfzh_et, "field 'sfzhEt'");
		target.sfzhEt = finder.castView(view, R.id.sfzh_et, "field 'sfzhEt'");
		view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
		target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
		view = finder.findRequiredView(source, R.id.is_cz_tv, "field 'isCzTv' and method 'onClick'");
		target.isCzTv = finder.castView(view, R.id.is_cz_tv, "field 'isCzTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.cx_tv, "field 'cxTv' and method 'onClick'");
		target.cxTv = finder.castView(view, R.id.cx_tv, "field 'cxTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.cl_ys_tv, "field 'clYsTv' and method 'onClick'");
		target.clYsTv = finder.castView(view, R.id.cl_ys_tv, "field 'clYsTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.jsz_et, "field 'jszEt'");
		target.jszEt = finder.castView(view, R.id.jsz_et, "field 'jszEt'");
		view = finder.findRequiredView(source, R.id.cp_et, "field 'cpEt'");
		target.cpEt = finder.castView(view, R.id.cp_et, "field 'cpEt'");
		// This text view is bound but is not clickable here, unlike the other picker-style text
		// views.
		view = finder.findRequiredView(source, R.id.cl_images_tv, "field 'clImagesTv'");
		target.clImagesTv = finder.castView(view, R.id.cl_images_tv, "field 'clImagesTv'");
		view = finder.findRequiredView(source, R.id.zy_et, "field 'zyEt'");
		target.zyEt = finder.castView(view, R.id.zy_et, "field 'zyEt'");
		view = finder.findRequiredView(source, R.id.nick_et, "field 'nickEt'");
		target.nickEt = finder.castView(view, R.id.nick_et, "field 'nickEt'");
	}

	@Override
	public void unbind(T target) {
		target.backView = null;
		target.titleTv = null;
		target.fabuTv = null;
		target.userHeadIv = null;
		target.briTv = null;
		target.cityTv = null;
		target.xxTv = null;
		target.jyBjTv = null;
		target.realNameEt = null;
		target.sfzhEt = null;
		target.phoneEt = null;
		target.isCzTv = null;
		target.cxTv = null;
		target.clYsTv = null;
		target.jszEt = null;
		target.cpEt = null;
		target.clImagesTv = null;
		target.zyEt = null;
		target.nickEt = null;
	}
}
