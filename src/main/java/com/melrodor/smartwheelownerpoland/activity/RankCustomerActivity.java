/*
 * Shows a customer ranking for one month, with arrows that move the month and a top-bar button
 * that opens FleetSwitchActivity to choose a fleet. The month starts at DateUtil.getPreYearMonth.
 * Both arrows go through onMonthChange, which stores the new month, shows it and keeps the forward
 * arrow off until the shown month is earlier than that starting month. The list is filled once,
 * from initData, with three fixed rows tagged with the current fleet name. When the fleet chooser
 * returns with MyApplication.RESULT_CODE_FLEET_SWITCH, only the fleet label is refreshed.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankCustomerAdapter;
import com.melrodor.smartwheelownerpoland.bean.RankCustomerBean;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 客户排名
 */
public class RankCustomerActivity extends BaseActivity implements OnMonthChangeListener {

    private TextView tv_title, tv_date;
    private ImageView tv_added_date, tv_subtract_date;
    private XListView lv_rank;
    private ArrayList<RankCustomerBean> list = new ArrayList<>();
    private View lin_date;
    private RankCustomerAdapter adapter;
    private String curYearMonth;
    private OnMonthChangeListener onMonthChangeListener;
    private View ll_no_info;

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_common);
        lin_date = findViewById(R.id.lin_date);
        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_rank = (XListView) findViewById(R.id.lv_rank);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_no_info = findViewById(R.id.ll_no_info);

        initData();
        addListener();
    }

    private void initData() {
        // The screen opens on the month given by DateUtil.getPreYearMonth, which is also the
        // latest month allowed, so the forward arrow starts off.
        curYearMonth = DateUtil.getPreYearMonth();
        tv_date.setText(curYearMonth);
        tv_added_date.setEnabled(false);
        tv_title.setText(getString(R.string.tw_custom_ranking));
        adapter = new RankCustomerAdapter(this);
        lv_rank.setAdapter(adapter);
        fakeData();
    }

    private void addListener() {
        // The arrows call the month-change handler through this field, which points back to the
        // activity.
        onMonthChangeListener = this;
        tv_added_date.setOnClickListener(this);
        tv_subtract_date.setOnClickListener(this);
    }

    /**
     * Builds rows ranked 1 to 3, each with count "66" and the current fleet name. rankDiff is 1,
     * -1 and 0 in turn, and vin is "AQ-123" followed by the rank, giving "AQ-1231" to "AQ-1233".
     */
    private void fakeData() {
        for (int i = 1; i < 4; i++) {
            RankCustomerBean it = new RankCustomerBean();
            it.rank = String.valueOf(i);
            it.count = "66";
            it.groupName = MyApplication.groupName;
            if (i == 1) {
                it.rankDiff = 1;
                it.vin = "AQ-123" + i;
            }
            if (i == 2) {
                it.rankDiff = -1;
                it.vin = "AQ-123" + i;
            }
            if (i == 3) {
                it.rankDiff = 0;
                it.vin = "AQ-123" + i;
            }
            list.add(it);
        }
        ll_no_info.setVisibility(View.GONE);
        adapter.setData(list);

    }

    @Override
    public void changeTopBarValue() {
        ll_top_right.setOnClickListener(this);
        top_tv_right_fleet.setOnClickListener(this);
        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_top_right:
            case R.id.top_tv_right_fleet:
                // The top-right area and the fleet label both open the fleet chooser for a result
                // that onActivityResult handles.
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "RankTireActiviy");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            case R.id.tv_subtract_date:
                // The new month is one month before or after curYearMonth, worked out by
                // DateUtil.getDiffYearMonth.
                if (onMonthChangeListener != null) {
                    onMonthChangeListener
                            .onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }
                break;
            case R.id.tv_added_date:
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }
                break;
        }
    }

    @Override
    public void onMonthChange(String yearMonth) {
        // The months are compared as strings, so the check relies on DateUtil giving both values
        // in one fixed-width layout. A month at or past the starting month disables the forward
        // arrow and shows its plain image; an earlier month enables it and shows the "on" image.
        if (yearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        curYearMonth = yearMonth;
        tv_date.setText(curYearMonth);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the label unchanged.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            top_tv_right_fleet.setText(MyApplication.groupName);
        }
    }
}
