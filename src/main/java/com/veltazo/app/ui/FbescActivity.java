/*
 * Screen for publishing a used-car listing. The user types some fields, picks colour, model type,
 * buy/sell mode and year from pop-up lists and a date dialog, and picks the city from a separate
 * activity. Each picker writes its choice straight into the tapped TextView, and getFbData reads
 * those views when it sends the form. onClick routes each tappable view to a picker or an action.
 * isFb checks the required fields and only then calls getFbData, which posts all the values as one
 * JSON string and calls $finish when the server reports status "1".
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.widget.ChooseDateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FbescActivity extends ZActivity {
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.mc_tv)
    TextView mc_tv;
    @Bind(R.id.cl_ys_et)
    TextView clYsEt;
    @Bind(R.id.cl_nf_et)
    TextView clNfEt;
    @Bind(R.id.pp_et)
    EditText ppEt;
    @Bind(R.id.cx_et)
    TextView cxEt;
    @Bind(R.id.price_et)
    EditText priceEt;
    @Bind(R.id.xs_gls_tv)
    EditText xsGlsTv;
    @Bind(R.id.cz_desc_tv)
    EditText czDescTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.ct_person_tv)
    EditText ctPersonTv;

    @Bind(R.id.city_tv)
    TextView cityTv;
    /**
     * Used only in initData, to read the saved CityName.
     */
    private SharedPreferences shared;
    /**
     * Only prefills cityTv; later city choices go straight into cityTv, which is what getFbData
     * reads.
     */
    private String cityName;

    @Override
    protected int getLayoutId() {
        return R.layout.z_fbesc_view;
    }

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setVisibility(View.VISIBLE);
        shared = new SharedConfig(this).GetConfig();
        // The empty-string default means a missing CityName shows an empty city field and never
        // gives equals a null.
        cityName = shared.getString("CityName", "");
        // getFbData applies this same mapping again to whatever text cityTv holds at send time.
        if (cityName.equals("太原")) {
            cityName = "太原市";
        }
        titleTv.setText("发布二手车");
        cityTv.setText(cityName);
        // The account user name becomes the default contact phone; that same value is also sent as
        // mobile, whatever the user types here.
        phoneTv.setText(MyApp.getInstance().getUserName());
    }

    /**
     * Builds the publish request from the current view texts; isFb calls it only once the required
     * fields are non-empty. The loading dialog opens before the request and closes in onAfter.
     */
    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(FbescActivity.this, getString(R.string.loading));
        dialog.show();
        // Every value is trimmed view text except city in the else branch, which is sent exactly
        // as shown; pic is always sent empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", MyApp.getInstance().getUserName());
        params.put("color", clYsEt.getText().toString().trim());
        params.put("year", clNfEt.getText().toString().trim());
        params.put("brand", ppEt.getText().toString().trim());
        params.put("type", cxEt.getText().toString().trim());
        params.put("price", priceEt.getText().toString().trim());
        params.put("km", xsGlsTv.getText().toString().trim());
        params.put("memo", czDescTv.getText().toString().trim());
        params.put("telephone", phoneTv.getText().toString().trim());
        params.put("contactperson", ctPersonTv.getText().toString().trim());
        // For example, a cityTv of 太原 is sent as 太原市, while any other text is sent untrimmed.
        if (cityTv.getText().toString().trim().equals("太原")) {
            params.put("city", "太原市");
        } else {
            params.put("city", cityTv.getText().toString());
        }
        params.put("typesell", mc_tv.getText().toString().trim());
        params.put("pic", "");
        // The map becomes one JSON object string, sent as the single params form field next to
        // module and method.
        JSONObject jsonObject = new JSONObject(params);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.post("http://api.example/ashx/entry.ashx")
                .params("module", "secondcar")
                .params("method", "publish")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson returns null for an empty body, so a blank reply shows nothing. Any
                        // other reply shows its message, and only status "1" closes the screen;
                        // otherwise the form stays filled for another try.
                        StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                        if (statuEntity != null) {
                            $toast(statuEntity.getMsg());
                            if (statuEntity.getStatus().equals("1")) {
                                $finish();
                            }
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Dismissing here rather than in onSuccess lets the loading dialog close
                        // after failures as well as successes.
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The id list here must match the seven views the binder attaches listeners to. A new list is
     * built on every click and handed to the popup, which keeps it for its item listener.
     */
    @OnClick({R.id.back_view, R.id.cl_ys_et, R.id.cl_nf_et, R.id.cx_et, R.id.fabu_tv, R.id.mc_tv,R.id.city_tv})
    @Override
    public void onClick(View view) {
        List<String> list = new ArrayList<String>();
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.cl_ys_et://车辆颜色
                list.clear();
                list.add("黑"); //0
                list.add("白"); //1
                list.add("黄"); //2
                list.add("红"); //3
                list.add("蓝"); //4
                list.add("银"); //5
                // The chosen colour text, not its index, ends up in clYsEt and is sent as color.
                initPopWindow(clYsEt, list);
                break;
            case R.id.cl_nf_et://车辆年份
                // The year comes from a date dialog seeded with the field's current text.
                chooseDate(clNfEt);
                break;
            case R.id.cx_et://车型
                list.clear();
                list.add("轿车"); //0
                list.add("商务车"); //1
                list.add("面包车"); //2
                list.add("SUV"); //3
                list.add("MPV"); //4
                initPopWindow(cxEt, list);
                break;
            case R.id.mc_tv:
                list.clear();
                list.add("买车"); //0
                list.add("卖车"); //1
                // The chosen 买车 or 卖车 text is later sent as typesell.
                initPopWindow(mc_tv, list);
                break;
            case R.id.fabu_tv:
                // Publishing always goes through validation first.
                isFb();
                break;
            case R.id.city_tv:
                Intent jumpIntent = new Intent();
                jumpIntent.setClass(FbescActivity.this, ChoiceCityActivity.class);
                // The chosen city comes back through onActivityResult under this same request
                // code.
                startActivityForResult(jumpIntent, Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            default:
                break;
        }
    }

    /**
     * Checks year, brand, mileage, price and phone in that order and shows a prompt for the first
     * empty one only. Colour, model type, description, contact person and sale mode may be empty.
     * For example, with the year set but the brand blank, the brand prompt appears and nothing is
     * sent.
     */
    private void isFb() {
        if (clNfEt.getText().toString().trim().equals("")||
                clNfEt.getText().toString().trim()==null) {
            $toast("请输入车辆年份");
        }
        else if(ppEt.getText().toString().trim().equals("")||
                ppEt.getText().toString().trim()==null) {
            $toast("请输入品牌");
        }
        else if(xsGlsTv.getText().toString().trim().equals("")||
                xsGlsTv.getText().toString().trim()==null) {
            $toast("请输入行驶公里数");
        }
        else if(priceEt.getText().toString().trim().equals("")||
                priceEt.getText().toString().trim()==null) {
            $toast("请输入价格");
        }
        else if(phoneTv.getText().toString().trim().equals("")||
                phoneTv.getText().toString().trim()==null) {
            $toast("请输入联系电话");
        }
        else {
            getFbData();
        }
    }

    /**
     * Holds the most recently created popup; the item listener reads this field when an item is
     * clicked, so it dismisses the latest popup.
     */
    private PopupWindow popupWindow;

    private void initPopWindow(final TextView tview, final List<String> list) {
        // The popup is as wide as the tapped view and 90 pixels tall per option, so six colours
        // give 540 and two modes give 180.
        int width = tview.getWidth();
        int height = 90 * list.size();

        View contentView = LayoutInflater.from(this).inflate(R.layout.z_pop_view, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setContentView(contentView);
        ListView list_view = (ListView) contentView.findViewById(R.id.list_view);
        ZpopAdapter adapter = new ZpopAdapter(FbescActivity.this, list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to ZpopAdapter, so the chosen string is
                // written into the view the popup hangs below.
                tview.setText(list.get(position));
                popupWindow.dismiss();//关闭popwindow
            }
        });
        popupWindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//返回true就不消失 false就消失 但是焦点外区域可相应
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shows the popup directly below the tapped view.
        popupWindow.showAsDropDown(tview);
    }

    /**
     * Copies getSelectDate into tvTime only when the sure button is pressed; cancel, back or a tap
     * outside leave the text as it was.
     */
    private void chooseDate(final TextView tvTime) {
        final ChooseDateDialog dateDialog = new ChooseDateDialog(this, tvTime.getText().toString());

        dateDialog.show();
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dateDialog != null) {
                    dateDialog.dismiss();
                }
                tvTime.setText(dateDialog.getSelectDate());
            }
        });
        dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dateDialog != null) {
                    dateDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String cityNa = data.getStringExtra("cityName");
            switch (requestCode) {
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    cityTv.setText(cityNa);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }
}
