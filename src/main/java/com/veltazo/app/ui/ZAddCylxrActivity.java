/*
 * Lets the user enter one traveler's name, document type, document number and phone, then submit
 * them to the server. Tapping the document-type field opens a popup list of four document kinds,
 * and the picked text fills that field. Tapping the add label runs getSave. It checks the four
 * fields in order, shows a loading dialog and posts them as a JSON string. If the reply status is
 * "1", it returns the name and document number to the caller and closes. Both requests are tagged
 * with this activity, and their loading dialog closes in onAfter.
 */
package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.LineInfo;
import com.veltazo.app.entity.StatuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZAddCylxrActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.cx_name_et)
    EditText cxNameEt;
    @Bind(R.id.cx_type_et)
    TextView cxTypeEt;
    @Bind(R.id.cx_type_number_et)
    EditText cxTypeNumberEt;
    @Bind(R.id.cx_phone_et)
    EditText cxPhoneEt;

    /**
     * Replaced with a new window on every open; the item listener dismisses whichever window is
     * current.
     */
    private PopupWindow popupWindow;

    /**
     * Sent as the "ID" value by getJDate; it stays empty unless set from outside.
     */
    public String lineType = "";

    private LineInfo lineInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.z_add_cylxr_view;
    }

    /**
     * Sets the title and shows the add label, which is the trigger for getSave.
     */
    @Override
    protected void initData() {
        super.initData();

        titleTv.setText("添加出行人");

        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("添加");

        initRcyData();
    }

    private void initRcyData() {

    }

    /**
     * Posts the get_dpl method with ID set to lineType, showing a loading dialog until the request
     * finishes.
     */
    public void getJDate() {

        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ID", lineType);

        // Building from the map gives text such as {"ID":""} when lineType is empty; the server
        // receives it as the single params field.
        JSONObject jsonObject = new JSONObject(params);
        // module and method pick the server action, and params carries the JSON text; tag(this)
        // lets requests be cancelled by this activity as tag.
        OkGo.post("http://www.travel-service.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "get_dpl")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    // onAfter runs after either success or error, so the dialog is dismissed on
                    // both outcomes.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void showView(LineInfo lineInfo) {


    }

    /**
     * Handles the three ids the binder gives click listeners; any other id falls to default and
     * does nothing.
     */
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.cx_type_et})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.cx_type_et:

                // The options list is rebuilt on each tap; the chosen text later goes to the
                // server as TypeName.
                List<String> list = new ArrayList<>();
                list.add("中华人民共和国居民身份证");
                list.add("护照");
                list.add("港澳通行证");
                list.add("军官证");
                initPopWindow(cxTypeEt, list);
                break;
            case R.id.fabu_tv:

                getSave();

                break;
            default:
                break;
        }
    }

    private void initPopWindow(final TextView tview, final List<String> list) {

        // 设置宽度
        int pop_width = tview.getWidth();
        // The width matches the anchor field so the list lines up beneath it, and the height grows
        // by 90 pixels per row: four options give 360.
        int pop_height = list.size() * 90;

        // 动态获取自定义好的popupWindow布局
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.z_pop_view, null);

        // new PopupWindow，并设置宽高(窗口大小)
        popupWindow = new PopupWindow(popupWindowView, pop_width, pop_height);
        // 设置内容
        popupWindow.setContentView(popupWindowView);

        // 获取到popupWindow里的ListView
        ListView list_view = (ListView) popupWindowView.findViewById(R.id.list_view);

        ZpopAdapter zpopAdapter = new ZpopAdapter(this, list);
        // 设置数据并显示出来
        list_view.setAdapter(zpopAdapter);
        // Copies the tapped row's text into the anchor field and closes the popup.
        list_view.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tview.setText(list.get(position));

                popupWindow.dismiss();

            }

        });

        // 设置好参数之后再show
        popupWindow.setFocusable(true);
        // Returning false lets every touch continue to normal popup handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setFocusable(true);
        // Outside touch plus a background drawable lets a tap outside close the popup on platform
        // versions that need a background for it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Anchors the popup directly below the tapped field.
        popupWindow.showAsDropDown(tview);
    }

    /**
     * Stops at the first empty field with a prompt toast and sends nothing. Only when all four
     * hold text does it post addmans with the account mobile and the trimmed values.
     */
    public void getSave() {

        // Trimming first means whitespace-only input counts as empty.
        if (cxNameEt.getText().toString().trim().equals("") || cxNameEt.getText().toString().trim() == null) {
            $toast("请输入出行人姓名");
        } else if (cxTypeEt.getText().toString().trim().equals("") || cxTypeEt.getText().toString().trim() == null) {
            $toast("请输入出行人证件类型");
        } else if (cxTypeNumberEt.getText().toString().trim().equals("") || cxTypeNumberEt.getText().toString().trim() == null) {
            $toast("请输入出行人证件号");
        } else if (cxPhoneEt.getText().toString().trim().equals("") || cxPhoneEt.getText().toString().trim() == null) {
            $toast("请输入出行人电话");
        } else {

            final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
            dialog.show();

            HashMap<String, String> params = new HashMap<String, String>();

            // The logged-in user name from the application object fills the mobile key, linking
            // the traveler to that account.
            params.put("mobile", MyApp.getInstance().getUserName());
            params.put("name", cxNameEt.getText().toString().trim());
            params.put("TypeName", cxTypeEt.getText().toString().trim());
            params.put("TyCard", cxTypeNumberEt.getText().toString().trim());
            params.put("telphone", cxPhoneEt.getText().toString().trim());

            // The five keys are serialized into one JSON string and sent as the params field, as
            // in getJDate.
            JSONObject jsonObject = new JSONObject(params);
            OkGo.post("http://www.travel-service.example/ashx/entry.ashx")
                    .params("module", "xlgwc")
                    .params("method", "addmans")
                    .params("params", jsonObject.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Gson returns null for an empty body, which the null check skips
                            // without showing any toast.
                            StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                            if (statuEntity != null) {

                                // The server message is shown whatever the status.
                                $toast(statuEntity.getMsg());
                                // Status "1" means the traveler was added: the trimmed name and
                                // document number go back to the caller as change01 and change02,
                                // and the screen closes.
                                if (statuEntity.getStatus().equals("1")) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("change01", cxNameEt.getText().toString().trim());
                                    mIntent.putExtra("change02", cxTypeNumberEt.getText().toString().trim());
                                    ZAddCylxrActivity.this.setResult(Activity.RESULT_CANCELED, mIntent);
                                    ZAddCylxrActivity.this.finish();
                                }
                            }

                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            // Runs after success or failure, so the loading dialog never stays
                            // open once the request ends.
                            super.onAfter(s, e);
                            dialog.dismiss();
                        }
                    });
        }

    }
}
