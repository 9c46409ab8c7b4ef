/*
 * Shows a plain notice page titled "订单说明" whose body is the "lab" extra, with a back button that
 * closes it.
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.TextView;

import com.veltazo.app.R;

/**
 * 订单说明：显示不可修改订单的说明（extra "lab"）
 */
public class LABActivity extends ZActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.z_fkxy_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must pass extras containing "lab". A missing extras bundle makes the content
        // line below throw.
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("订单说明");
        ((TextView) findViewById(R.id.content_tv)).setText(getIntent().getExtras().getString("lab"));
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }
}
