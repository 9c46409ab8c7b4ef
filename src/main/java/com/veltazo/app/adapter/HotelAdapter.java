/*
 * Binds one hotel entry per row into the shared z_er_car_item layout, showing name, description,
 * city and click count, and loads the image from the site root plus the hotel's image path.
 * Tapping the row opens hotel_info_a with the hotel id as a String extra "sid"; tapping lock_tv
 * opens that hotel's comments. There is no header, so the adapter position indexes the list
 * directly.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.entity.Hotel1Entity;
import com.veltazo.app.hotel.hotel_info_a;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class HotelAdapter extends RecyclerView.Adapter<HotelAdapter.ViewHolder> {
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so it must be
     * non-null.
     */
    private List<Hotel1Entity.DataBean> list = null;
    private Context mContext;

    public HotelAdapter(Context context, List<Hotel1Entity.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public HotelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_er_car_item, viewGroup, false);
        return new HotelAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(HotelAdapter.ViewHolder viewHolder, int position) {

        // Declared final so the click listeners below can capture this row's entry.
        final Hotel1Entity.DataBean item = list.get(position);
        viewHolder.name_tv.setText(item.getHotelName());
        viewHolder.desc_tv.setText(item.getHotelContentA());
        // The price field of the shared layout shows the hotel's city here, not a price.
        viewHolder.price_tv.setText(item.getHotelCity());
        // Prefixes the click count with the label "点击量："; a count of 12 shows "点击量：12".
        viewHolder.click_tv.setText("点击量："+item.getClick());
        viewHolder.lock_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens comments for this hotel's id with the category string "酒店".
                CommentActivity.goComment(mContext, item.getId(), "酒店");
            }
        });
        GlideUtils.showImage(viewHolder.scenic_img,"http://www.travelsite.example/"+item.getHotelImg());
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, hotel_info_a.class);
                // String.valueOf turns the id into text, so the receiving screen gets "sid" as a
                // String.
                intent.putExtra("sid",String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // One row per entry; a null list throws NullPointerException.
        return list.size();
    }
    /**
     * Caches the row's views once per inflated row; lock_tv is the comment link.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv,name_tv,price_tv,click_tv,lock_tv;
        public LinearLayout ll_click;

        public ViewHolder(View view) {
            super(view);
            scenic_img=(ImageView)view.findViewById(R.id.scenic_img);
            desc_tv=(TextView)view.findViewById(R.id.desc_tv);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            price_tv=(TextView)view.findViewById(R.id.price_tv);
            ll_click=(LinearLayout) view.findViewById(R.id.ll_click);
            click_tv = (TextView) view.findViewById(R.id.click_tv);
            lock_tv = (TextView) view.findViewById(R.id.lock_tv);
        }
    }

}
