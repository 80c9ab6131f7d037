/*
 * Runs the first screen against a freshly started BackendServer and records the popup it shows
 * once its start-up delay has passed. Common is pointed at the server before StartActivity is
 * created, started and resumed, and the main looper's clock is then moved forward so the latest
 * popup the application showed can be taken. Its content is laid out at the popup's size, its
 * visible texts are printed in tree order, and a natively rendered drawing of it is saved as a PNG
 * before the server stops.
 */
package net.nordazo.agriculture;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.nordazo.agriculture.activity.StartActivity;
import net.nordazo.agriculture.server.BackendServer;
import net.nordazo.agriculture.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: the backend stand-in on a free port, StartActivity launched as the launcher
 * would, its 1 s timer run; prints the privacy popup's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        Common.BASE_API_URL = server.apiUrl();
        Common.BASE_IMAGE_URL = server.baseUrl();
        Robolectric.buildActivity(StartActivity.class).setup();
        // 1100 ms clears the one-second timer with a margin; idleFor advances the looper's clock
        // rather than waiting real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The content is sized by hand to exactly the popup's width and height so that draw below
        // has bounds to paint into.
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, popup.getWidth(), popup.getHeight());
        print(content);
        Bitmap bitmap = Bitmap.createBitmap(popup.getWidth(), popup.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    /**
     * Walks the tree depth first; hidden TextViews are skipped, and groups are entered either way
     * since their hidden children fail isShown.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
