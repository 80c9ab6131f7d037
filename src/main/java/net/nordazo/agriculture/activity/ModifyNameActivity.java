/*
 * Edits one of two text fields of the member profile, chosen by the "name" extra. The extra
 * becomes the title and the input hint, and "nick" prefills the input. Submitting a non-empty
 * trimmed value posts it to member/update. A 200 reply sets RESULT_OK and closes the screen so the
 * caller can react, and the server message is toasted either way.
 */
package net.nordazo.agriculture.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.databinding.ActivityModifyNameBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

/**
 * 修改姓名
 */
public class ModifyNameActivity extends BaseActivity<ActivityModifyNameBinding> {
    /**
     * The label from the launching intent. It sets the screen text and decides which parameter
     * modifyName sends.
     */
    private String name;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initUI() {
        name = getIntent().getStringExtra("name");
        String nick = getIntent().getStringExtra("nick");

        mBinding.title.activityTitle.setText(name);
        mBinding.etName.setHint("请输入" + name);
        mBinding.etName.setText(nick);
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.tvSubmit.setOnClickListener(v -> {
            // Whitespace-only input counts as empty and is rejected with a toast that names the
            // field.
            if (mBinding.etName.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入" + name + "!");
                return;
            }
            modifyName(mBinding.etName.getText().toString().trim());
        });
    }

    @Override
    public void initData() {

    }

    private void modifyName(String data) {
        LinkedHashMap<String, String> map=new LinkedHashMap<>();
        map.put("token", Common.token);
        // The label "姓名" (real name) sends realname. Any other label, null included, sends
        // username.
        if ("姓名".equals(name)){
            map.put("realname",data);
        }else {
            map.put("username",data);
        }
        OkHttpUtils okHttp = new OkHttpUtils(map, "member/update", json -> {
            HttpResponse<Object> response = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttp.post();
    }
}
