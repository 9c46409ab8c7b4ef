/*
 * Lists a user's rental car entries in a RecyclerView and lets each row delete its entry on the
 * server. onBindViewHolder fills the brand, a two-line description and the price, and wires the
 * row's delete button to removeData. removeData shows a loading dialog and posts the user name and
 * entry ID through OkGo as a JSON string, along with fixed module and method fields. When the
 * reply's status is "1", it removes the entry with that ID from the shared list and redraws. The
 * reply's message is toasted for any status that parses, and the dialog is closed when the request
 * ends.
 */
package com.veltazo.app.adapter;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.activity.ZuCheActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.ZuCheEntity;
import com.veltazo.app.ui.UIHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZuCheAdapter extends RecyclerView.Adapter<ZuCheAdapter.ZuCheHolder> {

    /**
     * The caller's list, changed in place when a delete succeeds, so the caller sees the removal
     * too.
     */
    private List<ZuCheEntity.DataBean> data;
    private LayoutInflater mLayoutInflater;
    /**
     * Typed as ZuCheActivity; it serves as the inflater source, the dialog owner and the toast
     * context.
     */
    private ZuCheActivity activity;

    public ZuCheAdapter(ZuCheActivity activity, List<ZuCheEntity.DataBean> data) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @NonNull
    @Override
    public ZuCheHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // attachToRoot is false, so the row gets the RecyclerView's layout params without being
        // added to it here.
        return new ZuCheHolder(mLayoutInflater.inflate(R.layout.zuche_listview_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZuCheHolder zuCheHolder, final int i) {
        final ZuCheEntity.DataBean datum = data.get(i);
        zuCheHolder.title.setText(datum.getBrand());
        // Two lines joined by a newline: labelled year with pickup shop, then labelled mileage
        // with car type.
        StringBuffer sb = new StringBuffer();
        sb.append("年份：" + datum.getTakeDate() + "/" + datum.getTakeShop() + "\n");
        sb.append("公里数：" + datum.getKm() + "/车型：" + datum.getType());
        zuCheHolder.content.setText(sb.toString());
        zuCheHolder.price.setText("￥：" + datum.getPrice());
        zuCheHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound entry and its bind-time index both go to removeData, which matches on
                // the entry's ID.
                removeData(datum, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views when the row is created; the icon and the layout container are looked
     * up but not set by onBindViewHolder.
     */
    public static class ZuCheHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView price;
        public ImageView icon;
        public LinearLayout ll;
        public Button button;

        public ZuCheHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.zuzhi_tv_title);
            content = (TextView) itemView.findViewById(R.id.zuzhi_tv_content);
            price = (TextView) itemView.findViewById(R.id.zuzhi_tv_many);
            icon = (ImageView) itemView.findViewById(R.id.zuzhi_iv_icon);
            ll = (LinearLayout) itemView.findViewById(R.id.zuzhi_ll);
            button = (Button) itemView.findViewById(R.id.zuche_btn_del);
        }
    }

    private void removeData(final ZuCheEntity.DataBean datum, final int i) {
        // Shown before the request so the user sees progress until onSuccess or onAfter closes it.
        final Dialog dialog = UIHelper.ShowDialog(activity, "loading");
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The map becomes a JSON object holding the logged-in user name under mobile and the entry
        // ID, sent as the params field.
        params.put("mobile", MyApp.getInstance().getUserName());
        params.put("ID", datum.getID());
        JSONObject object = new JSONObject(params);
        // The request is tagged with this adapter, which lets OkGo cancel it by that tag.
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "zcy")
                .params("method", "del")
                .params("params", object.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject result = new JSONObject(s);
                            String status = result.getString("status");
                            String msg = result.getString("msg");
                            if ("1".equals(status)) {
                                // Removal is by the item's ID, not by the index captured at bind time,
                                // which a delete or reload in between may have moved.
                                for (int k = 0; k < data.size(); k++) {
                                    if (datum.getID().equals(data.get(k).getID())) {
                                        data.remove(k);
                                        break;
                                    }
                                }
                                // Runs after any status "1" reply, so every row is redrawn even if
                                // no entry matched the ID.
                                notifyDataSetChanged();
                            }
                            // Shown for a failed status too, so the server's message explains why
                            // nothing was removed.
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }


}
