/*
 * Runs two requests. At start, the fleet's plates fill both the spinner adapter and vehicleNumbers
 * in the same order. On confirm, the spinner position indexes vehicleNumbers to get the vehicle id
 * for the save request. The date field is only filled through DateDialog, which reports back
 * through getDateTime. Clicks arrive in onClick, which lets the base class handle its own first.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.FuelInputModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.FuelInputParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

/**
 * 加油录入: records one refuelling of a fleet vehicle (date, volume, money, remark) with
 * FuelInputParam. The vehicle is picked from the fleet's plates.
 */
public class FuelInputActivity extends BaseActivity implements DateDialog.OnGetDateDateListener {

    private Spinner sp_vehicle;
    private TextView tv_fee_date;
    private EditText et_add_oil_volume, et_fee_money, et_remark;
    /**
     * Kept parallel to plateAdapter: both are appended only in the same success loop, so spinner
     * position n is vehicleNumbers.get(n).
     */
    private ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    private ArrayAdapter<String> plateAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fuel_input_form);
        sp_vehicle = (Spinner) findViewById(R.id.sp_vehicle);
        tv_fee_date = (TextView) findViewById(R.id.tv_fee_date);
        et_add_oil_volume = (EditText) findViewById(R.id.et_add_oil_volume);
        et_fee_money = (EditText) findViewById(R.id.et_fee_money);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // The spinner starts with no items, so nothing is selected until the plate list arrives.
        plateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
        sp_vehicle.setAdapter(plateAdapter);
        // The activity itself is the click listener, so the date field and the confirm button both
        // end up in onClick below.
        tv_fee_date.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        requestVehicleNumber();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.added_fuel_monitor);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_fee_date:
                // BeginTime is passed to the dialog, but getDateTime ignores the type and writes
                // whatever date comes back into the fee date field.
                DateDialog dateDialog = new DateDialog(this, TimeType.BeginTime);
                dateDialog.setOnGetDateDateListener(this);
                dateDialog.show();
                break;
            case R.id.btn_confirm:
                request();
                break;
        }
    }

    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        tv_fee_date.setText(dateTime);
    }

    private void requestVehicleNumber() {
        // classCode selects the fleet whose plates are listed.
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel data, Response<VehicleNumberModel> response) {
                // Plates are added only for status 200 with a non-null result. Another status
                // shows a tip, and a null response shows nothing and leaves the spinner empty.
                if (data != null && data.status == 200 && data.result != null) {
                    // Entries are appended rather than replaced, and this request runs once, from
                    // initView.
                    vehicleNumbers.addAll(data.result);
                    for (VehicleNumber vehicleNumber : data.result) {
                        plateAdapter.add(vehicleNumber.lpn);
                    }
                } else if (data != null) {
                    Global.messageTip(FuelInputActivity.this, data.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FuelInputActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    private void request() {
        int position = sp_vehicle.getSelectedItemPosition();
        // Before the plates arrive, the spinner is empty and reports position -1 (no selection).
        // Saving then stops with the vehicle-required toast, and the upper bound keeps the list
        // index valid.
        if (position < 0 || position >= vehicleNumbers.size()) {
            Toast.makeText(this, R.string.vehicle_number_no_null, Toast.LENGTH_LONG).show();
            return;
        }
        // The date and the volume are required. Money and remark may be left blank and are sent as
        // empty strings.
        if (StringUtil.isAnyEmpty(tv_fee_date.getText().toString(), et_add_oil_volume.getText().toString())) {
            Toast.makeText(this, R.string.tip_content_not_blank, Toast.LENGTH_LONG).show();
            return;
        }
        FuelInputParam param = new FuelInputParam();
        // The id comes from the vehicleNumbers entry at the spinner position, not from the plate
        // text.
        param.vehicleId = vehicleNumbers.get(position).id;
        param.feeDate = tv_fee_date.getText().toString();
        param.addOilVolume = et_add_oil_volume.getText().toString();
        param.feeManey = et_fee_money.getText().toString();
        param.remark = et_remark.getText().toString();
        // The creating user and the group come from the static values held on MyApplication.
        param.createdUser = MyApplication.accountId;
        param.groupId = MyApplication.groupId;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<FuelInputModel>() {
            @Override
            public void onSuccess(FuelInputModel model, Response<FuelInputModel> response) {
                // The form closes only on status 200. Another status shows a tip, and a null model
                // shows nothing and leaves the form open for another try.
                if (model != null && model.status == 200) {
                    Toast.makeText(FuelInputActivity.this, R.string.save_success, Toast.LENGTH_LONG).show();
                    finish();
                } else if (model != null) {
                    Global.messageTip(FuelInputActivity.this, model.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<FuelInputModel> response) {
                super.onFailure(e, response);
                // The shared handler shows the network error, and the form stays open.
                new MyHttpExceptHandler(FuelInputActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }
}
