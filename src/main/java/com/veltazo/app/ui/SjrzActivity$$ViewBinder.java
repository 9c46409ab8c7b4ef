/*
 * Wires SjrzActivity's form. bind finds the back icon, the title, the publish button, four text
 * inputs and the type selector by id and assigns each to the target's field. Taps on the back
 * icon, publish button and type selector are sent to target.onClick. unbind resets all eight
 * fields to null, so the target no longer holds the views after unbinding.
 */
package com.veltazo.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class SjrzActivity$$ViewBinder<T extends com.veltazo.app.ui.SjrzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // fabu_tv is both stored and clickable, so its description names the field and the method;
    // this text appears in the failure message when the id is missing.
    view = finder.findRequiredView(source, R.id.fabu_tv, "field 'fabuTv' and method 'onClick'");
    target.fabuTv = finder.castView(view, R.id.fabu_tv, "field 'fabuTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.q_name_et, "field 'qNameEt'");
    target.qNameEt = finder.castView(view, R.id.q_name_et, "field 'qNameEt'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.contact_et, "field 'contactEt'");
    target.contactEt = finder.castView(view, R.id.contact_et, "field 'contactEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // qTypeEt is cast to a TextView, not an EditText; the user fills it by clicking it, which
    // reaches target.onClick, rather than by typing.
    view = finder.findRequiredView(source, R.id.q_type_et, "field 'qTypeEt' and method 'onClick'");
    target.qTypeEt = finder.castView(view, R.id.q_type_et, "field 'qTypeEt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind filled; a view added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.qNameEt = null;
    target.addressEt = null;
    target.contactEt = null;
    target.phoneEt = null;
    target.qTypeEt = null;
  }
}
