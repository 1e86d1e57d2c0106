/*
 * Shows a paged list of vehicle trace records for a chosen plate and date-time window, and opens a
 * detail screen for a tapped record. initView sets both dates to today, sends a first request with
 * an empty plate, and loads the full plate list into queryVinList; typing in the plate box then
 * filters that cached list into a dropdown. The window lives in sDate, sTime, eDate and eTime,
 * which the pickers change only after a comparison check, and request reads them together with
 * page, count and blFilter. The query button restarts at page 0 with blFilter set, while
 * pull-to-load-more raises page and requests again after a two-second delay.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TraceOneAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.Trace;
import com.melrodor.smartwheelownerpoland.model.TraceModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.TraceParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 轨迹回放
 */
public class TraceReplayActivity extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, TextWatcher, DateTimeDialog.OnGetDateTimeoDateListener {

    private EditText et_vehicle_number;
    private Button btn_query;
    private CarNumberAdapter carNumberAdapter;
    /**
     * Plate last picked from the dropdown; onItemClick copies its plate into currentVIN and its id
     * into vehicleId.
     */
    private CarNumber currentCarNumber;
    private DateTimeDialog dateTimeDialog;
    private ListView lv_vehicle_number;
    private TextView tv_begin_date, tv_begin_time, tv_end_date, tv_end_time;
    private String beginTime = "", endTime = "";
    private XListView xlv_trace;
    private TraceOneAdapter traceOneAdapter;
    /**
     * page is sent as pageCurrent starting from 0 and count as pageSize; onLoadMore raises page
     * and a failed request lowers it back, never below 0.
     */
    private int page = 0, count = 10; // 当前页码和每页条数
    /**
     * Accumulates rows across pages; the adapter is handed this same list after each change, and
     * blFilter decides when it is emptied.
     */
    private ArrayList<Trace> traces = new ArrayList<Trace>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View ll_vehicle_number;
    private View ll_no_wheel_info;
    private Handler mHandler;
    private boolean isDown = true;
    private int vehicleId;
    private LoadingDialog loadingDialog;
    /**
     * Starts empty, so the first request from initView carries an empty plate name; the query
     * button replaces it with the box text and a dropdown pick with the chosen plate.
     */
    private String currentVIN = "";// 请求的时候用
    /**
     * Date halves of the query window, set to today in initView and changed only by the date
     * pickers once the check passes.
     */
    private String sDate ="";
    private String eDate ="";
    /**
     * With both dates equal to today, these defaults make the first request cover the whole
     * current day, from "00:00" to "23:59".
     */
    private String sTime = "00:00"; // 时:分
    private String eTime = "23:59"; // 时:分
    /**
     * Plates from queryCarNumber(), kept so that onTextChanged can filter locally on each
     * keystroke without another request.
     */
    private ArrayList<CarNumber> queryVinList = new ArrayList();

    @Override
    public void initView() {
        setContentView(R.layout.activity_trace_replay);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        carNumberAdapter = new CarNumberAdapter(this);
        btn_query = (Button) findViewById(R.id.btn_query);
        traceOneAdapter = new TraceOneAdapter(this);

        xlv_trace = (XListView) findViewById(R.id.xlv_trace);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        lv_vehicle_number.setAdapter(carNumberAdapter);

        // df and cd only feed beginTime and endTime; the request window itself comes from sDate,
        // sTime, eDate and eTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        Calendar cd = new GregorianCalendar();

        cd.setTime(now);
        // 设置时间

        endTime = df.format(now);

        // 开始时间为上个月1日
        cd.add(Calendar.MONTH, -1);

        Date preMonth = cd.getTime();

        // getYear() counts from 1900 and the int sum is formed before string joining begins, so
        // the year prints as four digits; the month is not zero-padded, so month 3 gives "-3-01".
        beginTime = preMonth.getYear() + 1900 + "-"
                + (preMonth.getMonth() + 1) + "-01";

        // Adding a day, then a month back, usually lands on the day after today, overwriting the
        // value set above; month-end clamping can shift it, e.g. on the 31st after a 30-day month,
        // minus a month gives the 30th, plus a day the 1st of this month, plus a month the 1st of
        // the next.
        cd.add(Calendar.DATE, 1);
        cd.add(Calendar.MONTH, 1);
        endTime = ymdFormat.format(cd.getTime());
        // Creates mHandler and attaches the trace adapter, so it must run before any load-more
        // callback can arrive.
        initXListView();

        // Both ends start on today's date, so the first query shows only today's records.
        sDate = DateUtil.getTodayYearMonthDay();
        eDate = DateUtil.getTodayYearMonthDay();

        tv_begin_date.setText( sDate);
        tv_end_date.setText(eDate);

        setLisener();
        // page is 0 and blFilter false here, so this first call appends to the still empty traces
        // list.
        request(currentVIN);
        // Until this reply fills queryVinList, onTextChanged finds no cached plates and keeps the
        // dropdown hidden.
        queryCarNumber();

    }

    /**
     * This activity is the single listener; onClick dispatches by view id, and both list views
     * share onItemClick, which tells them apart by the adapter view's id.
     */
    private void setLisener() {
        btn_query.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        xlv_trace.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_begin_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);

    }

    /**
     * The top-bar right button is routed to onClick, where ll_top_right toggles the search panel.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.trace_replay);
        top_tv_right.setText(R.string.search2);
        ll_top_right.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh stays off while load-more is on, so onLoadMore is the only list gesture that
     * triggers paging.
     */
    private void initXListView() {
        mHandler = new Handler();
        xlv_trace.setAdapter(traceOneAdapter);
        xlv_trace.setPullLoadEnable(true);
        xlv_trace.setPullRefreshEnable(false);
        xlv_trace.setXListViewListener(this);
    }

    @Override
    public void refreshData() {


    }

    /**
     * Called after a page with rows arrives, so the search panel collapses to show the results.
     */
    private void setSearchGone() {
        ll_vehicle_number.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch below only reacts to this
        // screen's ids.
        super.onClick(v);
        String vin = "";
        switch (v.getId()) {
            case R.id.tv_begin_time:
                pickTime(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickTime(tv_end_time);
                break;
            case R.id.btn_query:// 搜索按钮
                // Taken from the box at the moment of the query, so text typed after a dropdown
                // pick wins over the picked plate.
                vin = et_vehicle_number.getText().toString();
                String beginDateTime = sDate + " " + sTime;
                String endDateTime = eDate + " " + eTime;
                if (StringUtil.isEmpty(beginDateTime)) {
                    Toast toast = Toast.makeText(this,
                            R.string.begin_time_no_null, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                if (StringUtil.isEmpty(endDateTime)) {
                    Toast toast = Toast.makeText(this,
                            R.string.end_time_no_null, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                // blFilter makes request clear traces before sending, page 0 restarts paging, and
                // load-more is re-enabled in case an earlier empty page turned it off.
                blFilter = true;
                page = 0;
                currentVIN = vin;
                xlv_trace.setPullLoadEnable(true);
                request(currentVIN);
                break;
            case R.id.tv_begin_date:
                pickDateSec(tv_begin_date);
                break;
            case R.id.tv_end_date:
                pickDateSec(tv_end_date);
                break;
            case R.id.ll_top_right:// 显示/隐藏搜索栏
                // Toggles the search panel; the early return keeps the VISIBLE call below from
                // undoing the hide.
                if (ll_vehicle_number.getVisibility() == View.VISIBLE) {
                    ll_vehicle_number.setVisibility(View.GONE);
                    return;
                }
                ll_vehicle_number.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }

    }

    /**
     * Sends vin to the plate lookup and feeds matches straight to the dropdown adapter. The
     * dropdown is hidden when the reply is empty, not 200, has no list, fails, or holds exactly
     * one plate equal to the box text.
     */
    public void queryCarNumber(final String vin) {
        QueryCarNumberParam carParam = new QueryCarNumberParam(
                MyApplication.classCode, vin);
        MyApplication.liteHttp.executeAsync(carParam
                .setHttpListener(new HttpListener<CarNumberModel>() {

                    @Override
                    public void onSuccess(CarNumberModel t,
                                          Response<CarNumberModel> response) {
                        if (t != null && t.status == 200 && t.result != null) {
                            int size = t.result.size();
                            if (size > 0) {
                                carNumberAdapter.setData(t.result);
                                if (size == 1) { // 不显示
                                    String vin = et_vehicle_number.getText().toString();
                                    // equals is case-sensitive here, unlike the lower-cased
                                    // matching in onTextChanged.
                                    if (t.result.get(0).vehiclePlantNo.equals(vin)) {
                                        lv_vehicle_number.setVisibility(View.GONE);
                                        return;
                                    }
                                }
                                lv_vehicle_number.setVisibility(View.VISIBLE);
                            } else {
                                lv_vehicle_number.setVisibility(View.GONE);
                            }
                        } else {
                            lv_vehicle_number.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<CarNumberModel> response) {
                        super.onFailure(e, response);
                        lv_vehicle_number.setVisibility(View.GONE);

                        Log.e("onFailure", e.getMessage());
                        new MyHttpExceptHandler(TraceReplayActivity.this)
                                .handleException(e);
                    }
                }));
    }

    /**
     * Requests with an empty plate to fill the cache used for local filtering; unlike the overload
     * above, it leaves dropdown visibility alone.
     */
    public void queryCarNumber() {
        QueryCarNumberParam carParam = new QueryCarNumberParam(
                MyApplication.classCode, "");
        MyApplication.liteHttp.executeAsync(carParam
                .setHttpListener(new HttpListener<CarNumberModel>() {

                    @Override
                    public void onSuccess(CarNumberModel t,
                                          Response<CarNumberModel> response) {

                        if (t != null && t.status == 200 && t.result != null) {
                            int size = t.result.size();
                            // The cached list is replaced only on a 200 status with a plate list.
                            // On other statuses, a reply with no body or no list, or on failure,
                            // the previous list is kept.
                            queryVinList.clear();
                            if (size > 0) {
                                queryVinList.addAll(t.result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<CarNumberModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        new MyHttpExceptHandler(TraceReplayActivity.this)
                                .handleException(e);
                    }
                }));
    }

    boolean blFilter = false;  //是否需要先清空集合
    /**
     * Sends one page for plkName over the current window. On a 200 reply an empty page shows a
     * toast and turns off load-more, otherwise rows are appended; other statuses go to
     * Global.messageTip and an empty reply shows a toast.
     */
    public void request(String plkName) {
        // Each call creates a new dialog, and the field keeps only the newest one, so a dialog
        // still showing is dismissed first. The callbacks and onDestroy dismiss whichever dialog
        // the field holds at that moment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        TraceParam tp = new TraceParam();
        tp.classCode = MyApplication.classCode;
        // Both ends join date and time with one space, e.g. sDate plus " 00:00".
        tp.beginTime = sDate + " " + sTime;
        tp.endTime = eDate + " " + eTime;
        tp.pageCurrent = page;
        tp.pageSize = count;
        tp.plkName = plkName;

        // Clearing before sending empties the list at once, even if this request later fails.
        if (blFilter){
            traces.clear();
            // Passing the emptied list redraws the adapter with no rows.
            traceOneAdapter.setData(traces);
        }

        MyApplication.liteHttp.executeAsync(tp
                .setHttpListener(new HttpListener<TraceModel>() {

                    @Override
                    public void onSuccess(TraceModel t,
                                          Response<TraceModel> response) {
                        // Logging sits in its own try so an error while building the log text
                        // cannot stop the reply handling below.
                        try {
                            Logger.e("devlog", "TraceReplay Req:" + response.getRequest().createFullUri());
                            Logger.e("devlog", "TraceReplay Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reset on every reply, so later load-more pages append instead of
                        // clearing.
                        blFilter = false;

                        if (t != null) {
                            if (t.status == 200) {
                                if (t.result.size() == 0) {
                                    Toast toast = Toast.makeText(
                                            TraceReplayActivity.this,
                                            R.string.no_more_data,
                                            Toast.LENGTH_LONG);
                                    toast.show();
                                    // Stays off until the query button turns it back on.
                                    xlv_trace.setPullLoadEnable(false);
                                } else {
                                    traces.addAll(t.result);
                                    traceOneAdapter.setData(traces);
                                    setSearchGone();
                                }
                                // Decided on the whole accumulated list, so an empty later page
                                // keeps earlier rows and the placeholder hidden.
                                if (traces.size() == 0) {
                                    ll_no_wheel_info.setVisibility(View.VISIBLE);
                                } else {
                                    ll_no_wheel_info.setVisibility(View.GONE);

                                }
                            } else {
                                Global.messageTip(TraceReplayActivity.this,
                                        t.status, Global.message500Type);
                            }
                        } else {
                            Toast toast = Toast.makeText(
                                    TraceReplayActivity.this,
                                    R.string.service_data_exception,
                                    Toast.LENGTH_LONG);
                            toast.show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<TraceModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        new MyHttpExceptHandler(TraceReplayActivity.this)
                                .handleException(e);
                        loadingDialog.dismiss();
                        blFilter = false;
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again; on the query-button path page is already 0.
                        if (page > 0) {
                            page--;
                        }
                    }
                }));

    }

    /**
     * Opens the system date picker preset to the stored date for the tapped label; the dialog gets
     * no date-set listener, and its confirm button is replaced with a handler that validates
     * before storing.
     */
    public void pickDate(final TextView tvTime) {

        Calendar calendar = Calendar.getInstance();

        String title = "";

        if (tvTime.getId() == R.id.tv_begin_date) {

            title = getString(R.string.tw_stime);

            if (!TextUtils.isEmpty(sDate)) {
                calendar = DateUtil.getString2Calendar(sDate);
            }

        } else if (tvTime.getId() == R.id.tv_end_date) {
            title = getString(R.string.tw_etime);

            if (!TextUtils.isEmpty(eDate)) {
                calendar = DateUtil.getString2Calendar(eDate);
            }

        }

        final DatePickerDialog mDialog = new DatePickerDialog(
                TraceReplayActivity.this,
                null,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (!TextUtils.isEmpty(title)) {
            mDialog.setTitle(title);
        }

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker dp = mDialog.getDatePicker();

                        // DatePicker months are 0-based, hence the +1; month index 2 and day 5
                        // give "-03-05" after padding.
                        String strTime = dp.getYear() + "-"
                                + DateUtil.fillNumber((dp.getMonth() + 1)) + "-"
                                + DateUtil.fillNumber(dp.getDayOfMonth());

                        if (tvTime.getId() == R.id.tv_begin_date) {

                            // A begin date that, with sTime, fails the comparison against eDate
                            // and eTime is refused. sDate and the label then stay unchanged.
                            if (!DateUtil.compareDate3(strTime + " " + sTime, eDate + " " + eTime)) {
                                ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                                return;
                            }
                            sDate = strTime;

                        } else if (tvTime.getId() == R.id.tv_end_date) {

                            // Same check for the end date against the stored begin; a refusal
                            // leaves eDate and its label unchanged.
                            if (!DateUtil.compareDate3(sDate + " " + sTime, strTime + " " + eTime)) {
                                ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                                return;
                            }
                            eDate = strTime;

                        }

                        // Reached only after a passing check, so the label always matches the
                        // stored field.
                        tvTime.setText(strTime);
                    }
                });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only prints; no field or label changes.
                        System.out.println("BUTTON_NEGATIVE~~");
                    }
                });

        mDialog.show();
    }


    /**
     * Wheel-style date popup used by the date labels. Each call builds a new listener, so
     * isValidate starts true for every popup.
     */
    private void pickDateSec(final TextView tvTime) {


        new DatePickerPopWin.Builder(TraceReplayActivity.this, new DatePickerPopWin.OnDatePickedListener() {

            private boolean isValidate = true;

            @Override
            public void onDatePickCompleted(int year, int month, int day, String strTime) {

                // equals on views compares identity, picking which end of the window is being
                // edited.
                if (tvTime.equals(tv_begin_date)) {

                    if (!DateUtil.compareDate3(strTime + " " + sTime, eDate + " " + eTime)) {
                        isValidate = false;
                    }

                    if (isValidate) {
                        sDate = strTime;
                    }


                } else if (tvTime.equals(tv_end_date)) {

                    if (!DateUtil.compareDate3(sDate + " " + sTime, strTime + " " + eTime)) {
                        isValidate = false;
                    }

                    if (isValidate) {
                        eDate = strTime;
                    }

                }

                // Label and field change together only on a passing check; otherwise a toast is
                // shown and both stay as they were.
                if (isValidate) {
                    tvTime.setText(strTime);
                } else {
                    Toast.makeText(TraceReplayActivity.this, getString(R.string.end_time_begin_time_bigger2), Toast.LENGTH_SHORT).show();

                }

            }
        })
                .textConfirm(getString(R.string.confirm)) //text of confirm button
                .textCancel(getString(R.string.cancel)) //text of cancel button
                .btnTextSize(20) // button text size
                .viewTextSize(30) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(tvTime.getText().toString()) // date chose when init popwindow
                .build()
                .showPopWin(TraceReplayActivity.this);

    }

    /**
     * 从文本中取出时分，弹出时间选择框
     */
    public void pickTime(final TextView tvTime) {

        Calendar.getInstance();

        String title = "";

        String ymhm = tvTime.getText().toString();

        // The label must hold "H:mm"-style text: "08:30" gives hour 8 and minute 30, while a label
        // with no ":" or non-digit parts throws here.
        int hour = Integer.parseInt(ymhm.split(":")[0]);
        int minute = Integer.parseInt(ymhm.split(":")[1]);
        if (tvTime.getId() == R.id.tv_begin_time) {
            title = getString(R.string.tw_stime);

            if (!TextUtils.isEmpty(sTime)) {
                DateUtil.getStringTime2Calendar("2019-01-01 " +sTime);

            }

        } else if (tvTime.getId() == R.id.tv_end_time) {
            title = getString(R.string.tw_etime);

            if (!TextUtils.isEmpty(eTime)) {
                DateUtil.getStringTime2Calendar("2019-01-01 " +eTime);
            }
        }

        // 24-hour picker opened at the label's time; onTimeSet pads both parts, so 9 and 5 give
        // "09:05".
        TimePickerDialog dialog = new TimePickerDialog(TraceReplayActivity.this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minuteOfHour) {

                String strTime = DateUtil.fillNumber(hourOfDay) + ":" + DateUtil.fillNumber(minuteOfHour);
                if (tvTime.getId() == R.id.tv_begin_time) {

                    // The picked begin time is checked on the current sDate against eDate and
                    // eTime; a refusal leaves sTime and the label unchanged.
                    if (!DateUtil.compareDate3(sDate+" " +strTime, eDate + " " +eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }

                    sTime = strTime;

                } else if (tvTime.getId() == R.id.tv_end_time) {

                    // The picked end time is checked on eDate against the stored begin; a refusal
                    // leaves eTime unchanged.
                    if (!DateUtil.compareDate3(sDate+" " +sTime, eDate+" " +strTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }

                    eTime = strTime;

                }


                tvTime.setText(strTime);


            }
        }, hour, minute, true);

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }


        dialog.show();


    }


    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {
        // page is raised now, but request reads it only when the delayed runnable runs.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request(currentVIN);
                // Stops the footer spinner right after sending, not when the reply arrives.
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_trace.stopRefresh();

        xlv_trace.stopLoadMore();
        // Refresh-time label shown by the list header.
        xlv_trace.setRefreshTime(getString(R.string.ganggang));
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        switch (adapterView.getId()) {
            case R.id.lv_vehicle_number:
                // Item is read through the adapter view's own adapter, so position is counted as
                // that adapter counts it.
                currentCarNumber = (CarNumber) adapterView.getAdapter().getItem(position);
                currentVIN = currentCarNumber.vehiclePlantNo;
                isDown = false;
                et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
                vehicleId = currentCarNumber.vehicleId;
                // Must follow setText: setText fires onTextChanged, which shows the dropdown again
                // when cached plates exist and the text is not empty.
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.xlv_trace: // 跳转到轨迹列表
                Trace trace = (Trace) adapterView.getAdapter().getItem(position);

                // 设置成年月日时分
                SimpleDateFormat formatHms = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    // Detail screen gets the record's vehicle id, its lpn as pidValue, and its own
                    // begin and end times, not the search window.
                    Intent intent = new Intent(this, TraceListActivity.class);
                    intent.putExtra("vehicleId", trace.vehicleId);
                    intent.putExtra("pidValue", trace.lpn);
                    intent.putExtra("beginTime", trace.beginTime);
                    intent.putExtra("endTime", trace.endTime);

                    startActivity(intent);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            default:
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Case-insensitive substring match against the cached plates: typing "ab" keeps a plate such
     * as "XAB12". An empty cache hides the dropdown; otherwise it is shown, even when nothing
     * matches.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().toLowerCase();

        ArrayList<CarNumber> tempList = new ArrayList<CarNumber>();
        if (queryVinList.size() > 0) {
            for (int i = 0; i < queryVinList.size(); i++) {
                if (queryVinList.get(i).vehiclePlantNo.toLowerCase().contains(
                        text)) {
                    tempList.add(queryVinList.get(i));
                }
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        } else {
            lv_vehicle_number.setVisibility(View.GONE);
        }

        // Set even when tempList is empty, so a text with no match clears the dropdown rows.
        carNumberAdapter.setData(tempList);

        // An empty string is contained in every plate, so the full list would match; hiding here
        // keeps a cleared box from showing it.
        if (text.length() == 0) {
            lv_vehicle_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Writes the time labels directly and leaves sTime and eTime unchanged, so these values skip
     * the window check.
     */
    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        switch (timeType) {
            case BeginTime:
                tv_begin_time.setText(dateTime);
                break;

            case EndTime:
                tv_end_time.setText(dateTime);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops a pending load-more runnable so request cannot run after the screen is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        // Dismisses whichever dialog request last created, in case a reply never arrived.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

    }
}
