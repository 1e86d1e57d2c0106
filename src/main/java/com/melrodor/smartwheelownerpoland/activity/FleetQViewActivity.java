/*
 * Quick-view screen on BaseActivity: initView sets the layout and calls the listener and data
 * hooks, changeTopBarValue sets the title, and the hooks and refreshData are empty.
 */
package com.melrodor.smartwheelownerpoland.activity;

import com.melrodor.smartwheelownerpoland.R;

/**
 * 快速查看页
 */

public class FleetQViewActivity extends BaseActivity {


    @Override
    public void initView() {
        setContentView(R.layout.activity_fleet_qview);
        addListener();
        initData();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.hp3_quick_view);
    }

    @Override
    public void refreshData() {

    }

    private void addListener() {

    }

    private void initData() {


    }

}
