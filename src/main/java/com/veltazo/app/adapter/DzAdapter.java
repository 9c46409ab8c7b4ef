/*
 * Lists custom trip requests. Each row shows the route, departure date, transport, party size and
 * budget in the shared z_er_car_item layout, with its picture hidden. Tapping a row passes the
 * entry back to the hosting DzListActivity's jumpToDetailAct, so the adapter must be built with
 * that activity as its Context.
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
import com.veltazo.app.entity.DzEntity;
import com.veltazo.app.ui.DzListActivity;

import java.util.List;

public class DzAdapter extends RecyclerView.Adapter<DzAdapter.ViewHolder> {

    /**
     * Held by reference; the owning screen edits it and then notifies the adapter.
     */
    private List<DzEntity> list = null;

    private Context mContext;

    public DzAdapter(Context mContext, List<DzEntity> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_er_car_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final DzEntity item = list.get(i);
        // The route reads start 至 finish; for example, start A and finish B gives "A至B".
        viewHolder.name_tv.setText(item.getStart() + "至" + item.getFinish());
        viewHolder.desc_tv.setText("出发日期：" + item.getStartDate()  + "/交通工具："+item.getTraffice() + "/出游人数："+item.getPersonCount());
        viewHolder.price_tv.setText("预算：" + item.getOther());
        // The layout is shared with other lists, and this list shows no picture, so the image view
        // is hidden on every bind.
        viewHolder.scenic_img.setVisibility(View.GONE);
        // The cast needs the constructor's Context to be a DzListActivity; with any other Context
        // a tap throws ClassCastException.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DzListActivity) mContext).jumpToDetailAct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views of z_er_car_item, found once when each row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;   //景点图
        public TextView desc_tv;
        public TextView name_tv;
        public TextView price_tv;      //价格
        public LinearLayout ll_click;    //点击事件


        public ViewHolder(View view) {
            super(view);
            scenic_img = (ImageView) view.findViewById(R.id.scenic_img);
            desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
        }
    }

}
