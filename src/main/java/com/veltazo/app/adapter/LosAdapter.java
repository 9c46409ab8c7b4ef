/*
 * Binds LosData entries into z_er_car_item rows, showing the title, the type name and the price
 * after a "￥ " prefix. No image is loaded for these rows. Tapping a row passes the whole entry to
 * LosListActivity.jumpToDetailAct, so mContext must be a LosListActivity or the cast throws
 * ClassCastException.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.LosData;
import com.veltazo.app.ui.LosListActivity;

import java.util.List;

public class LosAdapter extends RecyclerView.Adapter<LosAdapter.ViewHolder> {
    /**
     * Kept by reference and read at bind time, so changes need notifyDataSetChanged to show; it
     * must be non-null.
     */
    private List<LosData.DataBean> list=null;
    private Context mContext;


    public LosAdapter(Context context, List<LosData.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_er_car_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Final so the click listener can hand this exact entry to the activity.
        final LosData.DataBean item=list.get(position);
        viewHolder.name_tv.setText(item.getTitel());
        viewHolder.desc_tv.setText(item.getTypename());
        // A price of 99 shows as "￥ 99".
        viewHolder.price_tv.setText("￥ "+item.getPrices());
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( (LosListActivity)mContext) .jumpToDetailAct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry with no header offset.
        return list.size();
    }
    /**
     * Caches the shared layout's views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv,name_tv,price_tv;
        public LinearLayout ll_click;

        public ViewHolder(View view) {
            super(view);
            scenic_img=(ImageView)view.findViewById(R.id.scenic_img);
            desc_tv=(TextView)view.findViewById(R.id.desc_tv);
            name_tv=(TextView)view.findViewById(R.id.name_tv);
            price_tv=(TextView)view.findViewById(R.id.price_tv);
            ll_click=(LinearLayout) view.findViewById(R.id.ll_click);
        }
    }

}
