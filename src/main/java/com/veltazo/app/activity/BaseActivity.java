package com.veltazo.app.activity;

import android.app.Activity;

/**
 * 旧版页面的基类
 */
public class BaseActivity extends Activity {
}
