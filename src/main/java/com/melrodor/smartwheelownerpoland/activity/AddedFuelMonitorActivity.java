/*
 * Shows a fuel-addition report for the vehicles of MyApplication.classCode over a date range,
 * optionally narrowed to one licence plate. initView sets the default range from DateUtil
 * (previous-month day to today), loads the plate list for the autocomplete and issues the first
 * query. The search panel, toggled from the top bar, lets the user change the plate and dates and
 * query again. Each query posts an AddedFuelMonitorParam through MyApplication.liteHttp and
 * appends the results to addedFuelMonitors, which backs the XListView adapter. Pulling up to load
 * more moves the range one month earlier and queries again, so pages build up until an empty
 * result turns loading off.
 */
package com.melrodor.smartwheelownerpoland.activity;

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

import com.baidu.mobstat.StatService;
import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.AddedFuelMonitorAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitor;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitorChild;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitorModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.AddedFuelMonitorParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AddedFuelMonitorActivity extends BaseActivity implements DateDialog.OnGetDateDateListener, TextWatcher, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private View ll_no_wheel_info;
    private Button btn_query;
    private DateDialog dateDialog;
    private TextView tv_begin_time, tv_end_time;
    private XListView xlv_fuel;
    private ListView lv_vehicle_number;
    private EditText et_vehicle_number;
    private View ll_vehicle_number, ll_time;
    private TextView tv_car_number_title, tv_time_title;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private AddedFuelMonitorAdapter addedFuelMonitorAdapter;
    private Handler mHandler;
    private LoadingDialog loadingDialog;
    /**
     * Plate candidates for the autocomplete: an "all" entry added in initView, then the server
     * list appended by requestVehicleNumber; nothing here clears it.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    /**
     * Every fuel record shown so far; request only appends to it, so only the clear in the
     * btn_query branch starts a fresh result set.
     */
    public ArrayList<AddedFuelMonitor> addedFuelMonitors = new ArrayList<AddedFuelMonitor>();
    public int page = 0, count = 20;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Last accepted begin and end dates; pickDateSec validates new picks against these rather than
     * against the text views, and onLoadMore moves them along with the range.
     */
    private String sDate, eDate;

    @Override
    public void initView() {
        setContentView(R.layout.activity_added_fuel_monitor);

        xlv_fuel = (XListView) findViewById(R.id.xlv_fuel);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        btn_query = (Button) findViewById(R.id.btn_query);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tv_car_number_title = (TextView) findViewById(R.id.tv_car_number_title);
        tv_time_title = (TextView) findViewById(R.id.tv_time_title);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        ll_time = findViewById(R.id.ll_time);

        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        addedFuelMonitorAdapter = new AddedFuelMonitorAdapter(this);

        initXListView();

        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        // The "all" entry lets the user choose every vehicle; a plate field equal to this text is
        // later sent as an empty lpn.
        VehicleNumber vehicleNumber = new VehicleNumber(getString(R.string.all));
        vehicleNumbers.add(vehicleNumber);
        // This runs before setListener adds the TextWatcher, so setting the default text does not
        // open the plate suggestion list.
        et_vehicle_number.setText(getString(R.string.all));

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");

        Date d = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        Date date = calendar.getTime();

        sDate = DateUtil.getPreMonthDay();
        eDate = DateUtil.getTodayYearMonthDay();
        tv_begin_time.setText(sDate);
        tv_end_time.setText(eDate);
        // Listeners are attached only after the default texts are in place, and the plate list
        // request is started before the first data query.
        setListener();
        requestVehicleNumber();

        setSearchGone();

        String beginTime = tv_begin_time.getText().toString();
        String endTime = tv_end_time.getText().toString();
        String lpn = et_vehicle_number.getText().toString();
        // An empty field or the "all" text both mean no plate filter and are sent as an empty lpn.
        if (StringUtil.isEmpty(lpn) || getString(R.string.all).equals(lpn)) {
            lpn = "";
        }
        // The first query uses the default range, e.g. the DateUtil previous-month day as begin
        // and today as end, with no plate filter.
        request(beginTime, endTime, lpn);
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_fuel.setAdapter(addedFuelMonitorAdapter);
        xlv_fuel.setPullLoadEnable(true);
        // Only pull-up loading is used; onRefresh does nothing, so pull-down refresh stays off.
        xlv_fuel.setPullRefreshEnable(false);
        xlv_fuel.setXListViewListener(this);
    }

    private void setListener() {
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        btn_query.setOnClickListener(this);
    }

    /**
     * Opens a year-month-day picker preset to the view's current text. On confirm it writes the
     * date only if DateUtil.compareDateYYYYMMDD accepts the begin/end pair; otherwise it shows a
     * toast and leaves the text and sDate/eDate unchanged.
     */
    private void pickDateSec(final TextView tvTime) {
        DatePickerPopWin datePickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateTime) {
                if (tvTime.equals(tv_begin_time)) {
                    // 如果结束时间比开始时间大则为true
                    if (!DateUtil.compareDateYYYYMMDD(dateTime, eDate)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        sDate = dateTime;
                    }
                } else if (tvTime.equals(tv_end_time)) {
                    // The picked end is checked against sDate, not the begin text view. Text
                    // changes made by getDateTime do not update sDate or eDate.
                    if (!DateUtil.compareDateYYYYMMDD(sDate, dateTime)) {
                        isValidate = false;
                    }
                    if (isValidate) {
                        eDate = dateTime;
                    }
                }
                if (isValidate) {
                    tvTime.setText(dateTime);
                } else {
                    // The same message serves both cases, because each rejection means begin and
                    // end would be out of order.
                    Toast.makeText(AddedFuelMonitorActivity.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();
                }
            }
        }).textConfirm(getString(R.string.confirm)) //text of confirm button
                .textCancel(getString(R.string.cancel)) //text of cancel button
                .btnTextSize(20) // button text size
                .viewTextSize(30) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900")) //color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build();
        datePickerPopWin.showPopWin(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.added_fuel_monitor);
        top_tv_right.setText(R.string.search2);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(AddedFuelMonitorActivity.this, getString(R.string.added_fuel_monitor));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(AddedFuelMonitorActivity.this, getString(R.string.added_fuel_monitor));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_begin_time:
                pickDateSec(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickDateSec(tv_end_time);
                break;
            case R.id.top_tv_right:
                // The car-number title's visibility stands for the whole panel, because
                // setSearchVisible and setSearchGone switch all five views together.
                if (tv_car_number_title.getVisibility() == View.GONE) {
                    setSearchVisible();
                } else {
                    setSearchGone();
                }
                break;
            case R.id.btn_query:
                String beginTime = tv_begin_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                String lpn = et_vehicle_number.getText().toString();
                if (StringUtil.isEmpty(lpn) || getString(R.string.all).equals(lpn)) {
                    lpn = "";
                }
                // Clearing the list and turning pull-load back on starts a fresh result set:
                // request only appends, and an earlier empty page may have disabled loading.
                addedFuelMonitors.clear();
                // The adapter's tempTime is reset to empty together with the list, before the new
                // query fills it again.
                addedFuelMonitorAdapter.tempTime = "";
                addedFuelMonitorAdapter.setAddedFuelMonitors(addedFuelMonitors);
                xlv_fuel.setPullLoadEnable(true);
                request(beginTime, endTime, lpn);
                break;
        }
    }

    private void setSearchVisible() {
        tv_car_number_title.setVisibility(View.VISIBLE);
        ll_vehicle_number.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.VISIBLE);
        btn_query.setVisibility(View.VISIBLE);
        tv_time_title.setVisibility(View.VISIBLE);
    }

    private void setSearchGone() {
        tv_car_number_title.setVisibility(View.GONE);
        ll_vehicle_number.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        btn_query.setVisibility(View.GONE);
        tv_time_title.setVisibility(View.GONE);
    }

    private void requestVehicleNumber() {
        // The plate list is fetched once per screen for the current classCode.
        VehicleNumberParam param = new VehicleNumberParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                if (vehicleNumberModel != null) {
                    if (vehicleNumberModel.status == 200) {
                        // Server plates go after the "all" entry, and onTextChanged filters this
                        // combined list.
                        vehicleNumbers.addAll(vehicleNumberModel.result);
                    } else {
                        Global.messageTip(AddedFuelMonitorActivity.this, vehicleNumberModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(AddedFuelMonitorActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(AddedFuelMonitorActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    private void request(String beginTime, String endTime, String lpn) {
        // Each call opens its own dialog. The callbacks dismiss this local dialog, so a later call
        // that replaces loadingDialog does not leave an earlier dialog open.
        final LoadingDialog dialog = new LoadingDialog(AddedFuelMonitorActivity.this, R.string.data_loading, false);
        loadingDialog = dialog;
        dialog.show();
        AddedFuelMonitorParam param = new AddedFuelMonitorParam();
        param.classCode = MyApplication.classCode;
        param.lpn = lpn;
        param.beginTime = beginTime;
        param.endTime = endTime;
        param.language = MyApplication.language;

        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<AddedFuelMonitorModel>() {
            @Override
            public void onSuccess(AddedFuelMonitorModel addedFuelMonitorModel, Response<AddedFuelMonitorModel> response) {
                if (addedFuelMonitorModel != null) {
                    if (addedFuelMonitorModel.status == 200) {
                        // An empty page means there is nothing older to load. Pull-load is turned
                        // off, and rows from earlier pages stay in place.
                        if (addedFuelMonitorModel.result.size() == 0) {
                            Toast.makeText(AddedFuelMonitorActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            xlv_fuel.setPullLoadEnable(false);
                        } else {
                            if (addedFuelMonitorModel != null && addedFuelMonitorModel.result != null) {
                                for (int i = 0; i < addedFuelMonitorModel.result.size(); i++) {
                                    AddedFuelMonitor addedFuelMonitor = addedFuelMonitorModel.result.get(i);
                                    // Each detail row copies its parent's vehicle id, plate and
                                    // driver fields, so a child row carries that data on its own.
                                    if (addedFuelMonitor.details != null) {
                                        for (int j = 0; j < addedFuelMonitor.details.size(); j++) {
                                            AddedFuelMonitorChild addedFuelMonitorChild = addedFuelMonitor.details.get(j);
                                            addedFuelMonitorChild.vid = addedFuelMonitor.vid;
                                            addedFuelMonitorChild.lpn = addedFuelMonitor.lpn;
                                            addedFuelMonitorChild.driverId = addedFuelMonitor.driverId;
                                            addedFuelMonitorChild.driverName = addedFuelMonitor.driverName;
                                            addedFuelMonitorChild.driverPhone = addedFuelMonitor.driverPhone;
                                        }
                                    }
                                }
                            }
                            // Appended, not replaced, so each load-more page adds to the rows
                            // already shown.
                            addedFuelMonitors.addAll(addedFuelMonitorModel.result);
                            addedFuelMonitorAdapter.setAddedFuelMonitors(addedFuelMonitors);
                            // The search panel closes once results arrive.
                            setSearchGone();
                        }
                        // The empty-state view depends on the accumulated list, so an empty later
                        // page keeps the existing rows visible.
                        if (addedFuelMonitors.size() == 0) {
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        Global.messageTip(AddedFuelMonitorActivity.this, addedFuelMonitorModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(AddedFuelMonitorActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed on every success branch, including a null model or a
                // non-200 status.
                dialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<AddedFuelMonitorModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(AddedFuelMonitorActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                dialog.dismiss();
            }
        }));
    }

    @Override
    public void refreshData() {

    }

    /**
     * Only the text views change here; onLoadMore and the query button read these texts when they
     * build a request.
     */
    @Override
    public void getDateTime(String date, TimeType type) {
        switch (type) {
            case BeginTime:
                tv_begin_time.setText(date);
                break;
            case EndTime:
                tv_end_time.setText(date);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit shows the suggestion list, including the edit made by onItemClick.
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> vehicleNumberList = new ArrayList<VehicleNumber>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            // String.contains with empty text is true, so clearing the field lists every
            // candidate.
            if (vehicleNumber.lpn.contains(s)) {
                vehicleNumberList.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(vehicleNumberList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
        // setText fires onTextChanged at once, which shows the list again, so the hiding on the
        // next line has to come after it.
        et_vehicle_number.setText(vehicleNumber.lpn);
        lv_vehicle_number.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The reload runs after a 2000 ms delay on mHandler, on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Move the query range back: the old begin date becomes the end, the first day of the previous month the begin
                String beginTime = tv_begin_time.getText().toString();
                // The old begin date becomes the new end, so the new range ends where the previous
                // one began.
                tv_end_time.setText(beginTime);
                try {
                    Date begin = ymdFormat.parse(beginTime);
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(begin);
                    Date date = calendar.getTime();
                    // getMonth is zero-based, so for any month after January it already equals the
                    // one-based number of the previous month. For example, a begin in March gives
                    // 2, and the new begin is the first of February of the same year.
                    int month = date.getMonth();
                    if (month == 0) {
                        // getYear counts from 1900, so adding 1899 gives the previous year: a
                        // January begin moves to the first of December of the year before.
                        String preBeginTime = (date.getYear() + 1899) + "-" + 12 + "-01";
                        tv_begin_time.setText(preBeginTime);
                    } else {
                        String preBeginTime = (date.getYear() + 1900) + "-" + month + "-01";
                        tv_begin_time.setText(preBeginTime);
                    }
                } catch (Exception e) {
                }
                String newBeginTime = tv_begin_time.getText().toString();
                String endTime = tv_end_time.getText().toString();
                // sDate and eDate are kept in step with the shifted range so later date picks are
                // checked against it.
                sDate = newBeginTime;
                eDate = endTime;
                String lpn = et_vehicle_number.getText().toString();
                if (StringUtil.isEmpty(lpn) || getString(R.string.all).equals(lpn)) {
                    lpn = "";
                }
                request(newBeginTime, endTime, lpn);
                // onLoad runs right after the request is sent, so the footer stops loading before
                // the response arrives.
                onLoad();
            }
        }, 2000);

    }

    private void onLoad() {
        xlv_fuel.stopRefresh();
        xlv_fuel.stopLoadMore();
        xlv_fuel.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        // Pending load-more runnables are removed so none runs a request after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
