/*
 * City picker: shows the names in the city_list array resource and saves the tapped name under
 * "CityName" in the SharedConfig preferences before closing.
 */
package com.veltazo.app.city;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltazo.app.R;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.ui.MainTabActivity;

/**
 * 选择城市
 */
public class selectcity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.city_list)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // commit writes synchronously, so the next screen already reads the new city; the stored
        // value is the shown name itself.
        new SharedConfig(this).GetConfig().edit()
                .putString("CityName", (String) l.getItemAtPosition(position)).commit();
        //登录后第一次选择城市: 进入主页面; 否则回到原页面
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
