/*
 * Options of the z_pop_view popup: each string in the list is shown as one row in the platform's
 * simple_list_item_1 layout.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 弹出选择框 z_pop_view 的选项
 */
public class ZpopAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    /**
     * Holds the caller's list, so later edits appear after notifyDataSetChanged.
     */
    public ZpopAdapter(Context context, List<String> list) {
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
        // The root view of simple_list_item_1 is itself a TextView, which is why convertView is
        // cast directly below without findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
