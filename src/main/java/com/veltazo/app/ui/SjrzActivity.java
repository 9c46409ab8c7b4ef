/*
 * Form for a business to join. initData sets the title, shows the publish button and prefills the
 * contact phone with the current user name. The type field is filled from a dropdown, and
 * publishing validates the form before posting it. The post sends all five trimmed fields as one
 * JSON string, shows the server's message and closes the screen when the status is "1".
 */
package com.veltazo.app.ui;

import android.app.Dialog;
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
import com.lzy.okgo.request.PostRequest;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SjrzActivity extends ZActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.z_sjrz_view;
    }

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.q_name_et)
    EditText qNameEt;
    @Bind(R.id.address_et)
    EditText addressEt;
    @Bind(R.id.contact_et)
    EditText contactEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.q_type_et)
    TextView qTypeEt;

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setVisibility(View.VISIBLE);
        titleTv.setText("商家入住");
        // The phone field starts with the logged-in user name; the user can overwrite it before
        // publishing.
        phoneEt.setText(MyApp.getInstance().getUserName());
    }

    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap();
        // Each value is trimmed and sent under the key the server reads, so these key strings must
        // stay exactly as written.
        map.put("title", qNameEt.getText().toString().trim());
        map.put("adress", addressEt.getText().toString().trim());
        map.put("Contacts", contactEt.getText().toString().trim());
        map.put("Contacts_phone", phoneEt.getText().toString().trim());
        map.put("Enterprise_type", qTypeEt.getText().toString().trim());
        JSONObject mjson = new JSONObject(map);
        PostRequest post = OkGo.post("http://www.app-server.example/ashx/entry.ashx");
        post.params("module", "common");
        post.params("method", "joinus");
        post.params("params", mjson.toString());
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                StatuEntity statuEntity = gson.fromJson(s, StatuEntity.class);
                // A null parse shows nothing. Otherwise the server message is always shown, and
                // only status "1" closes the screen.
                if (statuEntity != null) {
                    $toast(statuEntity.getMsg());
                    if (statuEntity.getStatus().equals("1")) {
                        $finish();
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Dismissing in onAfter closes the loading dialog when the request ends, whether
                // it succeeded or failed.
                dialog.dismiss();
            }
        });
    }

    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.q_type_et})
    public void onClick(View view) {
        // A new list is made on every click but filled only for the type selector, where the five
        // entries become the dropdown rows.
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;

            case R.id.q_type_et:
                list.clear();
                list.add("国际旅行社");
                list.add("国内旅行社");
                list.add("酒店");
                list.add("景区");
                list.add("其它");
                initPopWindow(qTypeEt, list);
                break;

        }
    }

    private void isFb() {
        // The checks run in order, so with both fields empty only the company-name message
        // appears. The text is trimmed first, so whitespace alone counts as empty.
        if (qNameEt.getText().toString().trim().equals("") || qNameEt.getText().toString().trim() == null) {
            $toast("企业名称不能为空");
            return;
        } else if (phoneEt.getText().toString().trim().equals("") || phoneEt.getText().toString().trim() == null) {
            $toast("联系电话不能为空");
            return;
        }
        getFbData();
    }


    /**
     * Replaced on every initPopWindow call; the item listener dismisses whichever popup this field
     * holds at that moment.
     */
    private PopupWindow popupWindow;

    /**
     * Shows a dropdown under tview listing the given strings; picking one writes it into tview and
     * closes the popup.
     */
    private void initPopWindow(final TextView tview, final List<String> list) {
        int width = tview.getWidth();
        // The height is 90 pixels per entry, so the five business types give 450; the width
        // matches the anchor view.
        int height = list.size() * 90;
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.z_pop_view, null);
        popupWindow = new PopupWindow(view, width, height);
        popupWindow.setContentView(view);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        ZpopAdapter zpopAdapter = new ZpopAdapter(this, list);
        list_view.setAdapter(zpopAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tview.setText(list.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's own views, so the list
                // still receives item taps.
                return false;
            }
        });
        // 设置好参数之后再show
        popupWindow.setFocusable(true);
        // Being focusable and outside-touchable with a background drawable lets a touch outside
        // the popup, or Back, dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tview);
    }


}
