/*
 * Shows a grid of dates with their stock counts and keeps one chosen date highlighted. getView
 * inflates a new cell on every call, writes the date and a labelled count, and gives the highlight
 * background only to the cell whose date equals choiceDate. A tap copies the cell's date into
 * choiceDate here and into the public field of the ZBuyOneActivity the context must be. It then
 * redraws the grid so the highlight moves to the tapped cell.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.ui.ZBuyOneActivity;

import java.util.List;

public class ZBuyOneGridAdapter extends BaseAdapter {

    private List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas;
    /**
     * Date string of the selected cell, first taken from the constructor; null or empty means no
     * cell is highlighted.
     */
    private String choiceDate;
    private LayoutInflater layoutInflater;
    private Context mcontext;


    public ZBuyOneGridAdapter(Context context, List<CartOneTwoThreeData.DataBean.ModelBean.DatesBean> datas, String choiceDate) {
        this.datas = datas;
        this.choiceDate = choiceDate;
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on each call and convertView is not reused, so no holder is kept.
        View v = layoutInflater.inflate(R.layout.z_cart_one_gv_item, null);
        TextView tv = (TextView) v.findViewById(R.id.date_tv);
        final CartOneTwoThreeData.DataBean.ModelBean.DatesBean item = datas.get(position);
        tv.setText(item.getDop() + " 库存：" + item.getConts());
        // For example, with choiceDate empty every cell gets the plain background; with a value
        // set, only a cell whose date string is exactly equal gets the highlighted one.
        if (choiceDate == null || choiceDate.equals("")) {
            tv.setBackgroundResource(R.drawable.z_date_rad_bg);
        } else {
            if (item.getDop().equals(choiceDate)) {
                tv.setBackgroundResource(R.drawable.z_date_rad_true_bg);
            } else {
                tv.setBackgroundResource(R.drawable.z_date_rad_bg);
            }
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's copy is set so it matches the adapter's, and notifyDataSetChanged
                // then reruns getView for every cell against the new date.
                choiceDate = item.getDop();
                ((ZBuyOneActivity) mcontext).choiceDate = choiceDate;
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
