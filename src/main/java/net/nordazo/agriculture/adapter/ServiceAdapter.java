/*
 * Binds one conversation row per ServiceInfo: a count badge, the last chat message with its
 * formatted time, and the member's name and avatar, which Glide loads from a base image address
 * joined to the avatar path.
 */
package net.nordazo.agriculture.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.ServiceInfo;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DateUtils;
import net.nordazo.agriculture.widget.CircleImageView;

public class ServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    public ServiceAdapter(int layoutResId, List<ServiceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfo item) {

        // The badge hides at zero or below, and counts above 99 show as 99, so 150 displays 99.
        if (item.getCount() > 0) {
            helper.setGone(R.id.tv_num, false);
            if (item.getCount() > 99){
                helper.setText(R.id.tv_num, String.valueOf(99));
            } else {
                helper.setText(R.id.tv_num, String.valueOf(item.getCount()));
            }
        } else {
            helper.setGone(R.id.tv_num, true);
        }

        // Chat and member may be null. Their fields are emptied when absent.
        if (item.getChat() != null) {
            helper.setText(R.id.tv_content, item.getChat().getContent_text());
            helper.setText(R.id.tv_time, DateUtils.getChatTime(item.getChat().getAdd_time()));
        } else {
            helper.setText(R.id.tv_content, "").setText(R.id.tv_time, "");
        }

        if (item.getMember() != null){
            helper.setText(R.id.tv_name, item.getMember().getUsername());
            // The stored avatar is a path appended to Common.BASE_IMAGE_URL; the default header
            // covers both loading and errors.
            Glide.with(getContext()).load(Common.BASE_IMAGE_URL + item.getMember().getAvatar()).error(R.mipmap.default_header).
                    placeholder(R.mipmap.default_header).into((CircleImageView) helper.getView(R.id.iv_header));
        } else {
            helper.setText(R.id.tv_name, "");
            // Without a member the default header is still loaded through Glide, replacing
            // whatever avatar the reused row held.
            Glide.with(getContext()).load(R.mipmap.default_header).into((CircleImageView) helper.getView(R.id.iv_header));
        }

    }
}
