/*
 * Covers the location picker and the in-app web page, both reached from the home screen after
 * signing in. The map test gives the location client a fixed position, opens MapActivity twice and
 * checks the address text, the returned extras and the latitude saved in MMKV. The web test drives
 * pages through load, which feeds the WebView's history and client callbacks, then checks the
 * title, the rule link, the JavaScript bridge on foreign and own hosts, back navigation and how
 * relative and absolute urls are built.
 */
package net.nordazo.agriculture.job;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.MapActivity;
import net.nordazo.agriculture.activity.StartProtectActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.fragment.HomeFragment;
import net.nordazo.agriculture.fragment.MineFragment;
import net.nordazo.agriculture.utils.Common;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MapWebJobTest extends AppTest {
    @Test
    public void mapLocatesReturnsTheAddressAndStartsAtTheSavedPoint() {
        // Location is granted up front so the map screen can locate without asking.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // setFix makes the location client report this latitude and longitude.
        AMapLocationClient.setFix(30.5, 114.3);
        HomeActivity home = home();
        click(((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).mBinding.tvStart);
        StartProtectActivity sp = follow(home, StartProtectActivity.class);
        // The first pass locates through the fix; the second runs after clearFix, so the same
        // address shows only if MapActivity starts from the point saved on the first pass.
        for (int visit = 0; visit < 2; visit++) {
            click((View) sp.mBinding.tvAddress.getParent());
            MapActivity map = follow(sp, MapActivity.class);
            // Latitude and longitude appear with five decimals after 北纬 and 东经.
            assertEquals("北纬30.50000 东经114.30000", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
            click(text(map, "确定"));
            Intent r = shadowOf(map).getResultIntent();
            assertEquals("北纬30.50000 东经114.30000 30.5 114.3", r.getStringExtra("address") + " "
                    + r.getStringExtra("latitude") + " " + r.getStringExtra("longitude"));
            // The latitude is saved in MMKV as the string 30.5, the point the second visit starts
            // from.
            assertEquals("30.5", MMKV.defaultMMKV().decodeString("lat", null));
            AMapLocationClient.clearFix();
        }
    }

    @Test
    public void webPageShowsTitleGoesBackLinksTheRuleAndBridgesOnlyTheAppHost() throws Exception {
        HomeActivity home = home();
        click((View) home.mBinding.tvMine.getParent());
        // After the mine tab is opened, the fragment list holds the home fragment first and the
        // mine fragment second.
        click(((MineFragment) home.getSupportFragmentManager().getFragments().get(1)).mBinding.tvQrCode);
        WebViewActivity web = follow(home, WebViewActivity.class);
        WebView wv = web.mBinding.webView;
        // The relative page path is joined to the image base url and given the current token.
        String url = server.baseUrl() + "jcnf/erweima.html?token=" + Common.token;
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        load(wv, url);
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The title is cut from the served page's title tag and handed to the chrome client, as a
        // browser would after loading it.
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertEquals("我的二维码", web.mBinding.title.activityTitle.getText().toString());
        click(web.mBinding.title.activityRight);
        assertEquals("api.php/h5/rule", started(web, WebViewActivity.class).getStringExtra("url"));
        shadowOf(app).grantPermissions(RECORD_AUDIO, MODIFY_AUDIO_SETTINGS, WRITE_EXTERNAL_STORAGE, CAMERA);
        // The bridge is the object registered under the name android.
        WebViewActivity.JsInterface js = (WebViewActivity.JsInterface) shadowOf(wv).getJavascriptInterface("android");
        // With a foreign page current, neither bridge call may load a script or start a screen, as
        // the next checks confirm.
        load(wv, "https://example.org/");
        js.getRecord();
        js.getPicture();
        settle();
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());
        load(wv, server.baseUrl() + "jcnf/index.html");
        // the page calls the bridge on a thread of its own; the WebView is used on the main thread
        Thread bridge = new Thread(js::getRecord);
        bridge.start();
        bridge.join();
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        js.getPicture();
        settle();
        // The last loaded url is the startRecord script call, and getPicture opened the picture
        // selector.
        assertEquals("javascript:startRecord()", shadowOf(wv).getLastLoadedUrl());
        started(web, PictureSelectorActivity.class);
        // Three pages are in history, so two back taps step back through it and only the third
        // finishes the screen.
        click(web.mBinding.title.activityBack);
        click(web.mBinding.title.activityBack);
        assertFalse(web.isFinishing());
        click(web.mBinding.title.activityBack);
        assertTrue(web.isFinishing());
        WebViewActivity chat = launch(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", "jcnf/index.html").putExtra("id", 7));
        // A relative url with an id extra also gets member_id set to that id.
        assertEquals(server.baseUrl() + "jcnf/index.html?token=" + Common.token + "&member_id=7", shadowOf(chat.mBinding.webView).getLastLoadedUrl());
        WebViewActivity abs = launch(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", "https://example.org/a"));
        // A url with a scheme is loaded unchanged, without the token.
        assertEquals("https://example.org/a", shadowOf(abs.mBinding.webView).getLastLoadedUrl());
    }

    private HomeActivity home() {
        server.androidVersion = 0;
        return signIn("13800000004");
    }

    /** Acts as the browser engine: the page at url enters the history and starts loading. */
    private static void load(WebView wv, String url) {
        shadowOf(wv).pushEntryToHistory(url);
        shadowOf(wv).getWebViewClient().onPageStarted(wv, url, null);
    }
}
