/*
 * Same rows and behavior as GwLxrAdapter; it only passes the context and list to the parent
 * constructor.
 */
package com.veltazo.app.adapter;

import android.content.Context;

import com.veltazo.app.entity.CyContact;

import java.util.List;

/**
 * 出游人（订单确认页，只读）: 姓名 + 证件号, 行与 GwLxrAdapter 相同
 */
public class GwOTLxrAdapter extends GwLxrAdapter {

    public GwOTLxrAdapter(Context context, List<CyContact> list) {
        super(context, list);
    }
}
