/*
 * Fills bank-account rows: the name line shows the account and bank name separated by a space, and
 * the second line shows the card number.
 */
package net.nordazo.agriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.BankInfo;

public class BankAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {

    public BankAdapter(int layoutResId, @Nullable List<BankInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankInfo info) {
        holder.setText(R.id.tv_name, info.getAccount() + " " + info.getBank_name())
                .setText(R.id.tv_card, info.getCard_no());
    }
}
