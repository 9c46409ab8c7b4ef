/*
 * Shows cart entries with a checkbox on each row. Selection is kept in a static map keyed by
 * getNumbers, which every instance shares and which outside code reaches through getIsSelected and
 * setIsSelected. Building an adapter replaces that map, and initDate then marks every current
 * entry unselected. onBindViewHolder fills the name, the count and the total, sends detail and
 * delete taps to the hosting MyCartActivity, and sets each checkbox from the map. allChoice
 * selects every entry and rebinds the rows.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.ui.MyCartActivity;

import java.util.HashMap;
import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {
    /**
     * Static, so a second adapter's constructor discards the selections of the first. Entries with
     * equal numbers share one key and therefore one checked state.
     */
    private static HashMap<String, Boolean> isSelected;

    private Context mContext;
    private List<MyCartData.DataBean> list = null;

    public MyCartAdapter(Context mContext, List<MyCartData.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
        isSelected = new HashMap<String, Boolean>();
        initDate();
    }

    /**
     * Puts false for each entry currently in the list; entries added later get their key lazily
     * during binding.
     */
    public void initDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(list.get(i).getNumbers(), false);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView type_tv;
        public TextView name_tv;
        public TextView phone_tv;
        public LinearLayout ll_click;
        public TextView close_tv;
        public CheckBox choice_cb;
        public LinearLayout choice_item_view;

        public ViewHolder(View v) {
            super(v);
            type_tv = (TextView) v.findViewById(R.id.type_tv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            phone_tv = (TextView) v.findViewById(R.id.phone_tv);
            ll_click = (LinearLayout) v.findViewById(R.id.ll_click);
            close_tv = (TextView) v.findViewById(R.id.close_tv);
            choice_cb = (CheckBox) v.findViewById(R.id.choice_cb);
            choice_item_view = (LinearLayout) v.findViewById(R.id.tttt);
        }
    }


    @Override
    public MyCartAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_my_cart_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyCartAdapter.ViewHolder viewHolder, int i) {
        final MyCartData.DataBean item = list.get(i);

        // Reset on every bind so a recycled row always shows its total.
        viewHolder.phone_tv.setVisibility(View.VISIBLE);
        String tName = "";
        String pCount = "";
        // The three checks run in order and each one overwrites the last, so the scenic name wins
        // over the hotel name, which wins over the line name. An entry with both L_Name and
        // Scenic_name shows the scenic name with "数量：". An entry with none of them shows "名称：" and
        // an empty count.
        if (item.getL_Name() != null) {
            tName = item.getL_Name();
            pCount = "人数：" + item.getManCount();
        }
        if (item.getHotle_name() != null) {
            tName = item.getHotle_name();
            pCount = "天数：" + item.getDates_count();
        }
        if (item.getScenic_name() != null) {
            tName = item.getScenic_name();
            pCount = "数量：" + item.getCounts();
        }
        viewHolder.type_tv.setText("名称：" + tName);
        viewHolder.name_tv.setText(pCount);
        viewHolder.phone_tv.setText("总价：" + item.getPaytotal());
        // The cast requires mContext to be a MyCartActivity, and the same holds for the delete
        // handler below.
        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyCartActivity) mContext).jumpToDetailAct(item);
            }
        });

        // The adapter only reports the entry's number; removing the entry and refreshing the list
        // are left to the activity.
        viewHolder.close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyCartActivity) mContext).deleteCol(item.getNumbers());
            }
        });

        // Defaults a missing key to false, because setChecked takes a primitive and unboxing a
        // null Boolean would throw NullPointerException.
        if (getIsSelected().get(item.getNumbers()) == null) {
            getIsSelected().put(item.getNumbers(), false);
        }
        viewHolder.choice_cb.setChecked(getIsSelected().get(item.getNumbers()));
        // Tapping the row flips the checkbox and writes the new state back, so the map stays the
        // source that later binds read from.
        viewHolder.choice_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.choice_cb.toggle();
                getIsSelected().put(item.getNumbers(), viewHolder.choice_cb.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map for every instance at once, including adapters already on screen.
     */
    public static void setIsSelected(HashMap<String, Boolean> isSelected) {
        MyCartAdapter.isSelected = isSelected;
    }

    /**
     * Marks every entry true and then calls notifyDataSetChanged so that the visible checkboxes
     * are rebound from the map.
     */
    public void allChoice() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(list.get(i).getNumbers(), true);
        }
        notifyDataSetChanged();
    }
}
