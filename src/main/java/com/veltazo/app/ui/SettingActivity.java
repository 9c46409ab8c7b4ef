/*
 * Settings screen with three parts: a six-row menu, a back icon, and an exit button that asks for
 * confirmation and then logs out. Menu rows open the profile, password, feedback and document
 * screens, or clear the cache. Screens started for a result report back by result code; a code of
 * 2 with phone and password extras signs in again through two chained posts, the second adding the
 * push registration ID, and then the screen closes. Logout shows a blocking progress dialog and on
 * success replaces this screen with LoginActivity. The class also serves as banner adapter and
 * delegate.
 */
package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.UserData;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.ui.banner.BGABanner;
import com.veltazo.app.user.fankui;
import com.veltazo.app.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SettingActivity extends ZActivity implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Built over the label and icon arrays in initRcyData and kept as a field so the
     * cache-clearing row can ask it to redraw.
     */
    private MyAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.z_setting_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // btnexit is used just below and listview inside initRcyData, so the bound views must
        // already be set once super.initData returns; the exit label appends the current user name
        // in parentheses.
        initRcyData();
        String username = MyApp.getInstance().getUserName();
        btnexit.setText("退出登录（" + username + ")");
    }

    private void initRcyData() {
        // Rows pair with icons by index, so txts and icons must stay the same length and order.
        // The click handler switches on these exact strings, so a label renamed here without its
        // case leaves that row doing nothing.
        String[] txts =
                {"个人资料", "修改密码", "清除缓存", "意见反馈", "协议声明", "关于我们"};
        app = (MyApp) getApplicationContext();
        int[] icons = {R.drawable.wdzl_icon, R.drawable.zczh_icon, R.drawable.jcgx_icon, R.drawable.yjfk_icon, R.drawable.xysm_icon, R.drawable.gywm_icon};
        myAdapter = new MyAdapter(this, txts, icons);
        listview.setAdapter(myAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the tapped row's label by position and branches on its text. Request codes
                // 4, 2 and 3 go to the started screens, but onActivityResult branches on result
                // codes, not on these.
                switch (txts[position]) {
                    case "个人资料":
                        {
                            Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                            startActivityForResult(intent, 4);

                        }
                        break;
                    case "修改密码":
                        {
                            Intent intent = new Intent(SettingActivity.this, FindPwdActivity.class);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case "清除缓存":
                        {
                            DataCleanManager.clearAllCache(SettingActivity.this);
                            $toast("清理成功");
                            // Tells the adapter to redraw the rows after the cache is cleared and
                            // the toast is shown.
                            myAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "意见反馈":
                        {
                            Intent intent = new Intent(SettingActivity.this, fankui.class);
                            startActivityForResult(intent, 3);
                        }
                        break;
                    case "协议声明":
                        {
                            // Both document rows open FkxyActivity with a fw_id extra, "2" here
                            // and "1" for the last row; that value is the only thing that differs
                            // between them.
                            Bundle bd = new Bundle();
                            bd.putString("fw_id", "2");
                            $startActivity(FkxyActivity.class, bd);
                        }
                        break;
                    case "关于我们":
                        {
                            Bundle bd = new Bundle();
                            bd.putString("fw_id", "1");
                            $startActivity(FkxyActivity.class, bd);
                        }
                        break;
                }
            }
        });
    }

    @Bind(R.id.back_view)
    ImageView back_view;
    @Bind(R.id.btnexit)
    Button btnexit;

    @Override
    @OnClick({R.id.back_view, R.id.btnexit})
    public void onClick(View view) {
        // Back closes the screen through $finish; exit only opens the confirmation, and the logout
        // itself waits for the positive button.
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.btnexit:
                outDialog();
                break;
        }
    }

    /**
     * Two-button confirmation; each button dismisses the dialog first, and only the positive one
     * goes on to logout.
     */
    private void outDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗？");
        builder.setTitle("温馨提示");

        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });

        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    MyApp app;


    @SuppressWarnings("deprecation")
    void logout() {
        // The dialog cannot be closed by touching outside it, so it stays up until the callback
        // dismisses it in onSuccess or onError.
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        MyApp.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Posted with runOnUiThread so dismissing the dialog and switching screens run on
                // the main thread whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // finish comes before LoginActivity starts, so this screen leaves the back
                        // stack and Back from the login screen does not come back here.
                        finish();
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the dialog closes and a toast appears; this screen stays open.
                        pd.dismiss();
                        $toast("网络错误");
                    }
                });
            }
        });
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The banner model string is handed to GlideUtils as the image to load into the item view.
        GlideUtils.showImage(itemView, model);
    }


    private List<String> imageUrls = new ArrayList();

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // position must be a valid index into imageUrls, because get throws otherwise; the URL
        // reaches ggpage as the "url" extra.
        String url = imageUrls.get(position);
        Intent in = new Intent(this, ggpage.class);
        in.putExtra("url", url);
        startActivity(in);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code picks the branch, and a null Intent skips everything, even for
        // codes that read no extras. For example, a result of 4 with a non-null Intent shows the
        // profile toast, while 1 or any unlisted code does nothing.
        if (data != null) {
            if (resultCode != 1) {
                if (resultCode == 2) {
                    String phone = data.getStringExtra("phone");
                    String pwd = data.getStringExtra("password");
                    // Signs in again with the phone and password extras that the child screen sent
                    // back.
                    login(phone, pwd);
                } else if (resultCode == 3) {
                    Toast.makeText(this, "感谢您的建议", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 4) {
                    Toast.makeText(this, "资料修改成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void login(final String phone, final String pwd) {
        // First of two sign-in posts. The credentials travel as a JSON string in the "params"
        // field next to module and method, and the tag lets OkGo cancel the request by this
        // activity.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap();
        map.put("mobile", phone);
        map.put("password", pwd);
        JSONObject mjson = new JSONObject(map);
        PostRequest post = OkGo.post("http://www.app-server.example/ashx/entry.ashx");
        post.params("module", "user");
        post.params("method", "applogin");
        post.params("params", mjson.toString());
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                UserData item = gson.fromJson(s, UserData.class);
                dialog.dismiss();
                // Status "1" counts as success: the credentials go into MyApp and DisLevelID into
                // the private "config" preferences before the second post, so they stay set even
                // if that post fails. Any other status shows the server message; a null parse
                // result only closes the dialog.
                if (item != null && item.getStatus().equals("1")) {
                    MyApp.getInstance().setUserName(phone);
                    MyApp.getInstance().setPassword(pwd);
                    SharedPreferences mShare = getSharedPreferences("config", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mShare.edit();
                    editor.putString("DisLevelID", item.getData().getDisLevelID());
                    editor.commit();
                    loginWithRegistrationId(phone, pwd);

                } else if (item != null) {
                    $toast(item.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dialog.dismiss();
                $toast("网络错误");
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }
        });
    }


    private void loginWithRegistrationId(final String phone, final String pwd) {
        // Second post, with the same module, method and credentials plus the JPush registration
        // ID. Success of this request is what closes the screen.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        HashMap<String, String> map = new HashMap();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("registrationId", rid);
        JSONObject mjson = new JSONObject(map);
        PostRequest post = OkGo.post("http://www.app-server.example/ashx/entry.ashx");
        post.params("module", "user");
        post.params("method", "applogin");
        post.params("params", mjson.toString());
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    UserData item = gson.fromJson(s, UserData.class);
                    // On status "1" the credentials are stored again, initOg runs and the screen
                    // finishes. Any other status, or an exception while parsing, leaves the dialog
                    // closed and the screen open with no message.
                    if (item.getStatus().equals("1")) {
                        MyApp.getInstance().setUserName(phone);
                        MyApp.getInstance().setPassword(pwd);
                        MyApp.getInstance().initOg();
                        finish();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request closes the dialog and shows a network-error toast; the values
                // saved by the first post are kept.
                dialog.dismiss();
                $toast("网络错误");
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }
        });
    }
}
