/*
 * Settings list rows built from two parallel arrays: txts[i] as the text and icons[i] as the
 * drawable resource of one z_setting_item row.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltazo.app.R;

/**
 * 设置页列表: 每行一个图标和一段文字
 */
public class MyAdapter extends BaseAdapter {
    private Context mContext;
    private String[] txts;
    private int[] icons;

    /**
     * The row count comes from txts, so icons must be at least as long, or binding a row past its
     * end throws ArrayIndexOutOfBoundsException.
     */
    public MyAdapter(Context context, String[] txts, int[] icons) {
        this.mContext = context;
        this.txts = txts;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return txts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row text, not an entity.
        return txts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows get both icon and text reset below, so no stale image remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_setting_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.icon_iv)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(txts[position]);
        return convertView;
    }
}
