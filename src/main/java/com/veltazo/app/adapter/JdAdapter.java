/*
 * Binds HotelEntity hotel entries into the same z_er_car_item row layout, showing name,
 * description, city and a view count, and loads each image from the site root plus the hotel's
 * image path. Tapping a row opens hotel_info_a with the hotel's id in the extra "sid". Adapter
 * positions index the list directly, and the list must be non-null.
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
import com.veltazo.app.entity.HotelEntity;
import com.veltazo.app.hotel.hotel_info_a;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class JdAdapter extends RecyclerView.Adapter<JdAdapter.ViewHolder> {
    private List<HotelEntity.DataBean> list = null;
    private Context mContext;

    public JdAdapter(Context context, List<HotelEntity.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public JdAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_er_car_item, viewGroup, false);
        return new JdAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JdAdapter.ViewHolder viewHolder, int position) {

        // Declared final so the row click listener can capture this entry.
        final HotelEntity.DataBean item=list.get(position);
        viewHolder.name_tv.setText(item.getHotelname());
        viewHolder.desc_tv.setText(item.getHotelcontenta());
        // The layout's price field shows the hotel city here.
        viewHolder.price_tv.setText(item.getHotelcity());
        // The view count is followed by "人浏览": 30 shows "30人浏览".
        viewHolder.click_tv.setText(item.getClick()+"人浏览");
        GlideUtils.showImage(viewHolder.scenic_img,"http://www.travelsite.example/"+item.getHotelimg());
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, hotel_info_a.class);
                // getId() is passed as-is, so the extra's type is whatever getId returns, with no
                // String conversion.
                intent.putExtra("sid",item.getId());
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        // One row per list entry and no header offset.
        return list.size();
    }
    /**
     * Caches the shared layout's views once per inflated row; there is no comment link here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv,name_tv,price_tv,click_tv;
        public LinearLayout ll_click;

        public ViewHolder(View view) {
            super(view);
            scenic_img=(ImageView)view.findViewById(R.id.scenic_img);
            desc_tv=(TextView)view.findViewById(R.id.desc_tv);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            price_tv=(TextView)view.findViewById(R.id.price_tv);
            ll_click=(LinearLayout) view.findViewById(R.id.ll_click);
            click_tv=(TextView) view.findViewById(R.id.click_tv);
        }
    }

}
