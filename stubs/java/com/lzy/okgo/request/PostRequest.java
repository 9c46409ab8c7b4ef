// Stand-in for OkGo 2.x's PostRequest: a real form POST through OkHttp 3, callbacks on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final Request.Builder request = new Request.Builder();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * isReplace is ignored here, so each call adds another field and a key given twice is sent
     * twice; OkGo by default replaces the earlier value.
     */
    public PostRequest params(String key, String value, boolean... isReplace) {
        form.add(key, value == null ? "" : value);
        return this;
    }

    public PostRequest headers(String key, String value) {
        request.header(key, value);
        return this;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        Request req = request.url(url).tag(tag).post(form.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {
                T body = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    body = callback.convertSuccess(response);
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                deliver(callback, call, response, body, error);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response,
                                    final T body, final Exception error) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(body, call, response);
                } else {
                    callback.onError(call, response, error);
                }
                callback.onAfter(body, error);
            }
        });
    }
}
