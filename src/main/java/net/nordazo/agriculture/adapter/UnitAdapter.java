/*
 * Binds one form field per UnitInfo, showing either an editable text box or a read-only text view
 * depending on is_select. Typed text is written straight back into the item through a watcher. The
 * watcher is kept as the view tag so that a recycled row can remove it before binding another
 * item.
 */
package net.nordazo.agriculture.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.UnitInfo;

/**
 * 描述：单位信息适配器
 */
public class UnitAdapter extends BaseQuickAdapter<UnitInfo, BaseViewHolder> {

    public UnitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitInfo item) {

        helper.setText(R.id.tv_title, item.getName());
        if (item.getIs_select() == 0) {//0为输入框1为下拉
            helper.setGone(R.id.tv_value, true).setGone(R.id.et_value, false);
            EditText editText = helper.getView(R.id.et_value);
            editText.setHint("请输入" + item.getName());
            // A reused row drops the watcher of the item it showed before.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            // The text is set after the old watcher is removed and before the new one is added, so
            // filling the box writes into neither item.
            editText.setText(item.getValue());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces the item's value with the full current text.
                    item.setValue(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        } else {
            // Any is_select other than 0 shows the value as plain text; this method only displays
            // it and never writes it back.
            helper.setGone(R.id.tv_value, false).setGone(R.id.et_value, true);
            TextView textView = helper.getView(R.id.tv_value);
            textView.setHint("请选择" + item.getName());
            textView.setText(item.getValue());
        }
    }
}
