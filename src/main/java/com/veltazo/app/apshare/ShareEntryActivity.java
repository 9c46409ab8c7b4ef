package com.veltazo.app.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

/**
 * 功能：支付宝快捷分享回调
 */

public class ShareEntryActivity extends ShareCallbackActivity {

}
