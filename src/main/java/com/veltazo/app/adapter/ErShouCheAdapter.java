/*
 * Shows the user's own listed used cars and lets each row delete its entry on the server. A tap on
 * a row's button calls removeData, which posts the item's ID and the user's mobile. The matching
 * entry leaves the shared list only when the JSON reply's status is "1", and it is found by ID
 * rather than position. The reply's msg is shown as a toast either way, and the loading dialog is
 * dismissed when the request finishes.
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
import com.veltazo.app.activity.ErShouCheActivity;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.ui.UIHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ErShouCheAdapter extends RecyclerView.Adapter<ErShouCheAdapter.ErShouCheHolder> {
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list, shared by reference, so removals here also change the screen's list.
     */
    private List<Care1Entity> data;
    /**
     * Kept as the typed activity for creating the dialog and the toasts.
     */
    private ErShouCheActivity activity;

    public ErShouCheAdapter(ErShouCheActivity activity, List<Care1Entity> list) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        data = list;
    }

    @NonNull
    @Override
    public ErShouCheHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ErShouCheHolder(mLayoutInflater.inflate(R.layout.zuche_listview_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ErShouCheHolder holder, final int i) {
        final Care1Entity item = data.get(i);
        holder.title.setText(item.getBrand());
        // Two-line description; for example, year 2015, brand X, 80000 km and type SUV gives
        // "年份：2015/X" and then "公里数：80000/车型：SUV".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("年份：" + item.getYear() + "/" + item.getBrand() + "\n");
        stringBuffer.append("公里数：" + item.getKm() + "/车型：" + item.getType());
        holder.content.setText(stringBuffer.toString());
        holder.price.setText("￥：" + item.getPrice());

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeData(item, i);
                // Runs as soon as the request is sent, before any reply, so it only redraws the
                // list as it is; the actual removal happens in onSuccess.
                notifyDataSetChanged();
            }
        });
    }

    private void removeData(final Care1Entity item, final int i) {
        // The dialog stays up while the delete request is in flight.
        final Dialog dialog = UIHelper.ShowDialog(activity, "loading");
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("ID", item.getID());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "esc")
                .params("method", "del")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // status and msg are read with getString, so a reply missing either key
                        // throws JSONException, which is caught; then nothing is removed and no
                        // toast appears.
                        try {
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            String msg = object.getString("msg");
                            if ("1".equals(status)) {
                                // The entry is searched for by ID rather than by the bound index
                                // i, because earlier deletions may have shifted positions; only
                                // the first match is removed.
                                for (int k = 0; k < data.size(); k++) {
                                    if (item.getID().equals(data.get(k).getID())) {
                                        data.remove(k);
                                        break;
                                    }
                                }
                                notifyDataSetChanged();
                            }
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // onAfter dismisses the dialog again, which also covers the error path
                        // where onSuccess never runs.
                        dialog.dismiss();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the views of zuche_listview_item_layout, found once for each inflated row.
     */
    public static class ErShouCheHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;
        public TextView price;
        public ImageView icon;
        public LinearLayout ll;
        public Button button;

        public ErShouCheHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.zuzhi_tv_title);
            content = (TextView) itemView.findViewById(R.id.zuzhi_tv_content);
            price = (TextView) itemView.findViewById(R.id.zuzhi_tv_many);
            icon = (ImageView) itemView.findViewById(R.id.zuzhi_iv_icon);
            ll = (LinearLayout) itemView.findViewById(R.id.zuzhi_ll);
            button = (Button) itemView.findViewById(R.id.zuche_btn_del);
        }
    }
}
