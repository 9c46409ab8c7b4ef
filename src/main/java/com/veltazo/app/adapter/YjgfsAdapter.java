/*
 * Team picker for sending a message: rows show each team's unit and page count with a checkbox,
 * and tapping a row toggles it. Choices are stored by team ID in a static map that every instance
 * shares and that callers read through getIsSelected to find the checked teams. Building an
 * adapter resets that map to all false for its own list.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.entity.MyTeamData;

import java.util.HashMap;
import java.util.List;

/**
 * 发送消息时选择团队，选中状态按团队 ID 存在静态 isSelected 中
 */
public class YjgfsAdapter extends BaseAdapter {
    /**
     * Static, so a new adapter or initDate on any instance wipes choices made through another.
     * Teams with the same ID share one entry.
     */
    private static HashMap<String, Boolean> isSelected = new HashMap<>();
    private Context mContext;
    private List<MyTeamData.DataBean.CmBean> list;

    public YjgfsAdapter(Context context, List<MyTeamData.DataBean.CmBean> list) {
        this.mContext = context;
        this.list = list;
        initDate();
    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    // 全不选
    public void initDate() {
        isSelected.clear();
        for (MyTeamData.DataBean.CmBean item : list) {
            isSelected.put(item.getID(), false);
        }
        notifyDataSetChanged();
    }

    // 全选
    public void checkAll() {
        // Does not clear first: only IDs in this list become true, and any other keys keep their
        // value.
        for (MyTeamData.DataBean.CmBean item : list) {
            isSelected.put(item.getID(), true);
        }
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.z_jgfs_item, parent, false);
        }
        final String id = list.get(position).getID();
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.check_cb);
        ((TextView) convertView.findViewById(R.id.unit_tv)).setText(list.get(position).getUnit() + " " + list.get(position).getPagecount());
        // Rows are recycled, so the checkbox is set from the map on every bind instead of keeping
        // an old row's state, and a fresh listener captures this row's ID.
        check.setChecked(isSelected.get(id));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.toggle();
                isSelected.put(id, check.isChecked());
            }
        });
        return convertView;
    }
}
