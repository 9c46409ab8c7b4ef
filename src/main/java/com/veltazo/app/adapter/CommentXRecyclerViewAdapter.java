/*
 * Binds comment records into list rows that show the author code, text, trip mode, time and an
 * image carousel. The adapter keeps the caller's list by reference and reads it on every bind, so
 * the owning screen changes rows by editing that list and notifying the adapter. Images arrive as
 * one comma-separated string, which is split on each bind into the Banner's source list.
 */
package com.veltazo.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.activity.CommentActivity;
import com.veltazo.app.entity.CommentEntity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentXRecyclerViewAdapter extends RecyclerView.Adapter<CommentXRecyclerViewAdapter.CommentHolder> {

    private LayoutInflater mLayoutInflater;

    private List<CommentEntity.DataBean> data;


    /**
     * The inflater comes from the activity, so rows are inflated with its context; the list is
     * stored as given, without copying.
     */
    public CommentXRecyclerViewAdapter(CommentActivity activity, List<CommentEntity.DataBean> list) {
        mLayoutInflater = LayoutInflater.from(activity);
        data = list;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CommentHolder(mLayoutInflater.inflate(R.layout.comment_recyclerview_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder commentHolder, int i) {
        CommentEntity.DataBean bean = data.get(i);
        commentHolder.name.setText(bean.getUserCode());
        commentHolder.content.setText(bean.getContents());
        commentHolder.type.setText(bean.getTripmode());
        commentHolder.time.setText(bean.getAddtimes());
        // A new list on every bind, so a recycled row never keeps the previous comment's images.
        List<String> list = new ArrayList<>();

        // For example, "a.jpg,,b.jpg" splits into a.jpg, an empty piece and b.jpg; the empty piece
        // is skipped, leaving two images. A null or empty string gives none.
        String imgs = bean.getImgs();
        if (!TextUtils.isEmpty(imgs)) {
            List<String> mList = Arrays.asList(imgs.split(","));
            for (String img : mList) {
                if (!img.isEmpty()) {
                    list.add(img);
                }
            }
        }

        Banner banner = commentHolder.banner;
        // With no images the carousel is hidden entirely so the row collapses. Otherwise the
        // banner is set up again with MyLoader, the new list and a 3000 ms autoplay delay.
        if (list.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setImageLoader(new MyLoader());
            banner.setImages(list);
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            banner.start();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the five row views, looked up once for each inflated row so that binds don't search
     * the layout again.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView content;
        public TextView type;
        public Banner banner;
        public TextView time;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.comment_tv_name);
            content = (TextView) itemView.findViewById(R.id.comment_tv_content);
            type = (TextView) itemView.findViewById(R.id.comment_tv_type);
            banner = (Banner) itemView.findViewById(R.id.comment_banner);
            time = (TextView) itemView.findViewById(R.id.comment_tv_time);
        }
    }
}
