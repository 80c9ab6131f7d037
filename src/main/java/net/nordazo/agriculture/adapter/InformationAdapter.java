/*
 * Fills information-list rows with title, description, formatted add time and an optional picture
 * from the server.
 */
package net.nordazo.agriculture.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.InformationList;
import net.nordazo.agriculture.utils.Common;

public class InformationAdapter extends BaseQuickAdapter<InformationList, BaseViewHolder> {

    public InformationAdapter(int layoutResId, @Nullable List<InformationList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationList info) {
        // Hides the picture when the path is null or empty, since TextUtils.isEmpty treats both as
        // empty; otherwise the picture is shown.
        holder.setGone(R.id.iv_pic, TextUtils.isEmpty(info.getPic_path()));
        holder.setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_content, info.getDescription())
                .setText(R.id.tv_time,info.getAdd_time_text());
        // The load still runs for a hidden view, and in that case it falls back to default_pic.
        Glide.with(getContext()).load(Common.BASE_IMAGE_URL + info.getPic_path())
                .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                .into((ImageView) holder.getView(R.id.iv_pic));
    }
}
