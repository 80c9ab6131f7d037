/*
 * A full-screen WebView page that loads either an absolute URL or a path under
 * Common.BASE_IMAGE_URL, with the login token and an optional member id added. It exposes an
 * "android" JavaScript bridge so pages can ask for a gallery picture or for audio recording. The
 * picture flow is requestPermission, then getPic, then a compressed Base64 string sent back to the
 * page's getFile function. The volatile pageUrl, written in onPageStarted, plus the isAppPage host
 * check decide whether bridge calls, the picture callback and WebView permission requests are
 * honoured. Back presses step back through web history before the activity closes.
 */
package net.nordazo.agriculture.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.databinding.ActivityWebviewBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.Logger;
import net.nordazo.agriculture.utils.PictureSelectGlideEngine;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {

    /**
     * Written on the main thread by onPageStarted and read from the bridge thread in JsInterface;
     * volatile makes the latest page start visible there.
     */
    private volatile String pageUrl;

    /**
     * True only when the URL's host equals the host of Common.BASE_IMAGE_URL, ignoring case. A
     * null URL, or a string with no host such as "null", returns false because host is null.
     */
    private boolean isAppPage(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(Common.BASE_IMAGE_URL).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    @Override
    public void initUI() {
        // The title-bar back arrow behaves like the hardware back key: it walks back through the
        // page history and finishes the activity only when there is nothing left to go back to.
        mBinding.title.activityBack.setOnClickListener(v -> {
            if (mBinding.webView.canGoBack()) mBinding.webView.goBack();
            else finish();
        });
    }

    @Override
    public void initEvent() {
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The bridge object is reachable from page scripts as window.android; its methods repeat
        // the isAppPage check on pageUrl before acting.
        mBinding.webView.addJavascriptInterface(new JsInterface(), "android");
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before super so the bridge sees the new URL as soon as navigation
                // begins, not after the page finishes.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's document title becomes the title-bar text, replacing whatever was
                // shown before.
                mBinding.title.activityTitle.setText(title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getOrigin returns a Uri, so String.valueOf turns it into text for isAppPage;
                    // a null origin becomes "null", which has no host and is denied.
                    if (isAppPage(String.valueOf(request.getOrigin()))) {
                        // Every resource asked for (for example camera or microphone capture) is
                        // granted together when the origin is the app host; partial grants are not
                        // made.
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Defaults to 0 when the extra is absent, and 0 means "no member_id parameter".
        int member_id = getIntent().getIntExtra("id", 0);
        if (url != null) {
            // Any value starting with "http", including "https", is loaded unchanged with no token
            // added.
            if (url.startsWith("http")) {
                mBinding.webView.loadUrl(url);
                Logger.e(url);
            } else {
                // Relative paths are joined to the base URL with the token as the first query
                // parameter. For example, path "a.html" and id 7 give BASE + "a.html?token=" +
                // token + "&member_id=7"; with id 0 the member part is omitted.
                String myUrl = Common.BASE_IMAGE_URL + url + "?token=" + Common.token;
                if (member_id != 0)
                    myUrl = Common.BASE_IMAGE_URL + url + "?token=" + Common.token + "&member_id=" + member_id;
                // Logs only base plus path, without the query string that loadUrl receives.
                Logger.e(Common.BASE_IMAGE_URL + url);
                mBinding.webView.loadUrl(myUrl);
                // Only this exact relative path gets the right-hand title button; it opens a new
                // instance of this activity on the rule path, which goes through the same
                // relative-URL branch and therefore receives the token.
                if (url.equals("jcnf/erweima.html")){
                    mBinding.title.activityRight.setText("规则");
                    mBinding.title.activityRight.setOnClickListener(v->{
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", "api.php/h5/rule" );
                        startActivity(intent);
                    });
                }else if (url.equals("jcnf/tongji.html")){

                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
       return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding lifecycle calls lets the WebView pause and resume its own work along with the
        // activity.
        mBinding.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; the WebView must not be used after this point.
        mBinding.webView.destroy();
    }

    private void requestPermission() {
        // Goes straight to the picker when every entry of perms is already held, skipping the
        // request dialog.
        if (XXPermissions.isGranted(this, perms)) {
            getPic();
        } else {
            XXPermissions.with(this)
                    .permission(perms)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the requested permissions were
                            // granted; in that case the picker is not opened and a toast is shown.
                            if (all) {
                                getPic();
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // never means the user chose not to be asked again, so the system
                                // settings screen for these permissions is opened instead of
                                // another prompt.
                                XXPermissions.startPermissionActivity(WebViewActivity.this, permissions);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }
                    });
        }
    }

    private void getPic() {
        // Single-selection picker showing only images in a three-column grid, with thumbnails
        // drawn through the Glide engine.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(3)
                .imageEngine(PictureSelectGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String filePath = "";
                        // From Android Q onward the picker path is treated as a content URI and
                        // resolved to a file path through MediaStore. On older versions the real
                        // path is preferred and the plain path is the fallback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            filePath = getRealFilePath(Uri.parse(result.get(0).getPath()));
                        } else {
                            if (TextUtils.isEmpty(result.get(0).getRealPath())) {
                                filePath = result.get(0).getPath();
                            } else {
                                filePath = result.get(0).getRealPath();
                            }
                        }
                        Logger.e(filePath);
                        try {
                            // The picked file is compressed to a new file first, and the
                            // compressed copy is the one encoded to Base64.
                            File imgFile = Compressor.getDefault(WebViewActivity.this).compressToFile(new File(filePath));
                            String base64Str = Common.encodeBase64File(imgFile.getPath());
                            // The page may have changed while the picker was open, so the current
                            // URL is checked again and the data is dropped unless the WebView is
                            // still on the app host.
                            if (!isAppPage(mBinding.webView.getUrl())) return;
                            // The Base64 text is inlined inside single quotes as the argument of
                            // the page's getFile function, so the page must define getFile
                            // globally.
                            mBinding.webView.loadUrl("javascript:getFile('" + base64Str + "')");
                            Logger.e(base64Str);
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @SuppressLint("Range")
    private String getRealFilePath(final Uri uri) {
        // A null URI, or a scheme other than file or content, returns null. A content URI returns
        // null when the query yields no row or no DATA column.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks only for the DATA column, which holds the file-system path of the media row.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * perms guards the gallery; audioPerms guards recording.
     */
    private final String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final String[] audioPerms = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    // Exposed to page scripts as the "android" object.
    public class JsInterface {
        @JavascriptInterface
        public void getPicture() {
            // pageUrl is the URL of the most recent navigation start, so a call made while a
            // foreign page is loading is ignored.
            if (!isAppPage(pageUrl)) return;
            requestPermission();
        }

        @JavascriptInterface
        public void getRecord() {
            if (!isAppPage(pageUrl)) return;
            if (XXPermissions.isGranted(WebViewActivity.this, audioPerms)) {
                // The page must define startRecord; it is called only after both audio permissions
                // are held, on the main thread, since this runs on the bridge's thread.
                runOnUiThread(() -> mBinding.webView.loadUrl("javascript:startRecord()"));
            } else {
                XXPermissions.with(WebViewActivity.this)
                        .permission(audioPerms)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Same page call as the already-granted branch, made once the
                                    // user grants both audio permissions in the request dialog.
                                    mBinding.webView.loadUrl("javascript:startRecord()");
                                } else {
                                    ToastUtils.show("缺少权限将无法录音！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(WebViewActivity.this, permissions);
                                } else {
                                    ToastUtils.show("缺少权限将无法录音！");
                                }
                            }
                        });
            }

        }
    }

    /**
     * Supplies the layout resource for the activity's view binding.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }
}
