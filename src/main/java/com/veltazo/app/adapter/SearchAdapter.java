/*
 * Shows route search results in the lblbitem layout with name, departure, current price, view
 * count and image. Two views per row act on the bound item. The comment trigger opens
 * CommentActivity for that route, and the row itself asks SearchActivity to open the detail
 * screen, so the Context must be a SearchActivity.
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
import com.veltazo.app.entity.SearchEntity;
import com.veltazo.app.ui.SearchActivity;
import com.veltazo.app.utils.GlideUtils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    private List<SearchEntity.DataBean> list = null;
    private Context mContext;

    public SearchAdapter(Context context, List<SearchEntity.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row; the parent supplies its
        // layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lblbitem, viewGroup, false);
        return new SearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder viewHolder, int i) {
        // Final so both click listeners act on the result bound at this position.
        final SearchEntity.DataBean item = list.get(i);
        viewHolder.name_tv.setText(item.getName());
        // Text gets Chinese prefixes for departure (出发地:) and current price (现价:), and the view
        // count is followed by 人浏览 (people viewed).
        viewHolder.desc_tv.setText("出发地:" + item.getDeparture());
        viewHolder.price_tv.setText("现价:" + item.getPrice());
        viewHolder.click_tv.setText(item.getClick() + "人浏览");
        // Passes the category "线路" with the item ID: these rows are lines.
        viewHolder.lock_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentActivity.goComment(mContext, item.getID(), "线路");
            }
        });

        // The image URL is the server base address followed by the route's image path.
        GlideUtils.showImage(viewHolder.scenic_img, "http://www.app-server.example/" + item.getLineImg());
        // The ID is turned into a String by concatenation whatever its type, and is passed with
        // the route name; the cast needs mContext to be a SearchActivity.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchActivity) mContext).jumpToDetailAct(item.getID()+"",item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView scenic_img;
        public TextView desc_tv, name_tv, price_tv, msj, lock_tv, click_tv;
        public LinearLayout ll_click;

        /**
         * Layout ids differ from the field names: jj holds the departure, xj the price, xl the
         * view count and ckpl the comment trigger.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            scenic_img = (ImageView) itemView.findViewById(R.id.scenic_img);
            desc_tv = (TextView) itemView.findViewById(R.id.jj);
            name_tv = (TextView) itemView.findViewById(R.id.name);
            price_tv = (TextView) itemView.findViewById(R.id.xj);
            msj = (TextView) itemView.findViewById(R.id.msj);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
            click_tv = (TextView) itemView.findViewById(R.id.xl);
            lock_tv = (TextView) itemView.findViewById(R.id.ckpl);
        }
    }
}
