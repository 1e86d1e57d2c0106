/*
 * Shows a paged list of fuel-monitoring records for a date range and an optional vehicle plate,
 * fetched from the server through the shared MyApplication.liteHttp client. initView builds the
 * views and sets the default range from DateUtil, running from a day in the previous month to
 * today. It then fetches the plate list for the filter suggestions and fires the first query with
 * the search panel hidden. The query button clears the list and restarts at page 0. Pulling the
 * XListView footer moves to the next page and appends its rows after a 2-second delay. Typed plate
 * text filters the loaded plates as suggestions, and tapping a record opens FuelChangeActivity for
 * that record's vehicle and time range.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ReduceFuelMonitorAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ReduceFuelMonitor;
import com.melrodor.smartwheelownerpoland.model.ReduceFuelMonitorModel;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.ReduceFuelMonitorParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 油耗监测
 */
public class ReduceFuelMonitorActivity extends BaseActivity implements DateDialog.OnGetDateDateListener, TextWatcher, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private Button btn_query;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private EditText et_vehicle_number;
    private TextView tv_car_number_title;
    private TextView tv_time_title;
    private View ll_vehicle_number;
    private View ll_time;
    private ListView lv_vehicle_number;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private Handler mHandler;
    private DateDialog dateDialog;
    /**
     * Accepted range bounds used only by pickDateSec to check a new pick against the other end;
     * queries read the text views instead.
     */
    private String sDate;
    private String eDate;
    private XListView xlv_fuel;
    /**
     * page is the zero-based index sent as pageCurrent, and count is the page size of 20 rows sent
     * as pageSize.
     */
    public int page = 0, count = 20;
    /**
     * Suggestion source: the "all" entry added in initView comes first, followed by the plates
     * from requestVehicleNumber.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    /**
     * Rows accumulated across pages; only the query button empties it, so load-more appends to
     * what is already shown.
     */
    public ArrayList<ReduceFuelMonitor> reduceFuelMonitors = new ArrayList<>();
    /**
     * Replaced by every requset call; each callback closes the dialog it opened through a captured
     * local, not through this field.
     */
    private LoadingDialog loadingDialog;
    private ReduceFuelMonitorAdapter reduceFuelMonitorAdapter;
    private View ll_no_wheel_info;

    @Override
    public void initView() {
        setContentView(R.layout.activity_reduce_fuel_monitor);
        xlv_fuel = (XListView) this.findViewById(R.id.xlv_fuel);
        ll_no_wheel_info = this.findViewById(R.id.ll_no_wheel_info);
        lv_vehicle_number = (ListView) this.findViewById(R.id.lv_vehicle_number);
        tv_begin_time = (TextView) this.findViewById(R.id.tv_begin_time);
        btn_query = (Button) this.findViewById(R.id.btn_query);
        tv_end_time = (TextView) this.findViewById(R.id.tv_end_time);
        et_vehicle_number = (EditText) this.findViewById(R.id.et_vehicle_number);
        tv_car_number_title = (TextView) this.findViewById(R.id.tv_car_number_title);
        tv_time_title = (TextView) this.findViewById(R.id.tv_time_title);
        ll_vehicle_number = this.findViewById(R.id.ll_vehicle_number);
        ll_time = this.findViewById(R.id.ll_time);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        reduceFuelMonitorAdapter = new ReduceFuelMonitorAdapter(this);
        initXListView();
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        vehicleNumbers.add(new VehicleNumber(getString(R.string.all)));
        // Set before setListener registers the TextWatcher, so this initial text does not open the
        // suggestion list.
        et_vehicle_number.setText(getString(R.string.all));
        sDate = DateUtil.getPreMonthDay();
        eDate = DateUtil.getTodayYearMonthDay();
        tv_begin_time.setText(sDate);
        tv_end_time.setText(eDate);
        setListener();
        // The plate request and the first data query below run concurrently; the query does not
        // wait for the plate list.
        requestVehicleNumber();
        //请求所有车的资料
        setSearchGone();
        String beginTime = tv_begin_time.getText().toString();
        String endTime = tv_end_time.getText().toString();
        String vlpn = et_vehicle_number.getText().toString();
        // The localized "all" text and a blank field both become an empty lpn, so the first query
        // covers every vehicle.
        if (StringUtil.isEmpty(vlpn)||getString(R.string.all).equals(vlpn)) {
            vlpn = "";
        }
        requset(beginTime, endTime, vlpn);
     }

    /**
     * Pull-to-refresh is off and only load-more is used; record taps share onItemClick with the
     * suggestion list, which tells them apart by parent id.
     */
    private void initXListView() {
        mHandler = new Handler();
        xlv_fuel.setAdapter(reduceFuelMonitorAdapter);
        xlv_fuel.setPullLoadEnable(true);
        xlv_fuel.setPullRefreshEnable(false);
        xlv_fuel.setXListViewListener(this);
        xlv_fuel.setOnItemClickListener(this);
    }

    private void setListener() {
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        btn_query.setOnClickListener(this);
    }

    /**
     * Shows the plate and time filters with the query button; the top-bar right button toggles
     * this panel.
     */
    private void setSearchVisible() {
        tv_car_number_title.setVisibility(View.VISIBLE);
        ll_vehicle_number.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.VISIBLE);
        btn_query.setVisibility(View.VISIBLE);
        tv_time_title.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the filter panel; also called after a query returns rows, so results take the screen.
     */
    private void setSearchGone() {
        tv_car_number_title.setVisibility(View.GONE);
        ll_vehicle_number.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        btn_query.setVisibility(View.GONE);
        tv_time_title.setVisibility(View.GONE);
    }

    /**
     * Opens a date picker preset to the tapped text view's date and checks the pick against the
     * opposite bound with DateUtil.compareDateYYYYMMDD before accepting it.
     */
    private void pickDateSec(final TextView tvTime) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // A begin pick is checked as (pick, eDate) and an end pick as (sDate, pick); on a
                // false result sDate/eDate keep their old values and a toast is shown instead.
                if (tvTime.equals(tv_begin_time)) {
                    if (!DateUtil.compareDateYYYYMMDD(dateDesc, eDate)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        sDate = dateDesc;
                    }
                } else if (tvTime.equals(tv_end_time)) {
                    if (!DateUtil.compareDateYYYYMMDD(sDate, dateDesc)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        eDate = dateDesc;
                    }
                }
                if (isValidate) {
                    // Only an accepted pick reaches the text view, which is what the query buttons
                    // and load-more read.
                    tvTime.setText(dateDesc);
                } else {
                    Toast.makeText(ReduceFuelMonitorActivity.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
                }
            }
        }).textConfirm(this.getString(R.string.confirm)) //text of confirm button
                .textCancel(this.getString(R.string.cancel)) //text of cancel button
                .btnTextSize(20) // button text size
                .viewTextSize(30) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(this);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void changeTopBarValue() {
        // The right top-bar button, labelled search, toggles the filter panel in onClick.
        top_tv_mid.setText(R.string.reduce_fuel_monitor);
        top_tv_right.setText(R.string.search2);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the click to BaseActivity first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_tv_right:
                // The visibility of the plate title serves as the panel's open or closed state.
                if (tv_car_number_title.getVisibility() == View.GONE) {
                    setSearchVisible();
                } else {
                    setSearchGone();
                }
                break;
            case R.id.tv_begin_time:
                pickDateSec(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickDateSec(tv_end_time);
                break;
            case R.id.btn_query:
                String beginTime = tv_begin_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                String vlpn = et_vehicle_number.getText().toString();
               //点击查询时所有条件都为空，默认所有车
                if (StringUtil.isEmpty(vlpn)||getString(R.string.all).equals(vlpn)) {
                    vlpn = "";
                }
                // Resets paging for a new search: empty the list, push it to the adapter, return
                // to page 0 and re-enable load-more, which an earlier empty page may have turned
                // off.
                reduceFuelMonitors.clear();
                reduceFuelMonitorAdapter.setReduceFuelMonitors(reduceFuelMonitors);
                page = 0;
                xlv_fuel.setPullLoadEnable(true);
                requset(beginTime, endTime, vlpn);
                break;
            default:
                break;
        }
    }

    /**
     * 获取车牌号信息
     */
    private void requestVehicleNumber() {
        // Loads the plates of MyApplication.classCode; status 200 appends them after the "all"
        // entry, other statuses go to Global.messageTip, and a null model shows a data-error
        // toast.
        VehicleNumberParam vehicleNumberParam = new VehicleNumberParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(vehicleNumberParam.setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                if (null != vehicleNumberModel) {
                    if (vehicleNumberModel.status == 200) {
                        vehicleNumbers.addAll(vehicleNumberModel.result);
                    } else {
                        Global.messageTip(ReduceFuelMonitorActivity.this, vehicleNumberModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ReduceFuelMonitorActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                // Network or parse failures go to MyHttpExceptHandler for the user message and are
                // logged; the list keeps only the "all" entry.
                new MyHttpExceptHandler(ReduceFuelMonitorActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Sends one page query with the given range and plate, using the current page and count, and
     * shows a loading dialog until the response arrives.
     */
    private void requset(final String beginTime, final String endTime, final String vlpn) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        loadingDialog.show();
        // Captured so this request's callbacks dismiss their own dialog even if a later requset
        // has already replaced loadingDialog.
        final LoadingDialog dialog = loadingDialog;
        ReduceFuelMonitorParam reduceFuelMonitorParam = new ReduceFuelMonitorParam();
        reduceFuelMonitorParam.classCode = MyApplication.classCode;
        reduceFuelMonitorParam.lpn = vlpn;
        reduceFuelMonitorParam.beginTime = beginTime;
        reduceFuelMonitorParam.endTime = endTime;
        reduceFuelMonitorParam.pageCurrent = page;
        reduceFuelMonitorParam.pageSize = count;
        MyApplication.liteHttp.executeAsync(reduceFuelMonitorParam.setHttpListener(new HttpListener<ReduceFuelMonitorModel>() {
            @Override
            public void onSuccess(ReduceFuelMonitorModel reduceFuelMonitorModel, Response<ReduceFuelMonitorModel> response) {
                if (null != reduceFuelMonitorModel) {
                    if (reduceFuelMonitorModel.status == 200) {
                        //查询不到任何结果时，停止下拉加载
                        int size = reduceFuelMonitorModel.result.size();
                        // An empty page marks the end: the user is told there is no more data and
                        // load-more is turned off, while rows already shown stay.
                        if (size == 0) {
                            Toast.makeText(ReduceFuelMonitorActivity.this,R.string.no_more_data,Toast.LENGTH_LONG).show();
                            xlv_fuel.setPullLoadEnable(false);
                        } else {
                            // The adapter always receives the whole accumulated list, so page 1's
                            // rows follow page 0's.
                            reduceFuelMonitors.addAll(reduceFuelMonitorModel.result);
                            reduceFuelMonitorAdapter.setReduceFuelMonitors(reduceFuelMonitors);
                            setSearchGone();
                        }
                        //没有数据的时候显示
                        if (reduceFuelMonitors.size() == 0) {
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        Global.messageTip(ReduceFuelMonitorActivity.this, reduceFuelMonitorModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ReduceFuelMonitorActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<ReduceFuelMonitorModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(ReduceFuelMonitorActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                // Steps the page back so the next load-more retries the same page; for example, a
                // failed page 2 becomes 1, and the next onLoadMore asks for 2 again.
                if (page > 0) {
                    page--;
                }

                dialog.dismiss();
            }
        }));
    }

    @Override
    public void getDateTime(String time, TimeType type) {
        switch (type) {
            case BeginTime:
                tv_begin_time.setText(time);
                break;
            case EndTime:
                tv_end_time.setText(time);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> searchResult = new ArrayList<>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            if (vehicleNumber.lpn.contains(s)) {
                searchResult.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(searchResult);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_vehicle_number:
                // setText fires onTextChanged at once, which makes the list visible again, so the
                // hide on the next statement must come after it.
                VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                et_vehicle_number.setText(vehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.xlv_fuel:
                // Opens the fuel-change screen for the tapped record, passing its vid, beginTime
                // and endTime as the extras "VehicleId", "beginTime" and "endTime".
                ReduceFuelMonitor item = (ReduceFuelMonitor) parent.getAdapter().getItem(position);
                Intent intent = new Intent(this, FuelChangeActivity.class);
                intent.putExtra("VehicleId", item.vid);
                intent.putExtra("beginTime", item.beginTime);
                intent.putExtra("endTime", item.endTime);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String beginTime = tv_begin_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                String vlpn = et_vehicle_number.getText().toString();
                if (StringUtil.isEmpty(vlpn)||getString(R.string.all).equals(vlpn)) {
                    vlpn = "";
                }
                requset(beginTime, endTime, vlpn);
                // Stops the footer animation right after the request is sent, not when its
                // response arrives.
                onLoad();
            }
        }, 2000);
    }

    /**
     * Returns the XListView header and footer to their idle state and sets the refresh-time label.
     */
    private void onLoad() {
        xlv_fuel.stopRefresh();
        xlv_fuel.stopLoadMore();
        xlv_fuel.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending delayed load-more so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
