/*
 * Shows the details of one wheel. initView reads the "wheelId" intent extra, binds every view,
 * labels the mileage header for the current language, and then sends a single async request for
 * that wheel. onSuccess copies the WheelDetail result into the views, applying a few display
 * rules: a fallback brand image, warning colours, a percentage, and blanks for "-1" values.
 * Failures go to MyHttpExceptHandler. Nothing reloads the data afterwards, because refreshData is
 * empty.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.WheelDetail;
import com.melrodor.smartwheelownerpoland.model.WheelDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelDetailParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Read-only screen. Its fields are filled once, either by initView (the view references) or by the
 * request callback (their text and colours).
 */
public class WheelDetailActivity extends BaseActivity {

    private TextView tv_vehicle_number;
    private TextView tv_total_drive_mileage_length;
    private TextView tv_stutas;
    private TextView tv_tread_depth;
    private TextView tv_wheel_wear;
    private TextView tv_drive_time_length;
    private TextView tv_drive_mileage;
    private TextView tv_mileage_percent;
    private TextView tv_wheel_position;
    private TextView tv_wheel_number;
    private TextView tv_brand_name;
    private TextView tv_specifications;
    private TextView tv_type;
    private TextView tv_sensor_id;
    private TextView tv_sensor_install_time;
    private TextView tv_wheel_install_time;
    private TextView tv_rfid;
    private TextView tv_load_index;
    private TextView tv_speed;

    /**
     * Shared ImageLoader singleton, taken in initView. It is used only to load the brand icon URL
     * into iv_brand.
     */
    protected ImageLoader imageLoader;
    private ImageView iv_brand;

    /**
     * Id of the wheel to show. It is sent unchanged as the only request parameter.
     */
    private String wheelId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_detail);
        // getStringExtra returns null when the "wheelId" extra is absent, and that null goes
        // straight into WheelDetailParam.
        wheelId = getIntent().getStringExtra("wheelId");
        imageLoader = ImageLoader.getInstance();

        iv_brand = (ImageView) findViewById(R.id.iv_brand);
        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
        tv_total_drive_mileage_length = (TextView) findViewById(R.id.tv_total_drive_mileage_length);
        /** 根据语言环境 显示不同的文本 */
        if (MyApplication.isChinese) {
            tv_total_drive_mileage_length.setText(R.string.total_drive_mileage_length);
        } else {
            String str = getString(R.string.total_drive_mileage_length) + "(" + UnitUtil.getMileageUnit(WheelDetailActivity.this) + ")";
            tv_total_drive_mileage_length.setText(str);
        }

        tv_stutas = (TextView) findViewById(R.id.tv_stutas);
        tv_tread_depth = (TextView) findViewById(R.id.tv_tread_depth);
        tv_wheel_wear = (TextView) findViewById(R.id.tv_wheel_wear);
        tv_drive_time_length = (TextView) findViewById(R.id.tv_drive_time_length);
        tv_drive_mileage = (TextView) findViewById(R.id.tv_drive_mileage);
        tv_mileage_percent = (TextView) findViewById(R.id.tv_mileage_percent);
        tv_wheel_position = (TextView) findViewById(R.id.tv_wheel_position);
        tv_wheel_number = (TextView) findViewById(R.id.tv_wheel_number);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        tv_specifications = (TextView) findViewById(R.id.tv_specifications);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_sensor_id = (TextView) findViewById(R.id.tv_sensor_id);
        tv_sensor_install_time = (TextView) findViewById(R.id.tv_sensor_install_time);
        tv_wheel_install_time = (TextView) findViewById(R.id.tv_wheel_install_time);
        tv_rfid = (TextView) findViewById(R.id.tv_rfid);
        tv_load_index = (TextView) findViewById(R.id.tv_load_index);
        tv_speed = (TextView) findViewById(R.id.tv_speed);

        // Called last so that every TextView is already bound before the async callback writes to
        // it.
        request(wheelId);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_detail);
    }

    @Override
    public void refreshData() {
    }

    /** 请求车轮详情 */
    private void request(String wheelId) {
        // Async call. onSuccess and onFailure below are the only places the screen's data fields
        // change.
        MyApplication.liteHttp.executeAsync(new WheelDetailParam(wheelId)
                .setHttpListener(new HttpListener<WheelDetailModel>() {
                    @Override
                    public void onSuccess(WheelDetailModel data,
                                          Response<WheelDetailModel> response) {
                        // Three outcomes. A null body shows a toast. A status other than 200 goes
                        // to Global.messageTip. A 200 with a null result leaves every field as
                        // laid out.
                        if (data != null) {
                            if (data.status == 200) {
                                WheelDetail result = data.result;
                                if (result != null) {
                                    // An empty icon URL means no network image. The local drawable
                                    // is set as the background instead, not loaded through
                                    // imageLoader.
                                    if (!StringUtil.isEmpty(result.icon)) {
                                        imageLoader.displayImage(result.icon, iv_brand);
                                    } else {
                                        iv_brand.setBackgroundResource(R.drawable.qita);
                                    }
                                    // The status text is black only when warningStatus equals the
                                    // zhengchong string or "-". Any other value, including null,
                                    // turns it pink.
                                    if (getString(R.string.zhengchong).equals(result.warningStatus) || "-".equals(result.warningStatus)) {
                                        tv_stutas.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                                    } else {
                                        tv_stutas.setTextColor(getResources().getColor(R.color.comm_text_pink_color));
                                    }
                                    if (!StringUtil.isEmpty(result.mileageUsedPersent)) {
                                        // The server value is a fraction, multiplied by 100 and
                                        // truncated by the int cast. "0.905" gives 90.5, then 90,
                                        // then "90%" in pink, since 90 >= 90. "0.899" gives 89 in
                                        // black.
                                        int a = (int) (Float.valueOf(result.mileageUsedPersent) * 100);
                                        tv_mileage_percent.setText(a + "%");
                                        if (a >= 90) {
                                            tv_mileage_percent.setTextColor(getResources().getColor(R.color.comm_text_pink_color));
                                        } else {
                                            tv_mileage_percent.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                                        }
                                    } else {
                                        tv_mileage_percent.setText("");
                                    }
                                    // Both "-1" and an empty value blank the depth. Otherwise "mm"
                                    // is appended, so "8.5" becomes "8.5mm".
                                    if (!"-1".equals(result.currentDepth)&&!StringUtil.isEmpty(result.currentDepth)) {
                                        tv_tread_depth.setText(result.currentDepth + "mm");
                                    } else {
                                        tv_tread_depth.setText("");
                                    }
                                    tv_vehicle_number.setText(result.lpn);
                                    tv_stutas.setText(result.warningStatus);
                                    tv_wheel_wear.setText(result.wheelAbrasion);
                                    // "-1" marks a missing run time and is shown as blank text,
                                    // not as "-1".
                                    if ("-1".equals(result.runTimeLong)) {
                                        tv_drive_time_length.setText("");
                                    } else {
                                        tv_drive_time_length.setText(result.runTimeLong);
                                    }
                                    if ("-1".equals(result.runMileage)) {
                                        tv_drive_mileage.setText("");
                                    } else {
                                        // In Chinese the raw mileage is shown. Otherwise UnitUtil
                                        // converts it, matching the unit put in the header label
                                        // by initView.
                                        if (MyApplication.isChinese) {
                                            tv_drive_mileage.setText(result.runMileage);
                                        } else {
                                            tv_drive_mileage.setText(UnitUtil.getMileageValue(result.runMileage, WheelDetailActivity.this));
                                        }
                                    }
                                    // The remaining fields are copied verbatim with no formatting
                                    // or sentinel checks.
                                    tv_wheel_position.setText(result.wheelPositionNo);
                                    tv_wheel_number.setText(result.wheelCode);
                                    tv_brand_name.setText(result.wheelBrand);
                                    tv_specifications.setText(result.wheelSpecification);
                                    tv_type.setText(result.wheelModel);
                                    tv_sensor_id.setText(result.wheelSensorId);
                                    tv_sensor_install_time.setText(result.sensorInstallTime);
                                    tv_wheel_install_time.setText(result.wheelInstallTime);
                                    tv_rfid.setText(result.wheelRfid);
                                    tv_load_index.setText(result.wheelLoadIndex);
                                    tv_speed.setText(result.wheelSpeedRank);
                                }
                            } else {
                                // Non-200 statuses go to the shared message helper with
                                // message500Type, and all fields stay empty.
                                Global.messageTip(WheelDetailActivity.this, data.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(WheelDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<WheelDetailModel> response) {
                        // The default listener handling runs first. MyHttpExceptHandler then shows
                        // the user-facing error, and the exception message is logged.
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(WheelDetailActivity.this)
                                .handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                })
        );
    }
}
