/*
 * Collects a visa application (head count, date, applicant name and phone) for a visa passed in by
 * the launching screen. It submits the application and opens TPayActivity with the order number
 * the backend returns. initData reads the visa id, name and price from the intent, shows the visa
 * name and fills in the phone. A pay tap goes through isFb, which checks the inputs and only then
 * calls getFbData to post them. chooseDate fills visaDateTv from a ChooseTimeDialog.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.PayData;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.widget.ChooseTimeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VisaAddActivity extends ZActivity {
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.visa_name_tv)
    TextView visaNameTv;
    @Bind(R.id.count_tv)
    EditText countTv;
    @Bind(R.id.visa_date_tv)
    TextView visaDateTv;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.pay_tv)
    TextView payTv;
    @Bind(R.id.fkxy_tv)
    TextView fkxyTv;

    /**
     * Set from the extras in initData and read by getFbData when it builds the request. vprice
     * must parse as a decimal there.
     */
    private String vid = "";
    private String vname = "";
    private String vprice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_visa_add_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the launcher to pass v_id, v_name and v_price as string extras.
        Bundle bundle = getIntent().getExtras();
        vid = bundle.getString("v_id");
        vname = bundle.getString("v_name");
        vprice = bundle.getString("v_price");
        titleTv.setText("申请签证");
        visaNameTv.setText(vname);
        // The stored user name is the same value getFbData sends as mobile, used here as the
        // default contact phone. The user can overwrite it.
        phoneTv.setText(MyApp.getInstance().getUserName());
        fkxyTv.setVisibility(View.GONE);
    }


    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(VisaAddActivity.this,
                getString(R.string.loading));
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("Visa_ID", vid);
        map.put("Visa_name", vname);
        map.put("counts", countTv.getText().toString().trim());
        map.put("Prcie", vprice);
        map.put("AddDate", visaDateTv.getText().toString().trim());
        // The total is the count times the unit price as a double, turned into text by
        // concatenation. For example, count "3" and price "120.5" give "361.5", while price "100"
        // gives "300.0". countTv must hold an integer for Integer.parseInt.
        map.put("PayCount", Integer.parseInt(countTv.getText().toString().trim()) * Double.parseDouble(vprice) + "");
        map.put("name", nameTv.getText().toString().trim());
        map.put("tel", phoneTv.getText().toString().trim());
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();

        // Posts the module and method form fields with the JSON in params. The request is tagged
        // with this activity so it can be cancelled by tag.
        OkGo.post("http://www.backend.example/ashx/entry.ashx")
                .params("module", "visa")
                .params("method", "visagwcadd1")
                .params("params", json)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing or reading the first data element, such as
                        // from an empty list, is caught and shown as a data-error toast.
                        try {
                            PayData payData = new Gson().fromJson(s, PayData.class);
                            if (payData != null) {
                                // Only the first returned record's numbers value is used. It is
                                // wrapped in a one-item WeixinPay list for the payment screen.
                                String pNumber =  payData.getData().get(0).getNumbers();

                                List<WeixinPay> weixinPays = new ArrayList<>();
                                WeixinPay weixinPay = new WeixinPay();
                                weixinPay.setNumbers(pNumber);
                                weixinPays.add(weixinPay);

                                Bundle bundle = new Bundle();
                                // The payment screen gets a fixed amount string and an empty
                                // zf_number; the order number travels only inside zf_list.
                                bundle.putString("zf_price", "0.01");
                                bundle.putString("zf_number", "");
                                // The cast is needed because putSerializable takes a Serializable
                                // while the variable is typed as List. The ArrayList behind it
                                // satisfies the cast at runtime.
                                bundle.putSerializable("zf_list", (Serializable) weixinPays);
                                VisaAddActivity.this.$startActivity(TPayActivity.class, bundle);
                            }
                        } catch (Exception e) {
                            $toast("数据出错~");
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back_view, R.id.visa_date_tv, R.id.pay_tv, R.id.fkxy_tv})
    @Override
    public void onClick(View view) {
        // All four bound views share this handler and are told apart by id. A pay tap is validated
        // before anything is sent.
        switch (view.getId()) {

            case R.id.back_view:
                $finish();
                break;
            case R.id.visa_date_tv:
                chooseDate(visaDateTv);
                break;
            case R.id.pay_tv:
                isFb();
                break;
            case R.id.fkxy_tv:
                Bundle bundle_FWXY = new Bundle();
                // FkxyActivity receives fw_id as a string extra.
                bundle_FWXY.putString("fw_id", "4");
                $startActivity(FkxyActivity.class, bundle_FWXY);
                break;
        }
    }

    /**
     * Checks count, date, name and phone in that order and stops at the first empty one with a
     * toast naming it. Only when all four have text after trimming does it call getFbData.
     */
    private void isFb() {

        if (countTv.getText().toString().trim().equals("")) {
            $toast("人数不能为空");
        } else if (visaDateTv.getText().toString().trim().equals("") || visaDateTv.getText().toString().trim() == null) {
            $toast("签证日期不能为空");
        } else if (nameTv.getText().toString().trim().equals("") || nameTv.getText().toString().trim() == null) {
            $toast("申请人姓名不能为空");
        } else if (phoneTv.getText().toString().trim().equals("") || phoneTv.getText().toString().trim() == null) {
            $toast("申请人联系电话不能为空");
        } else {
            getFbData();
        }


    }

    /**
     * Opens a date picker seeded with tvTime's current text. The sure button writes getSelectDate
     * into tvTime. The cancel button, a back press or a touch outside closes the picker and leaves
     * the text unchanged.
     */
    private void chooseDate(final TextView tvTime) {
        final ChooseTimeDialog dateDialog = new ChooseTimeDialog(VisaAddActivity.this, tvTime.getText()
                .toString());
        dateDialog.show();
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        // The buttons are looked up after show(), once the dialog's content view has been created.
        dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dateDialog != null) dateDialog.dismiss();
                tvTime.setText(dateDialog.getSelectDate());
            }
        });
        dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dateDialog != null)
                    dateDialog.dismiss();

            }
        });
    }

}
