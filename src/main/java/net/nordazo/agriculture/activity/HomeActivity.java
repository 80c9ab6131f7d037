/*
 * The app's main screen: three bottom tabs (home, order, mine) whose fragments share the container
 * R.id.fl_text. selectTab creates each fragment on its first selection. Later selections hide the
 * others and show it, then restyle the tab labels, icons and status bar. At setup the activity
 * registers for EventBus, reads its installed versionCode and asks app/version; if the server
 * reports a higher Android number, DownloadUtils is started with the package URL. Pressing back
 * twice within 2 seconds exits. An OrderEvent flagged toHome switches to the order tab and
 * re-posts a sticky event.
 */
package net.nordazo.agriculture.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.OrderEvent;
import net.nordazo.agriculture.bean.VersionInfo;
import net.nordazo.agriculture.databinding.ActivityHomeBinding;
import net.nordazo.agriculture.fragment.HomeFragment;
import net.nordazo.agriculture.fragment.MineFragment;
import net.nordazo.agriculture.fragment.OrderFragment;
import net.nordazo.agriculture.utils.ActivityUtils;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DownloadUtils;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * Each fragment is created on its first selection and then kept; null means that tab has never
     * been shown.
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    /**
     * Filled by setVersion. It stays 0 if the package lookup fails, and then any positive server
     * version counts as newer.
     */
    private int versionCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved.
    }

    @Override
    public void initUI() {
        // Reports the privacy notice as shown and agreed to the map SDK's initializer.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {
        // Registration pairs with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        // setVersion runs first so versionCode is filled in before version()'s callback compares
        // against it.
        setVersion();
        version();
    }

    @Override
    public void initData() {
        selectTab(1);
    }

    public void goHome(View view) {
        selectTab(1);
    }

    public void goOrder(View view) {
        selectTab(2);
    }

    public void goMine(View view) {
        selectTab(3);
    }

    /**
     * 1 is home, 2 is order and 3 is mine. Any other value only hides every existing fragment and
     * commits.
     */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All created fragments are queued as hidden first; the chosen one is then added or shown
        // in the same transaction.
        hideFragment(transaction);
        if (index == 1) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fl_text, homeFragment);
            } else {
                // Returning here leaves the transaction uncommitted, so the queued hides never
                // apply and the tab styling is untouched.
                if (homeFragment.isVisible()) {
                    return;
                }
                transaction.show(homeFragment);
            }

            StatusBarUtil.setDarkMode(this);

            mBinding.tvHome.setTextColor(getResources().getColor(R.color.text_black));
            mBinding.ivHome.setImageResource(R.mipmap.home_page_s);
            mBinding.tvOrder.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivOrder.setImageResource(R.mipmap.home_order);
            mBinding.tvMine.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivMine.setImageResource(R.mipmap.home_mine);
        }
        if (index == 2) {
            if (orderFragment == null) {
                orderFragment = new OrderFragment();
                transaction.add(R.id.fl_text, orderFragment);
            } else {
                if (orderFragment.isVisible()) {
                    return;
                }
                transaction.show(orderFragment);
            }

            StatusBarUtil.setLightMode(this);

            mBinding.tvHome.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivHome.setImageResource(R.mipmap.home_page);
            mBinding.tvOrder.setTextColor(getResources().getColor(R.color.text_black));
            mBinding.ivOrder.setImageResource(R.mipmap.home_order_s);
            mBinding.tvMine.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivMine.setImageResource(R.mipmap.home_mine);
        }
        if (index == 3) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.fl_text, mineFragment);
            } else {
                if (mineFragment.isVisible()) {
                    return;
                }
                transaction.show(mineFragment);
            }

            StatusBarUtil.setLightMode(this);

            mBinding.tvHome.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivHome.setImageResource(R.mipmap.home_page);
            mBinding.tvOrder.setTextColor(getResources().getColor(R.color.text_hint));
            mBinding.ivOrder.setImageResource(R.mipmap.home_order);
            mBinding.tvMine.setTextColor(getResources().getColor(R.color.text_black));
            mBinding.ivMine.setImageResource(R.mipmap.home_mine_s);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Commits even after the activity's state has been saved, where commit() would throw
        // IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void setVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void version() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "app/version", msg -> {
            HttpResponse<VersionInfo> baseModel = new Gson().fromJson(msg,
                    new TypeToken<HttpResponse<VersionInfo>>() {
                    }.getType());
            if (baseModel.getCode() == 200) {
                // Only a strictly greater number triggers the download: installed 12 and server 13
                // downloads, while 12 and 12 does nothing. Non-200 responses are ignored without a
                // message.
                if (baseModel.getData() != null && baseModel.getData().getAndroid() > versionCode) {
                    new DownloadUtils(HomeActivity.this,
                            Common.BASE_IMAGE_URL + baseModel.getData().getAndroid_url());
                }
            }
        }).get();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Presses at t=0 and t=1500 ms exit. Presses at t=0 and t=2500 ms only show the hint
            // twice, because each hint resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show("再按一次退出" + getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityUtils.removeAll();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvent event) {
        if (event.isToHome()) {
            selectTab(2);
            // The new event is posted sticky, so a subscriber that registers later still receives
            // it. It also reaches this handler, where isToHome decides whether it acts again.
            OrderEvent orderEvent = new OrderEvent(false, true);
            EventBus.getDefault().postSticky(orderEvent);
        }
    }
}
