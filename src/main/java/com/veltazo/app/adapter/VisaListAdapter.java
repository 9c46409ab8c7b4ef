/*
 * Shows visas as rows of name and price, and passes a tapped visa's ID and name to
 * VisaListActivity.jumpToDetailAct. The Context given to the constructor must therefore be that
 * activity.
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
import com.veltazo.app.entity.VisaData;
import com.veltazo.app.ui.VisaListActivity;

import java.util.List;

public class VisaListAdapter extends RecyclerView.Adapter<VisaListAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private List<VisaData.DataBean> list = null;
    private Context mContext;

    public VisaListAdapter(Context context, List<VisaData.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public VisaListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_visa_item, viewGroup, false);
        return new VisaListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisaListAdapter.ViewHolder viewHolder, int i) {
        // Final so the click listener sends the visa bound at this position.
        final VisaData.DataBean item = list.get(i);
        // Name follows the 签证名称： (visa name) label, and the price follows ￥ and a space.
        viewHolder.visa_name_tv.setText("签证名称："+item.getVisaName());
        viewHolder.price_tv.setText("￥ "+item.getPrice());
        // Replaced on every bind; the cast throws ClassCastException if mContext is not a
        // VisaListActivity.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VisaListActivity) mContext).jumpToDetailAct(item.getID(),item.getVisaName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView visa_name_tv,price_tv;
        public LinearLayout ll_click;

        /**
         * All three views are looked up once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            visa_name_tv = (TextView) itemView.findViewById(R.id.visa_name_tv);
            price_tv= (TextView) itemView.findViewById(R.id.price_tv);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
        }
    }
}
