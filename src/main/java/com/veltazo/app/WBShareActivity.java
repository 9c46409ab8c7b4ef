/*
 * Inherits Umeng's WBShareCallBackActivity unchanged and declares no members of its own.
 */
package com.veltazo.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
