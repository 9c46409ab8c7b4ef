/*
 * Base activity for the screens: onCreate sets the layout from getLayoutId, binds ButterKnife,
 * then calls initView and initData in that order. Subclasses bind views in initView and can use
 * them in initData. It is also the click listener subclasses register, and it offers $-prefixed
 * shortcuts for toasts, finishing and starting activities with optional extras.
 */
package com.veltazo.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class ZActivity extends Activity implements View.OnClickListener {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view, so it follows setContentView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void $toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void $finish() {
        finish();
    }

    public void $startActivity(Class<?> cls) {
        $startActivity(cls, null);
    }

    public void $startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // Null extras starts the activity with an intent that has none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
