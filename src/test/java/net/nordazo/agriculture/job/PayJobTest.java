/*
 * Drives three order screens end to end against the backend: paying for a new order, commenting on
 * a confirmed order, and a pilot completing an order with a photo. Each test first builds the
 * order's state through base helpers such as signIn, order, take and confirm. It then reaches the
 * screen through a button on the order's row. Finally it checks the screen's toast or text and the
 * order fields stored on the backend.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.hedgehog.ratingbar.RatingBar;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.CommentActivity;
import net.nordazo.agriculture.activity.CompletedActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.PayActivity;
import net.nordazo.agriculture.fragment.FlyOrderFragment;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

public class PayJobTest extends OrderTestBase {
    @Test
    public void payByWeChatOrAlipay() {
        HomeActivity home = signIn("13800000161");
        // order returns the new order's id, which the payment notice needs later.
        int id = order(server.memberByPhone("13800000161").id, 1);
        RecyclerView list = myOrders(home);
        click(row(list, 0).findViewById(R.id.tv_pay));
        PayActivity pay = follow(home, PayActivity.class);
        // ¥10.00 is the total the payment screen shows for the order created above.
        assertEquals("¥10.00", pay.mBinding.tvTotalMoney.getText().toString());
        click(pay.mBinding.tvSubmit);
        // Submitting with no method chosen only toasts 请选择支付方式！ (choose a payment method).
        assertEquals("请选择支付方式！", toast());
        // Tapping the WeChat option is followed by the same reminder, with the submit button still
        // enabled and the screen still open, so the payment below goes through the Alipay option.
        click(pay.mBinding.flWx);
        click(pay.mBinding.tvSubmit);
        assertEquals("请选择支付方式！", toast());
        assertTrue(pay.mBinding.tvSubmit.isEnabled() && !pay.isFinishing());
        click(pay.mBinding.flAli);
        click(pay.mBinding.tvSubmit);
        // With PayTask.resultStatus not yet set, the submit ends in the 支付失败 (payment failed)
        // toast, and the stored order keeps status 0.
        await(() -> "支付失败".equals(toast()));
        assertEquals(0, server.orders.get(0).status);
        // Setting the static resultStatus to 9000 before the second submit leads the same flow to
        // the 支付成功 (payment succeeded) text; being static, it stays set for the rest of the run.
        PayTask.resultStatus = "9000";
        click(pay.mBinding.tvSubmit);
        await(() -> text(pay, "支付成功") != null);
        server.payNotice(String.valueOf(id)); // the provider's notice to the server
        ok(pay);
        // After the backend's notice and ok(pay), the screen sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        // settle runs pending work, so row 0 of the list captured earlier is read after the result
        // has been handled; it then shows 待接单.
        settle();
        assertNotNull(text(row(list, 0), "待接单"));
    }

    @Test
    public void commentWithStarsAndText() {
        HomeActivity home = signIn("13800000171");
        int id = order(server.memberByPhone("13800000171").id, 1);
        // The pilot takes and finishes the order and the owner confirms it, in that order, before
        // the comment button is looked for on row 0.
        String pilot = pilot("13800000172");
        take(pilot, id);
        done(pilot, id);
        confirm("13800000171", id);
        click(row(myOrders(home), 0).findViewById(R.id.tv_comment));
        CommentActivity comment = follow(home, CommentActivity.class);
        assertEquals("飞手：Wang", comment.mBinding.tvFly.getText().toString());
        RatingBar bar = comment.mBinding.ratingBar;
        // A single ACTION_UP at 70% of the bar's width sets the rating, which the backend later
        // stores as score 4.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 0.7f, 1, 0));
        type(comment.mBinding.etContent, "准时作业");
        // The counter shows the typed length over 340: 准时作业 is 4 characters, hence 4/340.
        assertEquals("4/340", comment.mBinding.tvNum.getText().toString());
        click(text(comment, "提交评价"));
        assertEquals("评价成功", toast());
        assertEquals(4, server.orders.get(0).score);
        assertEquals("准时作业", server.orders.get(0).comment);
        // After the comment the stored order has status 5.
        assertEquals(5, server.orders.get(0).status);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertTrue(comment.isFinishing());
    }

    @Test
    public void completeUploadsCompressedFlightLog() throws Exception {
        // The owner is registered but never signed in; the pilot signs in instead, so row 0 comes
        // from FlyOrderFragment's list and the list myOrders returns is ignored.
        int id = order(register("13800000181"), 1);
        take(pilot("13800000182"), id);
        HomeActivity home = signIn("13800000182");
        myOrders(home);
        click(row(fragment(home, FlyOrderFragment.class).mBinding.rvList, 0).findViewById(R.id.tv_complete));
        CompletedActivity done = follow(home, CompletedActivity.class);
        click(done.mBinding.tvSubmit);
        // Submitting before any photo is attached only toasts 请上传飞行日志！ (upload the flight log).
        assertEquals("请上传飞行日志！", toast());
        // Storage and camera permissions are granted before tapping + so that the picker screen is
        // started.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(text(done, "+"));
        started(done, PictureSelectorActivity.class);
        // The gallery can't list photos here: hand over a picked photo as its result callback does.
        File photo = new File(app.getFilesDir(), "log.png");
        // The photo is written as a 2000×1500 PNG, yet the attachment the backend stores ends in
        // .jpg.
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertEquals(1, done.mBinding.photoLayout.getData().size());
        click(done.mBinding.tvSubmit);
        assertEquals("提交成功", toast());
        // Completion leaves the stored order at status 3.
        assertEquals(3, server.orders.get(0).status);
        assertTrue(server.orders.get(0).attachment.get(0).endsWith(".jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(done.isFinishing());
    }
}
