/*
 * Shows a vehicle's drum brake readings one axle per row, with a left and a right drum on each.
 * Start-up reads the vehicle id and plate from the intent, then sends two independent async
 * requests: driver info by plate and a timestamp, and the vehicle's wheel model. When the model
 * arrives, modelToEmpSum rebuilds sumList with one empty row per axle, and only then is the drum
 * brake list requested. Each returned brake bean is slotted into its axle's left or right side,
 * and position codes are set. The rows are then sorted and handed to the adapter, and sumList is
 * the shared state each step reads and rewrites.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.DrumBrakeDetailAdapter;
import com.melrodor.smartwheelownerpoland.bean.DrumBrakeBean;
import com.melrodor.smartwheelownerpoland.bean.DrumDriverInfoBean;
import com.melrodor.smartwheelownerpoland.bean.DrumSumBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.GetDrumDriverInfoModel;
import com.melrodor.smartwheelownerpoland.model.GetDrumListModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.GetDrumBrakeinfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetDrumDriverInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.sort.DrumBrakeComparator;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DrumBrakeMonitorActivity extends BaseActivity {

    private ListView lv_drum_brake;

    private TextView tv_last_time, tv_lpn, tv_driver, tv_driver_phone;
    /**
     * Empty by default; when the intent has no vid it stays empty and reqDrumBrakeInfo returns
     * without sending anything.
     */
    private String vehicleId = "";
    private String lpn = "";
    /**
     * Taken once, when the activity object is created, and never refreshed; it is sent with the
     * plate to look up driver info.
     */
    private String gpsTime = DateUtil.getDateTime();

    private int headFlag;

    /**
     * Holds at most one row per axle (linePos), because addToSumList drops duplicates. It is
     * rebuilt from the wheel model, then filled with brake beans, and the same list object is
     * given to the adapter.
     */
    private ArrayList<DrumSumBean> sumList = new ArrayList<DrumSumBean>();
    private DrumBrakeDetailAdapter adapter;
    private GetVehicleModel getVehicleModel; // 轮胎template

    @Override
    public void initView() {
        // The layout must be set before initV, since findViewById only finds views of the current
        // content view.
        setContentView(R.layout.activity_drum_brake_monitor);
        initV();
        // initData runs after initV because it writes tv_lpn and attaches the adapter to
        // lv_drum_brake.
        initData();

        setListener();
    }

    private void initV() {
        lv_drum_brake = (ListView) findViewById(R.id.lv_drum_brake);
        tv_last_time = (TextView) findViewById(R.id.tv_last_time);
        tv_lpn = (TextView) findViewById(R.id.tv_lpn);
        tv_driver = (TextView) findViewById(R.id.tv_driver);
        tv_driver_phone = (TextView) findViewById(R.id.tv_driver_phone);
    }

    private void initData() {
        if (getIntent() != null) {
            // Extras that are missing or empty leave the defaults in place rather than overwriting
            // them with an empty value.
            if (!StringUtil.isAnyEmpty(getIntent().getStringExtra("vid"))) {
                vehicleId = getIntent().getStringExtra("vid");
            }
            if (!StringUtil.isAnyEmpty(getIntent().getStringExtra("lpn"))) {
                lpn = getIntent().getStringExtra("lpn");
                tv_lpn.setText(lpn);
            }
        }
        adapter = new DrumBrakeDetailAdapter(this);
        lv_drum_brake.setAdapter(adapter);
        reqVehicleModel();// 取轮胎模板
        // Runs in parallel with the model request; the driver header does not depend on the axle
        // rows.
        reqDriverInfo();
    }

    private void setListener() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.drum_brake_monitor);
    }

    @Override
    public void refreshData() {
    }

    /**
     * Brake beans are attached first, then every axle row gets its lPos and rPos codes. These are
     * the same codes addSonBeanToSum reads, with even codes on the left and odd on the right. For
     * example, axle 2 gets lPos 4 and rPos 3, matching drum codes 4 (left) and 3 (right).
     */
    private void buildUpSumList(ArrayList<DrumBrakeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            addSonBeanToSum(list.get(i));
        }

        // An axle number outside 1 to 6 matches no case, so its lPos and rPos are left as they
        // were.
        for (int i = 0; i < sumList.size(); i++) {
            switch (sumList.get(i).linePos) {
                case 1:// 1 轴
                    sumList.get(i).lPos = 2;
                    sumList.get(i).rPos = 1;
                    break;
                case 2: // 2 轴
                    sumList.get(i).lPos = 4;
                    sumList.get(i).rPos = 3;
                    break;
                case 3: // 3 轴
                    sumList.get(i).lPos = 6;
                    sumList.get(i).rPos = 5;
                    break;
                case 4: // 4 轴
                    sumList.get(i).lPos = 102;
                    sumList.get(i).rPos = 101;
                    break;

                case 5: // 5 轴
                    sumList.get(i).lPos = 104;
                    sumList.get(i).rPos = 103;
                    break;
                case 6: // 6 轴
                    sumList.get(i).lPos = 106;
                    sumList.get(i).rPos = 105;
                    break;
            }
        }
        // The list is sorted in place, so the adapter receives the sorted sumList itself rather
        // than a copy.
        Collections.sort(sumList, new DrumBrakeComparator());
        adapter.setData(sumList);

    }

    // 通过参数 linepos取得 sumbean
    private DrumSumBean getObjByLinePos(int linepos) {
        // A linear scan that returns the first match. It returns null when the wheel model
        // produced no row for that axle, and callers check for that before writing.
        for (int i = 0; i < sumList.size(); i++) {
            if (sumList.get(i).linePos == linepos) {
                return sumList.get(i);
            }
        }
        return null;
    }

    /**
     * Odd drum codes fill rBean and even codes fill lBean. Codes 1 to 6 belong to axles 1 to 3,
     * and 101 to 106 to axles 4 to 6. For example, 104 goes to axle 5 on the left. A second bean
     * with the same code overwrites the first, and unknown codes are silently dropped.
     */
    private void addSonBeanToSum(DrumBrakeBean rBean) {
        int pos = rBean.getDrumPositionNo();
        switch (pos) {
            case 1:
                if (getObjByLinePos(1) != null) {
                    getObjByLinePos(1).rBean = rBean;
                }
                break;
            case 2:
                if (getObjByLinePos(1) != null) {
                    getObjByLinePos(1).lBean = rBean;
                }
                break;

            case 3:
                if (getObjByLinePos(2) != null) {
                    getObjByLinePos(2).rBean = rBean;
                }
                break;
            case 4:
                if (getObjByLinePos(2) != null) {
                    getObjByLinePos(2).lBean = rBean;
                }
                break;

            case 5:
                if (getObjByLinePos(3) != null) {
                    getObjByLinePos(3).rBean = rBean;
                }
                break;
            case 6:
                if (getObjByLinePos(3) != null) {
                    getObjByLinePos(3).lBean = rBean;
                }
                break;

            case 101:
                if (getObjByLinePos(4) != null) {
                    getObjByLinePos(4).rBean = rBean;
                }
                break;
            case 102:
                if (getObjByLinePos(4) != null) {
                    getObjByLinePos(4).lBean = rBean;
                }
                break;
            case 103:
                if (getObjByLinePos(5) != null) {
                    getObjByLinePos(5).rBean = rBean;
                }
                break;
            case 104:
                if (getObjByLinePos(5) != null) {
                    getObjByLinePos(5).lBean = rBean;
                }
                break;
            case 105:
                if (getObjByLinePos(6) != null) {
                    getObjByLinePos(6).rBean = rBean;
                }
                break;
            case 106:
                if (getObjByLinePos(6) != null) {
                    getObjByLinePos(6).lBean = rBean;
                }
                break;
        }
    }

    /**
     * Each comma-separated wheel number stands for one of four wheels on an axle: 1-4 map to axle
     * 1, 5-8 to 2, 9-12 to 3, 15-18 to 4, 19-22 to 5 and 23-26 to 6. For example, "1,2,5,6" gives
     * rows for axles 1 and 2 only. Numbers 13, 14 and anything else add no row. A token that is
     * not a plain integer, such as " 5" or an empty string, makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void modelToEmpSum(GetVehicleModel model) {
        // The list is cleared first so that axles from an earlier model response do not linger.
        sumList.clear();
        headFlag = model.headFlag;
        String sub[] = model.wheelModel.split(",");
        for (int i = 0; i < sub.length; i++) {
            int wheelModel = Integer.parseInt(sub[i]);
            switch (wheelModel) {
                case 1:
                case 2:
                case 3:
                case 4:
                    DrumSumBean back = new DrumSumBean();
                    back.linePos = 1;
                    addToSumList(back);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    DrumSumBean back2 = new DrumSumBean();
                    back2.linePos = 2;
                    addToSumList(back2);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    DrumSumBean back3 = new DrumSumBean();
                    back3.linePos = 3;
                    addToSumList(back3);

                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                    DrumSumBean back4 = new DrumSumBean();
                    back4.linePos = 4;
                    addToSumList(back4);
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                    DrumSumBean back5 = new DrumSumBean();
                    back5.linePos = 5;
                    addToSumList(back5);
                    break;
                case 23:
                case 24:
                case 25:
                case 26:
                    DrumSumBean back6 = new DrumSumBean();
                    back6.linePos = 6;
                    addToSumList(back6);
                    break;
            }
        }
    }

    // 增加对象到排序队列
    private void addToSumList(DrumSumBean obj) {
        // The whole list is scanned without breaking early. When an axle is already present, the
        // existing row wins and the new one is discarded.
        boolean has = false;
        for (int i = 0; i < sumList.size(); i++) {
            if (obj.linePos == sumList.get(i).linePos) {
                has = true;
            }
        }
        if (!has) {
            sumList.add(obj);
        }
    }

    /**
     * Only a 200 status with a non-null result rebuilds the axle rows. That same path is the only
     * one that starts the brake request, so brake beans always arrive after the rows they fill.
     */
    private void reqVehicleModel() {
        MyApplication.liteHttp.executeAsync(new GetVehicleModelParam(vehicleId)
                .setHttpListener(new HttpListener<GetVehicleModelModel>() {
                    @Override
                    public void onEnd(Response<GetVehicleModelModel> response) {
                        super.onEnd(response);

                        // Logging is wrapped in a try so that a failure to build the URI or read
                        // the raw body is only printed and never reaches the listener.
                        try {
                            Logger.e("dev", "GetVehicleModelParam Req:" + response.getRequest().createFullUri());
                            Logger.e("dev", "GetVehicleModelParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(GetVehicleModelModel t, Response<GetVehicleModelModel> r) {
                        // A null model or any status other than 200 ends here. The tip needs the
                        // status, so it is shown only when the model object exists.
                        if (t != null && t.status == 200) {
                            getVehicleModel = t.result;
                            if (getVehicleModel != null) {
                                headFlag = getVehicleModel.headFlag;

                                modelToEmpSum(getVehicleModel);
                                // 取鼓刹信息
                                reqDrumBrakeInfo();
                            }

                        } else {
                            if (t != null) {
                                Global.messageTip(DrumBrakeMonitorActivity.this, t.status, Global.message500Type);
                            }
                            Logger.e("dev", "Err:GetVehicleModelParam");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                        super.onFailure(e, response);
                        // Transport failures go to MyHttpExceptHandler for the user-facing
                        // message; onSuccess is not reached, so no axle rows are built.
                        new MyHttpExceptHandler(DrumBrakeMonitorActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    private void reqDriverInfo() {
        // Without a plate or a timestamp no request is sent, and the header text views keep
        // whatever the layout gives them.
        if (StringUtil.isAnyEmpty(lpn) || StringUtil.isAnyEmpty(gpsTime))
            return;
        MyApplication.liteHttp.executeAsync(new GetDrumDriverInfoParam(lpn, gpsTime)
                .setHttpListener(new HttpListener<GetDrumDriverInfoModel>() {
                    @Override
                    public void onEnd(Response<GetDrumDriverInfoModel> response) {
                        super.onEnd(response);

                        try {
                            Logger.e("dev", "GetDrumDriverInfoParam Req:" + response.getRequest().createFullUri());
                            Logger.e("dev", "GetDrumDriverInfoParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(GetDrumDriverInfoModel t, Response<GetDrumDriverInfoModel> r) {
                        if (t != null && t.status == 200) {
                            DrumDriverInfoBean bean = t.result;
                            if (bean != null) {
                                // Each field is written only when it is non-empty, as its label
                                // string followed by the value. The phone and driver views are
                                // made visible only in that case.
                                if (!StringUtil.isAnyEmpty(bean.getGpsTime())) {
                                    tv_last_time.setText(getString(R.string.last_update_time) + bean.getGpsTime());
                                }
                                if (!StringUtil.isAnyEmpty(bean.getDriverPhone())) {
                                    tv_driver_phone.setText(getString(R.string.telephone_mao) + bean.getDriverPhone());
                                    tv_driver_phone.setVisibility(View.VISIBLE);
                                }

                                if (!StringUtil.isAnyEmpty(bean.getDriverName())) {
                                    tv_driver.setText(getString(R.string.driver) + bean.getDriverName());
                                    tv_driver.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (t != null) {
                                Global.messageTip(DrumBrakeMonitorActivity.this, t.status, Global.message500Type);
                            }
                            Logger.e("dev", "Err:GetDrumDriverInfoParam");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<GetDrumDriverInfoModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(DrumBrakeMonitorActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());
                    }
                }));

    }

    private void reqDrumBrakeInfo() {
        // An empty vehicle id sends nothing, so sumList keeps only its empty axle rows and the
        // adapter is never given them.
        if (StringUtil.isAnyEmpty(vehicleId))
            return;
        MyApplication.liteHttp.executeAsync(new GetDrumBrakeinfoParam(vehicleId)
                .setHttpListener(new HttpListener<GetDrumListModel>() {
                    @Override
                    public void onEnd(Response<GetDrumListModel> response) {
                        super.onEnd(response);

                        try {
                            Logger.e("dev", "GetDrumBrakeinfoParam Req:" + response.getRequest().createFullUri());
                            Logger.e("dev", "GetDrumBrakeinfoParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(GetDrumListModel t, Response<GetDrumListModel> r) {
                        // The result list is used directly, or an empty one when absent; the axles
                        // it fills depend on sumList already having been built from the vehicle model.
                        if (t != null && t.status == 200) {
                            ArrayList<DrumBrakeBean> list = t.result;
                            // A null list is swapped for an empty one. buildUpSumList still sets
                            // the codes, sorts the rows and passes the axles to the adapter with
                            // no brake beans attached.
                            if (list == null) {
                                list = new ArrayList<DrumBrakeBean>();
                            }
                            buildUpSumList(list);
                        } else {
                            if (t != null) {
                                Global.messageTip(DrumBrakeMonitorActivity.this, t.status, Global.message500Type);
                            }
                            Logger.e("dev", "Err:GetDrumBrakeinfoParam");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<GetDrumListModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(DrumBrakeMonitorActivity.this).handleException(e);

                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

}
