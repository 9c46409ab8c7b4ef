/*
 * Lists withdrawal records as read-only rows, each showing the application time, status and amount
 * after a Chinese label; no click handling is attached.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.TxjlData;

import java.util.List;

public class TxjlAdapter extends RecyclerView.Adapter<TxjlAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private List<TxjlData.DataBean> list = null;
    private Context mContext;

    public TxjlAdapter(Context context, List<TxjlData.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public TxjlAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_txjl_item, viewGroup, false);
        return new TxjlAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TxjlAdapter.ViewHolder viewHolder, int i) {
        final TxjlData.DataBean item = list.get(i);
        // Field names don't match content: name_tv shows the application time (申请时间), desc_tv the
        // status (状态) and price_tv the withdrawal amount (提现金额).
        viewHolder.name_tv.setText("申请时间："+item.getDates());
        viewHolder.desc_tv.setText("状态："+item.getStates());
        viewHolder.price_tv.setText("提现金额："+item.getPrices());
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView desc_tv;
        public TextView name_tv;
        public TextView price_tv;
        public LinearLayout ll_click;

        /**
         * Views are looked up once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            desc_tv = (TextView) itemView.findViewById(R.id.desc_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
        }
    }
}
