/*
 * Shows the details of one alert message. It takes msgId from the launching intent, fetches the
 * detail record asynchronously through liteHttp, and fills the layout's views from the returned
 * AlertMsgDetail and from the message-content JSON embedded in it. The fetched record is kept in
 * gMsgDetail, and the click handlers read it to dial a phone, open vehicle tracking or open
 * vehicle info; before a fetch succeeds, those clicks do nothing. The record button opens a dialog
 * whose input is posted with okhttp. A status-200 reply sets a result intent carrying msgId for
 * the previous page and then repeats the fetch, so the screen shows the new state.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.AlertNoticeBean;
import com.melrodor.smartwheelownerpoland.bean.RecordBean;
import com.melrodor.smartwheelownerpoland.bean.ResBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.model.AlertMsgDetail;
import com.melrodor.smartwheelownerpoland.model.AlertMsgDetailModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MsgContentJson;
import com.melrodor.smartwheelownerpoland.model.param.AlertMsgDetailParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Relies on BaseActivity for top_tv_mid and for the view-click plumbing, since the activity
 * registers itself as the click listener for every tappable view.
 */
public class AlertMsgDetailActivity extends BaseActivity {

    /**
     * 司机电话 手机图标
     */
    private ImageView img_phoneicon_driver;
    /**
     * 管理员电话 手机图标
     */
    private ImageView img_phoneicon_admin;
    /**
     * 告警类型
     */
    private TextView tv_alertmsg_type;
    /**
     * 通知状态
     */
    private TextView tv_alertmsg_notifystatus;
    /**
     * 处理状态
     */
    private TextView tv_alertmsg_dealstatus;
    /**
     * 日期时间
     */
    private TextView tv_alertmsg_datetime;
    /**
     * 等级
     */
    private TextView tv_alertmsg_level;
    /**
     * 车牌号
     */
    private TextView tv_alertmsg_carnumber;
    /**
     * 位置 dot前区域
     */
    private TextView tv_alertmsg_wheelposition;
    /**
     * 压力
     */
    private TextView tv_alertmsg_wheelpressure;
    /**
     * 司机名称
     */
    private TextView tv_alertmsg_driver_name;
    /**
     * 司机电话
     */
    private TextView tv_alertmsg_driver_phone;
    /**
     * 管理员名称
     */
    private TextView tv_alertmsg_manager_name;
    /**
     * 管理员电话
     */
    private TextView tv_alertmsg_manager_phone;
    /**
     * 通知司机
     */
    private TextView tv_alertmsg_notify_driver;
    /**
     * 通知日期时间
     */
    private TextView tv_alertmsg_notify_datetime;
    /**
     * 通知 备注
     */
    private TextView tv_alertmsg_notify_mark;
    /**
     * 处理状态
     */
    private TextView tv_alertmsg_processed;
    /**
     * 处理时间
     */
    private TextView tv_alertmsg_processed_datetime;
    /**
     * 胎温
     */
    private TextView tv_alertmsg_wheeltemp;
    /**
     * 车队
     */
    private TextView tv_alertmsg_fleet;
    /**
     * 跳转到地图定位
     */
    private TextView tv_to_maplocation;
    /**
     * 跳转到车辆信息
     */
    private TextView tv_to_vehicleinfo;
    /**
     * 地图定位区域
     */
    private LinearLayout lin_to_maplocation;
    /**
     * 压力相关的图标
     */
    private ImageView iv_detail_pressure;
    /**
     * 温度相关的图标
     */
    private ImageView iv_detail_temp;
    /**
     * 记录
     */
    private TextView tv_alertmsg_record;
    /**
     * 传入的告警ID
     * （需要回传到上一层列表页面）
     */
    private String msgId;
    /**
     * 全局参数的告警信息对象
     */
    private AlertMsgDetail gMsgDetail;
    /**
     * Replaced by a new dialog on every call to request and dismissed by both the success and the
     * failure callbacks of that request.
     */
    private LoadingDialog loadingDialog;

    /**
     * Order matters here: the layout must be set before findView can find anything, and findView
     * must fill the fields before setListener registers clicks on them and before the fetch
     * callback writes into them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_alertmsg_detail);
        // The permission prompt is fired without waiting for the answer, so the rest of setup
        // continues while the system dialog is showing.
        checkSelfPermission();
        findView();
        init();
        setListener();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.alert_msg_details);
    }


    private void findView() {
        img_phoneicon_driver = (ImageView) findViewById(R.id.img_phoneicon_driver);
        img_phoneicon_admin = (ImageView) findViewById(R.id.img_phoneicon_admin);
        tv_alertmsg_type = (TextView) findViewById(R.id.tv_alertmsg_type);
        tv_alertmsg_notifystatus = (TextView) findViewById(R.id.tv_alertmsg_notifystatus);
        tv_alertmsg_dealstatus = (TextView) findViewById(R.id.tv_alertmsg_dealstatus);
        tv_alertmsg_datetime = (TextView) findViewById(R.id.tv_alertmsg_datetime);
        tv_alertmsg_level = (TextView) findViewById(R.id.tv_alertmsg_level);
        tv_alertmsg_carnumber = (TextView) findViewById(R.id.tv_alertmsg_carnumber);
        tv_alertmsg_wheelposition = (TextView) findViewById(R.id.tv_alertmsg_wheelposition);
        tv_alertmsg_wheelpressure = (TextView) findViewById(R.id.tv_alertmsg_wheelpressure);
        tv_alertmsg_driver_name = (TextView) findViewById(R.id.tv_alertmsg_driver_name);
        tv_alertmsg_driver_phone = (TextView) findViewById(R.id.tv_alertmsg_driver_phone);
        tv_alertmsg_manager_name = (TextView) findViewById(R.id.tv_alertmsg_manager_name);
        tv_alertmsg_manager_phone = (TextView) findViewById(R.id.tv_alertmsg_manager_phone);
        tv_alertmsg_notify_driver = (TextView) findViewById(R.id.tv_alertmsg_notify_driver);
        tv_alertmsg_notify_datetime = (TextView) findViewById(R.id.tv_alertmsg_notify_datetime);
        tv_alertmsg_notify_mark = (TextView) findViewById(R.id.tv_alertmsg_notify_mark);
        tv_alertmsg_processed = (TextView) findViewById(R.id.tv_alertmsg_processed);
        tv_alertmsg_processed_datetime = (TextView) findViewById(R.id.tv_alertmsg_processed_datetime);
        tv_alertmsg_wheeltemp = (TextView) findViewById(R.id.tv_alertmsg_wheeltemp);
        tv_alertmsg_fleet = (TextView) findViewById(R.id.tv_alertmsg_fleet);
        tv_to_maplocation = (TextView) findViewById(R.id.tv_to_maplocation);
        tv_to_vehicleinfo = (TextView) findViewById(R.id.tv_to_vehicleinfo);
        lin_to_maplocation = (LinearLayout) findViewById(R.id.lin_to_maplocation);
        iv_detail_pressure = (ImageView) findViewById(R.id.iv_detail_pressure);
        iv_detail_temp = (ImageView) findViewById(R.id.iv_detail_temp);
        tv_alertmsg_record = (TextView) findViewById(R.id.tv_alertmsg_record);

    }

    private void setListener() {
        tv_alertmsg_driver_phone.setOnClickListener(this);
        tv_alertmsg_manager_phone.setOnClickListener(this);
        tv_to_vehicleinfo.setOnClickListener(this);
        lin_to_maplocation.setOnClickListener(this);
        tv_alertmsg_record.setOnClickListener(this);
    }

    /**
     * Without a msgId extra no request is made, so no loading dialog appears, gMsgDetail stays
     * null and the views keep their layout defaults.
     */
    private void init() {
        if (getIntent() != null) {
            msgId = getIntent().getStringExtra("msgId");
            if (msgId != null) {
                request(msgId);
            }
        }
    }

    /**
     * Runs at the start of every request; its body is empty, so nothing from an earlier load is
     * reset before new values are written.
     */
    private void initValue() {

    }

    /***
     * 安卓6.0以上的打电话的权限判断
     */
    private void checkSelfPermission() {
        // The runtime request is only issued on API 23 and later, where dangerous permissions must
        // be asked for at run time; on older versions the check result is ignored. The request
        // code is 111.
        int checkSelfPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
            }
        }
    }

    /**
     * Builds and shows a fresh loading dialog, then queues the detail request for msgId; the
     * listener's type argument makes liteHttp hand back an AlertMsgDetailModel.
     */
    private void request(String msgId) {
        initValue();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new AlertMsgDetailParam(msgId).setHttpListener(new HttpListener<AlertMsgDetailModel>() {

            @Override
            public void onSuccess(AlertMsgDetailModel jsonObject, com.litesuits.http.response.Response<AlertMsgDetailModel> Response) {
                loadingDialog.dismiss();
                if (jsonObject != null) {
                    Log.e("tony", Response.getRawString());
                    if (jsonObject.status == 200 && jsonObject.result != null) {
                        // This is a local variable; the field of the same name is assigned at the
                        // start of setValueToView.
                        AlertMsgDetail gMsgDetail = jsonObject.result;
                        // createFullUri may throw HttpClientException, so it is caught here; a
                        // logging failure then cannot stop the views from being filled.
                        try {
                            Logger.e("tony", "AlertMsgDetailActivity-REQ:" + Response.getRequest().createFullUri());
                            Logger.e("tony", "AlertMsgDetailActivity-RESULT:" + Response.getRawString());
                        } catch (HttpClientException e) {
                            e.printStackTrace();
                        }
                        setValueToView(gMsgDetail);
                    } else {
                        Global.messageTip(AlertMsgDetailActivity.this, jsonObject.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(AlertMsgDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<AlertMsgDetailModel> Response) {
                super.onFailure(e, Response);
                new MyHttpExceptHandler(AlertMsgDetailActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
                ToastUtil.showShortToast(getString(R.string.service_data_exception));
                finish();
            }
        }));
    }

    /***
     * 给界面赋值
     */
    private void setValueToView(AlertMsgDetail msgValue) {
        gMsgDetail = msgValue;
        MsgContentJson msgContent = Global.jsonToMsgContentObj(msgValue.getMsgContentJson());
        int alertType = msgValue.getMsgType();
        //type
        tv_alertmsg_type.setText(Global.getAlertMsgTypeStr(alertType, this));

        //notice status
        if (msgValue.getNoticeStatus() == 0) {
            tv_alertmsg_notifystatus.setText(R.string.alert_msg_notifystatus_not);
            tv_alertmsg_notifystatus.setTextColor(getResources().getColor(R.color.red));
            tv_alertmsg_notifystatus.setBackgroundResource(R.drawable.shape_alert_cir_red);
        } else {
            tv_alertmsg_notifystatus.setText(R.string.alert_msg_notifystatus_notified);
            tv_alertmsg_notifystatus.setTextColor(getResources().getColor(R.color.gray_333));
            tv_alertmsg_notifystatus.setBackgroundResource(R.drawable.shape_alert_cir_gray);
        }

        //deal status
        if (msgValue.getDealStatus() == 0) {
            tv_alertmsg_dealstatus.setText(R.string.alert_msg_unprocessed);
            tv_alertmsg_dealstatus.setTextColor(getResources().getColor(R.color.red));
            tv_alertmsg_dealstatus.setBackgroundResource(R.drawable.shape_alert_cir_red);
        } else {
            tv_alertmsg_dealstatus.setText(R.string.alert_msg_processed);
            tv_alertmsg_dealstatus.setTextColor(getResources().getColor(R.color.gray_333));
            tv_alertmsg_dealstatus.setBackgroundResource(R.drawable.shape_alert_cir_gray);
        }

        //date and time
        tv_alertmsg_datetime.setText(msgValue.getCreatedTime());
        //alert level
        if (StringUtil.isAnyEmpty(msgValue.getRankName()))
            tv_alertmsg_level.setVisibility(View.GONE);
        else {
            tv_alertmsg_level.setVisibility(View.VISIBLE);
            tv_alertmsg_level.setText(getString(R.string.level) + (StringUtil.isAnyEmpty(msgValue.getRankName()) ? "" : msgValue.getRankName()));
        }

        tv_alertmsg_carnumber.setText(msgValue.getLpn());
        // Types 1 to 4 and 7 show the wheel position plus pressure and temperature from the
        // message content. Types 42 and 43 with parsed content show a drum position and
        // temperature. Every other case hides all of these.
        if ((alertType > 0 && alertType < 5) || alertType == 7) {
            // Global.getWheelPoint turns the numeric wheel position into display text, and the
            // padded bar sets it apart from the plate number on the same line.
            tv_alertmsg_wheelposition.setText("    |    " + Global.getWheelPoint(msgValue.getWheelPosition()));
            tv_alertmsg_wheelposition.setVisibility(View.VISIBLE);
            if (msgContent != null) {
                iv_detail_pressure.setVisibility(View.VISIBLE);
                iv_detail_temp.setVisibility(View.VISIBLE);
                tv_alertmsg_wheelpressure.setVisibility(View.VISIBLE);
                tv_alertmsg_wheeltemp.setVisibility(View.VISIBLE);
                // The raw pressure is passed to UnitUtil as a string, and the user's unit label is
                // appended afterwards; the temperature on the next line is handled the same way.
                tv_alertmsg_wheelpressure.setText(UnitUtil.getPressureValue(String.valueOf(msgContent.getWheelPressure()), this) + UnitUtil.getPressureUnit(this));
                tv_alertmsg_wheeltemp.setText(UnitUtil.getTemperatureValue("" + msgContent.getWheelTemperature(), this) + UnitUtil.getTemperatureUnit(this));
            } else {
                tv_alertmsg_wheelpressure.setVisibility(View.GONE);
                tv_alertmsg_wheeltemp.setVisibility(View.GONE);
                iv_detail_pressure.setVisibility(View.GONE);
                iv_detail_temp.setVisibility(View.GONE);
            }

        } else if ((alertType == 42 || alertType == 43) && msgContent != null) {
            tv_alertmsg_wheelposition.setVisibility(View.VISIBLE);
            tv_alertmsg_wheeltemp.setVisibility(View.VISIBLE);
            tv_alertmsg_wheelpressure.setVisibility(View.GONE);
            iv_detail_pressure.setVisibility(View.GONE);
            tv_alertmsg_wheelposition.setText("    |    " + Global.getDrumPosition(msgContent.drumPosition));
            tv_alertmsg_wheeltemp.setText(UnitUtil.getTemperatureValue(String.valueOf(msgContent.drumTemperature), this) + UnitUtil.getTemperatureUnit(this));
        } else {
            tv_alertmsg_wheelposition.setVisibility(View.GONE);
            tv_alertmsg_wheelpressure.setVisibility(View.GONE);
            tv_alertmsg_wheeltemp.setVisibility(View.GONE);
            iv_detail_pressure.setVisibility(View.GONE);
            iv_detail_temp.setVisibility(View.GONE);
        }

        //driver name
        if (StringUtil.isAnyEmpty(msgValue.getDriverName())) {
            tv_alertmsg_driver_name.setVisibility(View.GONE);
        } else {
            tv_alertmsg_driver_name.setVisibility(View.VISIBLE);
            tv_alertmsg_driver_name.setText(getString(R.string.alert_msg_drivermao) + msgValue.getDriverName());
        }
        //driver phone
        if (StringUtil.isAnyEmpty(msgValue.getDriverPhone())) {
            tv_alertmsg_driver_phone.setVisibility(View.GONE);
            img_phoneicon_driver.setVisibility(View.GONE);
        } else {
            tv_alertmsg_driver_phone.setText(msgValue.getDriverPhone());
            tv_alertmsg_driver_phone.setVisibility(View.VISIBLE);
            img_phoneicon_driver.setVisibility(View.VISIBLE);
        }
        //manager name
        if (StringUtil.isAnyEmpty(msgValue.getOrgManagerName())) {
            tv_alertmsg_manager_name.setVisibility(View.GONE);
        } else {
            tv_alertmsg_manager_name.setVisibility(View.VISIBLE);
            tv_alertmsg_manager_name.setText(getString(R.string.alert_msg_managermao) + msgValue.getOrgManagerName());
        }
        //manager phone
        if (StringUtil.isAnyEmpty(msgValue.getOrgManagerPhone())) {
            tv_alertmsg_manager_phone.setVisibility(View.GONE);
            img_phoneicon_admin.setVisibility(View.GONE);
        } else {
            tv_alertmsg_manager_phone.setText(msgValue.getOrgManagerPhone());
            tv_alertmsg_manager_phone.setVisibility(View.VISIBLE);
            img_phoneicon_admin.setVisibility(View.VISIBLE);
        }

        //notify driver
        if (msgValue.getNoticeStatus() == 0) {
            tv_alertmsg_notify_driver.setText(getString(R.string.alert_msg_notimao) + getString(R.string.alert_msg_notifystatus_not));
            tv_alertmsg_notify_datetime.setVisibility(View.GONE);
            tv_alertmsg_notify_mark.setVisibility(View.GONE);
        } else {
            tv_alertmsg_notify_datetime.setVisibility(View.VISIBLE);
            tv_alertmsg_notify_mark.setVisibility(View.VISIBLE);
            tv_alertmsg_notify_driver.setText(getString(R.string.alert_msg_notimao) + getString(R.string.alert_msg_notifystatus_notified) + "\n" + getString(R.string.driver) + msgValue.getDriverName());
            if (msgValue.getNotices() != null && msgValue.getNotices().size() > 0) {
                AlertNoticeBean alertNoticeBean = msgValue.getNotices().get(0);
                tv_alertmsg_notify_datetime.setText(getString(R.string.alert_msg_notified_datetimemao) + alertNoticeBean.getNoticeTime());
                if (!StringUtil.isAnyEmpty(alertNoticeBean.getRemark())) {
                    tv_alertmsg_notify_mark.setText(getString(R.string.alert_msg_noti_remarksmao) + alertNoticeBean.getRemark());
                    tv_alertmsg_notify_mark.setVisibility(View.VISIBLE);
                } else {
                    tv_alertmsg_notify_mark.setVisibility(View.GONE);
                }
            }
        }

        //processed status
        if (msgValue.getDealStatus() == 0) {
            tv_alertmsg_processed_datetime.setVisibility(View.GONE);
            tv_alertmsg_processed.setText(getString(R.string.alert_msg_processed_statusmao) + getString(R.string.alert_msg_unprocessed));
        } else {
            tv_alertmsg_processed.setText(getString(R.string.alert_msg_processed_statusmao) + getString(R.string.alert_msg_processed));
            tv_alertmsg_processed_datetime.setText(getString(R.string.msg_detial_processed_time) + msgValue.getDealTime());
            tv_alertmsg_processed_datetime.setVisibility(View.VISIBLE);
        }

        // The fleet name is only written when it is non-empty, so an empty group name leaves
        // whatever text the view already had.
        if (gMsgDetail != null && !TextUtils.isEmpty(gMsgDetail.getGroupName())) {
            tv_alertmsg_fleet.setText(gMsgDetail.getGroupName());
        }
    }

    /***
     * 调用打电话
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /***
     * 保存到服务器的记录数据
     */
    private void recordToServer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.pl_dialog_title_status));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_msg_detail_record, null);
        final Spinner spin_usertype = (Spinner) view.findViewById(R.id.spin_usertype);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        final EditText et_remark = (EditText) view.findViewById(R.id.et_remark);
        // Reads the on-screen text rather than gMsgDetail, so it reflects the last successful
        // setValueToView or, before any load, the layout's default text.
        if (!StringUtil.isAnyEmpty(tv_alertmsg_driver_phone.getText().toString())) {
            et_phone.setText(tv_alertmsg_driver_phone.getText().toString());
        } else {
            et_phone.setText("--");
        }
        builder.setView(view);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectPos = spin_usertype.getSelectedItemPosition();
                String phone = et_phone.getText().toString().trim();
                String remark = et_remark.getText().toString();
                RecordBean param = new RecordBean();
                param.msgId = msgId;
                // The server's user type is the spinner index plus one, so the first entry sends 1
                // and the second sends 2.
                param.userType = selectPos + 1;
                param.phone = phone;
                param.remark = remark;
                // The post is answered through recordCallback on an okhttp worker thread, so the
                // dialog closes at once without waiting for the reply.
                HttpReqUtils.getInstance().reqRecordAlertMsg(param, recordCallback);
            }
        });
        // A null listener makes Cancel just dismiss the dialog without sending anything.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Required by BaseActivity; this screen reloads through request instead.
     */
    @Override
    public void refreshData() {
    }

    /***
     * 保存服务器的告警记录接口回调
     */
    private okhttp3.Callback recordCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToastCenter(e.toString());
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here on the worker thread, because reading it does I/O and the
            // stream can be consumed only once.
            final String result = response.body().string();
            Logger.e("tony", result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResBean resObj = ParseUtils.parseAlertMsgRecord(result);
                    // An unparseable reply is dropped with no message to the user.
                    if (resObj == null) return;
                    if (resObj.status == 200) {
                        ToastUtil.showShortToastCenter(getString(R.string.save_success));
                        // The result intent is set before the reload, so the previous page gets
                        // msgId even if the user leaves while the new fetch is still loading.
                        finishData();
                        request(msgId);
                    } else {
                        ToastUtil.showShortToastCenter(getString(R.string.save_failure));
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the cases below act on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_to_maplocation://位置信息
            // Both the map row and its label open the same tracking screen.
            case R.id.tv_to_maplocation:
                if (gMsgDetail != null) {
                    // Non-Chinese mode always opens the Google map screen without looking at
                    // mapSwitch. In Chinese mode a mapSwitch of 0 opens the BD screen, and any
                    // other value, for example 1, opens VehicleRollCallActivity.
                    Intent i = new Intent();
                    //根据国内海外跳转相应的车辆跟踪
                    if (!MyApplication.isChinese)
                        i.setClass(this, GoogleVehicleRollCallActivity.class);
                    else if (MyApplication.mapSwitch == 0)
                        i.setClass(this, VehicleRollCallActivityBD.class);
                    else
                        i.setClass(this, VehicleRollCallActivity.class);
                    // The tracking screens receive the vehicle ID under the key vehicleId.
                    i.putExtra("vehicleId", gMsgDetail.getVehicleId());
                    startActivity(i);
                }
                break;
            case R.id.tv_alertmsg_driver_phone://司机电话
                // isDigitsOnly rejects numbers that contain a plus sign, spaces or dashes, so for
                // example +48 123 would not open the dialer.
                if (gMsgDetail != null && TextUtils.isDigitsOnly(gMsgDetail.getDriverPhone())) {
                    callPhone(gMsgDetail.getDriverPhone());
                }
                break;
            case R.id.tv_alertmsg_manager_phone://管理员电话
                if (gMsgDetail != null && TextUtils.isDigitsOnly(gMsgDetail.getOrgManagerPhone())) {
                    callPhone(gMsgDetail.getOrgManagerPhone());
                }
                break;
            case R.id.tv_to_vehicleinfo://车辆信息
                if (gMsgDetail != null) {
                    Intent intent = new Intent(this, VehicleInfoNewActivity.class);
                    // The vehicle info screen receives the vehicle ID under the key wheelId, not
                    // vehicleId.
                    intent.putExtra("wheelId", gMsgDetail.getVehicleId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_alertmsg_record://记录
                // The dialog opens even before the detail has loaded, because it needs only msgId,
                // which was set from the intent.
                recordToServer();
                break;
            default:
                break;
        }
    }

    /***
     * 保存数据成功时，让上一个界面刷新使用
     */
    private void finishData() {
        Intent intent = new Intent();
        intent.putExtra("msgId", msgId);
        // Result code RESULT_CODE_UPDATE_ALERTMSGLIST carries the msgId back, so the list page can refresh that alert.
        setResult(MyApplication.RESULT_CODE_UPDATE_ALERTMSGLIST, intent);
    }


}
