/*
 * Lists used cars for sale, showing brand, year, mileage, type and price in the shared
 * z_er_car_item layout. A row tap passes its Care1Entity to the hosting EscListActivity's
 * jumpToDetailAct, so the Context given to the constructor must be that activity. Rows read
 * straight from the caller's list, which is not copied.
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
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.ui.EscListActivity;

import java.util.List;

public class EscAdapter extends RecyclerView.Adapter<EscAdapter.ViewHolder> {

    private List<Care1Entity> list = null;

    private Context mContext;

    public EscAdapter(Context mContext, List<Care1Entity> list) {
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
        final Care1Entity item = list.get(i);
        if (item.getTypesell() != null && !item.getTypesell().equals("0")) {
        }
        viewHolder.name_tv.setText(item.getBrand());
        // For example, year 2018, 30000 km and type sedan gives "年份：2018/行驶公里数：30000/车型：sedan".
        viewHolder.desc_tv.setText("年份：" + item.getYear() + "/行驶公里数：" + item.getKm() + "/车型：" + item.getType());
        viewHolder.price_tv.setText("￥ " + item.getPrice());
        // INVISIBLE rather than GONE hides the hint but keeps its space in the row layout.
        viewHolder.click_tv.setVisibility(View.INVISIBLE);

        // The cast needs the Context to be an EscListActivity; with any other Context a tap throws
        // ClassCastException.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EscListActivity) mContext).jumpToDetailAct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the z_er_car_item views, including the click hint this list hides, found once for
     * each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;   //景点图
        public TextView desc_tv;
        public TextView name_tv;
        public TextView price_tv;      //价格
        public TextView click_tv;    //点击提示事件
        public LinearLayout ll_click;    //点击事件


        public ViewHolder(View view) {
            super(view);
            scenic_img = (ImageView) view.findViewById(R.id.scenic_img);
            desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
            click_tv = (TextView) view.findViewById(R.id.click_tv);
        }
    }

}
