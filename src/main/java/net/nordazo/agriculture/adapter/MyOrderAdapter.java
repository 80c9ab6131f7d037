/*
 * Fills rows of the user's own orders: title from good type and area, status, date, address and
 * total price. The cancel, pay and comment buttons are shown according to the server's operation
 * list, and a flyer row appears for status 2.
 */
package net.nordazo.agriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.OrderInfo;

public class MyOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, @Nullable List<OrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo info) {
        // The title is set only when a good type is present, else emptied.
        if (info.getGood_type() != null)
            holder.setText(R.id.tv_title, info.getGood_type().getName() + " | " + info.getArea() + "亩");
        else holder.setText(R.id.tv_title, "");

        // The total uses order_price, while OrderAdapter shows build_price_show for the same bean.
        holder.setText(R.id.tv_status, info.getOrder_status_text())
                .setText(R.id.tv_date, "作业日期：" + info.getOrder_time())
                .setText(R.id.tv_address, "作业地址：" + info.getAddress())
                .setText(R.id.tv_money, "总金额：" + info.getOrder_price() + "元");
        // Each button is visible only when its key appears in getOperation_button. For example, a
        // list holding only "payment" shows the pay button and hides cancel and comment.
        holder.setGone(R.id.tv_cancel, !info.getOperation_button().contains("cancel"));
        holder.setGone(R.id.tv_pay, !info.getOperation_button().contains("payment"));
        holder.setGone(R.id.tv_comment, !info.getOperation_button().contains("comment"));

        // Status 2 shows the flyer row. When no take record is attached, the label stays without a
        // name.
        if (info.getStatus() == 2) {
            if (info.getTake() != null) {
                holder.setText(R.id.tv_fly, "接单飞手：" + info.getTake().getUsername());
            } else {
                holder.setText(R.id.tv_fly, "接单飞手：");
            }
            holder.setGone(R.id.ll_fly, false);
        } else holder.setGone(R.id.ll_fly, true);
    }
}
