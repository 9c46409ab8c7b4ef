// Stand-in for the Easemob 2.x chat SDK (a remote chat service, not rebuilt): the callback of its calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
