/*
 * Shows a paged vehicle list that can be filtered by one of four status tabs and by search text,
 * fetching pages asynchronously and appending them to the list. A tab click or a keystroke in the
 * search box calls initTab, which swaps in a fresh vehicles list and resets paging, then request
 * asks for page one. Pulling up bumps the page and requests again after two seconds. Each async
 * callback captures the vehicles reference it started with and drops its result if that list has
 * since been replaced, so a stale response never lands in a newer list.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleManagementNoTrailerAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Vehicle;
import com.melrodor.smartwheelownerpoland.model.VehicleManagement;
import com.melrodor.smartwheelownerpoland.model.VehicleManagementModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleManagementParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class VehicleManagentNoTrailerActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

    private EditText et_search;
    private View ll_no_wheel_info;
    private View ll_all;
    private TextView tv_all;
    private View v_all_line;
    private View ll_online;
    private TextView tv_online;
    private View v_online_line;
    private View ll_off;
    private TextView tv_off;
    private View v_off_line;
    private View ll_loss;
    private TextView tv_loss;
    private View v_loss_line;
    private XListView xlv_vehicle;
    private VehicleManagementNoTrailerAdapter vehicleManagementNoTrailerAdapter;
    /**
     * Filter sent with each request: null for the all tab, "1", "0" or "10" for the online, off
     * and loss tabs, as mapped in onClick.
     */
    private String vehicleType;
    /**
     * Search text from et_search; stays null until the user types.
     */
    private String queryColumn;
    /**
     * One-based page index; initTab sets it back to 1 and onLoadMore raises it before requesting.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;
    private TextView tv_all_title;
    private TextView tv_online_title;
    private TextView tv_off_title;
    private TextView tv_loss_title;
    private Handler mHandler;

    /**
     * Accumulates every page loaded for the current filter and search. Its identity also works as
     * a generation token: initTab replaces the instance, and pending callbacks compare against the
     * reference they captured.
     */
    private ArrayList<Vehicle> vehicles = new ArrayList<Vehicle>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_managent_no_trailer);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_all = (TextView) findViewById(R.id.tv_all);
        v_all_line = findViewById(R.id.v_all_line);
        tv_online = (TextView) findViewById(R.id.tv_online);
        v_online_line = findViewById(R.id.v_online_line);
        tv_off = (TextView) findViewById(R.id.tv_off);
        v_off_line = findViewById(R.id.v_off_line);
        tv_loss = (TextView) findViewById(R.id.tv_loss);
        v_loss_line = findViewById(R.id.v_loss_line);
        ll_all = findViewById(R.id.ll_all);
        ll_online = findViewById(R.id.ll_online);
        ll_off = findViewById(R.id.ll_off);
        ll_loss = findViewById(R.id.ll_loss);

        tv_all_title = (TextView) findViewById(R.id.tv_all_title);
        tv_online_title = (TextView) findViewById(R.id.tv_online_title);
        tv_off_title = (TextView) findViewById(R.id.tv_off_title);
        tv_loss_title = (TextView) findViewById(R.id.tv_loss_title);
        xlv_vehicle = (XListView) findViewById(R.id.xlv_vehicle);
        vehicleManagementNoTrailerAdapter = new VehicleManagementNoTrailerAdapter(this);
        initXListView();
        setListener();
        // Selects the all tab on start, which also clears the list and sends the first request.
        setTab(null);
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_vehicle.setAdapter(vehicleManagementNoTrailerAdapter);
        xlv_vehicle.setPullLoadEnable(true);
        // Pull-to-refresh stays off, which is why onRefresh has an empty body; only pull-to-load
        // is used.
        xlv_vehicle.setPullRefreshEnable(false);
        xlv_vehicle.setXListViewListener(this);
        xlv_vehicle.setOnItemClickListener(this);
    }

    private void setListener() {
        ll_all.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_off.setOnClickListener(this);
        ll_loss.setOnClickListener(this);
        et_search.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; ids other than the four tab containers do nothing further
        // here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_all:
                setTab(null);
                break;
            case R.id.ll_online:
                setTab("1");
                break;
            case R.id.ll_off:
                setTab("0");
                break;
            case R.id.ll_loss:
                setTab("10");
                break;
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_management2);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Greys all four tabs, highlights the one matching vehicleType, then reloads from page one. A
     * non-empty value matching none of the three strings leaves every tab grey but still sends the
     * request with that value.
     */
    public void setTab(String vehicleType) {

        // Called before storing the new type so the old rows vanish right away, even before the
        // new response arrives.
        initTab();

        this.vehicleType = vehicleType;

        tv_all.setTextColor(getResources().getColor(R.color.gray_999));
        tv_all_title.setTextColor(getResources().getColor(R.color.gray_999));
        v_all_line.setVisibility(View.INVISIBLE);
        tv_online.setTextColor(getResources().getColor(R.color.gray_999));
        tv_online_title.setTextColor(getResources().getColor(R.color.gray_999));
        v_online_line.setVisibility(View.INVISIBLE);
        tv_off.setTextColor(getResources().getColor(R.color.gray_999));
        tv_off_title.setTextColor(getResources().getColor(R.color.gray_999));
        v_off_line.setVisibility(View.INVISIBLE);
        tv_loss.setTextColor(getResources().getColor(R.color.gray_999));
        tv_loss_title.setTextColor(getResources().getColor(R.color.gray_999));
        v_loss_line.setVisibility(View.INVISIBLE);
        if (StringUtil.isEmpty(vehicleType)) {
            tv_all.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_all_title.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            v_all_line.setVisibility(View.VISIBLE);
        } else if ("1".equals(vehicleType)) {
            tv_online.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_online_title.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            v_online_line.setVisibility(View.VISIBLE);
        } else if ("0".equals(vehicleType)) {
            tv_off.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_off_title.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            v_off_line.setVisibility(View.VISIBLE);
        } else if ("10".equals(vehicleType)) {
            tv_loss.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_loss_title.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            v_loss_line.setVisibility(View.VISIBLE);
        }

        // Resets the list a second time just before the request, so the request's captured target
        // is this newest list.
        initTab();
        request();
    }

    @Override
    public void onLoadMore() {
        pageCurrent++;
        final ArrayList<Vehicle> list = vehicles;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (list == vehicles)
                    request();
                onLoad();
            }
        }, 2000);
    }

    /**
     * Hides both pull indicators and sets the refresh-time label from a string resource.
     */
    private void onLoad() {
        xlv_vehicle.stopRefresh();
        xlv_vehicle.stopLoadMore();
        xlv_vehicle.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void refreshData() {

    }
    /**
     * Builds the query from the current filter, search text and page, and captures the list and
     * page number so the callbacks can tell whether the screen moved on while the call was in
     * flight.
     */
    private void request() {
        VehicleManagementParam param = new VehicleManagementParam();
        param.classCode = MyApplication.classCode;
        param.vehicleType = vehicleType;
        param.queryColumn = queryColumn;
        param.pageCurrent = pageCurrent;
        param.pageSize = pageSize;
        final ArrayList<Vehicle> target = vehicles;
        final int requestedPage = pageCurrent;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VehicleManagementModel>() {

            @Override
            public void onSuccess(VehicleManagementModel reslut, Response<VehicleManagementModel> response) {
                // Discards a response whose list was replaced by a tab change or a search after
                // this request was sent.
                if (target != vehicles)
                    return;
                if (reslut != null) {
                    if (reslut.status == 200) {
                        VehicleManagement s = reslut.result;
                        if (s == null)
                            return;
                        // Each count label is overwritten only when the server sent a non-empty
                        // value, so an empty field keeps the previous number.
                        if (!StringUtil.isEmpty(s.totalNum))
                            tv_all.setText(s.totalNum);
                        if (!StringUtil.isEmpty(s.onlineNum))
                            tv_online.setText(s.onlineNum);
                        if (!StringUtil.isEmpty(s.offlineNum))
                            tv_off.setText(s.offlineNum);
                        if (!StringUtil.isEmpty(s.lostNum))
                            tv_loss.setText(s.lostNum);
                        // An empty page means the end of the data: the toast shows and
                        // pull-to-load is turned off until the next initTab turns it back on.
                        if (s.vehicleProject.size() == 0) {
                            Toast.makeText(VehicleManagentNoTrailerActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            xlv_vehicle.setPullLoadEnable(false);
                        } else {
                            // Appends to the accumulated list and hands the same instance back to
                            // the adapter so the new rows are displayed.
                            vehicles.addAll(s.vehicleProject);
                            vehicleManagementNoTrailerAdapter.setData(vehicles);
                        }
                        // The empty-state view depends on the total list, not on this page: it
                        // appears only when nothing at all has loaded, such as an empty first
                        // page.
                        if (vehicles.size() == 0) {
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        // Any status other than 200 is passed to Global.messageTip along with the
                        // message500Type value.
                        Global.messageTip(VehicleManagentNoTrailerActivity.this, reslut.status, Global.message500Type);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleManagementModel> response) {
                super.onFailure(e, response);
                // Undoes the page bump from onLoadMore so the next pull asks for the same page
                // again: if page 3 fails, pageCurrent goes back to 2, and the next pull requests
                // 3. It is skipped if the list was replaced or the page changed since this call,
                // and page 1 is never lowered.
                if (target == vehicles && requestedPage == pageCurrent && pageCurrent > 1)
                    pageCurrent--;
                new MyHttpExceptHandler(VehicleManagentNoTrailerActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item through the list view's own adapter, using the same position the click
        // reports.
        Vehicle s = (Vehicle) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ItemVehicleDetailActivity.class);
        // The detail screen receives the id, the last measure time and the lpn under the key
        // "vehiclePlantNo".
        intent.putExtra("vehicleId", s.vehicleId);
        intent.putExtra("lastMeasureTime", s.lastMeasureTime);
        intent.putExtra("vehiclePlantNo", s.lpn);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke restarts the search from page one with a fresh list. Responses still in
        // flight from earlier keystrokes are dropped by the list check in onSuccess.
        queryColumn = s.toString();
        pageCurrent = 1;
        initTab();
        request();
    }

    private void initTab() {
        // Creating a new instance, rather than clearing the old one, is what invalidates pending
        // callbacks and delayed loads that hold the old reference.
        vehicles = new ArrayList<Vehicle>();
        vehicleManagementNoTrailerAdapter.setData(vehicles);
        pageCurrent = 1;
        // Re-enables pull-to-load in case an earlier empty page disabled it.
        xlv_vehicle.setPullLoadEnable(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Drops any delayed load-more runnable still queued so it cannot request or touch views
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
