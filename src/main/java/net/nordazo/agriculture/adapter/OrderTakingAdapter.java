/*
 * Fills rows of orders open for taking with title from good type and area, the build price, the
 * work date and the address.
 */
package net.nordazo.agriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.OrderInfo;

public class OrderTakingAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public OrderTakingAdapter(int layoutResId, @Nullable List<OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo info) {
        if (info.getGood_type() != null)
            holder.setText(R.id.tv_title, info.getGood_type().getName() + " | " + info.getArea() + "亩");
        // The price is shown as raw text with no label or unit, unlike the prefixed date and
        // address lines.
        holder.setText(R.id.tv_money,info.getBuild_price_show())
                .setText(R.id.tv_date, "作业日期：" + info.getOrder_time())
                .setText(R.id.tv_address, "作业地址：" + info.getAddress());
    }
}
