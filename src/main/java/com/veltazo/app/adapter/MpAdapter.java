/*
 * Binds ticket entries (JqEntityy.DataBean) into lblbitem cards. Each card shows the name, content
 * text, sold count, a price with its style, and an image loaded through GlideUtils. The comment
 * label opens CommentActivity with category "门票". Tapping the card starts scenic_info directly
 * from mContext with the entry's id, a price caption and the image address as extras, so no
 * particular activity subclass is required.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.entity.JqEntityy;
import com.veltazo.app.main.scenic_info;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class MpAdapter extends RecyclerView.Adapter<MpAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the adapter must be notified whenever this list changes size, because
     * binding indexes into it by position.
     */
    private List<JqEntityy.DataBean> list = null;

    public MpAdapter(Context mContext, List<JqEntityy.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_tv;
        public TextView desc_tv;
        public TextView price_tv;
        public ImageView scenic_img;
        public LinearLayout ll_click;
        public TextView msj;
        public TextView click_tv;//已售
        public TextView lock_tv;//评论

        public ViewHolder(View v) {
            super(v);
            scenic_img = (ImageView) v.findViewById(R.id.scenic_img);
            desc_tv = (TextView) v.findViewById(R.id.jj);
            name_tv = (TextView) v.findViewById(R.id.name);
            price_tv = (TextView) v.findViewById(R.id.xj);
            msj = (TextView) v.findViewById(R.id.msj);
            ll_click = (LinearLayout) v.findViewById(R.id.ll_click);
            click_tv = (TextView) v.findViewById(R.id.xl);
            lock_tv = (TextView) v.findViewById(R.id.ckpl);
        }
    }


    @Override
    public MpAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lblbitem, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MpAdapter.ViewHolder viewHolder, int i) {
        final JqEntityy.DataBean dataBean = list.get(i);
        viewHolder.name_tv.setText(dataBean.getScenicName());
        viewHolder.desc_tv.setText(dataBean.getScenicContentA());
        // Java string concatenation turns a null count into the text "null".
        viewHolder.click_tv.setText("已售" + dataBean.getSellcount());
        // The listener is set again on each bind and captures this entry, so a recycled card opens
        // comments for the entry it now shows.
        viewHolder.lock_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.goComment(mContext, dataBean.getId(), "门票");
            }
        });
        // With price 80 and style "A" the label reads "￥ 80(A)".
        viewHolder.price_tv.setText("￥ " + dataBean.getScenicPrice() + "(" + dataBean.getScenicStyle() + ")");
        GlideUtils.showImage(viewHolder.scenic_img, "http://www.travel-site.example/" + dataBean.getScenicImg());

        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, scenic_info.class);
                // scenic_info has to read the same keys: "sid", "sPrice" and "mp_url".
                intent.putExtra("sid", dataBean.getId());
                        // The caption puts style first, unlike the list label; price 80 with style
                        // "A" gives "A￥80/人".
                        intent.putExtra("sPrice",dataBean.getScenicStyle()+"￥"+dataBean.getScenicPrice()+"/人");
                        // The same fixed site address plus image path used for the card image is
                        // passed on, so the detail screen can load the identical picture.
                        intent.putExtra("mp_url","http://www.travel-site.example/" + (dataBean.getScenicImg()));
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
