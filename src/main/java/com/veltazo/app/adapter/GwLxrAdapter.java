/*
 * Lists chosen travellers (CyContact) with name and ID card number in z_gwlxr_item rows, the same
 * layout and views as the cart detail adapter. GwOTLxrAdapter reuses it for the order confirmation
 * page.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.CyContact;

import java.util.List;

/**
 * 已选出游人（预订、购物车表单）: 姓名 + 证件号
 */
public class GwLxrAdapter extends BaseAdapter {
    private Context mContext;
    private List<CyContact> list;

    /**
     * Holds the caller's list, not a copy; after adding or removing travellers the caller must
     * call notifyDataSetChanged.
     */
    public GwLxrAdapter(Context context, List<CyContact> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_gwlxr_item, parent, false);
        }
        CyContact item = list.get(position);
        ((TextView) convertView.findViewById(R.id.lxr_name_tv)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.lxr_card_tv)).setText(item.getTyCard());
        return convertView;
    }
}
