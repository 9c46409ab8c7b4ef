/*
 * Shows team entries as rows of unit and page count, and passes a tapped entry to
 * MyTeamListActivity.jumpToDetailAct, so the Context given to the constructor must be that
 * activity or the cast throws ClassCastException.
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
import com.veltazo.app.entity.MyTeamData;
import com.veltazo.app.ui.MyTeamListActivity;

import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private List<MyTeamData.DataBean.CmBean> list = null;
    private Context mContext;

    public MyTeamAdapter(Context context, List<MyTeamData.DataBean.CmBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public MyTeamAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.z_team_item, viewGroup, false);
        return new MyTeamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyTeamAdapter.ViewHolder viewHolder, int i) {
        // Final so the click listener hands over the entry bound at this position.
        final MyTeamData.DataBean.CmBean item = list.get(i);
        // Unit and page count are joined by one space; for example, unit A with count 5 shows "A
        // 5".
        viewHolder.unit_tv.setText(item.getUnit()+" " + item.getPagecount());

        // The listener is replaced on every bind, so a recycled row always passes its current
        // entry.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyTeamListActivity) mContext).jumpToDetailAct(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView unit_tv;
        public LinearLayout ll_click;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per inflated row.
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
        }
    }
}
