/*
 * Each bind copies the carpool row's text fields into the views and loads the fixed banner
 * drawable through Glide. It also builds a dial listener from that row's telephone number. The
 * only Context use besides Glide is startActivity for the dialer, so any Context works, including
 * a non-Activity one.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * Same layout and field binding as PcListAdapter, but over PinCarEntity.DataBean rows and with a dial action on
 * yue_tv.
 */
public class Pp1Adapter extends RecyclerView.Adapter<Pp1Adapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private List<PinCarEntity.DataBean> list = null;
    /**
     * Used for the Glide scope and to start the dialer.
     */
    private Context mContext;

    public Pp1Adapter(Context context, List<PinCarEntity.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public Pp1Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_pc_car_item, viewGroup, false);
        return new Pp1Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Pp1Adapter.ViewHolder viewHolder, int i) {
        // Final so the dial listener captures this row's telephone number.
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
        // Every row shows the same local banner_1 drawable; Glide's request follows mContext's
        // lifecycle.
        Glide.with(mContext).load(R.drawable.banner_1)
                .into(viewHolder.scenic_img);

        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Replaced on every bind, so a recycled row dials the number of the row now bound, not an
        // earlier one.
        viewHolder.yue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. For example, telephone 12345 gives the
                // URI tel:12345.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ item.getTelephone()));
                // NEW_TASK lets startActivity succeed when mContext is not an Activity, such as an
                // application context.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView name_tv,s_time_tv,yue_tv,cx_tx,price_tx,remark_tv,start_tv,end_tv,number_tv;
        public LinearLayout ll_click;

        /**
         * Views are looked up once per inflated row.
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
