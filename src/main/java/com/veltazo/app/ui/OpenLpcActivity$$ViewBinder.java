/*
 * Binds OpenLpcActivity's annotated view fields and its click handler. bind looks up each view by
 * id and assigns it straight into the activity's fields. Clicks on the back, save and
 * departure-time views go through one shared debouncing listener to target.onClick, and unbind
 * clears the same fields.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class OpenLpcActivity$$ViewBinder<T extends OpenLpcActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One instance serves all three clickable views, and ButterKnife's debouncing drops rapid
    // repeat clicks.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView fails with the given description when the layout lacks the id, so each of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.s_time_tv, "field 'sTimeTv' and method 'onClick'");
    target.sTimeTv = finder.castView(view, R.id.s_time_tv, "field 'sTimeTv'");
    view.setOnClickListener(click);
  }

  /**
   * Sets every bound field back to null so the activity no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.nameTv = null;
    target.startTv = null;
    target.endTv = null;
    target.sTimeTv = null;
  }
}
