/*
 * Shows a grid of vehicle-management features and turns a tap into a screen launch by matching the
 * tapped item's key string. Nine of the eleven known keys also log a StatService analytics event
 * before launching. The violation-query key instead sends an asynchronous request, and the
 * server's answer picks the screen to open. The activity captured in onCreateView is used by every
 * launch, including the one in the HTTP callback, so clicks and callbacks rely on the view having
 * been created.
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
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.DrumBrakeListActivity;
import com.melrodor.smartwheelownerpoland.activity.FeeActivity;
import com.melrodor.smartwheelownerpoland.activity.FuelAnalysisActivity;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.MileageStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.PerfectInfoActivity;
import com.melrodor.smartwheelownerpoland.activity.TaskSchedulingActivity;
import com.melrodor.smartwheelownerpoland.activity.TraceReplayActivity;
import com.melrodor.smartwheelownerpoland.activity.TradeStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.ViolationQueryListActivity;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.activity.WheelScrapedActivity;
import com.melrodor.smartwheelownerpoland.adapter.VehicleManagementAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryViolationNumParam;

public class VehicleManagementFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Host activity captured when the view is created; it is the context for every Intent, every
     * StatService event and the HTTP exception handler.
     */
    private Activity activity;
    private GridView gv_vehicle_management;
    private VehicleManagementAdapter managementAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout_* attributes are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_vehicle_management, null);
        activity = getActivity();
        gv_vehicle_management = (GridView) v.findViewById(R.id.gv_vehicle_management);
        // The adapter supplies the key strings that onItemClick reads back by position.
        managementAdapter = new VehicleManagementAdapter(getActivity());
        gv_vehicle_management.setAdapter(managementAdapter);
        gv_vehicle_management.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stays null for the violation-query key, which starts its screen from the request
        // callback instead, and for any unrecognised key, so the null check at the end skips
        // startActivity.
        Intent intent = null;

        // The adapter's getItem must return a String or this cast throws ClassCastException;
        // because each comparison puts the literal first, a null item matches no branch and
        // nothing opens.
        String itemStr = (String) adapterView.getAdapter().getItem(i);
        if ("ZNGC_CLDM".equals(itemStr)) { // 车辆点名
            // Both branches open GoogleVehicleRollCallActivity; the non-Chinese branch also
            // queries Google Play services availability before building the Intent.
            if (MyApplication.isChinese) {
                intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
            } else {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
                intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
            }
            // The first four events use the StatService overload with a trailing 1, while the
            // later branches use the three-argument form.
            StatService.onEvent(activity,"zngc_cldm_event","车辆点名",1);
        } else if ("ZNGC_GJHF".equals(itemStr)) { // 轨迹回放
            intent = new Intent(activity, TraceReplayActivity.class);
            StatService.onEvent(activity,"zngc_gjhf_event","轨迹回放",1);
        } else if ("ZNGC_DDRW".equals(itemStr)) { // 调度任务
            intent = new Intent(activity, TaskSchedulingActivity.class);
            StatService.onEvent(activity,"zngc_ddrw_event","调度任务",1);
        } else if ("ZNGC_LCTJ".equals(itemStr)) { // 里程统计
            intent = new Intent(activity, MileageStatisticsActivity.class);
            StatService.onEvent(activity,"zngc_lctj_event","里程统计",1);
        }else if ("ZNGC_YHFX".equals(itemStr)) { // 油耗分析
            intent = new Intent(activity, FuelAnalysisActivity.class);
            StatService.onEvent(activity,"zngc_yhfx_event","油耗分析");
        }else if ("ZNGC_FYZC".equals(itemStr)) { // 费用
            intent = new Intent(activity, FeeActivity.class);
            StatService.onEvent(activity,"zngc_fyzc_event","费用支出");
        }else if ("ZNGC_YYETJ".equals(itemStr)) { // 营运额统计
            intent = new Intent(activity, TradeStatisticsActivity.class);
            StatService.onEvent(activity,"zngc_yyetj_event","营运额统计");
        }else if ("ZNGC_CLXX".equals(itemStr)) { // 车轮信息
            intent = new Intent(activity, WheelListActivity.class);
            StatService.onEvent(activity,"zngc_clxx_event","车轮信息");
        }else if ("ZNGC_CLBF".equals(itemStr)) { // 车轮报废
            intent = new Intent(activity, WheelScrapedActivity.class);
            StatService.onEvent(activity,"zngc_clbf_event","车轮报废");

        }else if ("ZNGC_WZCX".equals(itemStr)) { // 违章查询
            // No Intent is built here; the target screen is chosen and started only after the
            // server responds.
            request();
        } else if("ZNGC_ZDGJC".equals(itemStr)){//制动管检测
            intent = new Intent(activity, DrumBrakeListActivity.class);
        }
        if (null != intent) {
            activity.startActivity(intent);

        }
    }

    /**
     * Returns at once; the query runs through the app-wide LiteHttp instance with
     * MyApplication.classCode and groupId as read at call time.
     */
    public void request() {
        QueryViolationNumParam param = new QueryViolationNumParam(MyApplication.classCode, MyApplication.groupId);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<QueryViolationNumModel>() {
            @Override
            public void onSuccess(QueryViolationNumModel queryViolationNumModel, Response<QueryViolationNumModel> response) {
                // A null model or any status other than 200 opens nothing and shows nothing to the
                // user.
                if(null != queryViolationNumModel && queryViolationNumModel.status == 200){
                    // For isQuery equal to 1, the whole model travels as an Intent extra, so its
                    // type must be Serializable or Parcelable. Any other value opens
                    // PerfectInfoActivity with no extras.
                    if(queryViolationNumModel.result.isQuery == 1 ){
                        Intent intent = new Intent(activity, ViolationQueryListActivity.class);
                        intent.putExtra("QueryViolationNumModel", queryViolationNumModel);
                        activity.startActivity(intent);
                    }else{
                        Intent intent = new Intent(activity, PerfectInfoActivity.class);
                        activity.startActivity(intent);
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, Response<QueryViolationNumModel> response) {
                // After the superclass hook, the message is logged and the exception goes to
                // MyHttpExceptHandler, built with the same host activity.
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(activity).handleException(e);
            }
        }));
    }
}
