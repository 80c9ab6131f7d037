/*
 * Drives the mine tab and the screens it opens under Robolectric, against the server object
 * inherited from AppTest, and checks both what the views show and what the server's member records
 * hold afterwards. Each test seeds a member with member(), then opens a new HomeActivity on the
 * mine tab with mine(). mine() keeps that activity's controller in the home field, so resume() can
 * pause and resume the same activity after server data changes. Screens started for a result go
 * through forResult(), which launches the child from the recorded intent, lets the lambda act in
 * it and feeds the result back to the parent. Picture uploads go through pick(), which stands in
 * for the picker's callback.
 */
package net.nordazo.agriculture.job;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.activity.*;
import net.nordazo.agriculture.databinding.FragmentMineBinding;
import net.nordazo.agriculture.fragment.MineFragment;
import net.nordazo.agriculture.server.BackendServer.Chat;
import net.nordazo.agriculture.server.BackendServer.Member;
import net.nordazo.agriculture.utils.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.Consumer;

public class MineJobTest extends AppTest {
    /** A 1×1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Set by mine() and used by resume() and the tests, so resume() only works after mine() in the
     * same test.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Signs in as phone, then adds unreadChats chats addressed to that member's id, with their
     * read flag left as constructed. It returns the server's own member record, so tests change
     * balance and status fields on it directly and the app sees them on its next load.
     */
    private Member member(String phone, int unreadChats) {
        server.androidVersion = 0;
        signIn(phone);
        Member m = server.memberByPhone(phone);
        for (int i = 0; i < unreadChats; i++) {
            Chat c = new Chat();
            c.toId = m.id;
            server.chats.add(c);
        }
        return m;
    }

    /** Reopens the app (a home screen of our own, to pause and resume) on the mine tab. */
    private FragmentMineBinding mine() {
        // setup() runs the activity through create, start and resume, and settle() lets pending
        // work finish before the tab is clicked.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        // The click goes to the tab label's parent view, the whole tab item.
        click((View) home.get().mBinding.tvMine.getParent());
        // Searches the fragments attached after the click; with no MineFragment the helper fails
        // with an AssertionError instead of returning null.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return ((MineFragment) f).mBinding;
        }
        throw new AssertionError("no mine tab");
    }

    private void resume() {
        home.pause().resume();
        settle();
    }

    /**
     * Takes the parent of the view showing label, so clicks land on the whole row.
     */
    private static View row(Activity a, String label) {
        return (View) text(a, label).getParent();
    }

    /** Runs the screen that from started for a result, lets the user act there and hands the result back. */
    private <T extends Activity> T forResult(Activity from, Class<T> cls, Consumer<T> user) {
        // The child is launched from the exact intent the parent fired, so its extras arrive as in
        // the app, and the same request object is later passed to receiveResult so the parent can
        // match the result to its request.
        Intent request = started(from, cls);
        T child = launch(cls, request);
        user.accept(child);
        // Fails unless the user's actions made the child finish itself.
        assertTrue(child.isFinishing());
        // Robolectric does not carry results between activities by itself, so the child's result
        // code and data are handed to the parent here.
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
        // Returns the child so callers can read the result intent it set, as the address step
        // does.
        return child;
    }

    /** Opens PictureSelector from v. Its gallery lists no pictures under Robolectric (no media store), so the
     *  picked, cropped picture is handed back the way its callback would. */
    private void pick(Activity a, View v) throws Exception {
        Thread.sleep(850); // the picker ignores opens within 800 ms of wall time
        click(v);
        // Only checks that the click asked for the picker; the picker activity itself is never
        // run.
        started(a, PictureSelectorActivity.class);
        // The image goes into the app's cache directory, and both the crop path and the real path
        // point at it, so whichever path the app reads, it finds a real file.
        File f = File.createTempFile("pic", ".png", app.getCacheDir());
        Files.write(f.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setCutPath(f.getPath());
        media.setRealPath(f.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the static result listener on PictureSelectionConfig, which is set only once the
        // picker has been opened from v, so the click has to come first.
        PictureSelectionConfig.listener.onResult(result);
        settle();
    }

    @Test
    public void mineTabShowsProfileBadgeAndEntries() {
        // 150 unread chats show as a badge of "99", so the count shown is capped. The balance is
        // set on the server record before the tab loads.
        Member m = member("13800000023", 150);
        m.balance = new BigDecimal("12.50");
        FragmentMineBinding b = mine();
        HomeActivity h = home.get();
        assertEquals("用户0023", b.tvName.getText().toString());
        assertEquals("¥12.50", b.tvMoney.getText().toString());
        // A member who has not applied as a pilot gets an empty status line.
        assertEquals("", b.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, b.tvNum.getVisibility());
        assertEquals("99", b.tvNum.getText().toString());
        // The profile is also cached in MMKV under personInfo as JSON, with the balance stored as
        // a string.
        assertTrue(MMKV.defaultMMKV().decodeString("personInfo", "").contains("\"balance\":\"12.50\""));
        // Tapping the avatar opens a dialog, not a screen.
        click(b.ivHeader);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(b.flService);
        // With isService unset, the service entry opens a web page. The next test shows it opens
        // ServiceListActivity once isService is 1.
        assertEquals("jcnf/index.html", started(h, WebViewActivity.class).getStringExtra("url"));
        click(b.tvQrCode);
        assertEquals("jcnf/erweima.html", started(h, WebViewActivity.class).getStringExtra("url"));
        click(b.flMoney);
        started(h, WalletActivity.class);
        click(b.flFly);
        started(h, FlyActivity.class);
        click(b.tvSet);
        started(h, SetActivity.class);
        click(b.tvInfo);
        started(h, PersonInfoActivity.class);
    }

    @Test
    public void mineEntriesFollowProfileOnResume() {
        Member m = member("13800000024", 3);
        FragmentMineBinding b = mine();
        // With three unread chats the badge shows the exact count.
        assertEquals("3", b.tvNum.getText().toString());
        // Reading every chat and changing the member on the server only shows up after the pause
        // and resume in resume().
        server.chats.forEach(c -> c.read = true);
        m.isService = 1;
        m.flyStatus = 1;
        resume();
        assertEquals(View.GONE, b.tvNum.getVisibility());
        assertEquals("审核中", b.tvStatus.getText().toString());
        click(b.flService);
        started(home.get(), ServiceListActivity.class);
        click(b.flFly);
        // flyStatus 1 shows the pending-review message in place and starts no screen.
        assertNotNull(text(home.get(), "飞手资质正在审核中"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // flyStatus 3 sends the same entry to the record's detail screen instead.
        m.flyStatus = 3;
        resume();
        click(b.flFly);
        started(home.get(), FlyDetailActivity.class);
    }

    @Test
    public void personInfoUpdatesEveryField() throws Exception {
        Member m = member("13800000025", 0);
        click(mine().tvInfo);
        PersonInfoActivity p = follow(home.get(), PersonInfoActivity.class);
        assertEquals("用户0025", p.mBinding.tvName.getText().toString());
        // Granted before the first pick so that opening the picker from these rows goes ahead.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        pick(p, row(p, "头像"));
        // The upload stores a server path beginning with uploads/ on the member.
        assertTrue(m.avatar.startsWith("uploads/"));
        assertEquals("修改成功", toast());
        click(row(p, "性别"));
        // The sex row opens a menu, and 男 is saved as sex 1.
        menu(p, "男");
        assertEquals(1, m.sex);
        assertEquals("男", p.mBinding.tvSex.getText().toString());
        click(row(p, "昵称"));
        // The nickname and real-name rows both open ModifyNameActivity; it shows the current
        // nickname for editing.
        forResult(p, ModifyNameActivity.class, n -> {
            assertEquals("用户0025", n.mBinding.etName.getText().toString());
            type(n.mBinding.etName, "老王");
            click(n.mBinding.tvSubmit);
        });
        click(row(p, "姓名"));
        forResult(p, ModifyNameActivity.class, n -> {
            // The surrounding spaces are trimmed before saving, as the 王五 assertions below show.
            type(n.mBinding.etName, " 王五 ");
            click(n.mBinding.tvSubmit);
        });
        assertEquals("老王", m.username);
        assertEquals("王五", m.realname);
        assertEquals("王五", p.mBinding.tvReal.getText().toString());
        click(row(p, "手机号"));
        // Changing the phone takes two screens: the first checks a code for the old number, the
        // second takes the new number and its code. The inner result reaches the first screen
        // before the first screen's own result reaches p.
        forResult(p, ModifyPhoneActivity.class, one -> {
            click(one.mBinding.tvCode);
            type(one.mBinding.etCode, server.code("13800000025"));
            click(text(one, "下一步"));
            forResult(one, ModifyPhone2Activity.class, two -> {
                type(two.mBinding.etPhone, "13900000025");
                click(two.mBinding.tvCode);
                type(two.mBinding.etCode, server.code("13900000025"));
                click(text(two, "确认修改"));
            });
        });
        assertEquals("13900000025", m.phone);
        assertEquals("13900000025", p.mBinding.tvPhone.getText().toString());
        // The static fix sets the position the map screen reports, which shows up in the address
        // string it returns.
        AMapLocationClient.setFix(30.5, 114.3);
        click(row(p, "地址"));
        // The address comes back in the map screen's result intent. It is stored on the member and
        // shown in the row.
        String address = shadowOf(forResult(p, MapActivity.class, map -> click(text(map, "确定"))))
                .getResultIntent().getStringExtra("address");
        assertTrue(address.contains("30.5"));
        assertEquals(address, m.address);
        assertEquals(address, p.mBinding.tvAddress.getText().toString());
    }

    @Test
    public void applyAsPilotValidatesAndSubmits() throws Exception {
        Member m = member("13800000026", 0);
        click(mine().flFly);
        FlyActivity f = follow(home.get(), FlyActivity.class);
        View submit = text(f, "提交");
        // Each submit with one more item filled moves the message on to the next missing item, in
        // this order: name, front ID photo, back ID photo, permit.
        click(submit);
        assertEquals("请填写真实姓名！", toast());
        type(f.mBinding.etName, "张飞");
        // ID number, type and SN are filled together with the name; none of them gets its own
        // message here.
        type(f.mBinding.etIdc, "11010119900101123X");
        type(f.mBinding.etType, "T20");
        type(f.mBinding.etSn, "SN1");
        click(submit);
        assertEquals("请上传正面身份证件照！", toast());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        pick(f, f.mBinding.ivFront);
        click(submit);
        assertEquals("请上传反面身份证件照！", toast());
        pick(f, f.mBinding.ivBack);
        click(submit);
        assertEquals("请上传飞防执照！", toast());
        // The permit picker is opened from the "+" cell in the photo layout.
        pick(f, text(f.mBinding.photoLayout, "+"));
        click(submit);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(1, m.flyStatus);
        assertEquals("张飞", m.fly.username);
        assertEquals("SN1", m.fly.sn);
        // The front and back pictures make two ID images; the permit makes one.
        assertEquals(2, m.fly.idcardImages.size());
        assertEquals(1, m.fly.permitImages.size());
        // Submitting sets flyStatus 1 on the server and also updates is_manipulator_status in the
        // cached profile.
        assertTrue(MMKV.defaultMMKV().decodeString("personInfo", "").contains("\"is_manipulator_status\":1"));
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertTrue(f.isFinishing());
    }

    @Test
    public void rejectedPilotRecordShowsReasonAndResubmit() throws Exception {
        Member m = member("13800000027", 0);
        // no record yet: the server refuses, and the title button and the pictures do nothing
        FlyDetailActivity none = launch(FlyDetailActivity.class);
        click(none.mBinding.title.activityRight);
        click(none.mBinding.ivFront);
        // Neither click started an activity.
        assertNull(shadowOf(none).getNextStartedActivity());
        // one is the URL-encoded JSON array of a single picture, used for the permit; the ID
        // images are sent as a two-element array.
        String one = URLEncoder.encode("[\"" + PNG + "\"]", "UTF-8");
        // The application is sent straight through the API with the app's current token, not
        // through FlyActivity. The server then rejects it with a reason.
        api("manipulator/apply", "token=" + Common.token + "&username=张飞&idcard=11010119900101123X&uav_type=T20&sn=SN1"
                + "&idcard_images=" + URLEncoder.encode("[\"" + PNG + "\",\"" + PNG + "\"]", "UTF-8") + "&permit_images=" + one);
        server.review(m.id, false, "照片不清晰");
        FragmentMineBinding b = mine();
        // A rejected record gives the mine tab its rejected status text.
        assertEquals("审核未通过", b.tvStatus.getText().toString());
        click(b.flFly);
        FlyDetailActivity d = follow(home.get(), FlyDetailActivity.class);
        assertEquals("张飞", d.mBinding.tvName.getText().toString());
        assertEquals("11010119900101123X", d.mBinding.tvIdc.getText().toString());
        assertEquals("T20", d.mBinding.tvType.getText().toString());
        // The reason from review() is shown after a fixed prefix and is visible.
        assertEquals("驳回原因：照片不清晰", d.mBinding.tvReject.getText().toString());
        assertTrue(d.mBinding.tvReject.isShown());
        // One permit image gives one row in the picture list.
        assertEquals(1, d.mBinding.rvList.getAdapter().getItemCount());
        click(d.mBinding.ivFront);
        // Now that a record exists, tapping the front photo opens a preview dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(text(d, "重新提交"));
        started(d, FlyActivity.class);
    }
}
