/*
 * Checks app-wide rules against the backend and a local HTTP server. They cover when the stored
 * session is refreshed on resume, and how OkHttpUtils encodes GET and POST parameters and reports
 * failures. They also check that an SMS code is refused when it is wrong or already used.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.activity.ForgotActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.RegisterActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RulesTest extends AppTest {
    @Test
    public void sessionRefreshesOnlyOnceExpiresInSecondsHavePassed() {
        server.androidVersion = 0;
        HomeActivity home = signIn("13800000006");
        MMKV mmkv = MMKV.defaultMMKV();
        String old = Common.token;
        // expires_in is in seconds, so it is multiplied by 1000 to compare with millisecond times.
        long life = mmkv.decodeLong("expires_in");
        // current_time = now − life·1000 + 1500 puts the expiry 1.5 s ahead, so resume keeps the
        // old token.
        mmkv.encode("current_time", System.currentTimeMillis() - life * 1000 + 1500);
        resume(home);
        assertEquals(old, Common.token);
        // The backend then expires the old token, as the direct API call confirms; the client's
        // refresh goes by the stored times alone, not by this.
        server.expire(old);
        assertTrue(api("member/memberInfo?token=" + old, null).contains("登录已过期，请重新登录"));
        // Moving the stored time 1.5 s past expiry makes resume fetch a new token, and a second
        // resume keeps that new one.
        mmkv.encode("current_time", System.currentTimeMillis() - life * 1000 - 1500);
        resume(home);
        String fresh = Common.token;
        assertNotEquals(old, fresh);
        resume(home);
        assertEquals(fresh, Common.token);
    }

    @Test
    public void getSendsAQueryPostAFormAndFailuresOnlyToast() throws IOException {
        List<String> got = new ArrayList<>();
        // Port 0 picks a free loopback port; the handler records the method, raw query, content
        // type and body of each request.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            got.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + ex.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Paths ending in ok answer 200 and others 500, each with the 2-byte body {}.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("ok") ? 200 : 500, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        http.start();
        Common.BASE_API_URL = "http://127.0.0.1:" + http.getAddress().getPort() + "/api.php/";
        Map<String, String> params = new LinkedHashMap<>();
        // The value mixes a space, &, = and + with non-ASCII text, so the expected query shows
        // each one percent-encoded, the space as %20.
        params.put("name", "张 三&x=1+2");
        params.put("id", "7");
        List<String> replies = new ArrayList<>();
        new OkHttpUtils(params, "m/ok", replies::add).get();
        settle();
        new OkHttpUtils(params, "m/ok", replies::add).post();
        settle();
        String q = "name=%E5%BC%A0%20%E4%B8%89%26x%3D1%2B2&id=7";
        // GET sends the query with no content type and an empty body; POST sends the same string
        // as a form body with no query.
        assertEquals(Arrays.asList("GET " + q + " null ", "POST null application/x-www-form-urlencoded " + q), got);
        assertEquals(Arrays.asList("{}", "{}"), replies);
        // A 500 reply only toasts the failure message and never reaches the callback.
        new OkHttpUtils(params, "m/bad", replies::add).get();
        settle();
        assertEquals("网络请求失败，请稍后重试！", toast());
        http.stop(0);
        // The toast shadow is reset so that the next toast read comes from the request to the
        // stopped server.
        ShadowToast.reset();
        new OkHttpUtils(params, "m/ok", replies::add).post();
        settle();
        assertEquals("网络请求失败，请稍后重试！", toast());
        // Neither failure added a reply.
        assertEquals(2, replies.size());
    }

    @Test
    public void wrongOrUsedSmsCodeIsRefused() {
        String phone = "13800000007";
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg.mBinding.etPhone, phone);
        type(reg.mBinding.etPwd, "123456");
        reg.mBinding.radioButton.setChecked(true);
        click(reg.mBinding.tvCode);
        // A seven-digit code that does not match is refused, and no member is created.
        type(reg.mBinding.etCode, "1234567");
        click(text(reg, "注册"));
        assertEquals("验证码错误或已过期", toast());
        assertFalse(reg.isFinishing());
        assertNull(server.memberByPhone(phone));
        // server.code gives the code the backend holds for this phone, and it registers the member
        // once.
        String code = server.code(phone);
        type(reg.mBinding.etCode, code);
        click(text(reg, "注册"));
        assertTrue(reg.isFinishing());
        ForgotActivity forgot = launch(ForgotActivity.class);
        type(forgot.mBinding.etPhone, phone);
        // Reusing that code for the password reset is refused, and the password stays 123456.
        type(forgot.mBinding.etCode, code);
        type(forgot.mBinding.etPwd, "654321");
        click(text(forgot, "确定"));
        assertEquals("验证码错误或已过期", toast());
        assertFalse(forgot.isFinishing());
        assertEquals("123456", server.memberByPhone(phone).password);
    }
}
