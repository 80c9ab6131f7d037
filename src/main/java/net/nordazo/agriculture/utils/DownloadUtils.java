/*
 * Creating an instance starts a background download of the url into an app file directory, with
 * progress reported to the user only through toasts. OkHttp delivers the result on its own thread,
 * so the toast on failure and the install step are both posted to the main-thread handler. On
 * success the file goes to the system package installer through a FileProvider content URI.
 */
package net.nordazo.agriculture.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Constructing it downloads the package at the url into the app's files (external if present)
 * in the background, then hands the file to the system installer.
 */
public class DownloadUtils {
    /**
     * FileProvider.getUriForFile throws unless a provider with this exact authority is declared
     * for the app.
     */
    private static final String AUTHORITY = "net.nordazo.agriculture.fileprovider";

    private final Context context;
    /**
     * Posts work from OkHttp's callback thread back to the main thread, where toasts and
     * startActivity run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadUtils(Context context, String url) {
        // The application context outlives any activity that started the download, and the
        // callback keeps a reference to it until the request ends.
        this.context = context.getApplicationContext();
        File dir = this.context.getExternalFilesDir(null);
        if (dir == null) {
            // Used only when external storage is unavailable; this subfolder may not exist yet.
            dir = new File(this.context.getFilesDir(), "download");
        }
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        ToastUtils.show("正在下载新版本...");
        // enqueue returns at once, so the constructor finishes before any bytes arrive.
        OkHttpUtils.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.e("download failed: " + e);
                handler.post(() -> ToastUtils.show("下载失败！"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response, and with it the body stream, on every
                // path.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status goes through the same failure path as a network error.
                        throw new IOException("HTTP " + r.code());
                    }
                    // Needed for the internal "download" fallback folder, which is not created
                    // anywhere else.
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8192-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Posted only after both streams have closed, so the installer sees the
                    // complete file.
                    handler.post(() -> install(file));
                } catch (IOException e) {
                    // Reuses onFailure so HTTP and I/O errors are logged and shown the same way.
                    onFailure(call, e);
                }
            }
        });
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is required because the
        // context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
