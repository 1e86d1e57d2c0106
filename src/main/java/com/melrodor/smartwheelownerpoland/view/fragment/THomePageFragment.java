/*
 * Shows the trailer home dashboard. It has alarm and vehicle counts, today's and the past week's
 * mileage and driving time, and tiles that open other screens. onCreateView binds the views,
 * registers a broadcast receiver for a refresh action, and starts one asynchronous TrailerHome
 * request. A successful reply is cached in trailerHome and rendered by setValue. The receiver
 * calls setValue again on the cached data without fetching anew. onClick starts the activity tied
 * to the tapped tile and passes the cached summary to the vehicle-management screen.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.CurrentAlarmActivity;
import com.melrodor.smartwheelownerpoland.activity.MaintainManagementActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TraceReplayActivity;
import com.melrodor.smartwheelownerpoland.activity.TrailerMileageStatActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleManagementActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerHome;
import com.melrodor.smartwheelownerpoland.model.TrailerHomeModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerHomeParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class THomePageFragment extends Fragment implements View.OnClickListener {

    private Activity activity;

    private View ll_head_01, ll_head_02, ll_maintain_management, ll_vehicle_call,
            ll_play_back, ll_vehicle_management, ll_wheel_info, ll_mileage;

    private TextView tv_today_time, tv_today_mileage_title;
    private TextView tv_all, tv_online, tv_offline, tv_loss, tv_today_mileage, tv_seven_mileage, tv_today_length, tv_seven_length, tv_current_alarm, tv_vehicle_count;

    /**
     * The last successful server summary. It stays null until the first request succeeds, so
     * setValue draws nothing and the vehicle-management intents carry a null extra until then.
     */
    private TrailerHome trailerHome;

    /**
     * Created and registered once per fragment instance. The null check stops the receiver from
     * being registered twice if the view is recreated.
     */
    private RefreshReceiver refreshReceiver;
    private IntentFilter refreshIntentFilter;

    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.t_fragment_home_page, null);

        ll_head_01 = mView.findViewById(R.id.ll_head_01);
        ll_head_02 = mView.findViewById(R.id.ll_head_02);

        tv_today_time = (TextView) mView.findViewById(R.id.tv_today_time);
        tv_today_mileage_title = (TextView) mView.findViewById(R.id.tv_today_mileage_title);

        tv_current_alarm = (TextView) mView.findViewById(R.id.tv_current_alarm);
        tv_vehicle_count = (TextView) mView.findViewById(R.id.tv_vehicle_count);

        tv_all = (TextView) mView.findViewById(R.id.tv_all);
        tv_online = (TextView) mView.findViewById(R.id.tv_online);
        tv_offline = (TextView) mView.findViewById(R.id.tv_offline);
        tv_loss = (TextView) mView.findViewById(R.id.tv_loss);

        tv_today_mileage = (TextView) mView.findViewById(R.id.tv_today_mileage);
        tv_seven_mileage = (TextView) mView.findViewById(R.id.tv_seven_mileage);
        tv_today_length = (TextView) mView.findViewById(R.id.tv_today_length);
        tv_seven_length = (TextView) mView.findViewById(R.id.tv_seven_length);

        ll_maintain_management = mView.findViewById(R.id.ll_maintain_management);
        ll_vehicle_call = mView.findViewById(R.id.ll_vehicle_call);
        ll_play_back = mView.findViewById(R.id.ll_play_back);
        ll_vehicle_management = mView.findViewById(R.id.ll_vehicle_management);
        ll_wheel_info = mView.findViewById(R.id.ll_wheel_info);
        ll_mileage = mView.findViewById(R.id.ll_mileage);

        // Only the Chinese setting uses string resources for these two titles. Every other
        // language gets the same fixed English text in both views.
        if(MyApplication.isChinese) {
            tv_today_time.setText(R.string.today_time);
            tv_today_mileage_title.setText(R.string.today_mileage2);
        } else {
            tv_today_time.setText("Today's Drive:");
            tv_today_mileage_title.setText("Today's Drive:");
        }
        activity = getActivity();
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshReceiver();
            refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.Refresh");
            // Registered on the host activity rather than the fragment, so onDestroy must
            // unregister it from that same activity.
            activity.registerReceiver(refreshReceiver, refreshIntentFilter);
        }
        setListener();
        // The data request is sent each time the view is created; the values on screen stay empty
        // until the reply arrives.
        request();
        return mView;
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering throws if the receiver was never registered. The exception is caught
            // and printed so that the fragment can still finish its super.onDestroy call.
            activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void setListener() {
        ll_head_01.setOnClickListener(this);
        ll_head_02.setOnClickListener(this);
        ll_maintain_management.setOnClickListener(this);
        ll_vehicle_call.setOnClickListener(this);
        ll_play_back.setOnClickListener(this);
        ll_vehicle_management.setOnClickListener(this);
        ll_wheel_info.setOnClickListener(this);
        ll_mileage.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-renders from the cached trailerHome only. Fresh numbers need a new call to
            // request().
            setValue();
        }
    }

    private void request() {
        // Requests the home summary for MyApplication.classCode. The callbacks check activity and
        // isAdded() before touching the UI, because setValue calls getString, which fails once the
        // fragment has left its activity.
        MyApplication.liteHttp.executeAsync(new TrailerHomeParam(MyApplication.classCode).setHttpListener(new HttpListener<TrailerHomeModel>() {
            @Override
            public void onSuccess(TrailerHomeModel trailerHomeModel, Response<TrailerHomeModel> response) {
                if (trailerHomeModel != null) {
                    if (trailerHomeModel.status == 200) {
                        // The result is cached even when the fragment is detached, so a later
                        // refresh broadcast can still render it.
                        trailerHome = trailerHomeModel.result;
                        if (activity != null && THomePageFragment.this.isAdded()) {
                            setValue();
                        }
                    } else {
                        if (activity != null && THomePageFragment.this.isAdded()) {
                            // A non-200 status is shown through Global.messageTip with the 500
                            // message type, and only while the fragment is attached.
                            Global.messageTip(activity, trailerHomeModel.status, Global.message500Type);
                        }
                    }
                } else {
                    if (activity != null && THomePageFragment.this.isAdded()) {
                        if (trailerHomeModel != null && trailerHomeModel.message != null)
                            Toast.makeText(activity, trailerHomeModel.message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TrailerHomeModel> response) {
                super.onFailure(e, response);
                // The exception is handed to MyHttpExceptHandler only while the fragment is
                // attached. The log line below runs in every case.
                if (activity != null && THomePageFragment.this.isAdded()) {
                    MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(activity);
                    myHttpExceptHandler.handleException(e);
                }
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    private void setValue() {
        // Does nothing until a summary has been cached and the activity captured.
        if (trailerHome != null && activity != null) {
            tv_current_alarm.setText(trailerHome.alarmTotal);
            tv_vehicle_count.setText(trailerHome.alarmVehicles);

            tv_all.setText(trailerHome.vehiclesTotal);
            tv_online.setText(trailerHome.runningVehicle);
            tv_offline.setText(trailerHome.offlineVehicles);
            tv_loss.setText(trailerHome.lostVehicle);

            // The UK symbols fix '.' as the decimal separator. That lets Double.valueOf parse the
            // formatted text back whatever the device locale is; a comma separator would make it
            // throw NumberFormatException.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));

            if (!StringUtil.isEmpty(trailerHome.mileTodayTotal)) {
                // The value is rounded to two decimals, then truncated to an int for display. For
                // example, "123.456" becomes "123.46", then 123, so the view shows 123 followed by
                // the kilometre string.
                String mileage = decimalFormat.format(Float.parseFloat(trailerHome.mileTodayTotal));
                if(MyApplication.isChinese) {
                    tv_today_mileage.setText(((int) Double.valueOf(mileage).doubleValue()) + getString(R.string.gongli2));
                } else {
                    // For non-Chinese users, the two-decimal string first goes through
                    // UnitUtil.getMileageValue with the activity. The result is truncated to an
                    // int and followed by UnitUtil.getMileageUnit.
                    tv_today_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(mileage, activity)).doubleValue()) + UnitUtil.getMileageUnit(activity));
                }
            } else {
                // An empty or missing mileage shows "--" followed by the same unit text the filled
                // case uses.
                if(MyApplication.isChinese) {
                    tv_today_mileage.setText("--" + getString(R.string.gongli2));
                } else {
                    tv_today_mileage.setText("--" + UnitUtil.getMileageUnit(activity));
                }
            }

            if (!StringUtil.isEmpty(trailerHome.lastWeekMile)) {
                // Same rounding, truncation and unit steps as today's mileage, applied to the
                // past-week total.
                String mileage = decimalFormat.format(Float.parseFloat(trailerHome.lastWeekMile));
                if(MyApplication.isChinese) {
                    tv_seven_mileage.setText(((int) Double.valueOf(mileage).doubleValue()) + getString(R.string.gongli2));
                } else {
                    tv_seven_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(mileage, activity)).doubleValue()) + UnitUtil.getMileageUnit(activity));
                }
            } else {
                if(MyApplication.isChinese) {
                    tv_seven_mileage.setText("--" + getString(R.string.gongli2));
                } else {
                    tv_seven_mileage.setText("--" + UnitUtil.getMileageUnit(activity));
                }
            }

            if (!StringUtil.isEmpty(trailerHome.timeTodayTotal)) {
                // The string returned by StringUtil.secondTohour is parsed and truncated toward
                // zero. For example, "2.9" shows as "2h".
                tv_today_length.setText(((int) Double.valueOf(StringUtil.secondTohour(trailerHome.timeTodayTotal)).doubleValue()) + "h");
            } else {
                // A missing time shows "--h".
                tv_today_length.setText("--h");
            }

            if (!StringUtil.isEmpty(trailerHome.lastWeekTime)) {
                tv_seven_length.setText(((int) Double.valueOf(StringUtil.secondTohour(trailerHome.lastWeekTime)).doubleValue()) + "h");
            } else {
                tv_seven_length.setText("--h");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each tile's view id selects a target activity. An id with no case leaves intent null and
        // nothing starts.
        switch (v.getId()) {
            case R.id.ll_wheel_info:
                intent = new Intent(activity, WheelListActivity.class);
                break;
            case R.id.ll_head_01:
                intent = new Intent(activity, CurrentAlarmActivity.class);
                break;
            case R.id.ll_head_02:
                intent = new Intent(activity, VehicleManagementActivity.class);
                // This tile and ll_vehicle_management both open VehicleManagementActivity with the
                // cached summary under "TrailerHome"; it is null if no request has succeeded yet.
                intent.putExtra("TrailerHome", trailerHome);
                break;
            case R.id.ll_maintain_management:
                intent = new Intent(activity, MaintainManagementActivity.class);
                break;
            case R.id.ll_vehicle_call:
                // mapSwitch 0 selects VehicleRollCallActivityBD. Any other value selects
                // VehicleRollCallActivity.
                if (MyApplication.mapSwitch == 0) {
                    intent = new Intent(activity, VehicleRollCallActivityBD.class);
                } else {
                    intent = new Intent(activity, VehicleRollCallActivity.class);
                }
                break;
            case R.id.ll_play_back:
                intent = new Intent(activity, TraceReplayActivity.class);
                break;
            case R.id.ll_vehicle_management:
                intent = new Intent(activity, VehicleManagementActivity.class);
                intent.putExtra("TrailerHome", trailerHome);
                break;
            case R.id.ll_mileage:
                intent = new Intent(activity, TrailerMileageStatActivity.class);
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
