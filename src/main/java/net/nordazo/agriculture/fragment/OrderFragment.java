/*
 * Builds the order screen's tabs from the member profile stored in MMKV. When
 * is_manipulator_status is 2 it shows two tabs, FlyOrderFragment and then MyOrderFragment, and
 * shows the statistics icon. Otherwise it shows a single MyOrderFragment tab and hides the icon. A
 * sticky OrderEvent with isToOrder set moves to the MyOrderFragment tab. In the two-tab case it
 * also posts a WXPayResult, which MyOrderFragment handles by reloading its list.
 */
package net.nordazo.agriculture.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.bean.OrderEvent;
import net.nordazo.agriculture.bean.WXPayResult;
import net.nordazo.agriculture.databinding.FragmentOrderBinding;
import net.nordazo.agriculture.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页
 */
public class OrderFragment extends BaseFragment<FragmentOrderBinding> {

    /**
     * Stays null when no "personInfo" is stored. Then initData adds no tabs and the event handler
     * does nothing.
     */
    private MemberInfo info;

    @Override
    public int bindLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View view) {
        // Read and parsed again each time the view is created, so tabs follow the latest stored
        // profile.
        final String personInfo = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (personInfo != null) {
            info = new Gson().fromJson(personInfo, MemberInfo.class);
        }
    }

    @Override
    public void initEvent(View view) {
        mBinding.ivStatistic.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url", "jcnf/tongji.html");
            startActivity(intent);
        });
    }

    @Override
    public void initData(View view) {
        if (info != null) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            String[] tabTexts;
            // The tab order here fixes the indices the event handler uses: with status 2,
            // MyOrderFragment is at index 1.
            if (info.getIs_manipulator_status() == 2) {
                fragments.add(new FlyOrderFragment());
                fragments.add(new MyOrderFragment());
                tabTexts = new String[]{"飞防接单", "植保订单"};
                mBinding.slidingTabLayout.setViewPager(mBinding.viewPager, tabTexts, requireActivity(), fragments);
                mBinding.ivStatistic.setVisibility(View.VISIBLE);
            } else {
                fragments.add(new MyOrderFragment());
                tabTexts = new String[]{"植保订单"};
                mBinding.slidingTabLayout.setViewPager(mBinding.viewPager, tabTexts, requireActivity(), fragments);
                mBinding.ivStatistic.setVisibility(View.GONE);
            }
        }
        // Registered once the tabs are linked to the pager, which a pending sticky event switches.
        // That event is then used up, so a later view or fragment does not switch again.
        EventBus.getDefault().register(this);
        EventBus.getDefault().removeStickyEvent(OrderEvent.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvent event) {
        if (event.isToOrder() && info != null) {
            if (info.getIs_manipulator_status() == 2) {
                // The switch and the post run 500 ms later through the tab layout's message queue,
                // not inside this event call.
                mBinding.slidingTabLayout.postDelayed(() -> {
                    mBinding.slidingTabLayout.setCurrentTab(1, true);
                    WXPayResult wxPayResult = new WXPayResult();
                    wxPayResult.setSuccess(true);
                    // This is an ordinary post, not a sticky one, so only a MyOrderFragment
                    // already registered at that moment receives it.
                    EventBus.getDefault().post(wxPayResult);
                }, 500);
            } else {
                // In the single-tab layout, index 0 is the MyOrderFragment tab.
                mBinding.slidingTabLayout.setCurrentTab(0);
            }
        }
    }
}
