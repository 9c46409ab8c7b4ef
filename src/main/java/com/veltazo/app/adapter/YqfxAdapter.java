/*
 * Level popup for inviting distributors: each z_pop_item row shows one level's name, while getItem
 * returns the whole level bean, not only its name.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.YqfxData;

import java.util.List;

/**
 * 邀请分销的级别弹出框，每行一个级别名称
 */
public class YqfxAdapter extends BaseAdapter {
    private Context mContext;
    private List<YqfxData.DataBean> list;

    /**
     * Holds the caller's list by reference; edits show after notifyDataSetChanged.
     */
    public YqfxAdapter(Context context, List<YqfxData.DataBean> list) {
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
        // Inflated only when no recycled row is given; the title is rewritten on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_pop_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(list.get(position).getLevelName());
        return convertView;
    }
}
