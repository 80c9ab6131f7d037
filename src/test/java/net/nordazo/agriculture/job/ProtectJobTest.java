/*
 * Walks the crop-protection flow from the home tab: choosing a crop, the unread-message dot and
 * the pilot entry, filling and posting the start-protection form, and choosing a package. Screens
 * that return a result run through open and back. These keep a stack of activity controllers
 * alongside the intents that started them, so each back hands the top screen's result code and
 * data, with the matching start intent, to the screen below. row and pickItem find views by their
 * visible text, and ProtectRulesTest uses them too.
 */
package net.nordazo.agriculture.job;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.FlyActivity;
import net.nordazo.agriculture.activity.FlyDetailActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.InformationActivity;
import net.nordazo.agriculture.activity.MapActivity;
import net.nordazo.agriculture.activity.MessageActivity;
import net.nordazo.agriculture.activity.OrderTakingActivity;
import net.nordazo.agriculture.activity.SelectPackageActivity;
import net.nordazo.agriculture.activity.StartProtectActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.databinding.ActivityStartProtectBinding;
import net.nordazo.agriculture.databinding.FragmentHomeBinding;
import net.nordazo.agriculture.fragment.HomeFragment;
import net.nordazo.agriculture.fragment.OrderFragment;
import net.nordazo.agriculture.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;

/**
 * Sets a 1000dp-tall screen; the tests read list rows by child index, and a RecyclerView only has
 * children for rows it has laid out.
 */
@Config(qualifiers = "h1000dp")
public class ProtectJobTest extends AppTest {
    /**
     * Phone of the member every test signs in as; the display name expected later, 用户0003, matches
     * its last four digits.
     */
    static final String PHONE = "13800000003";

    @Test
    public void homeTabCropMenuOpensStartProtect() {
        HomeActivity home = home();
        FragmentHomeBinding b = homeTab(home);
        click(b.tvSelect);
        // pick taps the menu item and then settles, so the text view is read after the menu's
        // callback has run.
        pick(home, "小麦");
        assertEquals("小麦", b.tvSelect.getText().toString());
        click(b.tvStart);
        Intent i = started(home, StartProtectActivity.class);
        assertEquals("小麦", i.getStringExtra("name"));
        // Picking 小麦 passes name 小麦 and id 2 in the intent that starts the form.
        assertEquals(2, i.getIntExtra("id", 0));
        // The form is launched with that same intent, and its crop can be changed again through
        // the same kind of menu.
        StartProtectActivity sp = launch(StartProtectActivity.class, i);
        assertEquals("小麦", sp.mBinding.tvName.getText().toString());
        click(sp.mBinding.flName);
        pick(sp, "玉米");
        assertEquals("玉米", sp.mBinding.tvName.getText().toString());
    }

    @Test
    public void homeTabUnreadDotPilotEntryAndInfoChannels() {
        HomeActivity home = home();
        BackendServer.Member me = server.memberByPhone(PHONE);
        // An unread message for the signed-in member, used to switch the dot on.
        BackendServer.Message x = new BackendServer.Message();
        x.memberId = me.id;
        server.messages.add(x);
        FragmentHomeBinding b = homeTab(home);
        // In the first round the message is unread, so the dot is visible after returning from the
        // message screen, even with RESULT_CANCELED; the loop then marks it read, and the second
        // round expects the dot gone.
        for (int dot : new int[]{View.VISIBLE, View.GONE}) {
            click(b.ivNews);
            shadowOf(home).receiveResult(started(home, MessageActivity.class), Activity.RESULT_CANCELED, null);
            settle();
            assertEquals(dot, b.ivPoint.getVisibility());
            x.read = true;
        }
        // Screen expected for each flyStatus from 0 to 3; status 1 opens none and shows the review
        // notice instead.
        Class<?>[] opens = {FlyActivity.class, null, OrderTakingActivity.class, FlyDetailActivity.class};
        for (int status = 0; status < 4; status++) {
            me.flyStatus = status;
            click((View) home.mBinding.tvMine.getParent());
            // A fresh HomeActivity and binding are taken each round after flyStatus changes.
            home = launch(HomeActivity.class);
            b = homeTab(home);
            // The law channel is visible only when flyStatus is 2.
            assertEquals(status == 2 ? View.VISIBLE : View.GONE, b.llLaw.getVisibility());
            click(b.llOrderTaking);
            // The else belongs to the status == 1 check, so status 0 taps 登记 and then still
            // expects FlyActivity, while statuses 2 and 3 expect their screens directly.
            if (status == 0) click(text(home, "登记"));
            if (status == 1) assertNotNull(text(home, "飞手资质正在审核中"));
            else started(home, (Class<? extends Activity>) opens[status]);
        }
        // The three channels open InformationActivity with types 3, 4 and 5 in this order; b is
        // the binding from the last round, where status was 3.
        int type = 3;
        for (View v : new View[]{b.llInfo, b.llSafe, b.llLaw}) {
            click(v);
            assertEquals(type++, started(home, InformationActivity.class).getIntExtra("type", 0));
        }
    }

    @Test
    public void startProtectionPostsOrdersAndOpensOrdersTab() throws Exception {
        HomeActivity home = home();
        click(homeTab(home).tvSelect);
        pick(home, "小麦");
        // protect opens the form through open, so the form becomes the bottom of the stack that
        // back returns to.
        StartProtectActivity sp = protect(home);
        ActivityStartProtectBinding b = sp.mBinding;
        assertEquals("用户0003", b.tvPersonName.getText().toString());
        assertEquals(PHONE, b.tvPersonPhone.getText().toString());
        assertEquals("飞防+药剂", b.tvType.getText().toString());
        assertEquals("小麦", b.tvName.getText().toString());
        // The title's right action opens the web page whose url extra is api.php/h5/take.
        click(b.title.activityRight);
        assertEquals("api.php/h5/take", started(sp, WebViewActivity.class).getStringExtra("url"));
        click((View) b.tvType.getParent());
        pick(sp, "仅药剂配送");
        // After switching to 仅药剂配送, the unit list's first row opens a menu and its second row
        // takes free text.
        click(b.rvList.getChildAt(0));
        pick(sp, "送货上门");
        type((EditText) b.rvList.getChildAt(1).findViewById(R.id.et_value), "放门口");
        click((View) b.tvDate.getParent());
        // The date dialog's positive button accepts its preselected date, which is today.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LocalDate.now().toString(), b.tvDate.getText().toString());
        click((View) b.tvAddress.getParent());
        // MapActivity runs on top through open; 确定 confirms its point, and back hands the result
        // to the form, which shows it as latitude and longitude text.
        MapActivity map = open(sp, MapActivity.class);
        click(text(map, "确定"));
        back();
        assertEquals("北纬39.90923 东经116.39743", b.tvAddress.getText().toString());
        click((View) b.tvPackage.getParent());
        SelectPackageActivity pkg = open(sp, SelectPackageActivity.class);
        click(pkg.mBinding.rvList.getChildAt(0));
        // The title's right action returns the chosen package, which the form shows as 小麦一喷三防
        // after back.
        click(pkg.mBinding.title.activityRight);
        back();
        assertEquals("小麦一喷三防", b.tvPackage.getText().toString());
        click(b.etArea);
        // The area is typed into the DialogX input dialog, found by its library id in the form's
        // window.
        type(sp.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_input), "8");
        click(text(sp, "确定"));
        type(b.tvPrice, "20");
        // Total = area × price: 8 × 20 = 160, shown as ¥160.0.
        assertEquals("¥160.0", b.tvTotalMoney.getText().toString());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        click(text(sp, "+"));
        started(sp, PictureSelectorActivity.class);
        File photo = new File(app.getCacheDir(), "field.png");
        // An 8×8 PNG is enough, since only its path in the photo layout and the image count in the
        // posted order are checked.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // the gallery lists no media here: its result listener stands in for the user's pick
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertEquals(photo.getPath(), b.photoLayout.getData().get(0));
        // flNum opens a dialog, closed with 确定, before the pilot count 2 is typed.
        click(b.flNum);
        click(text(sp, "确定"));
        type(b.etNum, "2");
        click(b.tvSubmit);
        assertTrue(sp.isFinishing());
        // The backend is expected to hold two orders; the second has area 4 of the 8 entered and
        // orderPrice 80.00 (4 × 20), order type 3, goods type 2, the 送货上门 unit answer and one
        // image.
        assertEquals(2, server.orders.size());
        BackendServer.Order o = server.orders.get(1);
        assertEquals("4 80.00 50.00 3 2 送货上门 1", o.area + " " + o.orderPrice + " " + o.goodsPrice + " " + o.orderType
                + " " + o.goodType + " " + o.units.get(0).get("unit_content") + " " + o.images.size());
        // After the form finishes, the home screen's second fragment, the order tab, is the one
        // shown.
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof OrderFragment);
        assertTrue(home.getSupportFragmentManager().getFragments().get(1).isVisible());
    }

    @Test
    public void choosePackageOneAtATimeReturnsTheGoodsLeftSelected() {
        StartProtectActivity sp = protect(home());
        click((View) sp.mBinding.tvPackage.getParent());
        SelectPackageActivity pkg = open(sp, SelectPackageActivity.class);
        // intents.peek() is the intent that opened the package screen, and the form passes typeId
        // 1 in it.
        assertEquals(1, intents.peek().getIntExtra("typeId", 0));
        RecyclerView rv = pkg.mBinding.rvList;
        click(row(rv, "水稻病虫害套餐"));
        // idleFor runs main-looper work due within 100ms before the row is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("30.50", ((TextView) row(rv, "水稻病虫害套餐").findViewById(R.id.tv_price)).getText().toString());
        click(row(rv, "水稻除草套餐"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Choosing a second package closes the first, so its goods, such as 吡蚜酮, are no longer
        // shown.
        assertNull(text(rv, "吡蚜酮"));
        click(row(rv, "飞防助剂"));
        click(pkg.mBinding.title.activityRight);
        Intent r = shadowOf(pkg).getResultIntent();
        // The result carries the package name, its id and only the goods still selected after the
        // 飞防助剂 tap, here the single 五氟磺草胺.
        assertEquals("水稻除草套餐 2", r.getStringExtra("name") + " " + r.getIntExtra("id", 0));
        ArrayList<ItemInfo> goods = (ArrayList<ItemInfo>) r.getSerializableExtra("list");
        assertEquals(1, goods.size());
        assertEquals("五氟磺草胺", goods.get(0).getName());
        back();
        // another order type after the package: its unit rows show again
        click((View) sp.mBinding.tvType.getParent());
        pick(sp, "仅药剂配送");
        assertNotNull(text(sp.mBinding.rvList, "配送方式"));
    }

    private HomeActivity home() {
        server.androidVersion = 0;
        return signIn(PHONE);
    }

    private FragmentHomeBinding homeTab(HomeActivity home) {
        // The home tab is the first fragment in the home screen's fragment manager.
        return ((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).mBinding;
    }

    private StartProtectActivity protect(HomeActivity home) {
        click(homeTab(home).tvStart);
        return open(home, StartProtectActivity.class);
    }

    /**
     * Controllers of the screens opened by open, top first; the screen the first open starts from
     * is not on the stack, and each open pushes one entry here and one in intents, which back pops
     * together.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    /** Runs the screen that from started last on top of the screens opened so far, which pauses. */
    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // The screen below is paused before the new one is set up.
        if (!screens.isEmpty()) screens.peek().pause();
        // The intent comes from what from started, so the new screen gets the same extras, and
        // back later returns the result against this intent.
        intents.push(started(from, cls));
        // setup runs the screen through create, start and resume.
        ActivityController<T> c = Robolectric.buildActivity(cls, intents.peek()).setup();
        screens.push(c);
        settle();
        return c.get();
    }

    /** Closes the top screen, hands its result to the one below and resumes that. */
    private void back() {
        // The finished screen is kept so its result code and data can be read after it is
        // destroyed; back needs at least two screens on the stack, since the one below receives
        // the result.
        Activity done = screens.peek().get();
        screens.pop().pause().stop().destroy();
        // receiveResult pairs the popped start intent with the code and data the top screen set.
        shadowOf(screens.peek().get()).receiveResult(intents.pop(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        screens.peek().resume();
        settle();
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView rv, String label) {
        // label must be shown by a view inside rv; the loop climbs parents until it reaches the
        // direct child of rv, which is the row.
        View v = text(rv, label);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** Taps the item of the open DialogX menu that shows this text. */
    static void pickItem(Activity a, String item) {
        View v = text(a, item);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int i = list.getPositionForView(v);
        // A down event one pixel inside the item's top-left corner reaches the list before the
        // item click is performed with the item's position and id.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getX() + 1, v.getY() + 1, 0));
        list.performItemClick(v, i, list.getItemIdAtPosition(i));
    }

    private void pick(Activity a, String item) {
        pickItem(a, item);
        settle();
    }
}
