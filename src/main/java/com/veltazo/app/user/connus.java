/*
 * Reuses FkxyActivity, setting its "fw_id" extra to "2" before super.onCreate runs, so the value
 * is present when creation starts.
 */
package com.veltazo.app.user;

import android.os.Bundle;

import com.veltazo.app.ui.FkxyActivity;

/**
 * 用户协议
 */
public class connus extends FkxyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("fw_id", "2");
        super.onCreate(savedInstanceState);
    }
}
