/*
 * Account management menu with a change-password row and a change-phone row. Each row opens its
 * own screen through turn2Activity. The phone row is hidden as soon as the view is built, so only
 * the password screen can be reached by tapping.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.view.View;

import com.melrodor.smartwheelownerpoland.R;

// 帳號管理
public class AccountModifyListActivity extends BaseActivity {

    private View rela_modi_pwd, rela_modi_phone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_modify_list);
        rela_modi_pwd = findViewById(R.id.rela_modi_pwd);
        rela_modi_phone = findViewById(R.id.rela_modi_phone);

        // The listener below is still set, but a GONE view takes no touches.
        rela_modi_phone.setVisibility(View.GONE);

        rela_modi_pwd.setOnClickListener(this);
        rela_modi_phone.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.tw_account_modi_titile));
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rela_modi_pwd://更改密碼
                turn2Activity(AccountModifyPwdActivity.class);
                break;
            case R.id.rela_modi_phone://更改電話
                turn2Activity(AccountModifyPhoneActivity.class);
                break;
            default:
                break;
        }
    }
}
