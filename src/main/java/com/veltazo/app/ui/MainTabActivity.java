package com.veltazo.app.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;

import com.veltazo.app.Constant;
import com.veltazo.app.R;

/**
 * 主页面: 首页和我的两个标签
 */
public class MainTabActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_main_tab);
        if (Constant.gruide_is_show) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }
}
