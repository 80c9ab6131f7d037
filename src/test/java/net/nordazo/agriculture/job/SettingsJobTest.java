/*
 * Exercises the settings screen for a signed-in member: version and cache size, the update check,
 * cache clearing, the help pages, sign-out, account cancellation, and the login- and
 * trade-password flows. Every test starts from settings(), which signs in as PHONE and walks there
 * from the mine tab. row() turns a label into its clickable parent. confirm() presses 确定 and runs
 * the clock and pending work so that whatever the dialog starts has finished before the next
 * assertion.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.activity.LogoutActivity;
import net.nordazo.agriculture.activity.ModifyPasswordActivity;
import net.nordazo.agriculture.activity.ModifyPay2Activity;
import net.nordazo.agriculture.activity.ModifyPayActivity;
import net.nordazo.agriculture.activity.SetActivity;
import net.nordazo.agriculture.activity.WebViewActivity;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

public class SettingsJobTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void settingsCheckVersionClearCacheOpenPagesSignOutAndCancelAccount() throws IOException {
        // A 2048-byte file in the cache directory makes the cache size read 2KB; its removal later
        // shows that clearing reached the disk.
        File cached = new File(app.getCacheDir(), "picture.bin");
        Files.write(cached.toPath(), new byte[2048]);
        SetActivity set = settings();
        assertEquals("V1.1.4 2KB", set.mBinding.tvVersion.getText() + " " + set.mBinding.tvCache.getText());
        // With the server reporting 14 the app says it is up to date; with 15 it starts an
        // ACTION_VIEW intent instead.
        server.androidVersion = 14;
        click(row(set, "检查更新"));
        assertEquals("当前已是最新版本！", toast());
        server.androidVersion = 15;
        click(row(set, "检查更新"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        click(row(set, "清除缓存"));
        assertEquals("缓存清除成功！ 0K", toast() + " " + set.mBinding.tvCache.getText());
        assertFalse(cached.exists());
        // Label and page-path pairs, so the loop steps by two: i is the label, i + 1 the path
        // expected in the url extra.
        String[] pages = {"使用说明", "guide", "关于我们", "about", "隐私政策", "policy"};
        for (int i = 0; i < pages.length; i += 2) {
            click(row(set, pages[i]));
            assertEquals("api.php/h5/" + pages[i + 1], started(set, WebViewActivity.class).getStringExtra("url"));
        }
        // Sign-out is done from the same SetActivity, which stays usable for the cancellation
        // steps below.
        click(text(set, "退出登录"));
        confirm(set);
        started(set, LoginActivity.class);
        assertNull(app.getSharedPreferences("jpush", 0).getString("alias", null));
        // Both keys must hold empty strings: a null would concatenate as "null" and fail the
        // comparison.
        assertEquals("", MMKV.defaultMMKV().decodeString("token", null) + MMKV.defaultMMKV().decodeString("personInfo", null));
        click(row(set, "注销账号"));
        confirm(set);
        LogoutActivity out = follow(set, LogoutActivity.class);
        // The third child of the cancellation screen's root is the control that starts the
        // cancellation.
        click(((ViewGroup) out.mBinding.getRoot()).getChildAt(2));
        confirm(out);
        started(out, LoginActivity.class);
        assertEquals("账号已注销", toast());
        // Cancellation deletes the member on the server and resets the cached expiry to 0.
        assertNull(server.memberByPhone(PHONE));
        assertEquals(0, MMKV.defaultMMKV().decodeLong("expires_in"));
    }

    @Test
    public void changeLoginPasswordWithCodeSentToCachedPhone() {
        SetActivity set = settings();
        click(row(set, "修改登录密码"));
        ModifyPasswordActivity pwd = follow(set, ModifyPasswordActivity.class);
        assertEquals("当前手机号：" + PHONE, pwd.mBinding.tvPhone.getText().toString());
        // Sending the code disables the send button.
        click(pwd.mBinding.tvCode);
        assertFalse(pwd.mBinding.tvCode.isEnabled());
        // server.code reads the code the backend issued for this phone.
        type(pwd.mBinding.etCode, server.code(PHONE));
        type(pwd.mBinding.etPwd, "654321");
        click(text(pwd, "确定"));
        assertEquals("密码修改成功", toast());
        assertTrue(pwd.isFinishing());
        // The new password is checked on the server's member record, not only through the toast.
        assertEquals("654321", server.memberByPhone(PHONE).password);
    }

    @Test
    public void setTradePasswordVerifiesPhoneAndClosesBothScreens() {
        SetActivity set = settings();
        click(row(set, "设置交易密码"));
        ModifyPayActivity pay = follow(set, ModifyPayActivity.class);
        click(pay.mBinding.tvCode);
        type(pay.mBinding.etCode, server.code(PHONE));
        click(text(pay, "下一步"));
        Intent next = started(pay, ModifyPay2Activity.class);
        ModifyPay2Activity pay2 = launch(ModifyPay2Activity.class, next);
        // The trade password field is a ViewGroup whose first child takes the input. No button is
        // pressed: typing six digits and then settle() is enough to send the request.
        type((TextView) ((ViewGroup) pay2.mBinding.etPwd).getChildAt(0), "112233");
        settle();
        assertEquals("交易密码设置成功", toast());
        assertEquals("112233", server.memberByPhone(PHONE).trade);
        // The cached profile JSON is updated so that it reports a trade password.
        assertTrue(MMKV.defaultMMKV().decodeString("personInfo", "").contains("\"is_trade\":true"));
        assertTrue(pay2.isFinishing());
        // Handing pay2's result code back to the first screen makes it finish as well, closing
        // both.
        shadowOf(pay).receiveResult(next, shadowOf(pay2).getResultCode(), null);
        assertTrue(pay.isFinishing());
    }

    private SetActivity settings() {
        HomeActivity home = signIn(PHONE);
        click((View) text(home, "我的").getParent());
        click(text(home, "设置"));
        return follow(home, SetActivity.class);
    }

    private static View row(SetActivity set, String label) {
        // Each settings entry is clicked through the parent of its label text.
        return (View) text(set, label).getParent();
    }

    /** Presses 确定 in the DialogX dialog and lets it close. */
    private void confirm(android.app.Activity activity) {
        click(text(activity, "确定"));
        // The clock advances one second so the dialog can close before settle() flushes the
        // remaining work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }
}
