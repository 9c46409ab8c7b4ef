/*
 * Shows car entries as cards in a RecyclerView. onCreateViewHolder inflates a card and its
 * ViewHolder looks up the child views once. onBindViewHolder writes the brand as the title, a
 * slash-separated line of labelled brand, type and city, and the price. It also hides the card's
 * extra text view. A tap passes the whole bound entity to the ZcListActivity the context must be.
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
import com.veltazo.app.entity.Zc1Entity;
import com.veltazo.app.ui.ZcListActivity;

import java.util.List;

public class ZcAdapter extends RecyclerView.Adapter<ZcAdapter.ViewHolder> {
    private List<Zc1Entity> list = null;
    private Context mContext;

    public ZcAdapter(Context context, List<Zc1Entity> list) {
        this.list = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the card the RecyclerView's
        // layout params and leaves the attaching to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_er_car_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Zc1Entity item = list.get(position);
        viewHolder.name_tv.setText(item.getBrand());
        // Three labelled parts are joined by slashes; for brand A, type B and city C the line
        // reads prefix A, slash, prefix B, slash, prefix C.
        viewHolder.desc_tv.setText("品牌：" + item.getBrand() + "/车型：" + item.getType() + "/城市：" + item.getCity());
        viewHolder.price_tv.setText("￥ " + item.getPrice());
        // INVISIBLE hides the view but keeps its space, so the card's layout does not shift.
        viewHolder.click_tv.setVisibility(View.INVISIBLE);
        // The listener is reset on each bind and captures the final item, so a recycled card opens
        // the entity it currently shows.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZcListActivity) mContext).jumpToDetailAct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's views when the card is created, so binding only sets text, visibility and
     * the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv, name_tv, price_tv, click_tv;
        public LinearLayout ll_click;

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
