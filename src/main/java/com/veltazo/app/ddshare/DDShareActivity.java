package com.veltazo.app.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 功能：钉钉快捷分享回调
 */

public class DDShareActivity extends DingCallBack {
}
