/*
 * Receives WeChat SDK responses, reads the extra message from mini-program launch replies, then
 * passes every response on to the parent callback activity.
 */
package com.veltazo.app.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	public WXEntryActivity(){
		Log.e("BWQ", "aaaaaaaaaa");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("BWQ","小程序打开你APP");

		switch (baseResp.getType()) {
			// 用户微信中跳转
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
				// The cast holds only because the type matched the mini-program launch command.
				String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
				break;
			default:
				break;
		}

		// Runs for every response type, so the parent's handling still applies.
		super.onResp(baseResp);
	}
}
