/*
 * Shows a full-screen image carousel loaded from the server for the saved city, with a countdown
 * on the skip button that closes the screen when it reaches zero. getBannerData posts the city,
 * turns each returned relative path into a full image address, takes the countdown length from the
 * first item and then starts the timer and the carousel. The Timer thread only posts a message;
 * the handler decrements seconds, updates the button, and either finishes or schedules the next
 * one-shot tick, so ticks chain one second apart. Either button closes the screen at once, and
 * onDestroy stops both timer and handler.
 */
package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.domain.NewGuideBean;
import com.veltazo.app.main.SharedConfig;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 引导页面
 */
public class GuideActivity extends Activity {
    /**
     * In milliseconds; used as a one-shot delay for each tick, not as a repeating period.
     */
    private static final long DELAY_TIME = 1000; //倒计时间隔
    private static final int MESSAGE_INTENT = 1001;
    private Banner banner;
    private Button ib_start;
    private List<String> netImages = new ArrayList<>(); //处理后返回的集合
    private SharedPreferences shared;
    private String cityName;
    private NewGuideBean bannerEntity;
    private Button to_main_btn; //跳过按钮
    private int seconds; //倒计时剩余秒数
    /**
     * Both stay null until the first non-empty reply reaches initDsTimer; onDestroy sets them back
     * to null, which stops further ticks.
     */
    private Timer timer = null;
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        shared = new SharedConfig(GuideActivity.this).GetConfig();
        cityName = shared.getString("CityName", "");
        ib_start = (Button) findViewById(R.id.guide_ib_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        to_main_btn = (Button) findViewById(R.id.to_main_btn);
        to_main_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBannerData();
    }

    //------------------倒计时定时器------------
    private TimerTask refreshTimerTask() {
        // Each task fires once; the handler schedules a fresh task for the next tick.
        return new TimerTask() {
            @Override
            public void run() {
                // A tick that fires before initDsTimer or after onDestroy is dropped here.
                if (handler != null) {
                    Message message = new Message();
                    message.what = MESSAGE_INTENT;
                    handler.sendMessage(message);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.guide_is_show = false;
    }

    //=====================数据请求==================================
    public void getBannerData() {
        shared = new SharedConfig(GuideActivity.this).GetConfig();
        cityName = shared.getString("CityName", "");
        Log.i("xxxxxxavg", cityName + "-----");
        // An unset city, read with a default of "", is sent as "全国".
        if (cityName == null || cityName.isEmpty()) {
            cityName = "全国";
        }
        final Dialog dialog = UIHelper.ShowDialog(GuideActivity.this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageindex", "1");
        hashMap.put("city", cityName);
        JSONObject jsonObject = new JSONObject(hashMap);
        String params = jsonObject.toString();
        OkGo.post("http://www.travel.example/ashx/entry.ashx").tag(this)
                .params("module", "allimgs")
                .params("method", "list")
                .params("params", params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("xxxxxxavg", s);
                        bannerEntity = new Gson().fromJson(s, NewGuideBean.class);
                        // Cleared before refilling so a repeated reply replaces the images instead
                        // of appending to them.
                        netImages.clear();
                        // With no items neither the countdown nor the carousel starts, and the
                        // screen stays until a button is pressed.
                        if (bannerEntity != null && bannerEntity.getData().size() > 0) {
                            for (int i = 0; i < bannerEntity.getData().size(); i++) {
                                netImages.add("http://www.travel.example/" + bannerEntity.getData().get(i).getImgs());
                            }
                            // Only the first item's showtimes sets the countdown, whatever the
                            // other items hold.
                            seconds = bannerEntity.getData().get(0).getShowtimes();
                            initDsTimer();
                            initViewPager();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void initDsTimer() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MESSAGE_INTENT:
                        // Decremented before display: with showtimes 3 the button reads 2 after
                        // one second, then 1, and the third tick reaches 0 and finishes.
                        seconds--;
                        to_main_btn.setText(seconds + "秒进入,点击跳过");
                        if (seconds < 1) {
                            finish();
                        } else {
                            // A null timer means onDestroy already ran, so no further tick is
                            // scheduled.
                            if (timer != null) {
                                timer.schedule(refreshTimerTask(), DELAY_TIME);
                            }
                        }
                        break;
                }
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(refreshTimerTask(), DELAY_TIME);
    }

    //    ---------------------banner------------------------------
    private void initViewPager() {
        /**
         * 设置banner样式
         * 图片加载
         */
        banner = (Banner) findViewById(R.id.banner1);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        // The list must be filled before start(); GlideImageLoader below loads each address.
        banner.setImages(netImages);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Auto-play turns the page every 3000 ms, independent of the countdown.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops queued tasks, and the null handler makes any task already running skip
        // its message.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler = null;
    }

    //自定义的图片加载器
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Skips loading when the carousel passes no context or view.
            if (context == null || imageView == null) {
                return;
            }
            Glide.with(context).load(path).into(imageView);
        }
    }
}
