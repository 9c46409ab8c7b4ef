/*
 * Binds the activity's views and click handlers to its layout, and releases them again. bind looks
 * up each id in source, assigns the cast view to the matching field and, for clickable ids,
 * installs a listener that forwards to the activity's single onClick. unbind clears the same
 * fields. bind must run before the activity touches these fields, because they stay null until it
 * does.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;
import com.veltazo.app.widget.MyListView;

public class ZCartThreeActivity$$ViewBinder<T extends ZCartThreeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. findRequiredView throws with the quoted
		// description if an id is absent from source, so a layout missing any of these ids stops
		// binding at that point. Fields assigned before the missing id stay set.
		View view;

		view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
		// castView casts to the declared field type, so here an ImageView, and reports the field
		// description if the view has another class.
		target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
		// The debounced listener drops a second click that arrives before it re-enables on the
		// main thread, so a quick double tap reaches onClick once. Every clickable id below uses
		// the same pattern.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All listeners call the same onClick, which tells the source apart by
				// view.getId().
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.jia_ge_tv, "field 'jiaGeTv'");
		target.jiaGeTv = finder.castView(view, R.id.jia_ge_tv, "field 'jiaGeTv'");

		view = finder.findRequiredView(source, R.id.rz_date, "field 'rzDate' and method 'onClick'");
		target.rzDate = finder.castView(view, R.id.rz_date, "field 'rzDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.days_tv, "field 'daysTv'");
		target.daysTv = finder.castView(view, R.id.days_tv, "field 'daysTv'");

		view = finder.findRequiredView(source, R.id.bx_name_tv, "field 'bxNameTv'");
		target.bxNameTv = finder.castView(view, R.id.bx_name_tv, "field 'bxNameTv'");

		view = finder.findRequiredView(source, R.id.bx_content_tv, "field 'bxContentTv'");
		target.bxContentTv = finder.castView(view, R.id.bx_content_tv, "field 'bxContentTv'");

		view = finder.findRequiredView(source, R.id.bx_price_tv, "field 'bxPriceTv'");
		target.bxPriceTv = finder.castView(view, R.id.bx_price_tv, "field 'bxPriceTv'");

		// bxXzBox is a CheckBox. The activity reads its checked state only when the order is
		// submitted.
		view = finder.findRequiredView(source, R.id.bx_xz_box, "field 'bxXzBox'");
		target.bxXzBox = finder.castView(view, R.id.bx_xz_box, "field 'bxXzBox'");

		view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
		target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");

		view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
		target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");

		view = finder.findRequiredView(source, R.id.jia_title_tv, "field 'jia_title_tv'");
		target.jia_title_tv = finder.castView(view, R.id.jia_title_tv, "field 'jia_title_tv'");

		view = finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'");
		target.number_tv = finder.castView(view, R.id.number_tv, "field 'number_tv'");

		view = finder.findRequiredView(source, R.id.add_lxr_tv, "field 'addLxrTv' and method 'onClick'");
		target.addLxrTv = finder.castView(view, R.id.add_lxr_tv, "field 'addLxrTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.add_cylxr_tv, "field 'addCylxrTv' and method 'onClick'");
		target.addCylxrTv = finder.castView(view, R.id.add_cylxr_tv, "field 'addCylxrTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// This list view gets its adapter in the activity's initData, not here.
		view = finder.findRequiredView(source, R.id.contact_list_view, "field 'contactListView'");
		target.contactListView = finder.castView(view, R.id.contact_list_view, "field 'contactListView'");

		// next_tv, bxtk_tv, jian_tv and jia_tv only get listeners. The activity keeps no field for
		// them, so unbind has nothing to clear for these four.
		view = finder.findRequiredView(source, R.id.next_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.bxtk_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.jian_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.jia_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls exactly the fifteen fields that bind assigned. The click listeners stay attached
		// to the views.
		target.backView = null;
		target.jiaGeTv = null;
		target.rzDate = null;
		target.daysTv = null;
		target.bxNameTv = null;
		target.bxContentTv = null;
		target.bxPriceTv = null;
		target.bxXzBox = null;
		target.nameTv = null;
		target.phoneTv = null;
		target.jia_title_tv = null;
		target.number_tv = null;
		target.addLxrTv = null;
		target.addCylxrTv = null;
		target.contactListView = null;
	}
}
