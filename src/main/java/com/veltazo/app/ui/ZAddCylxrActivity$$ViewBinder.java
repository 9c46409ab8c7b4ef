/*
 * Connects this activity's layout views to its fields and click handling. bind looks up each
 * required view by id through the Finder, casts it into the matching field, and gives three of
 * them (back icon, add label and document-type field) a debounced click listener that forwards to
 * the activity's onClick. unbind clears the same fields afterwards.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltazo.app.R;

public class ZAddCylxrActivity$$ViewBinder<T extends ZAddCylxrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // The debouncing listener ignores taps that arrive before it re-enables, so a quick double tap
    // on a bound view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.cx_name_et, "field 'cxNameEt'");
    target.cxNameEt = finder.castView(view, R.id.cx_name_et, "field 'cxNameEt'");
    // The document-type field is bound as a TextView with a click handler because its value is
    // picked from a popup list, not typed.
    view = finder.findRequiredView(source, R.id.cx_type_et, "field 'cxTypeEt' and method 'onClick'");
    target.cxTypeEt = finder.castView(view, R.id.cx_type_et, "field 'cxTypeEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cx_type_number_et, "field 'cxTypeNumberEt'");
    target.cxTypeNumberEt = finder.castView(view, R.id.cx_type_number_et, "field 'cxTypeNumberEt'");
    view = finder.findRequiredView(source, R.id.cx_phone_et, "field 'cxPhoneEt'");
    target.cxPhoneEt = finder.castView(view, R.id.cx_phone_et, "field 'cxPhoneEt'");
  }

  @Override
  public void unbind(T target) {
    // Clears all seven bound fields so the activity stops referring to its views; listeners
    // already set on the views stay attached.
    target.backView = null;
    target.titleTv = null;
    target.fabuTv = null;
    target.cxNameEt = null;
    target.cxTypeEt = null;
    target.cxTypeNumberEt = null;
    target.cxPhoneEt = null;
  }
}
