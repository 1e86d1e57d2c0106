/*
 * initView sets up the list with an empty adapter and fires one asynchronous request built from
 * the intent extras. A loading dialog covers the request until the success or failure callback
 * closes it. On success the response rows go into the adapter, and the empty-data view follows the
 * adapter's row count.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.FuelChangeAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.FuelChangeModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.FuelChangeParam;

/**
 * 油量变化: the fuel readings of one vehicle over a time span. The opener passes "VehicleId" (a
 * String), "beginTime" and "endTime".
 */
public class FuelChangeActivity extends BaseActivity {

    private ListView lv_fuel_change;
    private View ll_no_data;
    /**
     * The adapter is attached before the request is sent, so the success callback only has to hand
     * it rows.
     */
    private FuelChangeAdapter fuelChangeAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fuel_change_list);
        lv_fuel_change = (ListView) findViewById(R.id.lv_fuel_change);
        ll_no_data = findViewById(R.id.ll_no_data);
        fuelChangeAdapter = new FuelChangeAdapter(this);
        lv_fuel_change.setAdapter(fuelChangeAdapter);
        // All three extras are read as strings, and a missing one is passed on as null.
        request(getIntent().getStringExtra("VehicleId"), getIntent().getStringExtra("beginTime"),
                getIntent().getStringExtra("endTime"));
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.fuel_change);
    }

    @Override
    public void refreshData() {

    }

    private void request(String vehicleId, String beginTime, String endTime) {
        // Both onSuccess and onFailure dismiss this dialog, so it closes on every way the request
        // can end.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, true);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FuelChangeParam(vehicleId, beginTime, endTime).setHttpListener(new HttpListener<FuelChangeModel>() {
            @Override
            public void onSuccess(FuelChangeModel model, Response<FuelChangeModel> response) {
                loadingDialog.dismiss();
                // A null model shows the service-data error toast and leaves the list and
                // placeholder untouched.
                if (model == null) {
                    Toast.makeText(FuelChangeActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    return;
                }
                // A non-200 status goes to Global.messageTip with the 500 message type, and the
                // placeholder stays as it was.
                if (model.status != 200) {
                    Global.messageTip(FuelChangeActivity.this, model.status, Global.message500Type);
                    return;
                }
                // A null result leaves the adapter's rows unchanged. The placeholder is then
                // decided from whatever the adapter already holds.
                if (model.result != null) {
                    fuelChangeAdapter.setData(model.result);
                }
                // The placeholder shows when the adapter has no rows, for example when the result
                // is an empty list.
                ll_no_data.setVisibility(fuelChangeAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<FuelChangeModel> response) {
                super.onFailure(e, response);
                loadingDialog.dismiss();
                // The shared handler turns the exception into the user-facing message, and the log
                // line follows.
                new MyHttpExceptHandler(FuelChangeActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }
}
