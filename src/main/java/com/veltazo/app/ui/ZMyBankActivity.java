/*
 * Shows the signed-in user's stored bank card and checks the card fields before a submit. initData
 * sets the title and calls getFbData, which posts the user's mobile and fills the card number,
 * card name and issuing bank from the reply. The fabu_tv button runs isFb, which requires all
 * three fields to be non-blank and then calls getFbData again.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.MyBankData;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZMyBankActivity extends ZActivity {


    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.kh_et)
    TextView khEt;
    @Bind(R.id.fkhdz_et)
    TextView fkhdzEt;
    @Bind(R.id.fkh_et)
    TextView fkhEt;



    @Override
    protected int getLayoutId() {
        return R.layout.z_my_bank_view;
    }

    @Override
    protected void initData() {
        super.initData();
        titleTv.setText("我的银行卡");

        getFbData();
    }
    public void getFbData(){
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params=new HashMap<String, String>();
        // Only the mobile is sent, JSON-encoded into the params field. module "me" and method
        // "getbd" select the server action.
        params.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject=new JSONObject(params);

        OkGo.post("http://www.app.example/ashx/entry.ashx")
                .params("module","me")
                .params("method","getbd")
                .params("params",jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Gson returns null for an empty body, which is why item is checked before
                        // getStatus is called.
                        MyBankData item=new Gson().fromJson(s,MyBankData.class);

                        if (item!=null&&item.getStatus().equals("1")){

                            // Reads only the first entry of the first inner list of data, so a
                            // status-1 reply must hold at least one of each.
                            khEt.setText(item.getData().get(0).get(0).getBank_card());
                            fkhdzEt.setText(item.getData().get(0).get(0).getBank_card_name());
                            fkhEt.setText(item.getData().get(0).get(0).getIssuing_bank());

                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and failure, so the loading dialog also closes
                        // when the request fails.
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back_view, R.id.fabu_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
        }
    }

    private void isFb() {
        // Fields are checked after trimming, card number first. The first blank field stops the
        // method with a toast.
        if(khEt.getText().toString().trim().equals("")||khEt.getText().toString().trim()==null ){
            $toast("请输入卡号");
            return;
        }
        if(fkhdzEt.getText().toString().trim().equals("")||fkhdzEt.getText().toString().trim()==null ){
            $toast("请输入发卡行地址");
            return;
        }
        if(fkhEt.getText().toString().trim().equals("")||fkhEt.getText().toString().trim()==null){
            $toast("请输入发卡行");
            return;
        }

       // Once all three fields are filled, it calls getFbData, which fetches the card again and
       // overwrites the three fields with the server's values.
       getFbData();
    }

}
