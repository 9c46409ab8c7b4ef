// Stand-in for the Easemob 2.x chat SDK (a remote chat service, not rebuilt): there is no chat server here,
// so logging out always succeeds, reported off the calling thread as the SDK does.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void logout(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }
}
