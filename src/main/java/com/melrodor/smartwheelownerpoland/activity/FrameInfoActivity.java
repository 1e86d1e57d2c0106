/*
 * Shows and edits the frame number and engine number of one vehicle. initView reads the vehicle id
 * and plate from the intent, shows the plate and at once starts a query whose success fills both
 * fields and the driver label. Save checks that both fields are non-empty, sends them with
 * LiteHttp, and on status 200 shows a toast, broadcasts a refresh action and finishes. Both
 * requests share one loadingDialog field, which is dismissed in each success and failure path.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.FrameInfoModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.FrameInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.FrameInfoQueryParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/**
 * 车架信息界面
 */
public class FrameInfoActivity extends BaseActivity
{
    private Button btn_save;
    private TextView tv_driver, tv_vehicle_number;
    private EditText et_frame_number, et_engine_number;
    /**
     * A new dialog is created for each request and replaces the previous one in this field.
     */
    private LoadingDialog loadingDialog;
    /**
     * Falls back to 0 when the intent carries no "VehicleId" extra.
     */
    private int vehicleId;
    private String lpn;

    @Override
    public void changeTopBarValue()
    {
        top_tv_mid.setText(R.string.frame_info);
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_frame_info);
        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
        // The id read here is used by both the initial query and the save request.
        vehicleId = getIntent().getIntExtra("VehicleId", 0);
        lpn = getIntent().getStringExtra("pidValue");

        tv_driver = (TextView) findViewById(R.id.tv_driver);

        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);

        et_frame_number = (EditText) findViewById(R.id.et_frame_number);

        et_engine_number = (EditText) findViewById(R.id.et_engine_number);

        btn_save = (Button) findViewById(R.id.btn_save);

        tv_vehicle_number.setText(lpn);

        // The query starts as soon as the views are bound, before the save button gets its
        // listener.
        queryRequest(vehicleId);

        btn_save.setOnClickListener(this);
    }

    @Override
    public void refreshData()
    {

    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_save:
                request(vehicleId);
                break;
            default:
                break;
        }
    }

    /**
     * 获取车架信息
     * @param vehid 车辆的id
     */
    public void queryRequest(int vehid)
    {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        FrameInfoQueryParam param = new FrameInfoQueryParam(vehid);
        param.setHttpListener(new HttpListener<FrameInfoModel>() {

            @Override
            public void onSuccess(FrameInfoModel model, Response<FrameInfoModel> cachedResponse)
            {
                if (model != null) {
                    // Status 200 means success; other statuses go to Global.messageTip with the
                    // 500 message type, and a null model shows a service data error.
                    if (model.status == 200) {
                        et_frame_number.setText(model.result.classNo);
                        et_engine_number.setText(model.result.engineNo);
                        // A missing driver name is shown as "--" after the localized driver
                        // prefix.
                        if (!StringUtil.isEmpty(model.result.driverName)) {
                            tv_driver.setText(getString(R.string.driver) + model.result.driverName);
                        } else {
                            tv_driver.setText(getString(R.string.driver) + "--");
                        }
                    } else {
                        Global.messageTip(FrameInfoActivity.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FrameInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
                            .show();
                }
                // Dismissed after every success outcome, including error statuses and a null
                // model.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<FrameInfoModel> cachedResponse)
            {
                super.onFailure(e, cachedResponse);
                Log.e("onFailure", e.getMessage());

                // The user-facing message for the failure comes from MyHttpExceptHandler.
                new MyHttpExceptHandler(FrameInfoActivity.this).handleException(e);

                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(param);
    }

    /**
     * 保存车架信息的请求 .
     */
    public void request(int vehid)
    {
        // Field values are sent as typed, without trimming.
        String fre = et_frame_number.getText().toString();
        String eng = et_engine_number.getText().toString();

        // The frame number is checked first, so at most one validation toast appears and no
        // request or dialog is started.
        if (StringUtil.isEmpty(fre)) {
            Toast.makeText(this, R.string.frame_number_not_null, Toast.LENGTH_LONG).show();
            return;
        } else if (StringUtil.isEmpty(eng)) {
            Toast.makeText(this, R.string.engine_number_not_null, Toast.LENGTH_LONG).show();
            return;
        }

        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();

        FrameInfoParam param = new FrameInfoParam(vehid, fre, eng);
        param.setHttpListener(new HttpListener<FrameInfoModel>() {

            @Override
            public void onSuccess(FrameInfoModel model, Response<FrameInfoModel> cachedResponse)
            {
                if (model != null) {
                    if (model.status == 200) {

                        Toast.makeText(FrameInfoActivity.this, R.string.save_success, Toast.LENGTH_LONG).show();
                        try {
                            // Broadcasts this action so that receivers registered for it can
                            // refresh before this screen closes.
                            sendBroadcast(new Intent("com.melrodor.smart.tire.violation.refresh"));
                            finish();
                        } catch (Exception e) {

                        }

                    } else {
                        Global.messageTip(FrameInfoActivity.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(FrameInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
                            .show();
                }
                // Runs on every success outcome, whether or not the save succeeded.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<FrameInfoModel> cachedResponse)
            {
                super.onFailure(e, cachedResponse);
                Log.e("onFailure", e.getMessage());

                new MyHttpExceptHandler(FrameInfoActivity.this).handleException(e);

                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(param);
    }
}
