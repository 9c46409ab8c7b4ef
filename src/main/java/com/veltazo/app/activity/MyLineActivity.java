/*
 * Shows the details of one order, passed as a serialized extra together with a type string that
 * decides which rows and actions appear. goMyLine is the entry point. onCreate calls initView,
 * which finds the views, wires the clicks and reads the type, and then initData, which fills the
 * fields and works out the status text. Taps on the action labels go through onClick to web pages,
 * the evaluation screen, a refund request posted to the server, or a phone picker that is guarded
 * by a permission request and built from the order's phone string.
 */
package com.veltazo.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.WebActivity;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.ui.UIHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLineActivity extends BaseActivity implements View.OnClickListener {
    private TextView price;
    private TextView pinjia;
    private TextView num;
    private TextView time;
    private TextView bookingPeople;
    private TextView tongzhi;
    private TextView quxiao;
    private TextView pingjia;
    private TextView hetong;
    private TextView tiaokuan;
    private TextView kefu;
    private TextView yanzhengma;
    private TextView shouru;
    private TextView name;
    private OrderData.DataBean orderData;
    /**
     * These extra keys are shared by goMyLine and the reads in initView and initData; any caller
     * that does not use goMyLine must use the same keys.
     */
    public static final String LINE_DATA = "line_data";
    public static final String LINE_TYPE = "line_type";
    private LinearLayout ll_yanzhengma;
    private LinearLayout ll_ruYuanAddress;
    private LinearLayout ll_ruYuanTime;
    private String type;
    private TextView yzmtv;
    private TextView ruYuanTime;
    private TextView ruYuanAddress;
    private ImageView back_view;
    private LinearLayout srll;
    private LinearLayout cfsjll;
    private TextView fqyzmtk;
    private TextView ddzt;

    /**
     * The order must be Serializable, because initData reads it back with getSerializableExtra;
     * type should be "线路", "酒店" or "门票".
     */
    public static final void goMyLine(Context activity, OrderData.DataBean data, String type) {
        Intent intent = new Intent(activity, MyLineActivity.class);
        intent.putExtra(LINE_DATA, data);
        intent.putExtra(LINE_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_line_layout);
        // initView must run first, because it sets type and every view field, and initData
        // dereferences both.
        initView();
        initData();
    }

    private void initData() {
        // If the extra is missing, orderData is null and the next line throws
        // NullPointerException.
        orderData = (OrderData.DataBean) getIntent().getSerializableExtra(LINE_DATA);

        num.setText(orderData.getID());
        name.setText(orderData.getL_Name());
        time.setText(orderData.getDates());
        price.setText(orderData.getPrcie());
        bookingPeople.setText(orderData.getName());
        yanzhengma.setText(orderData.getCodes());
        shouru.setText(orderData.getSy());
        ruYuanAddress.setText(orderData.getRydz());
        ruYuanTime.setText(orderData.getRysj());
        // Ticket orders show verification code states in ddzt instead of an order state, and they
        // hide the departure-time and income rows.
        if (type.equals("门票")) {
            Toast.makeText(this, "验证码只显示部分，点击验证码退款可查看全部验证", Toast.LENGTH_SHORT).show();
            yzmtv.setText("验证码:");
            cfsjll.setVisibility(View.GONE);
            srll.setVisibility(View.GONE);
            String yzmzt = "";
            // With more than two codes only the first two are listed, as the toast says; with two
            // or fewer, all are listed. Counts "0", "1" and "2" mark a code as not verified,
            // verified or refunded, and any other count adds nothing.
            if (orderData.getCodeList().size() > 2) {
                for (int i = 0; i < 2; i++) {
                    if (orderData.getCodeList().get(i).getCounts().equals("0")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(未验证)\n";
                    } else if (orderData.getCodeList().get(i).getCounts().equals("1")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(已验证)\n";
                    } else if (orderData.getCodeList().get(i).getCounts().equals("2")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(已退款)\n";
                    }
                    // ddzt is rewritten after every code with the last character, the trailing
                    // newline, dropped. Example: code A with count "0" and code B with count "1"
                    // give "A(未验证)\nB(已验证)". The length check skips the write while nothing has
                    // been appended, so if no code matches, ddzt keeps its layout text.
                    if (yzmzt.length() > 2)
                        ddzt.setText(yzmzt.substring(0, yzmzt.length() - 1));
                }
            } else {
                for (int i = 0; i < orderData.getCodeList().size(); i++) {
                    if (orderData.getCodeList().get(i).getCounts().equals("0")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(未验证)\n";
                    } else if (orderData.getCodeList().get(i).getCounts().equals("1")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(已验证)\n";
                    } else if (orderData.getCodeList().get(i).getCounts().equals("2")) {
                        yzmzt += orderData.getCodeList().get(i).getCode() + "(已退款)\n";
                    }
                    if (yzmzt.length() > 2)
                        ddzt.setText(yzmzt.substring(0, yzmzt.length() - 1));
                }
            }

        } else {
            // Other types hide the refund-by-code link and map orderstate "1" to "8" to refund and
            // trip labels. Any other state falls back to the paid amount: state "0" with paymoney
            // "0.00" shows unpaid, and any other amount shows paid.
            fqyzmtk.setVisibility(View.GONE);
            if (orderData.getOrderstate().equals("1")) {
                ddzt.setText("申请退款");
            } else if (orderData.getOrderstate().equals("2")) {
                ddzt.setText("退款处理中");
            } else if (orderData.getOrderstate().equals("3")) {
                ddzt.setText("退款驳回(不支持退款)");
            } else if (orderData.getOrderstate().equals("4")) {
                ddzt.setText("部分退款");
            } else if (orderData.getOrderstate().equals("5")) {
                ddzt.setText("全部退款");
            } else if (orderData.getOrderstate().equals("6")) {
                ddzt.setText("退款完成");
            } else if (orderData.getOrderstate().equals("7")) {
                ddzt.setText("已经回团");
            } else if (orderData.getOrderstate().equals("8")) {
                ddzt.setText("退款申请失败");
            } else if (orderData.getPaymoney().equals("0.00")) {
                ddzt.setText("未支付");
            } else {
                ddzt.setText("已支付");
            }
        }
    }

    private void initView() {
        fqyzmtk = (TextView) findViewById(R.id.fqyzmtk);
        fqyzmtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund-by-code screen gets the whole order, and this screen finishes, so
                // going back from there skips it.
                Intent i=new Intent(MyLineActivity.this,YzmtkActivity.class);
                i.putExtra("bean",orderData);
                startActivity(i);
                finish();
            }
        });
        //返回
        back_view = (ImageView) findViewById(R.id.back_view);
        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //订单编号
        num = (TextView) findViewById(R.id.line_num);
        //订单名
        name = (TextView) findViewById(R.id.line_name);
        //订单状态
        ddzt = (TextView) findViewById(R.id.ddzt);
        //出团日期
        time = (TextView) findViewById(R.id.line_time);
        //价格
        price = (TextView) findViewById(R.id.line_many);
        //验证码
        yzmtv = (TextView) findViewById(R.id.yzmtv);
        //预定人
        bookingPeople = (TextView) findViewById(R.id.line_p);
        //验证码
        yanzhengma = (TextView) findViewById(R.id.line_yanzhengma);
        //收入
        shouru = (TextView) findViewById(R.id.line_shouru);
        //验证码linear
        ll_yanzhengma = (LinearLayout) findViewById(R.id.ll_yanzhengma);
        //入园地址linear
        ll_ruYuanAddress = (LinearLayout) findViewById(R.id.ll_ruyuanAddress);
        ll_ruYuanTime = (LinearLayout) findViewById(R.id.ll_ruyuanTime);
        //收入linear
        srll = (LinearLayout) findViewById(R.id.srll);
        //集合时间出发时间
        cfsjll = (LinearLayout) findViewById(R.id.cfsjll);

        //客服
        kefu = (TextView) findViewById(R.id.line_kefu);
        //合同
        hetong = (TextView) findViewById(R.id.line_hetong);
        //通知
        tongzhi = (TextView) findViewById(R.id.line_tongzhi);
        //条款
        tiaokuan = (TextView) findViewById(R.id.line_tiaokuan);
        //评价
        pingjia = (TextView) findViewById(R.id.line_pingjia);
        quxiao = (TextView) findViewById(R.id.line_off);
        pinjia = (TextView) findViewById(R.id.pinjia);
        ruYuanTime = (TextView) findViewById(R.id.line_ruyuanTime);
        ruYuanAddress = (TextView) findViewById(R.id.line_ruyuanAddress);


        kefu.setOnClickListener(this);
        hetong.setOnClickListener(this);
        tongzhi.setOnClickListener(this);
        tiaokuan.setOnClickListener(this);
        pingjia.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        pinjia.setOnClickListener(this);


        // A null type makes the switch throw NullPointerException, and any value other than the
        // three cases leaves the layout's default visibility.
        type = getIntent().getStringExtra(LINE_TYPE);
        switch (type) {
            // Route orders keep the contract, notice and terms links and hide the code and entry
            // rows.
            case "线路"://线路
                ll_yanzhengma.setVisibility(View.GONE);
                ll_ruYuanTime.setVisibility(View.GONE);
                ll_ruYuanAddress.setVisibility(View.GONE);
                break;
            // Hotel orders show the code row but hide the contract, notice and terms links.
            case "酒店"://酒店

                hetong.setVisibility(View.GONE);
                tongzhi.setVisibility(View.GONE);
                tiaokuan.setVisibility(View.GONE);
                ll_yanzhengma.setVisibility(View.VISIBLE);
                ll_ruYuanTime.setVisibility(View.GONE);
                ll_ruYuanAddress.setVisibility(View.GONE);
                break;
            // Ticket orders show entry time and address instead of the code row; their codes
            // appear in ddzt, filled by initData.
            case "门票"://门票
                hetong.setVisibility(View.GONE);
                tongzhi.setVisibility(View.GONE);
                tiaokuan.setVisibility(View.GONE);
                ll_yanzhengma.setVisibility(View.GONE);
                ll_ruYuanTime.setVisibility(View.VISIBLE);
                ll_ruYuanAddress.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each registered label is dispatched by view id; contract, notice and terms open the
        // order's own URLs in WebActivity.
        switch (v.getId()) {
            case R.id.line_kefu:
                initPhone();
                break;
            case R.id.line_hetong://合同
                WebActivity.goWebView(this, orderData.getHt());
                break;
            case R.id.line_tongzhi://出团通知
                WebActivity.goWebView(this, orderData.getCttzs());
                break;
            case R.id.line_tiaokuan://保险条款
                WebActivity.goWebView(this, orderData.getBxtk());
                break;
            case R.id.line_off://退单
                initOff();
                break;
            case R.id.pinjia://评价
                String numbers = orderData.getNumbers();
                // The evaluation screen gets the order number and the same type string that chose
                // the layout.
                EvaluateActivity.goEvaluate(this, numbers, type);
                break;
        }
    }

    /**
     * 申请退单
     */

    private void initOff() {
        // The loading dialog is dismissed in both onSuccess and onError, so it closes however the
        // request ends.
        final Dialog dialog = UIHelper.ShowDialog(this,
                getString(R.string.loading));
        dialog.show();
        String userName = MyApp.getInstance().getUserName();
        Map<String, String> map = new WeakHashMap<>();
        // The order number and the logged-in user name make up the JSON sent as "params".
        map.put("Numbers", orderData.getNumbers());
        map.put("mobile", userName);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.tour-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "td")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dialog.dismiss();
                        try {
                            // Only msg is shown to the user; if the reply is not JSON or lacks
                            // status or msg, the exception is logged and nothing is shown.
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            String msg = object.getString("msg");
                            Toast.makeText(MyLineActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(MyLineActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void initPhone() {
        // The call goes ahead only when all requested permissions are granted; a denial shows a
        // toast only when the library reports quick.
        XXPermissions.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            callPhone();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            Toast.makeText(MyLineActivity.this, "需要权限才能拨打电话", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void callPhone() {
        final String dh = orderData.getDh();
        if (TextUtils.isEmpty(dh)) {
            Toast.makeText(MyLineActivity.this, "暂无咨询电话", Toast.LENGTH_SHORT).show();
        } else {
            // The phone field may hold several numbers separated by "/", and each one becomes a
            // row; for example, "111/222" gives two rows. An empty or null field shows a toast
            // instead.
            final List<String> list = Arrays.asList(dh.split("/"));
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels; // 屏幕宽度（像素）
            View contentView = LayoutInflater.from(MyLineActivity.this)
                    .inflate(R.layout.z_top_pop_view, null);
            // The popup spans the full screen width and is as tall as its content.
            final PopupWindow popupWindow = new PopupWindow(contentView, width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            ListView list_view = (ListView) contentView
                    .findViewById(R.id.list_view);
            TextView cancel_tv = (TextView) contentView
                    .findViewById(R.id.cancel_tv);
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            list_view.setAdapter(new ZpopAdapter(this, list));
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped row's number is dialled through UIHelper.call, and the popup
                    // closes.
                    String item = list.get(position);
                    UIHelper.call(item, MyLineActivity.this);
                    popupWindow.dismiss();
                }
            });

            // 设置好参数之后再show
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it, and focusable lets the popup take key input such as back.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup drops down below the customer service label that opened it.
            popupWindow.showAsDropDown(kefu);
        }
    }

}
