/*
 * Connects FkxyActivity's three view fields to views found in the given source, and forwards taps
 * on the back view to the activity's onClick through ButterKnife's debouncing listener; unbind
 * sets the same fields back to null so the activity stops referencing the views.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class FkxyActivity$$ViewBinder<T extends FkxyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
  }

  @Override
  public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.content_tv = null;
  }
}
