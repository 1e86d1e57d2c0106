/*
 * Settings menu screen with four rows, each opening a separate settings activity through
 * BaseActivity's turn2Activity. initView registers this activity as the click listener for every
 * row, and onClick maps each row's id to its target screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.view.View;

import com.melrodor.smartwheelownerpoland.R;

public class SettingListActivity extends BaseActivity {

    private View rela_setting_unit;
    private View rela_setting_userate;
    private View rela_setting_warn;
    private View rela_setting_abrasion;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_list);
        rela_setting_unit = this.findViewById(R.id.rela_setting_unit);
        rela_setting_userate = this.findViewById(R.id.rela_setting_userate);
        rela_setting_warn = this.findViewById(R.id.rela_setting_warn);
        rela_setting_abrasion = this.findViewById(R.id.rela_setting_abrasion);

        // All four rows share this activity as listener, so a new row needs both a registration
        // here and a case in onClick.
        rela_setting_unit.setOnClickListener(this);
        rela_setting_userate.setOnClickListener(this);
        rela_setting_warn.setOnClickListener(this);
        rela_setting_abrasion.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.setting);

    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; ids outside these four cases do nothing further here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rela_setting_unit:
                turn2Activity(UnitSettingsActivity.class);
                break;
            case R.id.rela_setting_userate:
                turn2Activity(UseRateSettingActivity.class);
                break;
            case R.id.rela_setting_warn:
                turn2Activity(WarningSettingActivity.class);
                break;
            case R.id.rela_setting_abrasion:
                turn2Activity(AbrasionSettingActivity.class);
                break;
        }
    }

    @Override
    public void refreshData() {

    }
}
