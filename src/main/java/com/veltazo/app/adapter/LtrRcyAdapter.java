/*
 * Binds route entries (XianluListEntity.DataBean) into z_lrt_item cards for a RecyclerView.
 * onCreateViewHolder inflates a card and caches its child views in ViewHolder. onBindViewHolder
 * then fills those views from the entry at the given position: name, joined departure dates,
 * price, provider, view count and an image loaded through GlideUtils. The comment label opens
 * CommentActivity.goComment, and tapping the card calls back into the hosting XListActivity, so
 * the adapter has to be built with that activity as its context.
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
import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.entity.XianluListEntity;
import com.veltazo.app.ui.XListActivity;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class LtrRcyAdapter extends RecyclerView.Adapter<LtrRcyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it live, so any change to it must
     * be followed by a notify call on the adapter.
     */
    private List<XianluListEntity.DataBean> list = null;

    public LtrRcyAdapter(Context mContext, List<XianluListEntity.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Looks up every child view once per card, so binding a recycled card never searches the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView scenic_img;
        public TextView desc_tv;
        public TextView chufa_tv;
        public TextView time_tv;
        public TextView price_tv;
        public TextView title_tv;
        public LinearLayout ll_click;
        private TextView pinLun_tv;
        private TextView dianjiliang_tv;

        public ViewHolder(View v) {
            super(v);
            scenic_img = (ImageView) v.findViewById(R.id.scenic_img);
            desc_tv = (TextView) v.findViewById(R.id.desc_tv);
            chufa_tv = (TextView) v.findViewById(R.id.chufa_tv);
            time_tv = (TextView) v.findViewById(R.id.time_tv);
            price_tv = (TextView) v.findViewById(R.id.price_tv);
            title_tv= (TextView) v.findViewById(R.id.title_tv);
            ll_click = (LinearLayout) v.findViewById(R.id.ll_click);
            dianjiliang_tv= (TextView) v.findViewById(R.id.dianjiliang_tv);
            pinLun_tv= (TextView) v.findViewById(R.id.pinlun_tv);
        }
    }


    @Override
    public LtrRcyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while
        // leaving RecyclerView to attach the view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_lrt_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LtrRcyAdapter.ViewHolder viewHolder, int i) {
        final XianluListEntity.DataBean item = list.get(i);

        viewHolder.desc_tv.setText(item.getLinename());
        // 将所有发团日期用顿号连接
       String dates="";
        // For dop values "A", "B" and "C" the label becomes "发团日期：A、B、C". A null or empty date
        // list leaves only the prefix.
        if(item.getDates()!=null){
            for(int j =0;j<item.getDates().size();j++){
                if(dates.length()>0){
                    dates=dates+"、"+item.getDates().get(j).getDop();
                }else{
                    dates=item.getDates().get(j).getDop();
                }
            }
        }

        viewHolder.chufa_tv.setText("发团日期：" + dates);
        // Hidden on every bind, so a recycled card never shows this field.
        viewHolder.time_tv.setVisibility(View.GONE);
        viewHolder.price_tv.setText("￥ " + item.getPrice());
        viewHolder.title_tv.setText(item.getProvidername());
        viewHolder.dianjiliang_tv.setText(item.getClick()+"人浏览");

        // Listeners are replaced on every bind and capture the final item, so a recycled card
        // always acts on the entry it currently shows.
        viewHolder.pinLun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.goComment(mContext, item.getId(),"线路");
            }
        });
        // The image path from the entry is appended to a fixed site address before loading.
        GlideUtils.showImage(viewHolder.scenic_img, "http://www.travel-site.example/" + item.getLineImg());

        // The cast requires mContext to be an XListActivity; any other context throws
        // ClassCastException when the card is tapped.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((XListActivity)mContext).jumpToDetailAct(item.getId(),item.getLinename());

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
