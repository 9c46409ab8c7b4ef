/*
 * Detail screen for one item passed in as a serializable "object_item" extra. initData fills the
 * text views from the item and builds the share board, and onClick handles back, share and the
 * tttttt_tv detail link. Sharing builds a web link from Defaultcontent.url and the item ID for
 * whichever platform the user picks on the board, and reports the outcome to a listener that holds
 * the activity weakly. onActivityResult forwards results to the share SDK, and a configuration
 * change closes the board.
 */
package com.veltazo.app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.veltazo.app.R;
import com.veltazo.app.entity.LosData;
import com.veltazo.app.gg.ggpage;

import java.lang.ref.WeakReference;

public class LosInfoActivity extends ZActivity {

    @Bind(R.id.share_tv)
    ImageButton shareTv;
    @Bind(R.id.cphone_tv)
    ImageButton cphoneTv;
    @Bind(R.id.cart_tv)
    ImageButton cartTv;
    @Bind(R.id.liji_yuding_tv)
    TextView lijiYudingTv;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fen_tv)
    TextView fenTv;
    @Bind(R.id.fa_ren_tv)
    TextView faRenTv;
    @Bind(R.id.yichou_tv)
    TextView yichouTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.price_tv)
    TextView priceTv;

    /**
     * Set in initData from the intent; openDetailPage and the share callback read its ID and
     * title, so both depend on initData having run.
     */
    private LosData.DataBean item;


    @Override
    protected int getLayoutId() {
        return R.layout.z_los_info_view;
    }

    @Override
    protected void initData() {
        super.initData();

        // getExtras returns null when no extras were passed, and a missing key gives a null item;
        // in either case the setText calls below throw.
        item = (LosData.DataBean) this.getIntent().getExtras().getSerializable("object_item");

        titleTv.setText(item.getTitel());
        faRenTv.setText(item.getSenduser());
        fenTv.setText(item.getFeng());
        yichouTv.setText(item.getPaycount());
        priceTv.setText(item.getUnitPrice());
        fenTv.setText(item.getFeng());
        totalTv.setText(item.getPrices());
        contentTv.setText(item.getHuibao());

        // The board callback reads item only when a platform is tapped, so item just has to be set
        // before the user shares.
        initShare();
    }

    @Override
    @OnClick({R.id.back_view, R.id.share_tv, R.id.tttttt_tv,R.id.cphone_tv, R.id.cart_tv, R.id.liji_yuding_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                this.$finish();
                break;
            case R.id.share_tv:
                showShare();
                break;
            case R.id.tttttt_tv:
                openDetailPage();
                break;
        }
    }

    private void openDetailPage() {
        // The item ID is appended to the page address, so an ID of 42 gives a path ending in
        // "/id=42"; ggpage receives the result as the "url" extra.
        String url = "http://www.app-host.example/zc/index/id=" + item.getID();
        Intent intent = new Intent(this, ggpage.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void initShare() {
        mShareListener = new CustomShareListener(this);

        // The board lists five platforms; tapping one runs the callback below rather than sharing
        // directly.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The link is built on each tap from the current item, so an ID of 42
                        // gives Defaultcontent.url plus "/share/zc?id=42"; the title and type name
                        // become the card text and the logo its thumbnail.
                        UMWeb web = new UMWeb(Defaultcontent.url + "/share/zc?id=" + item.getID());
                        web.setTitle(item.getTitel());
                        web.setDescription(item.getTypename());
                        web.setThumb(new UMImage(LosInfoActivity.this, R.drawable.logo_icon));
                        // A fresh ShareAction targets only the chosen platform, and mShareListener
                        // receives its outcome.
                        new ShareAction(LosInfoActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    private void showShare() {
        mShareAction.open();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs the generated binder for this activity after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the results of the platform screens it launched so it can complete
        // the share and notify mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board so it is not left open across the configuration change;
        // mShareAction comes from initShare.
        mShareAction.close();
    }

    /**
     * Static, with a WeakReference, so a pending share callback does not keep the activity alive
     * after it finishes; all four callbacks are empty.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<LosInfoActivity> mActivity;

        private CustomShareListener(LosInfoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
