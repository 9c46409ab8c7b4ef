/*
 * Shows saved contacts as checkable rows and lets each one be deleted on the server. The checked
 * state lives in a static map keyed by each contact's TyCard. It is seeded in the constructor from
 * choiceLists and updated on every row tap, and other classes read the selection through
 * getIsSelected. Because the map is static, building a new adapter replaces the selection for
 * every reader. Deletion posts the contact's ID and, when the reply's status is "1", removes the
 * row at its bound position.
 */
package com.veltazo.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.ui.UIHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GwlxrListAdapter extends RecyclerView.Adapter<GwlxrListAdapter.ViewHolder> {

    private List<CyContact> list = null;
    /**
     * Contacts chosen before this screen opened; they are used only to pre-check matching rows.
     */
    private List<CyContact> choiceLists = null;
    /**
     * Static selection map shared by all instances. Because it is keyed by TyCard, two contacts
     * with the same card share one checkbox state.
     */
    private static HashMap<String, Boolean> isSelected;

    private Context mContext;

    public GwlxrListAdapter(Context mContext, List<CyContact> list, List<CyContact> choiceLists) {
        this.list = list;
        this.mContext = mContext;
        this.choiceLists = choiceLists;
        isSelected = new HashMap<String, Boolean>();
        // The map is rebuilt for each new adapter, which drops any earlier selection before
        // initDate seeds it.
        initDate();
    }

    // 初始化 checkbox 的全选状态,控制哪些哪些要默认选中
    public void initDate() {
        // Each contact starts unchecked and is set checked if any chosen contact has the same
        // TyCard; for example, list cards A and B with choice A gives {A:true, B:false}.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(list.get(i).getTyCard(), false);
            for (CyContact contact : choiceLists) {
                if (contact.getTyCard().equals(list.get(i).getTyCard()))
                    getIsSelected().put(list.get(i).getTyCard(), true);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.z_cylxr_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final CyContact item = list.get(i);
        viewHolder.name_tv.setText(item.getName());
        viewHolder.card_tv.setText(item.getTyCard());
        viewHolder.type_tv.setText(item.getTypeName());
        viewHolder.phone_tv.setText(item.getMobile());

        // Covers contacts added to the list after construction, which initDate never saw; without
        // this, setChecked would unbox a null.
        if (getIsSelected().get(item.getTyCard()) == null) {
            getIsSelected().put(item.getTyCard(), false);
        }

        viewHolder.choice_cb.setChecked(getIsSelected().get(item.getTyCard()));
        viewHolder.choice_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the box, and the new state is written to the
                // map so it survives recycling, because each bind sets the box from the map.
                viewHolder.choice_cb.toggle();
                boolean isChecked = viewHolder.choice_cb.isChecked();
                getIsSelected().put(item.getTyCard(), isChecked);
            }
        });

        viewHolder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what onSuccess later removes.
                deleteData(item.getID(), i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_tv;
        public TextView card_tv;
        public TextView type_tv;
        public TextView phone_tv;
        public TextView delete_tv;
        public CheckBox choice_cb;  //选择框
        public LinearLayout choice_item_view;    //点击事件


        public ViewHolder(View view) {
            super(view);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            card_tv = (TextView) view.findViewById(R.id.card_tv);
            choice_cb = (CheckBox) view.findViewById(R.id.choice_cb);
            type_tv = (TextView) view.findViewById(R.id.type_tv);
            phone_tv = (TextView) view.findViewById(R.id.phone_tv);
            delete_tv = (TextView) view.findViewById(R.id.delete_tv);
            choice_item_view = (LinearLayout) view.findViewById(R.id.choice_item_view);
        }
    }

    /**
     * Static accessors let other classes read or replace the selection without holding the
     * adapter.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<String, Boolean> isSelected) {
        GwlxrListAdapter.isSelected = isSelected;
    }


    /*
     * 移除数据
     *
     * */

    private void deleteData(String id, final int position) {
        // Loading dialog shown while the delete request runs.
        final Dialog dialog = UIHelper.ShowDialog(mContext, "loading...");
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "delmans")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before the reply is parsed; onAfter dismisses it again on
                        // every path, including errors.
                        dialog.dismiss();
                        StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                        // Only status "1" removes the row, using the index captured when it was
                        // bound; the server's msg is shown as a toast either way.
                        if (statuEntity.getStatus().equals("1")) {
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                        Toast.makeText(mContext, statuEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });

    }
}
