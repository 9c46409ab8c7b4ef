/*
 * Binds travel line entries to cards in a RecyclerView. onCreateViewHolder inflates a card and its
 * ViewHolder looks up the child views once. onBindViewHolder writes the entry's name, labelled
 * departure place, price and provider name, and loads the line image from the server base address
 * joined with the entry's image path. Tapping a card hands the entry's ID and name to the
 * YYYListActivity that must have been given as the context.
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
import com.veltazo.app.entity.YyyData;
import com.veltazo.app.ui.YYYListActivity;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class YyyListAdapter extends RecyclerView.Adapter<YyyListAdapter.ViewHolder> {
    /**
     * Kept as passed, not copied; getItemCount and onBindViewHolder both index into this same
     * list.
     */
    private List<YyyData.DataBean> list = null;
    private Context mContext;

    public YyyListAdapter(Context context, List<YyyData.DataBean> list) {
        this.list = list;
        mContext = context;
    }

    @Override
    public YyyListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_lrt_item, viewGroup, false);
        return new YyyListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(YyyListAdapter.ViewHolder viewHolder, int position) {
        // Held as final so the click listener keeps the entry bound here and not a position that
        // may later point elsewhere.
        final YyyData.DataBean item = list.get(position);
        viewHolder.desc_tv.setText(item.getName());
        viewHolder.chufa_tv.setText("出发地：" + item.getDeparture());
        viewHolder.price_tv.setText("￥ " + item.getPrice());
        viewHolder.title_tv.setText(item.getProvidername());
        GlideUtils.showImage(viewHolder.scenic_img, "http://www.travel-app.example/" + item.getLineImg());
        // The listener is replaced on every bind, so a recycled card always opens the entry it now
        // shows. The cast means any other context fails with a ClassCastException at tap time.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((YYYListActivity) mContext).jumpToDetailAct(item.getID(), item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's views when the card is first created, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv, time_tv, price_tv, title_tv, chufa_tv;
        public LinearLayout ll_click;

        public ViewHolder(View view) {
            super(view);
            scenic_img = (ImageView) view.findViewById(R.id.scenic_img);
            desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            chufa_tv = (TextView) view.findViewById(R.id.chufa_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            ll_click = (LinearLayout) view.findViewById(R.id.ll_click);
        }
    }
}
