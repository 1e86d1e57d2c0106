/*
 * Shows a fleet summary dashboard for the current group. onCreateView binds the views, puts the
 * group name in the header, shows a loading dialog, wires click handlers and sends one
 * asynchronous request for the fleet situation. The request's listener fills the counters, derives
 * several of them by subtraction, and turns alarm seconds into hours. Each branch of the success
 * listener, and the failure listener, ends by dismissing the dialog, and onDestroyView dismisses
 * it too. Clicks on the counters open a vehicle list chosen by a type extra, the cost detail
 * screen or the alarm list.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlarmListActivity;
import com.melrodor.smartwheelownerpoland.activity.CostDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.VehicleListActivity;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehiclesSituation;
import com.melrodor.smartwheelownerpoland.model.VehiclesSituationModel;
import com.melrodor.smartwheelownerpoland.model.param.VehiclesSituationParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 全景
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity captured in onCreateView; the request callbacks and onClick use it for toasts,
     * error handling and starting activities, so they rely on onCreateView having run first.
     */
    private Activity activity;

    private TextView tv_motorcade;
    private ImageView iv_detail;
    private TextView tv_total_mileage;
    private TextView tv_total_vehicle;
    private TextView tv_motionless;
    private TextView tv_running;
    private TextView tv_full_car_running;
    private TextView tv_empty_car_running;
    private TextView tv_mission_vehicle;
    private TextView tv_not_mission_vehicle;
    private TextView tv_alarm_vehicle_amount;
    private TextView tv_total_alarm_length;
    private TextView tv_how_much_cost;
    private TextView tv_latest_week_cost;

    private View ll_running;
    private View ll_mission_vehicle;
    private View ll_not_mission_vehicle;
    private View ll_alarm_list;

    /**
     * Created and shown in onCreateView, then dismissed by whichever request callback finishes and
     * again in onDestroyView, so it can receive more than one dismiss.
     */
    private LoadingDialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_situation, null);
        iv_detail = (ImageView) view.findViewById(R.id.iv_detail);
        tv_motorcade = (TextView) view.findViewById(R.id.tv_motorcade);
        tv_total_mileage = (TextView) view.findViewById(R.id.tv_total_mileage);
        tv_total_vehicle = (TextView) view.findViewById(R.id.tv_total_vehicle);
        tv_motionless = (TextView) view.findViewById(R.id.tv_motionless);
        tv_running = (TextView) view.findViewById(R.id.tv_running);
        tv_full_car_running = (TextView) view.findViewById(R.id.tv_full_car_running);
        tv_empty_car_running = (TextView) view.findViewById(R.id.tv_empty_car_running);
        tv_mission_vehicle = (TextView) view.findViewById(R.id.tv_mission_vehicle);
        tv_not_mission_vehicle = (TextView) view.findViewById(R.id.tv_not_mission_vehicle);
        tv_alarm_vehicle_amount = (TextView) view.findViewById(R.id.tv_alarm_vehicle_amount);
        tv_total_alarm_length = (TextView) view.findViewById(R.id.tv_total_alarm_length);
        tv_how_much_cost = (TextView) view.findViewById(R.id.tv_how_much_cost);
        tv_latest_week_cost = (TextView) view.findViewById(R.id.tv_latest_week_cost);
        ll_running = view.findViewById(R.id.ll_running);
        ll_mission_vehicle = view.findViewById(R.id.ll_mission_vehicle);
        ll_not_mission_vehicle = view.findViewById(R.id.ll_not_mission_vehicle);
        ll_alarm_list = view.findViewById(R.id.ll_alarm_list);

        activity = getActivity();
        tv_motorcade.setText(MyApplication.groupName);

        // Shown before request() runs so the screen stays covered until a listener callback
        // dismisses it.
        loadingDialog =  new LoadingDialog(activity, R.string.data_loading, false);
        loadingDialog.show();
        // Listeners are attached before the request returns, so the counters are clickable while
        // they still show the layout's default text.
        setListener();
        request();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog if the view goes away while the request is still pending; the listener
        // can still run later and dismiss it again.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Registers this fragment for seven views, and onClick has a case for each of them.
     */
    private void setListener() {
        iv_detail.setOnClickListener(this);
        ll_running.setOnClickListener(this);
        ll_mission_vehicle.setOnClickListener(this);
        ll_alarm_list.setOnClickListener(this);
        tv_total_vehicle.setOnClickListener(this);
        tv_motionless.setOnClickListener(this);
        ll_not_mission_vehicle.setOnClickListener(this);
    }

    /**
     * Builds the situation request for MyApplication.classCode, attaches the listener and queues
     * it on the shared LiteHttp client; the method returns at once and the views are filled only
     * in the callback.
     */
    private void request() {
        VehiclesSituationParam vehiclesSituationParam = new VehiclesSituationParam(MyApplication.classCode);
        vehiclesSituationParam.setHttpListener(new HttpListener<VehiclesSituationModel>() {
            @Override
            public void onSuccess(VehiclesSituationModel vehiclesSituationModel, Response<VehiclesSituationModel> response) {
                if (vehiclesSituationModel != null) {
                    // Only status 200 fills the views; any other status goes to Global.messageTip
                    // and the counters keep their previous text.
                    if (vehiclesSituationModel.status == 200) {
                        VehiclesSituation vehiclesSituation = vehiclesSituationModel.result;
                        // A 200 reply without a result leaves every counter unchanged but still
                        // reaches the dismiss below.
                        if (vehiclesSituation != null) {
                            tv_total_mileage.setText(vehiclesSituation.mileTodayTotal);
                            // Appending an empty string turns each number into text for setText.
                            tv_total_vehicle.setText(vehiclesSituation.vehiclesTotal + "");
                            tv_running.setText(vehiclesSituation.runningVehicle + "");
                            tv_full_car_running.setText(vehiclesSituation.loadVehicle + "");
                            // Subtraction binds before the string append, so with 12 running and 5
                            // loaded this shows 7; the motionless and no-task counts below are
                            // derived the same way from the total, e.g. 20 total and 12 running
                            // gives 8 motionless.
                            tv_empty_car_running.setText(vehiclesSituation.runningVehicle - vehiclesSituation.loadVehicle + "");
                            tv_motionless.setText(vehiclesSituation.vehiclesTotal - vehiclesSituation.runningVehicle + "");
                            tv_mission_vehicle.setText(vehiclesSituation.taskVehicle + "");
                            tv_not_mission_vehicle.setText(vehiclesSituation.vehiclesTotal - vehiclesSituation.taskVehicle + "");
                            tv_alarm_vehicle_amount.setText(vehiclesSituation.warningVehicle + "辆");

                            // An empty alarm time clears the field instead of being parsed.
                            if (StringUtil.isEmpty(vehiclesSituation.warningTime)) {
                                tv_total_alarm_length.setText("");
                            } else {
                                // parseInt accepts only an optional sign and decimal digits; any
                                // other text throws NumberFormatException out of this callback.
                                int warningTime = Integer.parseInt(vehiclesSituation.warningTime);
                                // UK symbols give the format a dot as its decimal separator; the
                                // default locale of the process is left as it is.
                                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
                                // Dividing by 3600.0f turns seconds into fractional hours and the
                                // pattern keeps two decimals: 5400 becomes 1.50h, and 100
                                // (0.0277…) becomes 0.03h.
                                String warningTimeStr = df.format(warningTime / 3600.0f);
                                tv_total_alarm_length.setText(warningTimeStr + "h");
                            }

                            tv_how_much_cost.setText(vehiclesSituation.costLoss + "元");
                            tv_latest_week_cost.setText(vehiclesSituation.lastWeekCost + "");
                        }
                    } else {
                        Global.messageTip(activity, vehiclesSituationModel.status, Global.message500Type);
                    }
                } else {
                    // A null model gets a generic toast rather than a status message.
                    Toast.makeText(activity, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Runs after every branch above, so the dialog closes even when nothing was shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<VehiclesSituationModel> response) {
                super.onFailure(e, response);
                // The exception goes to MyHttpExceptHandler for user feedback and is logged; the
                // views are not touched.
                new MyHttpExceptHandler(activity).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(vehiclesSituationParam);
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id without a case, and then nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_detail:
                intent = new Intent(activity, CostDetailActivity.class);
                break;
            case R.id.tv_total_vehicle:
                intent = new Intent(activity, VehicleListActivity.class);
                // Each counter sends VehicleListActivity a different type extra: 1 for the total,
                // 2 running, 5 motionless, 6 with a task, 7 without one.
                intent.putExtra("type", 1);
                break;
            case R.id.ll_running:
                intent = new Intent(activity, VehicleListActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tv_motionless:
                intent = new Intent(activity, VehicleListActivity.class);
                intent.putExtra("type", 5);
                break;
            case R.id.ll_mission_vehicle:
                intent = new Intent(activity, VehicleListActivity.class);
                intent.putExtra("type", 6);
                break;
            case R.id.ll_not_mission_vehicle:
                intent = new Intent(activity, VehicleListActivity.class);
                intent.putExtra("type", 7);
                break;
            case R.id.ll_alarm_list:
                intent = new Intent(activity, AlarmListActivity.class);
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
