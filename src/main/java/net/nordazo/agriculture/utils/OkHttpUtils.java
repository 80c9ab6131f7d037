package net.nordazo.agriculture.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request to Common.BASE_API_URL + path: get() sends the params as the query string, post()
 * as a form body. The reply body reaches the callback on the main thread, after any WaitDialog is
 * closed. A failed request (no answer, a non-2xx status or an empty body) shows a toast and does
 * not call back.
 */
public class OkHttpUtils {
    static final OkHttpClient client = new OkHttpClient();

    private final Map<String, String> params;
    private final String path;
    private final OnResponseListener listener;

    /**
     * Receives the reply body on the main thread.
     */
    public interface OnResponseListener {
        void onResponse(String body);
    }

    public OkHttpUtils(Map<String, String> params, String path, OnResponseListener listener) {
        this.params = params;
        this.path = path;
        this.listener = listener;
    }

    public void get() {
        HttpUrl.Builder url = HttpUrl.get(Common.BASE_API_URL + path).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(url.build()).build());
    }

    public void post() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(Common.BASE_API_URL + path).post(body.build()).build());
    }

    private void send(Request request) {
        Logger.e(request.method() + " " + request.url() + " " + params);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.e(request.url() + " failed: " + e);
                deliver(null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body = null;
                try (Response r = response) {
                    body = r.body().string();
                } catch (IOException e) {
                    Logger.e(request.url() + " failed: " + e);
                }
                Logger.e(request.url() + " " + response.code() + " " + body);
                deliver(response.isSuccessful() && body != null && !body.isEmpty() ? body : null);
            }
        });
    }

    /**
     * On the main thread: closes the wait dialog, then hands on the body or, for null, tells the
     * user the request failed.
     */
    private void deliver(String body) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WaitDialog.dismiss();
            if (body == null) {
                ToastUtils.show("网络请求失败，请稍后重试！");
            } else {
                listener.onResponse(body);
            }
        });
    }
}
