/*
 * Lists shop categories as single text rows and highlights the one whose name is in selectedName.
 * getView reuses rows through a tag-stored ViewHolder, sets the category name and picks a
 * background by comparing that name with selectedName. A tap reports a category id to the
 * MyShopActivity given as the context, stores the tapped name and redraws. The redraw moves the
 * highlight, so the activity's loaded data and the highlighted row change together.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.ShopRData;
import com.veltazo.app.ui.MyShopActivity;

import java.util.List;

/**
 * selectedName holds the name of the selected category. An empty string means nothing has been
 * selected yet.
 */
public class ZShopAdapter extends BaseAdapter {
    private String selectedName = "";
    private Context mContext;
    /**
     * Kept as passed and indexed directly by position in both getView and the click handler.
     */
    private List<ShopRData.DataBean.LeftBean> list = null;

    public ZShopAdapter(Context context, List<ShopRData.DataBean.LeftBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the only child view of a row so recycled rows skip the lookup.
     */
    private class ViewHolder {
        TextView title_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hold = null;
        // Rows are inflated only when no recycled row is offered; the holder then travels with the
        // row in its tag.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_pop_item, null);
            hold.title_tv = convertView.findViewById(R.id.title_tv);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }

        // While selectedName is empty, the first row drawn becomes the selection.
        if (selectedName.equals("")) {
            selectedName = list.get(position).getCiname();
        }
        hold.title_tv.setText(list.get(position).getCiname());
        // The match is by name, so if two categories share a name both rows are highlighted.
        if (selectedName.equals(list.get(position).getCiname())) {
            hold.title_tv.setBackgroundColor(mContext.getResources().getColor(R.color.umeng_background));
        } else {
            // A recycled row may still carry the highlight colour from the row it showed before,
            // so a non-matching row has its background cleared explicitly.
            hold.title_tv.setBackground(null);
        }

        // A new listener is set on every bind, so its captured position matches the row's current
        // content.
        hold.title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This one category sends "-4" to clickData instead of its own CID. Either way,
                // selectedName is updated and the list is redrawn.
                if ("签证".equals(list.get(position).getCiname())) {//签证特殊处理
                    ((MyShopActivity) mContext).clickData("-4");
                    selectedName = list.get(position).getCiname();
                    notifyDataSetChanged();
                } else {
                    ((MyShopActivity) mContext).clickData(list.get(position).getCID());
                    selectedName = list.get(position).getCiname();
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }
}
