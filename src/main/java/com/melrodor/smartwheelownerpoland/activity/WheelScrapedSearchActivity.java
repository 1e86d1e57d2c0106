/*
 * Collects search criteria for scrapped-wheel records and opens WheelScrapedDetailActivity with
 * them. On start it fetches the vehicle numbers for MyApplication.classCode once into
 * vehicleNumbers; typing in the vehicle field filters that list into a suggestion ListView, and
 * picking a row fills the field. A second ListView offers three fixed scrap causes, and two month
 * dialogs fill the begin and end fields through getDateTime. The query button checks that both
 * dates or neither are given, then sends the cause as a type code, the vehicle text and the dates
 * as Intent extras.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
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

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateYearAndMonthDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class WheelScrapedSearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, DateYearAndMonthDialog.OnGetDateDateListener {

    /**
     * Full vehicle list from the server, filled by requestVehicleNumber; onTextChanged filters it,
     * so suggestions stay empty until that request succeeds.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    private EditText et_vehicle_number;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private Button btn_query;
    private ListView lv_vehicle_number;
    private ListView lv_scraped_cause;
    private View ll_scraped_cause;
    private VehicleNumberAdapter vehicleNumberAdapter;
    /**
     * Reuses VehicleNumberAdapter for the cause list; each cause label is stored in a
     * VehicleNumber's lpn field.
     */
    private VehicleNumberAdapter vehicleScrapedCauseAdapter;
    /**
     * Replaced by a new dialog on each date-field click; the TimeType passed in tells getDateTime
     * which field to fill.
     */
    private DateYearAndMonthDialog dateYearAndMonthDialog;
    private TextView tv_scraped_cause;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_scraped);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_scraped_cause = (TextView) findViewById(R.id.tv_scraped_cause);
        btn_query = (Button) findViewById(R.id.btn_query);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_scraped_cause = (ListView) findViewById(R.id.lv_scraped_cause);
        ll_scraped_cause = findViewById(R.id.ll_scraped_cause);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        vehicleScrapedCauseAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        lv_scraped_cause.setAdapter(vehicleScrapedCauseAdapter);
        initScrapedCause();
        setListener();
        // Called only here and its results are appended, so the vehicle list is loaded once per
        // activity instance.
        requestVehicleNumber();
    }

    private void initScrapedCause() {
        ArrayList<VehicleNumber> vehicleNumberList = new ArrayList<>();
        // These three labels must stay in step with getType, which turns the chosen label back
        // into codes 1, 2 and 3.
        vehicleNumberList.add(new VehicleNumber(getString(R.string.one_scrap_cause)));
        vehicleNumberList.add(new VehicleNumber(getString(R.string.two_scrap_cause)));
        vehicleNumberList.add(new VehicleNumber(getString(R.string.three_scrap_cause)));
        vehicleScrapedCauseAdapter.setVehicleNumbers(vehicleNumberList);

    }

    private void setListener() {
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        // These calls pass this as a View.OnClickListener, so BaseActivity must implement that
        // interface; the clicks arrive in onClick below.
        ll_scraped_cause.setOnClickListener(this);
        lv_scraped_cause.setOnItemClickListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        btn_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first, before the switch checks this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_scraped_cause:
                // Clicking the cause row toggles the cause list open or shut.
                if (lv_scraped_cause.getVisibility() == View.VISIBLE) {
                    lv_scraped_cause.setVisibility(View.GONE);
                } else {
                    lv_scraped_cause.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_begin_time:
                dateYearAndMonthDialog = new DateYearAndMonthDialog(this, TimeType.BeginTime);
                dateYearAndMonthDialog.setOnGetDateDateListener(this);
                dateYearAndMonthDialog.show();
                break;
            case R.id.tv_end_time:
                dateYearAndMonthDialog = new DateYearAndMonthDialog(this, TimeType.EndTime);
                dateYearAndMonthDialog.setOnGetDateDateListener(this);
                dateYearAndMonthDialog.show();
                break;
            case R.id.btn_query:
                Intent intent = new Intent(WheelScrapedSearchActivity.this, WheelScrapedDetailActivity.class);
                // The type and vehicle extras are set before the date checks; if a check fails the
                // intent is dropped and nothing starts.
                intent.putExtra("type", getType(tv_scraped_cause.getText().toString()));
                intent.putExtra("pidValue", et_vehicle_number.getText().toString());
                String strBeginTime = tv_begin_time.getText().toString();
                String strEndTime = tv_end_time.getText().toString();
                /**
                 * 必须同时填写开始日期和结束日期
                 */
                if (!StringUtil.isEmpty(strBeginTime) && StringUtil.isEmpty(strEndTime)) {
                    // Reached when a begin date is set without an end date; both empty or both set
                    // passes through to the extras below.
                    Toast.makeText(this, R.string.begin_date_and_end_date_not_null, Toast.LENGTH_LONG).show();
                    return;
                }
                /**
                 * 必须同时填写结束日期和开始日期
                 */
                if (StringUtil.isEmpty(strBeginTime) && !StringUtil.isEmpty(strEndTime)) {
                    Toast.makeText(this, R.string.end_date_and_begin_date_not_null, Toast.LENGTH_LONG).show();
                    return;
                }
                // No begin date sends an empty string rather than leaving the extra out, so the
                // detail screen reads "" and not null.
                if (StringUtil.isEmpty(strBeginTime)) {
                    intent.putExtra("beginTime", "");
                } else {
                    // The picked text gets "-01" appended, so a year-month value such as YYYY-MM
                    // is sent as YYYY-MM-01.
                    intent.putExtra("beginTime", strBeginTime + "-" + "01");
                }
                if (StringUtil.isEmpty(strEndTime)) {
                    intent.putExtra("endTime", "");
                } else {
                    intent.putExtra("endTime", strEndTime + "-" + "01");
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void requestVehicleNumber() {
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                if (vehicleNumberModel != null) {
                    // Only status 200 adds rows; other statuses go to Global.messageTip, and a
                    // null body shows the service-data error.
                    if (vehicleNumberModel.status == 200) {
                        vehicleNumbers.addAll(vehicleNumberModel.result);
                    } else {
                        Global.messageTip(WheelScrapedSearchActivity.this, vehicleNumberModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(WheelScrapedSearchActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler httpExceptHandler = new MyHttpExceptHandler(WheelScrapedSearchActivity.this);
                httpExceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.search_info);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The suggestion list reopens on every edit, including when onItemClick sets the text,
        // though that handler hides it again right after.
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> result = new ArrayList<>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            // Case-sensitive substring match via String.contains; an empty field matches every
            // vehicle, so clearing the text lists them all.
            if (vehicleNumber.lpn.contains(s)) {
                result.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(result);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler and hold VehicleNumber items, so the parent's id decides
        // whether the pick is a vehicle or a cause label.
        VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
        if (parent.getId() == R.id.lv_vehicle_number) {
            et_vehicle_number.setText(vehicleNumber.lpn);
            lv_vehicle_number.setVisibility(View.GONE);
        } else {
            tv_scraped_cause.setText(vehicleNumber.lpn);
            lv_scraped_cause.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a cause label back to its code by comparing it with the same string resources used in
     * initScrapedCause; text matching none of them gives "-1".
     */
    private String getType(String cause) {
        if (getString(R.string.one_scrap_cause).equals(cause)) {
            return "1";
        } else if (getString(R.string.two_scrap_cause).equals(cause)) {
            return "2";
        } else if (getString(R.string.three_scrap_cause).equals(cause)) {
            return "3";
        }
        return "-1";
    }

    @Override
    public void getDateTime(String date, TimeType type) {
        switch (type) {
            case BeginTime:
                tv_begin_time.setText(date);
                break;
            case EndTime:
                tv_end_time.setText(date);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
    }
}
