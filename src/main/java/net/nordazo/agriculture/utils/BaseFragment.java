/*
 * Fragment counterpart of BaseActivity: it inflates bindLayout into mBinding in onCreateView, then
 * in onViewCreated calls initView, initEvent and initData in that order with the root view.
 */
package net.nordazo.agriculture.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    public T mBinding;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initEvent(View view);

    public abstract void initData(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // A new binding is made each time the view is created, so the three hooks run again
        // whenever the view is rebuilt.
        mBinding = DataBindingUtil.inflate(inflater, bindLayout(), null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 初始化
        initView(view);
        initEvent(view);
        initData(view);
    }

}
