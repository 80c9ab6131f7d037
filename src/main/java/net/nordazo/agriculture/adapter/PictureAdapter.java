/*
 * Binds each string in the list as an image source that Glide loads into the row's picture view.
 */
package net.nordazo.agriculture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;

/**
 * 描述：图片适配器
 */
public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PictureAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The same default picture is shown while loading and when the load fails.
        Glide.with(getContext()).load(item).error(R.mipmap.default_pic).
                placeholder(R.mipmap.default_pic).into((ImageView) helper.getView(R.id.iv_pic));

    }
}
