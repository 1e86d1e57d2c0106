/*
 * Two-step password change. checkOldPwd compares the typed old password with the "password" value
 * in shared preferences, and on a match it reveals the second panel. reqModifyPwd validates the
 * new password and posts ModifyPwdPostParam asynchronously. Its listener shows a loading dialog
 * while the request runs, and on status 200 it writes the new password back to preferences and
 * finishes. That write keeps the local check in step with the password that was sent.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.model.BaseModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.ModifyPwdPostParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

// 修改密碼
public class AccountModifyPwdActivity extends BaseActivity {

    private EditText et_pwd_old, et_new_pwd, et_new_pwd_again;
    private Button btn_next, btn_save;
    private View lin_pwd_fir, lin_pwd_sec;
    /**
     * Kept for the dialog and toast calls made inside the anonymous HTTP listener.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Captured when the request is built, so onSuccess stores the password that was actually sent
     * even if the field is edited meanwhile.
     */
    private String mOldPwd = "";
    private String mNewPwd = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_modify_pwd);
        context = this;
        lin_pwd_fir = findViewById(R.id.lin_pwd_fir);
        lin_pwd_sec = findViewById(R.id.lin_pwd_sec);
        et_pwd_old = (EditText) findViewById(R.id.et_pwd_old);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_pwd_again = (EditText) findViewById(R.id.et_new_pwd_again);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_save = (Button) findViewById(R.id.btn_save);

        addListener();
    }

    private void addListener() {
        btn_next.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // Next is enabled only while the old password field holds at least one character.
        et_pwd_old.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.tw_modify_pwd));
    }

    @Override
    public void refreshData() {
    }

    private void reqModifyPwd() {
        mOldPwd = et_pwd_old.getText().toString();
        mNewPwd = et_new_pwd.getText().toString();
        String mNewPwdAgain = et_new_pwd_again.getText().toString();

        // Checks run in this order: an empty field, then a new password under 6 characters
        // ("abc12" fails), then a mismatch with the repeat field ("abc123" against "abc124"
        // fails).
        if (StringUtil.isAnyEmpty(mOldPwd) || StringUtil.isAnyEmpty(mNewPwd)) {
            ToastUtil.showShortToastCenter(getString(R.string.tw_pwd_not_null), true);
        } else if (mNewPwd.length() < 6) {
            ToastUtil.showShortToastCenter(getString(R.string.tw_pwd_length_tip), true);
        } else if (!mNewPwd.equals(mNewPwdAgain)) {
            ToastUtil.showShortToastCenter(getString(R.string.tw_new_again_not_equals), true);
        } else {
            ModifyPwdPostParam modifyPwdPostParam = new ModifyPwdPostParam(mOldPwd, mNewPwd);
            modifyPwdPostParam.setHttpListener(new HttpListener<BaseModel>() {
                @Override
                public void onStart(AbstractRequest<BaseModel> request) {
                    super.onStart(request);
                    try {
                        // Created lazily on the first request and reused for later ones.
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(context, getString(R.string.loading));
                        loadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEnd(Response<BaseModel> response) {
                    super.onEnd(response);
                    // The logging and the dismiss are in separate try blocks, so a failure while
                    // logging still lets the dialog close.
                    try {
                        Logger.e("asmith", "ModifyPwdPostParam Result:" + response.getRawString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (loadingDialog != null) loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(BaseModel baseModel, Response<BaseModel> response) {
                    // Only status 200 counts as success. Any other status goes to
                    // Global.messageTip, and a null model gets the generic failure toast.
                    if (baseModel != null && baseModel.status == 200) {
                        // Updating the stored password keeps checkOldPwd matching the new password
                        // next time.
                        SharedPreUtils.putString("password", mNewPwd, AccountModifyPwdActivity.this);
                        ToastUtil.showShortToastCenter(getString(R.string.save_success), true);
                        finish();
                    } else if (baseModel != null) {
                        Global.messageTip(context, baseModel.status, Global.message500Type);
                    } else {
                        ToastUtil.showShortToastCenter(getString(R.string.save_failure), true);
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<BaseModel> response) {
                    super.onFailure(e, response);
                    Logger.e("onFailure", e.getMessage());
                    ToastUtil.showShortToastCenter(getString(R.string.save_failure), true);
                }
            });
            // Returns at once, and the outcome arrives only through the listener callbacks above.
            MyApplication.liteHttp.executeAsync(modifyPwdPostParam);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next://下一步，显示输入新密码
                checkOldPwd();
                break;
            case R.id.btn_save://保存

                reqModifyPwd();

                break;
            default:
                break;
        }
    }

    /**
     * 检查旧密码
     */
    private void checkOldPwd() {
        // Falls back to "0000" when no password has been stored yet.
        String localPwd = SharedPreUtils.getString("password", "0000", this);
        if (et_pwd_old.getText().toString().equals(localPwd)) {
            lin_pwd_fir.setVisibility(View.GONE);
            lin_pwd_sec.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToastCenter(getString(R.string.tw_pwd_error), true);
            // Clearing the field triggers the watcher, which disables Next again.
            et_pwd_old.setText("");
        }
    }
}
