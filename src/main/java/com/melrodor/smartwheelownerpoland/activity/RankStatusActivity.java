/*
 * Shows a month selector above a status ranking list. The list holds three rows built locally
 * rather than fetched. The arrow buttons pass a shifted month to onMonthChange, which enables or
 * disables the forward arrow and updates the label but does not rebuild the list. The top bar
 * opens the fleet switch screen, and a switch result only updates the fleet name shown.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankStatusAdapter;
import com.melrodor.smartwheelownerpoland.bean.RankStatusBean;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 状态排名
 */
public class RankStatusActivity extends BaseActivity implements OnMonthChangeListener {
    private View lin_date;
    private XListView lv_rank;
    private TextView tv_date, tv_title;
    private ImageView tv_added_date, tv_subtract_date;
    private String curYearMonth;
    private OnMonthChangeListener onMonthChangeListener;
    private RankStatusAdapter adapter;
    /**
     * Filled once by fakeData; nothing here clears or refills it.
     */
    private ArrayList<RankStatusBean> list = new ArrayList<>();
    private View ll_no_info;

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_common);
        this.lin_date = findViewById(R.id.lin_date);
        this.tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        this.tv_date = (TextView) findViewById(R.id.tv_date);
        this.lv_rank = (XListView) findViewById(R.id.lv_rank);
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.ll_no_info = findViewById(R.id.ll_no_info);

        initData();
        addListener();
    }

    private void initData() {
        this.curYearMonth = DateUtil.getPreYearMonth();
        this.tv_date.setText(curYearMonth);
        // The forward arrow starts disabled because the first month is getPreYearMonth, the newest
        // month allowed.
        this.tv_added_date.setEnabled(false);
        // A fixed literal is used as the title here, not a string resource.
        this.tv_title.setText("狀況排名");
        adapter = new RankStatusAdapter(this);
        lv_rank.setAdapter(adapter);
        fakeData();
    }

    private void addListener() {
        // The arrow handlers call onMonthChange through this field, which is why each call is
        // guarded by a null check.
        this.onMonthChangeListener = this;
        this.tv_added_date.setOnClickListener(this);
        this.tv_subtract_date.setOnClickListener(this);
    }

    private void fakeData() {
        // Builds ranks 1 to 3 with rankDiff 1, -1 and 0 in that order, giving one row for each
        // sign. The three if statements are separate, but each value of i matches only one.
        for (int i = 1; i < 4; i++) {
            RankStatusBean bean = new RankStatusBean();
            bean.rank = String.valueOf(i);
            bean.count = "234";
            // The group name is copied at build time, so rows keep the old name after a fleet
            // switch.
            bean.groupName = MyApplication.groupName;
            if (i == 1) {
                bean.rankDiff = 1;
                bean.vin = "AQ-123" + i;
            } if (i == 2) {
                bean.rankDiff = -1;
                bean.vin = "AQ-123" + i;
            } if (i == 3) {
                bean.rankDiff = 0;
                bean.vin = "AQ-123" + i;
            }
            list.add(bean);
        }
        // The no-info view is hidden because the list is never empty here.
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_top_right:
            case R.id.top_tv_right_fleet:
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                // The caller is identified to FleetSwitchActivity through the "from" extra.
                intent.putExtra("from", "RankTireActiviy");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            case R.id.tv_subtract_date:
                if (onMonthChangeListener != null) {
                    // Moves one month back; no lower bound is checked.
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }
                break;
            case R.id.tv_added_date:
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMonthChange(String curYearMonth) {
        // Plain string comparison. It orders months correctly only while both strings share the
        // same zero-padded year-month form.
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }

        // Only the label changes; the list is not rebuilt for the new month.
        this.curYearMonth = curYearMonth;
        this.tv_date.setText(this.curYearMonth);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fleet name in the top bar is refreshed; the rows are left as built.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            top_tv_right_fleet.setText(MyApplication.groupName);
        }
    }

    @Override
    public void refreshData() {

    }
}
