/*
 * Lets the user pick a begin and end date and time and a vehicle plate, then returns them to the
 * caller as an activity result. The four date and time fields hold the chosen range, and each
 * picker checks a new value against the other bound with DateUtil.compareDate3 before storing it.
 * A vehicle list is fetched once in the background into queryVinList, filtered as the user types,
 * and used at confirm time to turn the typed plate into a CarNumber. confirmTime puts the range
 * and the vehicle into the launching intent and finishes.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择界面
 */
public class DateTimeChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {


    private CarNumberAdapter carNumberAdapter;
    /**
     * Written when a list row is picked.
     */
    private int vehicleId;

    /**
     * Plate of the vehicle that was preset or picked, so confirmTime can tell whether the text box
     * was edited afterwards.
     */
    private String currentVIN = "";
    /**
     * Left empty until initData sets it to today, which also triggers the default-date branch
     * there.
     */
    private String sDate = "";
    private String eDate = "";
    /**
     * The default times with today as both dates make the first range the whole current day.
     */
    private String sTime = "00:00";
    private String eTime = "23:59";
    /**
     * Vehicle cache filled by queryCarNumber and read by onTextChanged and confirmTime; it stays
     * empty until a successful response arrives.
     */
    private ArrayList<CarNumber> queryVinList = new ArrayList<>();
    private ListView lv_vehicle_number;
    /**
     * The vehicle that confirmTime returns; null when none is known.
     */
    private CarNumber currentCarNumber;
    private Button btn_query;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private TextView tv_begin_date;
    private TextView tv_end_date;
    private EditText et_vehicle_number;

    @Override
    public void initView() {
        setContentView(R.layout.activity_date_time_choose);
        btn_query = (Button) findViewById(R.id.btn_query);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        // The views must be found before initData writes to them. initData runs before
        // addListener, so the preset plate is set before the TextWatcher is registered and does
        // not open the suggestion list.
        initData();
        addListener();

    }

    private void initData() {
        carNumberAdapter = new CarNumberAdapter(this);
        lv_vehicle_number.setAdapter(carNumberAdapter);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(sDate)) {//设置默认的时间
            sDate = DateUtil.getTodayYearMonthDay();
            eDate = DateUtil.getTodayYearMonthDay();
            tv_begin_date.setText(sDate);
            tv_end_date.setText(eDate);
        }
        // A CarBean extra preselects the vehicle and fills the text box with its plate.
        if (getIntent() != null && getIntent().getSerializableExtra("CarBean") != null) {
            currentCarNumber = (CarNumber) getIntent().getSerializableExtra("CarBean");
        }
        if (currentCarNumber != null) {
            currentVIN = currentCarNumber.vehiclePlantNo;
            et_vehicle_number.setText(currentVIN);
        }
        // Asynchronous; suggestions and plate matching see an empty cache until the response is
        // handled.
        queryCarNumber();

    }

    private void addListener() {
        btn_query.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_begin_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);

    }


    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {

        top_tv_mid.setText(R.string.date_time_selector);
    }

    public void queryCarNumber() {
        // Requests the vehicle list for MyApplication.classCode, with an empty second argument,
        // and handles the reply in the listener below.
        MyApplication.liteHttp
                .executeAsync(new QueryCarNumberParam(MyApplication.classCode, "").setHttpListener(new HttpListener<CarNumberModel>() {

                    @Override
                    public void onSuccess(CarNumberModel Model, Response<CarNumberModel> response) {
                        // The cached vehicle list is replaced only on status 200 with a plate
                        // list. A 200 with an empty result clears it, which keeps the suggestion
                        // list hidden while typing.
                        if (Model != null && Model.status == 200 && Model.result != null) {
                            int currentVINCount = Model.result.size();
                            queryVinList.clear();
                            if (currentVINCount > 0) {
                                queryVinList.addAll(Model.result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<CarNumberModel> response) {
                        // On failure the cache keeps its previous contents, which are empty on the
                        // first request.
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(DateTimeChooseActivity.this);
                        myHttpExceptHandler.handleException(e);
                    }
                }));
    }


    /***
     * 选择开始时间或者终止时间
     * @param tvDate
     */
    public void pickDate(final TextView tvDate) {
        // Falls back to the current date if the label is neither date view or its stored date is
        // empty.
        Calendar cal = Calendar.getInstance();
        String title = "";
        if (tvDate.getId() == R.id.tv_begin_date) {
            title = getString(R.string.tw_stime);
            if (!TextUtils.isEmpty(sDate)) {
                cal = DateUtil.getString2Calendar(sDate);
            }
        } else if (tvDate.getId() == R.id.tv_end_date) {
            title = getString(R.string.tw_etime);
            if (!TextUtils.isEmpty(eDate)) {
                cal = DateUtil.getString2Calendar(eDate);
            }
        }

        // No date-set listener is passed; the positive button is replaced below, and that handler
        // reads the picker directly.
        final DatePickerDialog mDialog = new DatePickerDialog(this, null, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(title)) {
            mDialog.setTitle(title);
        }

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                // DatePicker months start at 0, so 1 is added when building the text; January,
                // index 0, becomes fillNumber(1).
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                String current_date = year + "-" + DateUtil.fillNumber(month + 1) + "-"
                        + DateUtil.fillNumber(day);
                if (tvDate.getId() == R.id.tv_begin_date) {
                    // The new begin date with sTime must pass compareDate3 against the current end
                    // date and time. If it fails, a toast is shown and both sDate and the label keep
                    // their old values.
                    if (!DateUtil.compareDate3(current_date + " " + sTime, eDate + " " + eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    sDate = current_date;
                } else if (tvDate.getId() == R.id.tv_end_date) {
                    // The new end date with eTime is checked against the current begin date and
                    // time. A rejected pick leaves eDate and the label unchanged.
                    if (!DateUtil.compareDate3(sDate + " " + sTime, current_date + " " + eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }

                    eDate = current_date;
                }
                // Reached only when the check passed, so the label always matches the stored date.
                tvDate.setText(current_date);
            }
        });

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel changes no state.
                System.out.println("BUTTON_NEGATIVE~~");
            }
        });

        mDialog.show();
    }

    /***
     * 选择开始时间或者终止时间
     * @param tvTime
     */
    public void pickTime(final TextView tvTime) {
        Calendar cal = Calendar.getInstance();
        String title = "";
        // The dialog's first hour and minute come from the label text, which must hold two
        // integers split by a colon; any other text makes parseInt or the split[1] index throw.
        String timeS = tvTime.getText().toString();
        String[] split = timeS.split(":");
        int hourS = Integer.parseInt(split[0]);
        int minuteS = Integer.parseInt(split[1]);
        if (tvTime.getId() == R.id.tv_begin_time) {
            title = getString(R.string.tw_stime);
            if (!TextUtils.isEmpty(sTime)) {
                cal = DateUtil.getStringTime2Calendar("2019-01-01 " + sTime);
            }
        } else if (tvTime.getId() == R.id.tv_end_time) {
            title = getString(R.string.tw_etime);
            if (!TextUtils.isEmpty(eTime)) {
                cal = DateUtil.getStringTime2Calendar("2019-01-01 " + eTime);
            }
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                String currentTime = DateUtil.fillNumber(hourOfDay) + ":" + DateUtil.fillNumber(minuteOfHour);
                if (tvTime.getId() == R.id.tv_begin_time) {
                    // The new begin time is joined with the stored begin date. For example, with
                    // both dates equal to D and eTime 23:59, picking 10:30 compares "D 10:30" with
                    // "D 23:59".
                    if (!DateUtil.compareDate3(sDate + " " + currentTime, eDate + " " + eTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    sTime = currentTime;
                } else if (tvTime.getId() == R.id.tv_end_time) {
                    // The new end time is joined with eDate and checked against the stored begin
                    // date and time; a rejected pick leaves eTime and the label unchanged.
                    if (!DateUtil.compareDate3(sDate + " " + sTime, eDate + " " + currentTime)) {
                        ToastUtil.showShortToastCenter(getString(R.string.end_time_begin_time_bigger2));
                        return;
                    }
                    eTime = currentTime;
                }

                tvTime.setText(currentTime);
            }
        }, hourS, minuteS, true);
        if (!TextUtils.isEmpty(title)) {
            timePickerDialog.setTitle(title);
        }

        timePickerDialog.show();


    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks from the views registered in addListener.
        switch (v.getId()) {
            case R.id.tv_begin_date:
                pickDate(tv_begin_date);
                break;
            case R.id.tv_end_date:
                pickDate(tv_end_date);
                break;
            case R.id.tv_begin_time:
                pickTime(tv_begin_time);
                break;
            case R.id.tv_end_time:
                pickTime(tv_end_time);
                break;
            case R.id.btn_query:
                confirmTime();
                break;
            default:
                break;
        }

    }

    /**
     * 确认时间
     */
    private void confirmTime() {
        String vin = et_vehicle_number.getText().toString();
        // When the text still equals currentVIN, the preset or picked vehicle is kept. Otherwise
        // the cache is searched for a plate equal to the text, ignoring case; with an empty cache
        // or no match, currentCarNumber stays null.
        if (!vin.equals(currentVIN)) {
            currentCarNumber = null;
            for (CarNumber carNumber : queryVinList) {
                if (vin.equalsIgnoreCase(carNumber.vehiclePlantNo)) {
                    currentCarNumber = carNumber;
                    break;
                }
            }
        }
        // Each value is the date, a space and the HH:mm time, the same form the pickers pass to
        // compareDate3.
        String stime = this.sDate + " " + this.sTime;
        String etime = this.eDate + " " + this.eTime;
        //判断时间是否合法
        if (StringUtil.isEmpty(stime)) {
            Toast.makeText(this, R.string.begin_time_no_null, Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtil.isEmpty(etime)) {
            Toast.makeText(this, R.string.end_time_no_null, Toast.LENGTH_LONG).show();
            return;
        }


        // The intent that launched this activity is reused as the result, so its existing extras,
        // such as CarBean, go back with the new ones.
        Intent intent = getIntent();
        intent.putExtra("stime", stime);
        intent.putExtra("etime", etime);
        // currentCarNumber is null when the typed vehicle number matches neither the vehicle that
        // came in through CarBean or was picked from the list, nor any cached vehicle.
        intent.putExtra("wheelId", currentCarNumber);
        // The caller tells this result apart by the code RESULT_CODE_DATETIME.
        setResult(MyApplication.RESULT_CODE_DATETIME, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.lv_vehicle_number) {
            currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
            // currentVIN is updated before the text is set, so confirmTime finds the two equal and
            // keeps this vehicle.
            currentVIN = currentCarNumber.vehiclePlantNo;
            et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
            vehicleId = currentCarNumber.vehicleId;
            // setText runs onTextChanged at once, which can make the list visible again; hiding it
            // after that call leaves it closed.
            lv_vehicle_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test, so typing "ab" matches a plate such as
        // "XAB12".
        String string = s.toString().toLowerCase();
        ArrayList<CarNumber> carLists = new ArrayList<CarNumber>();
        if (queryVinList.size() > 0) {
            for (int i = 0; i < queryVinList.size(); i++) {
                if (queryVinList.get(i).vehiclePlantNo.toLowerCase().contains(string)) {
                    carLists.add(queryVinList.get(i));
                }
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        } else {
            // With an empty cache there is nothing to suggest, so the list stays hidden.
            lv_vehicle_number.setVisibility(View.GONE);
        }
        // An empty input matches every cached plate, but the check below hides the list in that
        // case.
        carNumberAdapter.setData(carLists);

        if (string.length() == 0) {
            lv_vehicle_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
