/*
 * Connects SearchActivity's annotated fields to the views in its layout. bind looks up each
 * required view by id from the source and casts it into the matching field on the target. For the
 * back, search and three tab views it also installs a click listener that forwards to
 * target.onClick. unbind nulls the same eight fields, so bind must run before any field is used
 * and the activity no longer holds the views afterwards.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error reported when the id is missing from the layout,
    // so an absent required view fails bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'back_view' and method 'onClick'");
    target.back_view = finder.castView(view, R.id.back_view, "field 'back_view'");
    // All five listeners route into the single onClick, which tells the views apart by id; the
    // debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xl_tv, "field 'xlTv' and method 'onClick'");
    target.xlTv = finder.castView(view, R.id.xl_tv, "field 'xlTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mp_tv, "field 'mpTv' and method 'onClick'");
    target.mpTv = finder.castView(view, R.id.mp_tv, "field 'mpTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jd_tv, "field 'jdTv' and method 'onClick'");
    target.jdTv = finder.castView(view, R.id.jd_tv, "field 'jdTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so a field added to bind also needs clearing here.
    target.mRecyclerView = null;
    target.back_view = null;
    target.title_tv = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.xlTv = null;
    target.mpTv = null;
    target.jdTv = null;
  }
}
