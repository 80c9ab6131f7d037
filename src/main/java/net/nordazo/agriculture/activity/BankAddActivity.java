/*
 * Adds, edits or deletes one bank card, and picks its mode from the "id" extra. An id of 0, which
 * is also the default when the extra is missing, means add; any other id means edit, and the card
 * is loaded from "bank/detail". The card number is typed into a numeric dialog and posted to
 * "bank/bind". That reply fills the bank field, which add and edit later send as bank_name. Each
 * write finishes with RESULT_OK only on code 200, which makes BankActivity reload, and it toasts
 * the server message in every case.
 */
package net.nordazo.agriculture.activity;

import android.text.InputType;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.InputInfo;

import java.util.HashMap;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.BankInfo;
import net.nordazo.agriculture.databinding.ActivityBankAddBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class BankAddActivity extends BaseActivity<ActivityBankAddBinding> {

    /**
     * Card id read from the intent; 0 selects add mode, and edit and delete send it as the "id"
     * parameter.
     */
    private int id;
    /**
     * bank holds the bank name from the latest successful lookup or detail load, and stays ""
     * until one succeeds. inputCardNo keeps the last number typed in the dialog, even when its
     * lookup failed, and prefills the next dialog with it.
     */
    private String bank = "", inputCardNo = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void initUI() {
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            mBinding.title.activityTitle.setText("添加");
            // Add mode hides the modify container and shows the submit button; edit mode below
            // does the reverse and also loads the stored card.
            mBinding.llModify.setVisibility(View.GONE);
            mBinding.tvSubmit.setVisibility(View.VISIBLE);
        } else {
            mBinding.title.activityTitle.setText("修改");
            mBinding.llModify.setVisibility(View.VISIBLE);
            mBinding.tvSubmit.setVisibility(View.GONE);
            getInfo();
        }
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        // The card field is filled only through this dialog, which allows at most 20 characters,
        // uses the number input type and starts with the previous entry.
        mBinding.etCard.setOnClickListener(v -> {
            InputInfo info = new InputInfo();
            info.setMAX_LENGTH(20);
            info.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputDialog.show("银行卡号", "请输入银行卡号", "确定", "取消")
                    .setInputInfo(info)
                    .setInputText(inputCardNo)
                    .setOkButton((baseDialog, v1, inputStr) -> {
                        // Empty input toasts and returns true instead of false. Non-empty input is
                        // remembered and looked up, but the card field changes only if the lookup
                        // succeeds.
                        if (inputStr.isEmpty()) {
                            ToastUtils.show("请输入银行卡号！");
                            return true;
                        } else {
                            inputCardNo = inputStr;
                            getBankInfo(inputStr);
                        }
                        return false;
                    });
        });

        // Submit and modify both require a name and a card number that are non-empty after
        // trimming. bank is not checked, so it goes out as "" when no lookup has succeeded.
        mBinding.tvSubmit.setOnClickListener(v -> {
            if (mBinding.etName.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入姓名！");
                return;
            }

            if (mBinding.etCard.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入银行卡号！");
                return;
            }

            add();
        });

        mBinding.tvModify.setOnClickListener(v -> {
            if (mBinding.etName.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入姓名！");
                return;
            }

            if (mBinding.etCard.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入银行卡号！");
                return;
            }

            edit();
        });

        mBinding.tvDelete.setOnClickListener(v -> {
            // delete() runs only from the OK button of this confirmation.
            MessageDialog.show("提示", "确定删除此银行卡？", "确定",
                    "取消").setOkButtonClickListener((dialog, v1) -> {
                delete();
                return false;
            });
        });
    }

    /**
     * Posts the number to "bank/bind". On 200 the number is written into the card field, bank
     * takes the returned bank, and the label shows it with the card type: bank "X" and type "Y"
     * display as "X - Y".
     */
    private void getBankInfo(String cardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("card_no", cardNo);
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/bind", s -> {
            HttpResponse<BankInfo> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<BankInfo>>() {
                    }.getType());
            if (response.getCode() == 200) {
                mBinding.etCard.setText(cardNo);
                bank = response.getData().getBank();
                mBinding.tvBankInfo.setText(bank + " - " +
                        response.getData().getCardType());
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        okHttpUtils.post();
    }

    private void add() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("bank_name", bank);
        params.put("account", mBinding.etName.getText().toString().trim());
        params.put("card_no", mBinding.etCard.getText().toString().trim());
        // On 200, RESULT_OK is set before finish() so BankActivity reloads; the toast below runs
        // on success and on failure alike.
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/add", s -> {
            HttpResponse<Object> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.post();
    }

    private void edit() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        params.put("bank_name", bank);
        params.put("account", mBinding.etName.getText().toString().trim());
        params.put("card_no", mBinding.etCard.getText().toString().trim());
        // Same as add(), plus the card id, posted to "bank/edit".
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/edit", s -> {
            HttpResponse<Object> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.post();
    }

    private void delete() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/del", s -> {
            HttpResponse<Object> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        // The delete goes out as a GET with only the token and id.
        okHttpUtils.get();
    }

    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        // Loads the card in edit mode. The bank name here comes from getBank_name(), not getBank()
        // as in the lookup reply, and the label shows the name without a card type.
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/detail", s -> {
            HttpResponse<BankInfo> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<BankInfo>>() {
                    }.getType());
            if (response.getCode() == 200) {
                bank = response.getData().getBank_name();
                mBinding.etName.setText(response.getData().getAccount());
                mBinding.etCard.setText(response.getData().getCard_no());
                mBinding.tvBankInfo.setText(response.getData().getBank_name());
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        okHttpUtils.get();
    }

    @Override
    public void initData() {
    }
}
