/*
 * Exercises registration, login, password reset and the session check on resume by driving the
 * real screens through AppTest's helpers. Each step types into the bound views and clicks, then
 * reads the resulting toast, dialog or started activity, and where an account changes it checks
 * what the BackendServer stored for the phone. The login and session tests also inspect what the
 * app saved in MMKV, while register and signIn create accounts through the server's own API so a
 * test can start from an existing member.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.activity.ForgotActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.activity.RegisterActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.utils.Common;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class AccountJobTest extends AppTest {
    private static final String PHONE = "13800000002";

    /**
     * Runs after AppTest's setup has created the server; a reported Android version of 0 keeps
     * signing in from being followed by an install screen, which HomeJobTest shows happens with
     * the default.
     */
    @Before
    public void noUpdate() {
        server.androidVersion = 0;
    }

    @Test
    public void registerChecksFieldsSendsCodeAndCreatesTheAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.mBinding.tvRegister);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        TextView submit = text(reg, "注册");
        // With every field empty, the phone message comes first.
        click(submit);
        assertEquals("请输入手机号！", toast());
        type(reg.mBinding.etPhone, PHONE);
        click(reg.mBinding.tvCode);
        assertEquals("验证码已发送", toast());
        // The code button turns into a countdown starting at 60 seconds and stays disabled while
        // it runs.
        assertEquals("60秒后重试", reg.mBinding.tvCode.getText().toString());
        assertFalse(reg.mBinding.tvCode.isEnabled());
        type(reg.mBinding.etPwd, "12345");
        click(submit);
        // Five characters fail the 6 to 20 length rule, which is checked before the code.
        assertEquals("密码长度为6~20之间！", toast());
        type(reg.mBinding.etPwd, "654321");
        click(submit);
        assertEquals("请输入验证码！", toast());
        // server.code reads the code the server generated for this phone when tvCode was clicked.
        type(reg.mBinding.etCode, server.code(PHONE));
        click(submit);
        assertEquals("请同意用户协议和隐私政策！", toast());
        // Moving the looper clock 60 seconds on runs the countdown out, giving back the original
        // label and enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", reg.mBinding.tvCode.getText().toString());
        assertTrue(reg.mBinding.tvCode.isEnabled());
        click(reg.mBinding.radioButton);
        click(submit);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // The stored password is the one typed here, not the 123456 the helpers use, so the
        // account came from this screen.
        assertEquals("654321", server.memberByPhone(PHONE).password);
    }

    @Test
    public void loginNeedsAgreementAndValidFieldsThenSavesTheSession() {
        register(PHONE);
        LoginActivity login = launch(LoginActivity.class);
        click(login.mBinding.tvForgot);
        started(login, ForgotActivity.class);
        click(login.mBinding.tvRegister);
        started(login, RegisterActivity.class);
        click(login.mBinding.tvPrivacy);
        // The policy and agreement links hand WebViewActivity relative paths under api.php/h5.
        assertEquals("api.php/h5/policy", started(login, WebViewActivity.class).getStringExtra("url"));
        click(login.mBinding.tvUser);
        assertEquals("api.php/h5/agreement", started(login, WebViewActivity.class).getStringExtra("url"));
        click(login.mBinding.tvLogin);
        // Without the agreement ticked, login opens a dialog instead of a toast, and its 确定 only
        // closes it, leaving the box unticked.
        assertNotNull(text(login, "请阅读并同意隐私政策和用户协议！"));
        click(text(login, "确定"));
        assertFalse(login.mBinding.radioButton.isChecked());
        click(login.mBinding.radioButton);
        click(login.mBinding.tvLogin);
        assertEquals("请输入手机号！", toast());
        type(login.mBinding.etPhone, PHONE);
        click(login.mBinding.tvLogin);
        assertEquals("请输入密码！", toast());
        type(login.mBinding.etPwd, "12345");
        click(login.mBinding.tvLogin);
        assertEquals("密码长度为6~20之间！", toast());
        type(login.mBinding.etPwd, "654321");
        click(login.mBinding.tvLogin);
        // A wrong password for an existing phone shows the server's refusal and starts no screen.
        assertEquals("手机号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login.mBinding.etPwd, "123456");
        click(login.mBinding.tvLogin);
        started(login, HomeActivity.class);
        MMKV mmkv = MMKV.defaultMMKV();
        // The token Common holds in memory must equal the one saved in MMKV, and expires_in is
        // stored as a long of 7200.
        assertEquals(Common.token, mmkv.decodeString("token", null));
        assertEquals(7200, mmkv.decodeLong("expires_in"));
        assertTrue(api("member/memberInfo?token=" + Common.token, null).contains("\"code\":200"));
        assertTrue(mmkv.decodeString("personInfo", "").contains(PHONE));
        // The push alias is l_ followed by the member id, read here from the jpush shared
        // preferences.
        assertEquals("l_" + server.memberByPhone(PHONE).id, app.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void forgotResetsThePasswordWithTheSmsCode() {
        register(PHONE);
        LoginActivity login = launch(LoginActivity.class);
        click(login.mBinding.tvForgot);
        ForgotActivity forgot = follow(login, ForgotActivity.class);
        type(forgot.mBinding.etPhone, PHONE);
        click(forgot.mBinding.tvCode);
        assertFalse(forgot.mBinding.tvCode.isEnabled());
        type(forgot.mBinding.etCode, server.code(PHONE));
        type(forgot.mBinding.etPwd, "654321");
        click(text(forgot, "确定"));
        assertEquals("密码已重置", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
        assertEquals("654321", server.memberByPhone(PHONE).password);
    }

    @Test
    public void sessionGuardRedirectsRefreshesAndSignsOut() {
        // None of these screens needs a session, so launching each without one must not redirect.
        for (Class<? extends Activity> c : Arrays.asList(LoginActivity.class, RegisterActivity.class,
                ForgotActivity.class, WebViewActivity.class)) {
            assertNull(shadowOf(launch(c)).getNextStartedActivity());
        }
        started(launch(HomeActivity.class), LoginActivity.class);
        HomeActivity home = signIn(PHONE);
        MMKV mmkv = MMKV.defaultMMKV();
        String old = Common.token;
        // An old current_time makes the saved session count as expired, so resuming refreshes the
        // token and saves the new one.
        mmkv.encode("current_time", 1000L);
        resume(home);
        assertNotEquals(old, Common.token);
        assertEquals(Common.token, mmkv.decodeString("token", null));
        assertTrue(api("member/memberInfo?token=" + Common.token, null).contains("\"code\":200"));
        // Refreshing through the API first leaves the app holding a refresh token the server no
        // longer accepts, so the next forced refresh fails and the app signs out, clearing token
        // and current_time and setting out to true.
        api("member/refreshToken?refresh_token=" + mmkv.decodeString("refresh_token", ""), null);
        mmkv.encode("current_time", 1000L);
        resume(home);
        started(home, LoginActivity.class);
        assertEquals("", mmkv.decodeString("token", null));
        assertEquals("true", mmkv.decodeString("out", null));
        assertEquals(0, mmkv.decodeLong("current_time"));
    }
}
