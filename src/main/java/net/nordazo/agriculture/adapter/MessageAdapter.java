/*
 * Fills message rows with title and add time. For messages whose table is "order", the title gets
 * a comma and a coloured tap hint appended.
 */
package net.nordazo.agriculture.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MessageInfo;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo info) {
        // The constant comes first, so a null table falls through to the plain title rather than
        // throwing.
        if ("order".equals(info.getTable()))
            holder.setText(R.id.tv_title, appendViewHint(info.getTitle() + ","));
        else holder.setText(R.id.tv_title, info.getTitle());
        holder.setText(R.id.tv_time, info.getAdd_time());
    }

    /**
     * Returns s followed by the fixed hint text, with only the hint drawn in the colour parsed as
     * ARGB FF389BF0.
     */
    private CharSequence appendViewHint(String s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s);
        SpannableString ss = new SpannableString("点击查看");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF389BF0"));
        // The span runs from 0 to 4, which covers all four characters of the hint.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour.
        ss.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        return ssb;
    }
}
