/*
 * Shows a scrolling list of tire safety warnings built from three hard-coded SecurityWarnBean
 * entries. initView sets up the XListView, fills the adapter and hides the empty-state view once
 * the list has rows. Tapping a row opens TireInfo2Activity for that row's vehicle id. The top-bar
 * button opens TwSearchActivity for a result, and onActivityResult passes that result straight to
 * super.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TwSecurityWarnAdapter;
import com.melrodor.smartwheelownerpoland.bean.SecurityWarnBean;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class TwSecurityWarnActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private TwSecurityWarnAdapter adapter;
    private XListView xlv;
    private ArrayList<SecurityWarnBean> list = new ArrayList<>();
    private View ll_no_info;


    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_securitywarn);
        ll_no_info = findViewById(R.id.ll_no_info);
        initXListView();
        initData();
        setListener();
    }


    private void initXListView() {
        xlv = (XListView) findViewById(R.id.xlv_sudden_exception);
        // Pull-to-refresh is off and loading more is on; onRefresh does nothing.
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(false);
        xlv.setXListViewListener(this);
        xlv.setOnItemClickListener(this);
    }

    private void initData() {
        adapter = new TwSecurityWarnAdapter(this);
        xlv.setAdapter(adapter);

        fakeData();
        adapter.setData(list);
        // The empty-state view is hidden only when there are rows; otherwise it keeps the
        // visibility set by the layout.
        if (list.size() > 0) {
            ll_no_info.setVisibility(View.GONE);
        }

    }


    /**
     * Builds three beans: even indexes 0 and 2 get the first set of values and index 1 gets the
     * second. vin and groupName end with the index, so i=1 gives "ZZZ-1".
     */
    private void fakeData() {
        list.clear();
        for (int i = 0; i < 3; i++) {
            SecurityWarnBean bean = new SecurityWarnBean();
            if (i % 2 == 0) {
                bean.vid = 1703;
                bean.sTime = "2019-07-12 10:27:00";
                bean.time = "2";
                bean.pressure = "9.0";
                bean.temperature = "60.0";
                bean.wheelPos = 8;
                bean.type = "高溫預警";
                bean.lastUpdateTime = "2019-07-12 10:28:12";
            } else {
                bean.vid = 1732;
                bean.sTime = "2019-07-12 10:27:00";
                bean.time = "2";
                bean.pressure = "19.0";
                bean.temperature = "30.0";
                bean.wheelPos = 12;
                bean.type = "高壓預警";
                bean.lastUpdateTime = "2019-6-17 11:11";
            }

            bean.vin = "ZZZ-" + i;
            bean.groupName = "DEMO車隊-" + i;
            list.add(bean);
        }
    }


    private void setListener() {

    }


    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_right.setBackgroundResource(R.drawable.tw_search);
        ll_top_right.setOnClickListener(this);
        top_tv_mid.setText(getString(R.string.tw_security_warning));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // No rows are added; this only ends the loading indicator that the pull started.
        loadFinish();
    }

    private void loadFinish() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getString(R.string.ganggang));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before the adapter lookup, so position 1
        // maps to the first bean.
        SecurityWarnBean vb = adapter.getItem(position - 1);
        Intent intent = new Intent(this, TireInfo2Activity.class);
        intent.putExtra("vehicleId", vb.vid);
        startActivity(intent);
        ToastUtil.showShortToastCenter(vb.vin);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_top_right:
                Intent intent = new Intent();
                intent.setClass(this, TwSearchActivity.class);
                // The request code lets onActivityResult tell this request apart from others.
                startActivityForResult(intent, MyApplication.REQUEST_CODE_TW_SWITCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
