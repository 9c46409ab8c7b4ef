/*
 * Lists saved items (CollectionData.DataBean) in z_collection_item rows, each showing a type and a
 * name. Tapping a row passes the whole item to MyCollectionActivity.jumpToDetailAct, and the close
 * label passes its getID to deleteCol. The adapter never removes a row itself; changing the list
 * and refreshing it are left to the activity, which must also be the context the adapter was built
 * with.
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
import com.veltazo.app.entity.CollectionData;
import com.veltazo.app.ui.MyCollectionActivity;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; after the activity deletes an entry it has to update this list and notify
     * the adapter, otherwise the row count will be stale.
     */
    private List<CollectionData.DataBean> list = null;

    public MyCollectionAdapter(Context mContext, List<CollectionData.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView type_tv;
        public TextView name_tv;
        public TextView phone_tv;
        public LinearLayout ll_click;
        public TextView close_tv;

        public ViewHolder(View v) {
            super(v);
            type_tv = (TextView) v.findViewById(R.id.type_tv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            phone_tv = (TextView) v.findViewById(R.id.phone_tv);
            ll_click = (LinearLayout) v.findViewById(R.id.ll_click);
            close_tv = (TextView) v.findViewById(R.id.close_tv);
        }
    }


    @Override
    public MyCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_collection_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyCollectionAdapter.ViewHolder viewHolder, int i) {
        final CollectionData.DataBean item = list.get(i);

        // Java string concatenation shows a null type or name as "null" after the prefix.
        viewHolder.type_tv.setText("类型："+item.getType());
        viewHolder.name_tv.setText("名称："+item.getNames());

        // Listeners are reattached on each bind and capture the final item, so a recycled row acts
        // on the entry it currently shows.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyCollectionActivity)mContext).jumpToDetailAct(item);
            }
        });

        // The cast throws ClassCastException when tapped if mContext is not a
        // MyCollectionActivity.
        viewHolder.close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyCollectionActivity)mContext).deleteCol(item.getID());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
