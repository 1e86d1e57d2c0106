/*
 * Shows the management menu as a grid whose adapter items are string keys, and opens the screen
 * that matches the tapped key. onCreateView sets up the grid with a ManagementAdapter and
 * registers the fragment as its item click listener. onItemClick reads the key at the tapped
 * position and maps it to an activity; a key with no branch starts nothing.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.ItemManageActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireManagementActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleManagentNoTrailerActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.adapter.ManagementAdapter;

/**
 * 智能管理界面
 */
public class ManagementFragment extends Fragment implements AdapterView.OnItemClickListener {
    private GridView gv_management;
    private ManagementAdapter managementAdapter;

    /**
     * Host activity captured in onCreateView; onItemClick uses it to build and start intents.
     */
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_management, null);
        gv_management = (GridView) view.findViewById(R.id.gv_management);

        managementAdapter = new ManagementAdapter(getActivity());
        gv_management.setAdapter(managementAdapter);

        gv_management.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem must return a String here; any other item type fails the cast with
        // ClassCastException.
        String key = (String) parent.getAdapter().getItem(position);

        Intent intent = null;
        if ("ZNGC_XMGL".equals(key)) {
            intent = new Intent(activity, ItemManageActivity.class);
        } else if ("ZNGC_CLGL_1".equals(key)) {
            intent = new Intent(activity, TireManagementActivity.class);
        } else if ("ZNGC_CLGL_2".equals(key)) {
            intent = new Intent(activity, VehicleManagentNoTrailerActivity.class);
        } else if ("ZNGC_CLDM_2".equals(key)) {
            // Roll call picks one of three screens: Chinese with mapSwitch 0 opens
            // VehicleRollCallActivityBD, Chinese with any other mapSwitch opens
            // VehicleRollCallActivity, and otherwise GoogleVehicleRollCallActivity.
            if(MyApplication.isChinese) {
                if(MyApplication.mapSwitch == 0){
                    intent = new Intent(activity, VehicleRollCallActivityBD.class);
                }

            else {
                    intent = new Intent(activity, VehicleRollCallActivity.class);
                }

            } else {
                intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
            }

        }
        // Covers an unknown key, where intent is still null.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
