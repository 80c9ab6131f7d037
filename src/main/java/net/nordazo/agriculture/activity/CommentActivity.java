/*
 * Collects a star score and a text review for one order and sends them to "order/comment".
 * initData reads the order id and the name and pilot strings from the intent. The rating listener
 * keeps starNum current, the text watcher keeps the counter current, and submit sends the present
 * values. It finishes with RESULT_OK only on a 200 code.
 */
package net.nordazo.agriculture.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.databinding.ActivityCommentBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.Logger;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class CommentActivity extends BaseActivity<ActivityCommentBinding> {

    /**
     * starNum starts at 5 to match setStar(5) below, so a submit without touching the stars sends
     * 5.
     */
    private int id, starNum = 5;

    @Override
    public int bindLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("评价");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.ratingBar.setStar(5);
        mBinding.ratingBar.setOnRatingChangeListener(rating -> {
            Logger.e(String.valueOf(rating));
            // The cast truncates, so a rating of 3.5 is sent as 3.
            starNum = (int) rating;
        });

        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 340, e.g. "12/340"; the watcher only shows
                // the count and never shortens the text.
                String num = s.length() + "/340";
                mBinding.tvNum.setText(num);
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra leaves id at 0, and submit sends that value unchanged.
        id = getIntent().getIntExtra("id", 0);
        String fly = getIntent().getStringExtra("fly");
        String name = getIntent().getStringExtra("name");
        mBinding.tvName.setText(name);
        mBinding.tvFly.setText("飞手：" + fly);
    }

    /**
     * The View argument is not read. The request is a GET, and the server message is toasted
     * whether or not the code is 200.
     */
    public void submit(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        params.put("score", String.valueOf(starNum));
        params.put("content", mBinding.etContent.getText().toString().trim());
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "order/comment", s -> {
            HttpResponse<Object> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.get();
    }
}
