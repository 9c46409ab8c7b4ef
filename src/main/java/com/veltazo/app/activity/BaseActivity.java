package com.veltazo.app.activity;

import android.app.Activity;

/**
 * activity 包下界面的基类
 */
public class BaseActivity extends Activity {
}
