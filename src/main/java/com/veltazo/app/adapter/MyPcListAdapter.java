/*
 * Binds carpool entries to RecyclerView rows and sends per-row close, delete and reopen actions to
 * PcListActivity. onBindViewHolder fills text fields from a PinCarEntity.DataBean and wires three
 * buttons, each calling statusDialog with the entry's ID and an action label. The list is kept by
 * reference and read on every bind and count.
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
import com.veltazo.app.ui.PcListActivity;

import java.util.List;

public class MyPcListAdapter extends RecyclerView.Adapter<MyPcListAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so it reflects the caller's changes once the adapter is
     * notified; a null list fails on getItemCount.
     */
    private List<PinCarEntity.DataBean> list = null;
    /**
     * Must be a PcListActivity, because every button handler casts it to call statusDialog.
     */
    private Context mContext;

    /**
     * Finds each child view once per inflated row so that rebinding a recycled row skips repeated
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_tv,s_time_tv,start_tv,end_tv,cx_tx,number_tv,price_tx,remark_tv,statu_tv,yue_tv,del_tv,close_tv,open_tv;
        public LinearLayout ll_click;
        public ImageView scenic_img;
        public ViewHolder(View view) {
            super(view);
            scenic_img = (ImageView) view.findViewById(R.id.scenic_img);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            s_time_tv = (TextView) view.findViewById(R.id.s_time_tv);
            yue_tv = (TextView) view.findViewById(R.id.yue_tv);
            start_tv = (TextView) view.findViewById(R.id.start_tv);
            cx_tx = (TextView) view.findViewById(R.id.cx_tx);
            end_tv = (TextView) view.findViewById(R.id.end_tv);
            number_tv = (TextView) view.findViewById(R.id.number_tv);
            price_tx = (TextView) view.findViewById(R.id.price_tx);
            remark_tv = (TextView) view.findViewById(R.id.remark_tv);
            statu_tv = (TextView) view.findViewById(R.id.statu_tv);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
            close_tv = (TextView) view.findViewById(R.id.close_tv);
            del_tv = (TextView) view.findViewById(R.id.del_tv);
            open_tv = (TextView) view.findViewById(R.id.open_tv);
        }
    }



    public MyPcListAdapter(Context mContext,List<PinCarEntity.DataBean> lists) {
        this.list = lists;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_my_pc_car_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the button handlers capture this entry and send its ID even if positions shift
        // later.
        final PinCarEntity.DataBean item = list.get(position);

        // Shows the contact person followed by the entry type in full-width parentheses; string
        // concatenation turns a null value into the text "null".
        holder.name_tv.setText(item.getContactPerson()+"（"+item.getType()+"）");
        holder.s_time_tv.setText(item.getStartDate());
        holder.start_tv.setText(item.getStart());
        holder.end_tv.setText(item.getDestination());
        holder.cx_tx.setText(item.getCarType());
        holder.number_tv.setText(item.getNums());
        holder.price_tx.setText(item.getPrice());
        // Remark and status get fixed label prefixes before the item's values.
        holder.remark_tv.setText("备注："+item.getMemo());
        holder.statu_tv.setText("状态："+item.getStatus());
        // Every row loads the same bundled drawable, whatever the entry holds.
        Glide.with(mContext).load(R.drawable.banner_1).into(holder.scenic_img);

        // Each button passes a different action label to the same dialog method, which receives
        // the label and the entry ID.
        holder.close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PcListActivity)mContext).statusDialog(item.getID(),"关闭");
            }
        });

        holder.del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PcListActivity)mContext).statusDialog(item.getID(),"删除");
            }
        });

        holder.open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PcListActivity)mContext).statusDialog(item.getID(),"开启");
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reflects the current size of the shared list each time it is called.
        return list.size();
    }
}
