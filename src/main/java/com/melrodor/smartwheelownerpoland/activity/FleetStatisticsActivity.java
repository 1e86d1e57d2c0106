package com.melrodor.smartwheelownerpoland.activity;

import android.net.Uri;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.fragment.QVAlertFragment;
import com.melrodor.smartwheelownerpoland.fragment.QVCurStatusFragment;
import com.melrodor.smartwheelownerpoland.fragment.QVDriveDataFragment;
import com.melrodor.smartwheelownerpoland.fragment.QVWeekDriveFragment;
import com.melrodor.smartwheelownerpoland.fragment.QVWeekFuelFragment;

/**
 * 车队快速查看页: hosts the quick-view fragments (current status, today's driving data, alerts,
 * seven days of mileage and of fuel), which the layout declares; each asks its host for its listener.
 */
public class FleetStatisticsActivity extends BaseActivity implements
        QVAlertFragment.OnFragmentInteractionListener,
        QVCurStatusFragment.OnFragmentInteractionListener,
        QVDriveDataFragment.OnFragmentInteractionListener,
        QVWeekDriveFragment.OnFragmentInteractionListener,
        QVWeekFuelFragment.OnFragmentInteractionListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_fleet_statistics);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.hp3_quick_view);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
