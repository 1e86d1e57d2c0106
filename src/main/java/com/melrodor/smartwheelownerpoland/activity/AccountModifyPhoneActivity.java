/*
 * Two-step screen for changing the phone number. The first panel asks for the password, and Next
 * hides it and shows the second panel with the new number and SMS code fields. The get-code and
 * save buttons show toast messages, and save then closes the screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

// 修改電話
public class AccountModifyPhoneActivity extends BaseActivity {

    private View lin_phone_fir, lin_phone_sec;
    private EditText et_pwd, et_new_phone, et_sms_code;
    private Button btn_next, btn_get_smscode, btn_save;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_modify_phone);
        lin_phone_fir = findViewById(R.id.lin_phone_fir);
        lin_phone_sec = findViewById(R.id.lin_phone_sec);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_new_phone = (EditText) findViewById(R.id.et_new_phone);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_get_smscode = (Button) findViewById(R.id.btn_get_smscode);
        btn_save = (Button) findViewById(R.id.btn_save);

        // Runs after all views are looked up, since addListener uses the button fields.
        addListener();
    }

    private void addListener() {
        btn_next.setOnClickListener(this);
        btn_get_smscode.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.modify_phone_number));
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Swaps the panels in place without starting a new activity, so the second step
                // stays on the same screen.
                lin_phone_fir.setVisibility(View.GONE);
                lin_phone_sec.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_get_smscode:// 獲取簡訊驗證碼
                ToastUtil.showShortToastCenter("已發送，請注意查收...");
                break;
            case R.id.btn_save:

                ToastUtil.showShortToastCenter("已保存");
                // Closes this screen and returns to the account menu that opened it.
                finish();
                break;
            default:
                break;
        }
    }
}
