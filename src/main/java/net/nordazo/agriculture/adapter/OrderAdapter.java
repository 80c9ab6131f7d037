/*
 * Fills order rows with title, status, date, address and the build price. The cancel and complete
 * buttons are shown only when the server's operation list contains "manicancel" or "done"
 * respectively.
 */
package net.nordazo.agriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.OrderInfo;

public class OrderAdapter extends BaseQuickAdapter<OrderInfo,BaseViewHolder> {

    public OrderAdapter(int layoutResId, @Nullable List<OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo info) {
        if (info.getGood_type() != null)
            holder.setText(R.id.tv_title, info.getGood_type().getName() + " | " + info.getArea() + "亩");

        holder.setText(R.id.tv_status, info.getOrder_status_text())
                .setText(R.id.tv_date, "作业日期：" + info.getOrder_time())
                .setText(R.id.tv_address, "作业地址：" + info.getAddress())
                .setText(R.id.tv_money, "总金额：" + info.getBuild_price_show() + "元");
        // These keys differ from MyOrderAdapter ("cancel"/"payment"/"comment"), so the same
        // OrderInfo can show different buttons in the two lists.
        holder.setGone(R.id.tv_cancel, !info.getOperation_button().contains("manicancel"));
        holder.setGone(R.id.tv_complete, !info.getOperation_button().contains("done"));
    }
}
