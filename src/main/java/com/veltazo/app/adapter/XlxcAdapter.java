/*
 * Fills one list row per itinerary entry. getView inflates the row layout only when no recycled
 * row is offered, keeps its eight child views in a ViewHolder stored as the row's tag, and writes
 * the day heading and six labelled text fields from the entry at that position. Each bind also
 * rebuilds the row's image strip. It adds one inflated image cell per path in the entry's image
 * list and loads each through GlideUtils from the server base address joined with that path. The
 * adapter keeps the list passed to its constructor, so getCount and getView read that same list
 * object.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.domain.NewxlBean;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class XlxcAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null. getCount calls size() on it at the first layout pass.
     */
    private List<NewxlBean.DataBean.XcBean> listData = null;

    public XlxcAdapter(Context context, List<NewxlBean.DataBean.XcBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot and not the entry when the
        // list changes.
        return position;
    }

    /**
     * Holds the views found in one inflated row, so a recycled row skips the findViewById lookups;
     * it lives in that row's tag.
     */
    private class ViewHolder {
        TextView dayTv, trafficTv, breakfastTv, lunchTv, dinnerTv, stayTv, tripTv;
        LinearLayout imageLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hold = null;
        // A null convertView means there is no recycled row to reuse, so a new row and holder are
        // built; otherwise the holder saved in the tag is taken back.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_xlxc_item, null);

            hold.dayTv = convertView.findViewById(R.id.tv1);
            hold.trafficTv = convertView.findViewById(R.id.tv2);
            hold.breakfastTv = convertView.findViewById(R.id.tv3);
            hold.lunchTv = convertView.findViewById(R.id.tv4);
            hold.dinnerTv = convertView.findViewById(R.id.tv5);
            hold.stayTv = convertView.findViewById(R.id.tv6);
            hold.tripTv = convertView.findViewById(R.id.tv7);
            hold.imageLayout = convertView.findViewById(R.id.hui_image_layout);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }

        // The heading joins a fixed prefix, the entry's day value, a fixed suffix, a space and the
        // place; for day 2 the number 2 sits between prefix and suffix.
        hold.dayTv.setText("第" + listData.get(position).getD() + "天 " + listData.get(position).getWhere_where());
        hold.trafficTv.setText("交通：" + listData.get(position).getTransportation());
        hold.breakfastTv.setText("早餐：" + listData.get(position).getBreakfast());
        hold.lunchTv.setText("午餐：" + listData.get(position).getLunch());
        hold.dinnerTv.setText("晚餐：" + listData.get(position).getDinner());
        hold.stayTv.setText("住宿：" + listData.get(position).getAccommodation());
        hold.tripTv.setText("行程：" + listData.get(position).getIntroduce());

        // A recycled row still shows the images of the entry it held before, so the strip is
        // cleared first; without this, images from several entries would pile up in one row.
        hold.imageLayout.removeAllViews();
        //设置图片
        if (listData.get(position).getImgs() != null) {
            for (int i = 0; i < listData.get(position).getImgs().size(); i++) {
                View imageItem = LayoutInflater.from(mContext).inflate(R.layout.z_xlxc_item_image_item, null);
                ImageView imageView = imageItem.findViewById(R.id.hui_image_view2);
                // Each image gets 10 pixels of padding on every side, which spaces the cells apart
                // in the strip.
                imageView.setPadding(10, 10, 10, 10);
                GlideUtils.showImage(imageView, "http://www.travel-app.example/" + listData.get(position).getImgs().get(i));
                hold.imageLayout.addView(imageItem);
            }
        }


        return convertView;
    }
}
