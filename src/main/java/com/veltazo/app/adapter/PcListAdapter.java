/*
 * Binds carpool listings to rows of the z_pc_car_item layout. Each row shows the contact and type,
 * start date, start and destination, car type, seat count, price and memo, each copied straight
 * from the row. Every row loads the same bundled drawable banner_1 through Glide, not an image
 * taken from the row.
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

import com.bumptech.glide.Glide;
import com.veltazo.app.R;
import com.veltazo.app.entity.PinCarEntity;

import java.util.List;

/**
 * 拼车列表adapter
 */

public class PcListAdapter extends RecyclerView.Adapter<PcListAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor and read directly by getItemCount and
     * onBindViewHolder, so it must be non-null.
     */
    private List<PinCarEntity.DataBean> list = null;
    /**
     * Used as the Glide scope for each row's banner.
     */
    private Context mContext;

    public PcListAdapter(Context context, List<PinCarEntity.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public PcListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_pc_car_item, viewGroup, false);
        return new PcListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PcListAdapter.ViewHolder viewHolder, int i) {
        final PinCarEntity.DataBean item = list.get(i);
        // Contact person followed by the type in full-width parentheses; for example, contact X
        // with type Y shows X（Y）.
        viewHolder.name_tv.setText(item.getContactPerson() + "（"+item.getType()+"）");
        viewHolder.s_time_tv.setText(item.getStartDate());
        viewHolder.start_tv.setText(item.getStart());
        viewHolder.end_tv.setText(item.getDestination());
        viewHolder.cx_tx.setText(item.getCarType());
        viewHolder.number_tv.setText(item.getNums());
        viewHolder.price_tx.setText(item.getPrice());
        viewHolder.remark_tv.setText(item.getMemo());
        // Glide is scoped to mContext, so loading follows that context's lifecycle. The image is a
        // fixed local drawable, so every row looks the same.
        Glide.with(mContext).load(R.drawable.banner_1)
                .into(viewHolder.scenic_img);

        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView name_tv,s_time_tv,yue_tv,cx_tx,price_tx,remark_tv,start_tv,end_tv,number_tv;
        public LinearLayout ll_click;

        /**
         * The ten views are looked up once per inflated row, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            scenic_img = (ImageView) itemView.findViewById(R.id.scenic_img);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            s_time_tv = (TextView) itemView.findViewById(R.id.s_time_tv);
            yue_tv = (TextView) itemView.findViewById(R.id.yue_tv);
            start_tv = (TextView) itemView.findViewById(R.id.start_tv);
            cx_tx = (TextView) itemView.findViewById(R.id.cx_tx);
            end_tv = (TextView) itemView.findViewById(R.id.end_tv);
            number_tv = (TextView) itemView.findViewById(R.id.number_tv);
            price_tx = (TextView) itemView.findViewById(R.id.price_tx);
            remark_tv = (TextView) itemView.findViewById(R.id.remark_tv);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
        }
    }
}
