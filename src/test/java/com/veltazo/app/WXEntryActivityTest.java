/*
 * Robolectric test that replays a WeChat mini-program launch response the way the WeChat SDK
 * delivers it to the app. It then builds the activity from the intent that delivery started, and
 * checks that the activity logged the expected line under tag BWQ and is finishing.
 */
package com.veltazo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.veltazo.app.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        Stand.start();
    }

    @Test
    public void aMiniProgramResponseFromWeChatIsHandledAndTheScreenCloses() {
        // WeChat answers a mini-program launch: the response as a bundle, sent through the SDK's own channel
        Application app = RuntimeEnvironment.getApplication();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "from=miniprogram";
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle as the extras that the receiving
        // side reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the activity start instead of running it, so send succeeds without
        // any activity opening yet.
        assertTrue(MMessageActV2.send(app, args));

        Intent started = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the activity handles the response intent
        // before the checks below.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
        assertTrue(ShadowLog.getLogsForTag("BWQ").stream().anyMatch(l -> "小程序打开你APP".equals(l.msg)));
        assertTrue(entry.isFinishing());
    }
}
