/*
 * Returns the tapped city to the caller as the "cityName" extra with RESULT_OK, then closes.
 */
package com.veltazo.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.veltazo.app.city.selectcity;

/**
 * 选择城市, 以 "cityName" 返回
 */
public class ChoiceCityActivity extends selectcity {

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent data = new Intent();
        // The cast assumes the list adapter holds String items.
        data.putExtra("cityName", (String) l.getItemAtPosition(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
