/*
 * Tire information screen that only inflates its layout; its top bar and data refresh hooks do
 * nothing.
 */
package com.melrodor.smartwheelownerpoland.activity;

import com.melrodor.smartwheelownerpoland.R;

/*
 * 轮胎信息界面
 */
public class TireInfo2NewActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_info2_new);
    }
    @Override
    public void changeTopBarValue() {
    }
    @Override
    public void refreshData() {
    }
}
