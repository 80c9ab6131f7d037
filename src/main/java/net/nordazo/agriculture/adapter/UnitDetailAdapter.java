/*
 * Binds each UnitDetailInfo as a title and value text pair, with no other logic.
 */
package net.nordazo.agriculture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.UnitDetailInfo;

/**
 * 描述：单位详情适配器
 */
public class UnitDetailAdapter extends BaseQuickAdapter<UnitDetailInfo, BaseViewHolder> {

    public UnitDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitDetailInfo item) {

        // The title comes from unit_name and the value from unit_content, both set in one chained
        // call.
        helper.setText(R.id.tv_title, item.getUnit_name()).setText(R.id.tv_value, item.getUnit_content());

    }
}
