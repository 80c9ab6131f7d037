/*
 * Fills drug rows with the item name and a picture loaded from the server.
 */
package net.nordazo.agriculture.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.utils.Common;

public class DrugAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {

    public DrugAdapter(int layoutResId, @Nullable List<ItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemInfo info) {
        holder.setText(R.id.tv_name, info.getName());
        // The image path is relative and is prefixed with BASE_IMAGE_URL; default_pic shows while
        // loading and when the load fails.
        Glide.with(getContext()).load(Common.BASE_IMAGE_URL + info.getImage())
                .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                .into((ImageView) holder.getView(R.id.iv_left));
    }
}
