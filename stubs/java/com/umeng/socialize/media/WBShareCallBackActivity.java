// Stand-in for Umeng share 6.x: the base of the 新浪微博 share callback screen. There is no 新浪微博 SDK here to answer,
// so it is a plain Activity that closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
