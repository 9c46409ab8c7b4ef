/*
 * Lists message entries (MessageListData.DataBean) in z_msg_list_item rows. Each row shows the
 * sender code, type, content and time after fixed Chinese prefixes. Binding only sets text and
 * attaches no click handling, so the rows are read-only.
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
import com.veltazo.app.entity.MessageListData;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; its size drives getItemCount, so it must be kept in step with any notify
     * calls.
     */
    private List<MessageListData.DataBean> list = null;

    public MsgAdapter(Context mContext, List<MessageListData.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView desc_tv;
        public TextView type_tv;
        public TextView name_tv;
        public TextView date_tv;
        public LinearLayout ll_click;

        public ViewHolder(View v) {
            super(v);
            desc_tv = (TextView) v.findViewById(R.id.desc_tv);
            type_tv = (TextView) v.findViewById(R.id.type_tv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            date_tv = (TextView) v.findViewById(R.id.date_tv);
            ll_click = (LinearLayout) v.findViewById(R.id.ll_click);
        }
    }


    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_msg_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MsgAdapter.ViewHolder viewHolder, int i) {
        final MessageListData.DataBean item = list.get(i);

        // Because the prefixes use string concatenation, a missing field shows up as "null" rather
        // than blank, for example "来自：null".
        viewHolder.name_tv.setText("来自："+item.getFromUserCode());
        viewHolder.type_tv.setText("类型："+item.getMsgType());
        viewHolder.desc_tv.setText("内容："+item.getMsg1());
        viewHolder.date_tv.setText("时间："+item.getMsgTime());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
