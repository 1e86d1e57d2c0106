/*
 * Lists the user's vehicles for a violation query and lets the user choose which ones to query.
 * The list is loaded from the server when the screen starts and again whenever the violation
 * refresh broadcast arrives, each time replacing the adapter's data. The query button joins the
 * ids the adapter reports as checked into a comma-separated string. It writes that string into the
 * QueryViolationNumModel received with the intent and passes the model to QueryViolationDialog.
 * The "perfect vehicle" row opens PerfectInfoActivity.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ViolationQueryListAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.QueryViolationDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.ViolationQueryListModel;
import com.melrodor.smartwheelownerpoland.model.ViolationQueryListSon;
import com.melrodor.smartwheelownerpoland.model.param.ViolationQueryListParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

/**
 * 违章查询车辆列表
 */
public class ViolationQueryListActivity extends BaseActivity {
    private ListView lv_violation_query_list;
    private ViolationQueryListAdapter violationQueryListAdapter;
    private int requestCode = 2;
    ArrayList<ViolationQueryListSon> violationQueryListSons = new ArrayList<ViolationQueryListSon>();
    private LoadingDialog loadingDialog;
    private View ll_perfect_vehicle;
    private TextView tv_perfect_vehicle_num;
    private TextView tv_query;
    /**
     * Comes from the starting intent. Its result.vehicleIds is overwritten on every query tap
     * before the model goes to the dialog, so the dialog sees the current selection.
     */
    private QueryViolationNumModel queryViolationNumModel;
    /**
     * Replaced with the adapter's list each time the query button is tapped.
     */
    ArrayList<String> isCheckedVehicleIds = new ArrayList<String>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_violation_query_list);
        queryViolationNumModel = (QueryViolationNumModel) getIntent().getSerializableExtra("QueryViolationNumModel");
        tv_perfect_vehicle_num = (TextView) findViewById(R.id.tv_perfect_vehicle_num);
        violationQueryListAdapter = new ViolationQueryListAdapter(this);
        lv_violation_query_list = (ListView) findViewById(R.id.lv_violation_query_list);
        ll_perfect_vehicle = findViewById(R.id.ll_perfect_vehicle);


        lv_violation_query_list.setAdapter(violationQueryListAdapter);


        tv_query = (TextView) findViewById(R.id.tv_query);
        tv_query.setOnClickListener(this);
        ll_perfect_vehicle.setOnClickListener(this);


        refreshReceiver = new RefreshReceiver();
        refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.violation.refresh");
        // Listens for the same action as ViolationListActivity, so one broadcast refreshes both
        // screens while both are alive.
        registerReceiver(refreshReceiver, refreshIntentFilter);
        request();

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.violation_query_list);
    }


    public void request() {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        // Only classCode and groupId are sent. There is no paging here, unlike the violation list.
        ViolationQueryListParam param = new ViolationQueryListParam(MyApplication.classCode, MyApplication.groupId);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<ViolationQueryListModel>() {
            @Override
            public void onSuccess(ViolationQueryListModel pageBean, Response<ViolationQueryListModel> response) {
                if (pageBean != null) {
                    if (pageBean.status == 200) {


                        // Replaces the adapter's rows instead of appending, so repeated refreshes
                        // do not duplicate vehicles.
                        violationQueryListAdapter.setData(pageBean.result.details);
                        tv_perfect_vehicle_num.setText(pageBean.result.number);

                    } else {
                        Global.messageTip(ViolationQueryListActivity.this, pageBean.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ViolationQueryListActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

                // Reached on every success path, including a null body and a non-200 status.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<ViolationQueryListModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());

                new MyHttpExceptHandler(ViolationQueryListActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_query:
                // Read from the adapter at tap time, so it reflects the current check marks.
                isCheckedVehicleIds = violationQueryListAdapter.getIsCheckedVehicleIds();
                StringBuffer sb = new StringBuffer();
                // Puts a comma between ids but none after the last one. ["7","9"] gives "7,9", a
                // single id gives just that id, and no ids give an empty string.
                for (int i = 0; i < isCheckedVehicleIds.size(); i++) {
                    sb.append(isCheckedVehicleIds.get(i));
                    if (i != isCheckedVehicleIds.size() - 1)
                        sb.append(",");
                }
                queryViolationNumModel.result.vehicleIds = sb.toString();
                // With nothing checked the joined string is empty, so the user is asked to select
                // a vehicle and no dialog opens.
                if (StringUtil.isEmpty(queryViolationNumModel.result.vehicleIds)) {
                    Toast.makeText(ViolationQueryListActivity.this, R.string.seleted_one, Toast.LENGTH_LONG).show();
                } else {
                    new QueryViolationDialog(this, queryViolationNumModel).show();
                }
                break;

            case R.id.ll_perfect_vehicle:
                startActivity(new Intent(this, PerfectInfoActivity.class));
                break;
        }
    }

    private IntentFilter refreshIntentFilter;
    private RefreshReceiver refreshReceiver;

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the vehicle list with the same request used at startup.
            request();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(refreshReceiver);
    }

}
