/*
 * Shows the statistics tab as a grid of entries whose adapter items are string codes, and opens
 * the statistics activity for the tapped code. onCreateView captures the host activity, binds the
 * grid to a StatisticsAdapter and registers this fragment as its click listener. onItemClick then
 * maps the code to one of five activities.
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
import com.melrodor.smartwheelownerpoland.activity.MalfunctionStatActivity;
import com.melrodor.smartwheelownerpoland.activity.TrailerAlarmStatActivity;
import com.melrodor.smartwheelownerpoland.activity.TrailerEfficiencyActivity;
import com.melrodor.smartwheelownerpoland.activity.TrailerMileageStatActivity;
import com.melrodor.smartwheelownerpoland.activity.TrailerScrapStatActivity;
import com.melrodor.smartwheelownerpoland.adapter.StatisticsAdapter;

public class StatisticsFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onCreateView and used by onItemClick to build and start intents, so clicks depend on
     * the view existing.
     */
    private Activity activity;

    private GridView gv_statistics;

    private StatisticsAdapter statisticsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activity = getActivity();

        View view = inflater.inflate(R.layout.fragment_statistics, null);

        gv_statistics = (GridView) view.findViewById(R.id.gv_statistics);
        statisticsAdapter = new StatisticsAdapter(getActivity());
        gv_statistics.setAdapter(statisticsAdapter);
        gv_statistics.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns string codes. Each branch compares one code with equals on a
        // literal, so a null item matches nothing.
        String item = (String) parent.getAdapter().getItem(position);
        Intent intent = null;
        if ("ZNGC_GJTJ".equals(item)) {// 报警统计

            intent = new Intent(activity, TrailerAlarmStatActivity.class);

        } else if ("ZNGC_XLTJ".equals(item)) {// 效率统计

            intent = new Intent(activity, TrailerEfficiencyActivity.class);

        } else if ("ZNGC_LCTJ_T".equals(item)) {// 里程统计

            intent = new Intent(activity, TrailerMileageStatActivity.class);

        } else if ("ZNGC_BFTJ".equals(item)) {// 报废统计

            intent = new Intent(activity, TrailerScrapStatActivity.class);

        } else if ("ZNGC_GZTJ".equals(item)) {

            // Opens the malfunction statistics screen.
            intent = new Intent(activity, MalfunctionStatActivity.class);

        }

        // An unknown or null code leaves intent null, so a tap on such a cell starts nothing.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
