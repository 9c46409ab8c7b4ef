/*
 * Reuses the date-time dialog for dates only: it hides the hour and minute pickers once the
 * parent's onCreate has run, and trims the parent's selection string.
 */
package com.veltazo.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.veltazo.app.R;

/**
 * 只选年月日的 ChooseTimeDialog, 返回 "yyyy-MM-dd"
 */
public class ChooseDateDialog extends ChooseTimeDialog {

    public ChooseDateDialog(Context context, String date) {
        super(context, date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.hourPicker).setVisibility(View.GONE);
        findViewById(R.id.minPicker).setVisibility(View.GONE);
    }

    @Override
    public String getSelectDate() {
        // Throws if the parent's string has fewer than ten characters.
        return super.getSelectDate().substring(0, 10);
    }
}
