/*
 * Binds one wallet record per row: title, description and time as text, then an icon, a signed
 * amount and its colour chosen by the action code.
 */
package net.nordazo.agriculture.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.WalletList;

/**
 * 描述：钱包适配器
 */
public class WalletAdapter extends BaseQuickAdapter<WalletList, BaseViewHolder> {

    public WalletAdapter(int layoutResId, List<WalletList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletList item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_address, item.getDes()).
                setText(R.id.tv_time, item.getAdd_time());

        // Actions 1 and 2 both show a plus sign in one colour and differ only in icon; action 3
        // shows a minus sign in another colour. Any other action value sets no icon, amount or
        // colour here.
        if (item.getAction() == 1) {
            helper.setImageResource(R.id.iv_type, R.mipmap.wallet_second).
                    setText(R.id.tv_money, "+ " + item.getMoney()).setTextColor(R.id.tv_money, Color.parseColor("#FFFF5447"));
        } else if (item.getAction() == 2) {
            helper.setImageResource(R.id.iv_type, R.mipmap.wallet_first).
                    setText(R.id.tv_money, "+ " + item.getMoney()).setTextColor(R.id.tv_money, Color.parseColor("#FFFF5447"));
        } else if (item.getAction() == 3) {
            helper.setImageResource(R.id.iv_type, R.mipmap.wallet_draw).
                    setText(R.id.tv_money, "- " + item.getMoney()).setTextColor(R.id.tv_money, Color.parseColor("#FF3FC383"));
        }

    }
}
