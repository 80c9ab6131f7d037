package net.nordazo.agriculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.server.BackendServer;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the job tests: a fresh backend stand-in per test with Common pointed at it, and helpers
 * that act as a user would (type, click, follow the started screen) while the replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = BackendServer.start();
        Common.BASE_API_URL = server.apiUrl();
        Common.BASE_IMAGE_URL = server.baseUrl();
        Common.token = "";
        app = RuntimeEnvironment.getApplication();
        PayTask.resultStatus = "6001";
        AMapLocationClient.clearFix();
        MMKV.initialize(app);
        // A new event bus, so that the screens of earlier tests get no events, and FileProvider
        // forgets the file roots of the earlier tests' applications.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field f = FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        // No reply may arrive in the next test.
        settle();
        server.stop();
    }

    /** Idles the main looper until no request is under way and every reply has been handled. */
    protected void settle() {
        OkHttpClient client;
        try {
            Field f = OkHttpUtils.class.getDeclaredField("client");
            f.setAccessible(true);
            client = (OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? quiet + 1 : 0;
            sleep(10);
        }
    }

    protected void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("condition not met");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that the activity started last, which must be of the given class. */
    protected Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the screen that the activity started last into a running activity. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        return launch(cls, started(from, cls));
    }

    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    protected void type(TextView view, String text) {
        view.setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first visible view under root that shows exactly this text. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Calls the server as another client would: GET with the query in path, or POST of the form. */
    protected String api(String path, String form) {
        Request.Builder request = new Request.Builder().url(server.apiUrl() + path);
        if (form != null) {
            request.post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers the phone (password 123456) on the server through its own rules; returns the member id. */
    protected int register(String phone) {
        api("member/sendCode?phone=" + phone, null);
        api("member/register", "phone=" + phone + "&password=123456&sms_code=" + server.code(phone));
        return server.memberByPhone(phone).id;
    }

    /** Signs a registered phone in through the API, as another device would; returns the token. */
    protected String login(String phone) {
        return JsonParser.parseString(api("member/login", "phone=" + phone + "&password=123456"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** Registers the phone and signs it in through the API; returns the token. */
    protected String token(String phone) {
        register(phone);
        return login(phone);
    }

    protected void resume(Activity activity) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(activity);
        i.callActivityOnResume(activity);
        settle();
    }

    /** Taps the entry of the open DialogX bottom menu that shows this text. */
    protected void menu(Activity a, String item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = text(a, item);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        View list = (View) v.getParent();
        float y = v.getTop() + v.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** Registers the phone on the server through its own rules and signs in on the login screen. */
    protected HomeActivity signIn(String phone) {
        register(phone);
        LoginActivity login = launch(LoginActivity.class);
        type(login.mBinding.etPhone, phone);
        type(login.mBinding.etPwd, "123456");
        login.mBinding.radioButton.setChecked(true);
        click(login.mBinding.tvLogin);
        return follow(login, HomeActivity.class);
    }
}
