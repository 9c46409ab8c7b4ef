/*
 * Main tab host with a "home" tab running LTrActivity and a "me" tab running SettingActivity. It
 * opens the guide on top when Constant.guide_is_show is set.
 */
package com.veltazo.app.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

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
        TabHost tabHost = getTabHost();
        addTab(tabHost, "home", "首页", LTrActivity.class);
        addTab(tabHost, "me", "我的", SettingActivity.class);
        // The flag is checked on every onCreate; this class never changes it.
        if (Constant.guide_is_show) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    // 添加一个标签页, 内容为 cls 页面
    private void addTab(TabHost tabHost, String tag, String label, Class<?> cls) {
        // Each tab's content is a full activity started from an Intent, under the given tag and
        // text label.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(new Intent(this, cls)));
    }
}
