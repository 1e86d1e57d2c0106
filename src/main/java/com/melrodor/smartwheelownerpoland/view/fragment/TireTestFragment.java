/*
 * Shows tire test projects one at a time. A request fills a list of projects, and a shared index
 * moves through it: the previous and next buttons, a Handler message and a fling listener each
 * change it. For the shown project, updateData writes names, dates and figures for at most two
 * tire brands into paired labels. It also sizes four pairs of bar images so the larger value of
 * each pair gets a fixed full height and the other a proportional share. A broadcast with the item
 * management action runs the request again, and taps open screens that add, manage or show the
 * detail of a project. The list, itemCount and index fields are read and written by the request
 * callback, the click handler, the Handler and the gesture listener alike.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AddItemActivity;
import com.melrodor.smartwheelownerpoland.activity.ItemDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.ItemManageActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Brand;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireTestHome;
import com.melrodor.smartwheelownerpoland.model.TireTestHomeModel;
import com.melrodor.smartwheelownerpoland.model.param.TireTestHomeParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TimeUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.ScrollLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Of the three listener interfaces, only onClick does any work. onTouch returns false so touches
 * go on to normal handling, and onPageChange has an empty body.
 */
public class TireTestFragment extends Fragment implements View.OnClickListener,View.OnTouchListener,ScrollLayout.OnPageChangeListener {

    /**
     * Labels named first and second show entries 0 and 1 of wheelOfType. updateData fills both, or
     * fills the first and blanks the second when a project has one brand.
     */
    private TextView tv_item_number;
    private TextView tv_create_time;
    private TextView tv_test_update_time;
    private TextView tv_first_brand_title;
    private TextView tv_second_brand_title;
    private TextView tv_first_thread_value;
    private TextView tv_second_thread_value;
    private TextView tv_first_init_thread_value;
    private TextView tv_second_init_thread_value;
    private TextView tv_first_min_thread_value;
    private TextView tv_second_min_thread_value;
    private TextView tv_first_use_percent_value;
    private TextView tv_second_use_percent_value;
    private TextView tv_first_drive_mileage_value;
    private TextView tv_second_drive_mileage_value;
    private TextView tv_first_use_time_value;
    private TextView tv_second_use_time_value;
    private TextView tv_first_expect_mileage_value;
    private TextView tv_second_expect_mileage_value;
    private TextView tv_first_mohaobi_value;
    private TextView tv_second_mohaobi_value;
    private TextView tv_first_cpk_value;
    private TextView tv_second_cpk_value;
    private TextView tv_first_air_tightness_value;
    private TextView tv_second_air_tightness_value;
    private TextView tv_first_load_value;
    private TextView tv_second_load_value;
    private TextView tv_first_brand;
    private TextView tv_second_brand;
    private TextView tv_first_mileage;
    private TextView tv_second_mileage;
    private TextView tv_first_thread;
    private TextView tv_second_thread;
    private TextView tv_first_mohao;
    private TextView tv_second_mohao;
    private TextView tv_first_cpk;
    private TextView tv_second_cpk;
    /**
     * Five page dots. initCircle decides how many are visible from itemCount, and setCircle fills
     * the one at the current position and empties the rest.
     */
    private ImageView ivFirstCircle;
    private ImageView ivSecondCircle;
    private ImageView ivThirdCircle;
    private ImageView ivForthCircle;
    private ImageView ivFifthCircle;
    private View ll_add_item;

    /**
     * Containers of the second bar in each pair. They are hidden with INVISIBLE rather than GONE,
     * so they keep their space and the first bars do not shift.
     */
    private View ll_second_mileage;
    private View ll_second_cpk;
    private View ll_second_mohao;
    private View ll_second_thread;
    private View ll_item_list;
    private View include_tire_view;
    /**
     * Bar images whose heights updateData sets by changing their layout params and writing them
     * back.
     */
    private ImageView iv_first_mileage;
    private ImageView iv_second_mileage;
    private ImageView iv_first_thread;
    private ImageView iv_second_thread;
    private ImageView iv_first_mohao;
    private ImageView iv_second_mohao;
    private ImageView iv_first_cpk;
    private ImageView iv_second_cpk;
    /**
     * Created in startTimer. The task, when run, posts a message with what set to 1 to handler.
     */
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Host activity, cached in onCreateView. It registers and unregisters the receiver and is the
     * context for intents, toasts, error handling and UnitUtil lookups.
     */
    private Activity activity;

    /**
     * Brands of the shown project. updateData points this at the project's own list, so the
     * rounded strings it writes into these Brand objects also change the entries held in
     * tireTestHomes.
     */
    ArrayList<Brand> wheelOfType = new ArrayList<>();
    /**
     * Projects from the last successful response. It starts empty and is replaced only by a status
     * 200 response with a non-empty result.
     */
    ArrayList<TireTestHome> tireTestHomes = new ArrayList<>();
    /**
     * Filled from the bar images each time updateData handles a project, given new heights, then
     * set back on the views with setLayoutParams.
     */
    ViewGroup.LayoutParams first_thread_params;
    ViewGroup.LayoutParams second_thread_params;
    ViewGroup.LayoutParams first_mohao_params;
    ViewGroup.LayoutParams second_mohao_params;
    ViewGroup.LayoutParams first_cpk_params;
    ViewGroup.LayoutParams second_cpk_params;
    ViewGroup.LayoutParams first_mileage_params;
    ViewGroup.LayoutParams second_mileage_params;

    
    /**
     * Full bar height for pattern depth and CPK bars. In a two-brand comparison the larger value
     * gets this height and the smaller a rounded share of it.
     */
    private int first_height = 180;
    /**
     * Full bar height for wear rate and expected mileage bars, used the same way as first_height.
     */
    private int second_height = 240;
    /**
     * Position of the shown project in tireTestHomes. request resets it to 0, and onClick and
     * onFling step it with wraparound. handleMessage treats it as the next item to show.
     */
    private int index;
    private View ll_previous;
    private View ll_next;

    /**
     * Size of tireTestHomes, set together with the list in request. initCircle and every
     * wraparound check read it.
     */
    private int itemCount;
    /**
     * Registered in onCreateView, and unregistered in onDestroy or when onCreateView runs again
     * for this fragment.
     */
    private RefreshDateReceiver receiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout params declared on the layout's root element are not
        // applied, because no parent exists to build them from.
        View view = inflater.inflate(R.layout.fragment_tire_test, null);
        // A receiver left from an earlier view of this fragment is unregistered first. This uses
        // the activity it was registered with, before the field is reassigned. Otherwise each
        // broadcast would reach both receivers and start two requests.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        activity = getActivity();
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        ll_item_list = view.findViewById(R.id.ll_item_list);
        ll_second_thread= view.findViewById(R.id.ll_second_thread);
        ll_item_pic = view.findViewById(R.id.ll_item_pic);
        tv_more_item = (TextView) view.findViewById(R.id.tv_more_item);
        ll_second_mohao= view.findViewById(R.id.ll_second_mohao);
        tv_min_thread_unit = (TextView)view.findViewById(R.id.tv_min_thread_unit);
        tv_init_thread_unit = (TextView)view.findViewById(R.id.tv_init_thread_unit);
        tv_drive_mileage_unit2 = (TextView)view.findViewById(R.id.tv_drive_mileage_unit2);
        tv_expect_mileage_unit = (TextView)view.findViewById(R.id.tv_expect_mileage_unit);
        tv_mohaobi_unit = (TextView)view.findViewById(R.id.tv_mohaobi_unit);
        tv_cpk_title = (TextView)view.findViewById(R.id.tv_cpk_title);
        // In the Chinese locale the plain label is shown. Other locales append a slash and the
        // unit that UnitUtil returns for the current setting. The next four labels follow the same
        // pattern, with depth, mileage or abrasion units.
        if(MyApplication.isChinese) {
            tv_min_thread_unit.setText(R.string.min_thread_unit);
        }else  {
            tv_min_thread_unit.setText(getString(R.string.min_thread_unit) + "/" + UnitUtil.getPatternDepthUnit(activity));
        }
        if(MyApplication.isChinese) {
            tv_init_thread_unit.setText(R.string.init_thread_unit);
        }else {
            tv_init_thread_unit.setText(getString(R.string.init_thread_unit) + "/" + UnitUtil.getPatternDepthUnit(activity));
        }
        if(MyApplication.isChinese) {
            tv_drive_mileage_unit2.setText(R.string.drive_mileage_unit2);
        }else {
            tv_drive_mileage_unit2.setText(getString(R.string.drive_mileage_unit2) + "/" + UnitUtil.getMileageUnit(activity));
        }
        if(MyApplication.isChinese) {
            tv_expect_mileage_unit.setText(R.string.expect_mileage_unit);
        }else {
            tv_expect_mileage_unit.setText(getString(R.string.expect_mileage_unit) + "/" + UnitUtil.getMileageUnit(activity));
        }
        if(MyApplication.isChinese) {
            tv_mohaobi_unit.setText(R.string.mohaobi_unit);
        }else {
            tv_mohaobi_unit.setText(getString(R.string.mohaobi_unit) + "/" + UnitUtil.getAbrasionUnit(activity));
        }
        ll_second_cpk= view.findViewById(R.id.ll_second_cpk);
        ll_second_mileage= view.findViewById(R.id.ll_second_mileage);
        tv_first_thread = (TextView) view.findViewById(R.id.tv_first_thread);
        tv_second_thread = (TextView) view.findViewById(R.id.tv_second_thread);
        iv_second_thread= (ImageView) view.findViewById(R.id.iv_second_thread);
        iv_first_thread= (ImageView) view.findViewById(R.id.iv_first_thread);
        iv_first_mohao= (ImageView) view.findViewById(R.id.iv_first_mohao);
        tv_first_mohao = (TextView) view.findViewById(R.id.tv_first_mohao);
        tv_second_mohao = (TextView) view.findViewById(R.id.tv_second_mohao);
        iv_second_mohao = (ImageView) view.findViewById(R.id.iv_second_mohao);
        tv_first_cpk = (TextView) view.findViewById(R.id.tv_first_cpk);
        iv_first_cpk= (ImageView) view.findViewById(R.id.iv_first_cpk);
        iv_second_cpk= (ImageView) view.findViewById(R.id.iv_second_cpk);
        tv_second_cpk = (TextView) view.findViewById(R.id.tv_second_cpk);
        tv_first_mileage = (TextView) view.findViewById(R.id.tv_first_mileage);
        iv_first_mileage = (ImageView) view.findViewById(R.id.iv_first_mileage);
        tv_second_mileage = (TextView) view.findViewById(R.id.tv_second_mileage);
        iv_second_mileage = (ImageView) view.findViewById(R.id.iv_second_mileage);
        tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
        tv_second_brand = (TextView) view.findViewById(R.id.tv_second_brand);
        tv_first_brand_title = (TextView) view.findViewById(R.id.tv_first_brand_title);
        tv_second_brand_title = (TextView) view.findViewById(R.id.tv_second_brand_title);
        tv_first_thread_value = (TextView) view.findViewById(R.id.tv_first_thread_value);
        tv_second_thread_value = (TextView) view.findViewById(R.id.tv_second_thread_value);
        tv_first_init_thread_value = (TextView) view.findViewById(R.id.tv_first_init_thread_value);
        tv_second_init_thread_value = (TextView) view.findViewById(R.id.tv_second_init_thread_value);
        tv_first_min_thread_value = (TextView) view.findViewById(R.id.tv_first_min_thread_value);
        tv_second_min_thread_value = (TextView) view.findViewById(R.id.tv_second_min_thread_value);
        tv_first_use_percent_value = (TextView) view.findViewById(R.id.tv_first_use_percent_value);
        tv_second_use_percent_value = (TextView) view.findViewById(R.id.tv_second_use_percent_value);
        tv_first_drive_mileage_value = (TextView) view.findViewById(R.id.tv_first_drive_mileage_value);
        tv_second_drive_mileage_value = (TextView) view.findViewById(R.id.tv_second_drive_mileage_value);
        tv_first_use_time_value = (TextView) view.findViewById(R.id.tv_first_use_time_value);
        tv_second_use_time_value = (TextView) view.findViewById(R.id.tv_second_use_time_value);
        tv_first_expect_mileage_value = (TextView)view.findViewById(R.id.tv_first_expect_mileage_value);
        tv_second_expect_mileage_value = (TextView)view.findViewById(R.id.tv_second_expect_mileage_value);
        tv_first_mohaobi_value= (TextView)view.findViewById(R.id.tv_first_mohaobi_value);
        tv_second_mohaobi_value= (TextView)view.findViewById(R.id.tv_second_mohaobi_value);
        tv_first_cpk_value= (TextView)view.findViewById(R.id.tv_first_cpk_value);
        tv_second_cpk_value= (TextView)view.findViewById(R.id.tv_second_cpk_value);
        tv_first_air_tightness_value= (TextView)view.findViewById(R.id.tv_first_air_tightness_value);
        tv_second_air_tightness_value= (TextView)view.findViewById(R.id.tv_second_air_tightness_value);
        tv_first_load_value = (TextView)view.findViewById(R.id.tv_first_load_value);
        tv_second_load_value = (TextView)view.findViewById(R.id.tv_second_load_value);
        tv_create_time= (TextView) view.findViewById(R.id.tv_create_time);
        tv_test_update_time= (TextView) view.findViewById(R.id.tv_test_update_time);
        tv_first_brand= (TextView) view.findViewById(R.id.tv_first_brand);
        ivFirstCircle= (ImageView) view.findViewById(R.id.ivFirstCircle);
        ivSecondCircle= (ImageView) view.findViewById(R.id.ivSecondCircle);
        ivThirdCircle= (ImageView) view.findViewById(R.id.ivThirdCircle);
        ivForthCircle= (ImageView) view.findViewById(R.id.ivForthCircle);
        ivFifthCircle= (ImageView) view.findViewById(R.id.ivFifthCircle);
        ll_next = view.findViewById(R.id.ll_next);
        ll_previous = view.findViewById(R.id.ll_previous);
        include_tire_view = view.findViewById(R.id.include_tire_view);
        ll_add_item= view.findViewById(R.id.ll_add_item);
        // The CPK title comes wholly from UnitUtil, with no locale check, unlike the unit labels
        // above.
        tv_cpk_title.setText(UnitUtil.getCPKUnit(activity));
        // Any broadcast with this action string calls request, so a sender of this action can make
        // the list reload.
        receiver = new RefreshDateReceiver();
        IntentFilter filter = new IntentFilter("com.melrodor.smart.item.management");
        activity.registerReceiver(receiver, filter);
        // On the first creation itemCount is still 0, so this hides all five dots. request calls
        // it again once the list size is known.
        initCircle();
        setListener();
        // The call is asynchronous, so the labels and bars keep their layout defaults until
        // onSuccess calls updateData.
        request();
        return view;
    }

    /**
     * Wires six views to onClick. The tire view and the item picture share one case that opens the
     * shown project's detail.
     */
    private void setListener() {
        ll_add_item.setOnClickListener(this);
        ll_item_pic.setOnClickListener(this);
        include_tire_view.setOnClickListener(this);
        tv_more_item.setOnClickListener(this);
        ll_previous.setOnClickListener(this);
        ll_next.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Loads the project list for MyApplication.classCode through the shared LiteHttp instance.
     * Results arrive later in the listener, which replaces the list and redraws from the first
     * project.
     */
    public void request() {
        TireTestHomeParam tireTestHomeParam = new TireTestHomeParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(tireTestHomeParam.setHttpListener(new HttpListener<TireTestHomeModel>() {
            @Override
            public void onSuccess(TireTestHomeModel tireTestHomeModel, Response<TireTestHomeModel> response) {
                // Only status 200 with a non-empty result changes state. A 200 response with an
                // empty or null result leaves the previous list, index and display as they were.
                if(tireTestHomeModel != null && tireTestHomeModel.status== 200) {
                    // Replaces the whole list, so later index lookups read the new response. The
                    // index field is reset so that it names the shown item 0.
                    if(tireTestHomeModel.result!=null && tireTestHomeModel.result.size()>0) {
                        tireTestHomes = tireTestHomeModel.result;
                        itemCount = tireTestHomes.size();
                        index = 0;
                        // initCircle must run after itemCount is set, so the dot count matches the
                        // new list; for example, three projects show three dots. setCircle(0) and
                        // updateData(0) then show the first project.
                        initCircle();
                        setCircle(0);
                        updateData(0);
                    }
                }else  {
                    // A null model leads to no message. Any other non-200 status is passed to
                    // Global.messageTip with the 500 message type.
                    if(tireTestHomeModel!=null) {
                        Global.messageTip(activity, tireTestHomeModel.status, Global.message500Type);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireTestHomeModel> response) {
                // The exception is handed to the app's handler with the cached activity, then
                // logged under the tag onFailure.
                super.onFailure(e, response);
                new MyHttpExceptHandler(activity).handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }
    /**
     * Shows the first itemCount dots and hides the rest; for example, itemCount 3 shows dots one
     * to three and hides four and five. A count above five matches no case and leaves visibility
     * as it was.
     */
    private void initCircle() {
        switch (itemCount) {
            case 0:
                ivFirstCircle.setVisibility(View.GONE);
                ivSecondCircle.setVisibility(View.GONE);
                ivThirdCircle.setVisibility(View.GONE);
                ivForthCircle.setVisibility(View.GONE);
                ivFifthCircle.setVisibility(View.GONE);
                break;
            case 1:
                ivFirstCircle.setVisibility(View.VISIBLE);
                ivSecondCircle.setVisibility(View.GONE);
                ivThirdCircle.setVisibility(View.GONE);
                ivForthCircle.setVisibility(View.GONE);
                ivFifthCircle.setVisibility(View.GONE);
                break;
            case 2:
                ivFirstCircle.setVisibility(View.VISIBLE);
                ivSecondCircle.setVisibility(View.VISIBLE);
                ivThirdCircle.setVisibility(View.GONE);
                ivForthCircle.setVisibility(View.GONE);
                ivFifthCircle.setVisibility(View.GONE);
                break;
            case 3:
                ivFirstCircle.setVisibility(View.VISIBLE);
                ivSecondCircle.setVisibility(View.VISIBLE);
                ivThirdCircle.setVisibility(View.VISIBLE);
                ivForthCircle.setVisibility(View.GONE);
                ivFifthCircle.setVisibility(View.GONE);
                break;
            case 4:
                ivFirstCircle.setVisibility(View.VISIBLE);
                ivSecondCircle.setVisibility(View.VISIBLE);
                ivThirdCircle.setVisibility(View.VISIBLE);
                ivForthCircle.setVisibility(View.VISIBLE);
                ivFifthCircle.setVisibility(View.GONE);
                break;
            case 5:
                ivFirstCircle.setVisibility(View.VISIBLE);
                ivSecondCircle.setVisibility(View.VISIBLE);
                ivThirdCircle.setVisibility(View.VISIBLE);
                ivForthCircle.setVisibility(View.VISIBLE);
                ivFifthCircle.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Fills the display from tireTestHomes at the given position, which must lie inside the list.
     * A null brand list updates only the three header labels. An empty brand list matches neither
     * branch, so labels and bars keep the previous project's values.
     */
    private void updateData(int index) {
        tv_item_number.setText(tireTestHomes.get(index).projectName);
        tv_create_time.setText(StringUtil.formattingDate(tireTestHomes.get(index).createdTime));
        tv_test_update_time.setText(StringUtil.formattingDate(tireTestHomes.get(index).lastMeasureTime));
        // Shows a project again by re-parsing the rounded strings stored below. The rounding then
        // gives the same text, so "5.3" stays "5.3" and "8" stays "8".
        wheelOfType = tireTestHomes.get(index).wheelOfType;
        if(wheelOfType != null) {

            // One brand: the second bar containers are hidden and every second label is blanked.
            // Each first bar gets its full height when its value is present, or 0 when it is
            // empty.
            if(wheelOfType.size()==1) {
                ll_second_thread.setVisibility(View.INVISIBLE);
                ll_second_mohao.setVisibility(View.INVISIBLE);
                ll_second_cpk.setVisibility(View.INVISIBLE);
                ll_second_mileage.setVisibility(View.INVISIBLE);
                first_thread_params = iv_first_thread.getLayoutParams();
                second_thread_params = iv_second_thread.getLayoutParams();
                first_mohao_params = iv_first_mohao.getLayoutParams();
                second_mohao_params = iv_second_mohao.getLayoutParams();
                first_cpk_params= iv_first_cpk.getLayoutParams();
                second_cpk_params = iv_second_mileage.getLayoutParams();
                first_mileage_params = iv_first_mileage.getLayoutParams();
                second_mileage_params = iv_second_cpk.getLayoutParams();
                // Depth is rounded half up to one decimal, so "5.25" becomes "5.3". An empty value
                // is shown as "0.0" and its bar collapses to height 0.
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgWheelPatternDepthMin)) {
                    Double f =Double.parseDouble(wheelOfType.get(0).avgWheelPatternDepthMin);
                    wheelOfType.get(0).avgWheelPatternDepthMin = "" + new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_thread_params.height = first_height;
                }else {
                    wheelOfType.get(0).avgWheelPatternDepthMin = "0.0";
                    first_thread_params.height = 0;
                }
                // Wear rate is rounded to one decimal, then cut to an integer by intValue. For
                // example, 7.96 becomes 8.0 and then "8", while 12.46 becomes 12.5 and then "12".
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgMileageWearRate)) {
                    Double f = Double.parseDouble(wheelOfType.get(0).avgMileageWearRate);
                    wheelOfType.get(0).avgMileageWearRate = "" + new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    first_mohao_params.height = second_height;
                }else  {
                    wheelOfType.get(0).avgMileageWearRate = "0";
                    first_mohao_params.height = 0;
                }
                // CPK keeps one decimal like depth and uses the shorter full height, first_height.
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgCpk)) {
                    Double f = Double.parseDouble(wheelOfType.get(0).avgCpk);
                    wheelOfType.get(0).avgCpk = "" + new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_cpk_params.height = first_height;
                }else {
                    wheelOfType.get(0).avgCpk ="0.0";
                    first_cpk_params.height = 0;
                }
                // Expected mileage follows the same round-then-truncate rule as wear rate and uses
                // the taller full height, second_height.
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgCalulateMileage)) {
                    Double f = Double.parseDouble(wheelOfType.get(0).avgCalulateMileage);
                    wheelOfType.get(0).avgCalulateMileage = "" + new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    first_mileage_params.height = second_height;
                }else  {
                    wheelOfType.get(0).avgCalulateMileage ="0";
                    first_mileage_params.height = 0;
                }
                tv_first_thread.setText(wheelOfType.get(0).avgWheelPatternDepthMin);
                tv_first_mohao.setText(wheelOfType.get(0).avgMileageWearRate);
                tv_first_cpk.setText(wheelOfType.get(0).avgCpk);
                tv_first_mileage.setText(wheelOfType.get(0).avgCalulateMileage);
                // Second brand labels are blanked so that text from a two-brand project shown
                // earlier does not remain.
                tv_first_brand.setText(wheelOfType.get(0).wheelBrand);
                tv_second_brand.setText("");
                tv_first_brand_title.setText(wheelOfType.get(0).wheelBrand);
                tv_second_brand_title.setText("");
                tv_first_thread_value.setText(wheelOfType.get(0).wheelModel);
                tv_second_thread_value.setText("");
                tv_first_init_thread_value.setText(wheelOfType.get(0).avgOrgnlPatternDepth);
                tv_second_init_thread_value.setText("");
                tv_first_min_thread_value.setText(wheelOfType.get(0).avgWheelPatternDepthMin);
                tv_second_min_thread_value.setText("");
                // Shows the stored string with a percent sign appended, or a blank label when the
                // value is empty.
                if (StringUtil.isEmpty(wheelOfType.get(0).avgMileageUsedPersent)) {
                    tv_first_use_percent_value.setText("");
                }else {
                    tv_first_use_percent_value.setText(wheelOfType.get(0).avgMileageUsedPersent + "%");
                }
                tv_second_use_percent_value.setText("");
                tv_first_drive_mileage_value.setText(wheelOfType.get(0).avgTotalRunMileage);
                tv_second_drive_mileage_value.setText("");
                tv_first_use_time_value.setText(wheelOfType.get(0).avgTotalRunTimeLong);
                tv_second_use_time_value.setText("");
                tv_first_expect_mileage_value.setText(wheelOfType.get(0).avgCalulateMileage);
                tv_second_expect_mileage_value.setText("");
                tv_first_mohaobi_value.setText(wheelOfType.get(0).avgMileageWearRate);
                tv_second_mohaobi_value.setText("");
                tv_first_cpk_value.setText(wheelOfType.get(0).avgCpk);
                tv_second_cpk_value.setText("");
                tv_first_air_tightness_value.setText(wheelOfType.get(0).avgGastight);
                tv_second_air_tightness_value.setText("");
                tv_first_load_value.setText(wheelOfType.get(0).avgLoad);
                tv_second_load_value.setText("");

                // Heights take effect only when the params are set back on the views, which then
                // lay out again. The second bars here all get height 0, alongside their hidden
                // containers.
                iv_first_thread.setLayoutParams(first_thread_params);
                second_thread_params.height = 0;
                iv_second_thread.setLayoutParams(second_thread_params);
                iv_first_mohao.setLayoutParams(first_mohao_params);
                second_mohao_params.height = 0;
                iv_second_mohao.setLayoutParams(second_mohao_params);
                iv_first_cpk.setLayoutParams(first_cpk_params);
                second_cpk_params.height = 0;
                iv_second_cpk.setLayoutParams(second_cpk_params);
                iv_first_mileage.setLayoutParams(first_mileage_params);
                second_mileage_params.height = 0;
                iv_second_mileage.setLayoutParams(second_mileage_params);
            }else if(wheelOfType.size()>=2) {
                ll_second_thread.setVisibility(View.VISIBLE);
                ll_second_mohao.setVisibility(View.VISIBLE);
                ll_second_cpk.setVisibility(View.VISIBLE);
                ll_second_mileage.setVisibility(View.VISIBLE);
                first_thread_params = iv_first_thread.getLayoutParams();
                second_thread_params = iv_second_thread.getLayoutParams();
                first_mohao_params = iv_first_mohao.getLayoutParams();
                second_mohao_params = iv_second_mohao.getLayoutParams();
                first_cpk_params= iv_first_cpk.getLayoutParams();
                second_cpk_params = iv_second_mileage.getLayoutParams();
                first_mileage_params = iv_first_mileage.getLayoutParams();
                second_mileage_params = iv_second_cpk.getLayoutParams();
                // Both depths default to 0.0, so the comparison below still has numbers when a
                // string is empty.
                Double firstthreaddepth = 0.0,secondthreaddepth = 0.0;
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgWheelPatternDepthMin)) {
                     firstthreaddepth =Double.parseDouble(wheelOfType.get(0).avgWheelPatternDepthMin);
                    wheelOfType.get(0).avgWheelPatternDepthMin = "" + new BigDecimal(firstthreaddepth).setScale(1, BigDecimal.ROUND_HALF_UP);
                }else {
                     wheelOfType.get(0).avgWheelPatternDepthMin = "0.0";
                }
                if(!StringUtil.isEmpty(wheelOfType.get(1).avgWheelPatternDepthMin)) {
                    secondthreaddepth =Double.parseDouble(wheelOfType.get(1).avgWheelPatternDepthMin);
                    wheelOfType.get(1).avgWheelPatternDepthMin = "" + new BigDecimal(secondthreaddepth).setScale(1, BigDecimal.ROUND_HALF_UP);
                }else {
                    wheelOfType.get(1).avgWheelPatternDepthMin = "0.0";
                }
                // Worked case: depths 6.0 and 8.0 give the second bar 180 and a ratio of 0.75,
                // rounded to 0.8. The first bar is then 0.8 × 180 = 144. A first depth of 0
                // against a positive second depth gives a ratio of 0, so the first bar is 0.
                if(secondthreaddepth>firstthreaddepth){
                    second_thread_params.height = first_height;
                    double first_scale = firstthreaddepth/secondthreaddepth;
                    BigDecimal b1 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_scale = b1.doubleValue();
                    first_thread_params.height = new BigDecimal(first_scale*second_thread_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    // Reached when the first depth is at least the second. If the first is 0, the
                    // second is at most 0, so both bars collapse instead of dividing by zero.
                    if((firstthreaddepth==0||firstthreaddepth==0.0)){
                        first_thread_params.height = 0;
                        second_thread_params.height = 0;
                    }else  {
                        // Equal nonzero depths give a ratio of 1.0, so both bars get 180. A second
                        // depth of 0 against a positive first depth leaves the second bar at 0.
                        first_thread_params.height = first_height;
                        double first_scale = secondthreaddepth/firstthreaddepth;
                        BigDecimal b2 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                        first_scale = b2.doubleValue();
                        second_thread_params.height = new BigDecimal(first_scale*first_thread_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                iv_first_thread.setLayoutParams(first_thread_params);
                iv_second_thread.setLayoutParams(second_thread_params);


                // Each rate is parsed from the raw string before that string is replaced by a
                // truncated integer. The bar ratio therefore uses the unrounded values.
                Double first = 0.0,second =0.0;
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgMileageWearRate)) {
                    first = Double.parseDouble(wheelOfType.get(0).avgMileageWearRate);
                    wheelOfType.get(0).avgMileageWearRate = "" + new BigDecimal(first).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    wheelOfType.get(0).avgMileageWearRate = "0";
                }
                if(!StringUtil.isEmpty(wheelOfType.get(1).avgMileageWearRate)) {
                    second = Double.parseDouble(wheelOfType.get(1).avgMileageWearRate);
                    wheelOfType.get(1).avgMileageWearRate = "" + new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else  {
                    wheelOfType.get(1).avgMileageWearRate = "0";
                }
                // Same scheme with second_height: rates 30 and 40 give the second bar 240, a ratio
                // of 0.75 rounded to 0.8, and a first bar of 0.8 × 240 = 192.
                if(second>first){
                    second_mohao_params.height = second_height;
                    double first_scale = first/second;
                    BigDecimal b1 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_scale = b1.doubleValue();
                    first_mohao_params.height = new BigDecimal(first_scale*second_mohao_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    if(first==0||first==0.0){
                        first_mohao_params.height = 0;
                        second_mohao_params.height = 0;
                    }else  {
                        first_mohao_params.height = second_height;
                        double first_scale = second/first;
                        BigDecimal b2 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                        first_scale = b2.doubleValue();
                        second_mohao_params.height = new BigDecimal(first_scale*first_mohao_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                iv_first_mohao.setLayoutParams(first_mohao_params);
                iv_second_mohao.setLayoutParams(second_mohao_params);
                // Reset so that a wear rate value is not reused when a CPK string is empty.
                first = 0.0;
                second = 0.0;
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgCpk)) {
                    first =Double.parseDouble(wheelOfType.get(0).avgCpk);
                    wheelOfType.get(0).avgCpk = "" + new BigDecimal(first).setScale(1, BigDecimal.ROUND_HALF_UP);
                }else {
                  wheelOfType.get(0).avgCpk = "0.0";
                }
                if(!StringUtil.isEmpty(wheelOfType.get(1).avgCpk)) {
                    second =Double.parseDouble(wheelOfType.get(1).avgCpk);
                    wheelOfType.get(1).avgCpk = "" + new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP);
                }else  {
                    wheelOfType.get(1).avgCpk ="0.0";
                }
                // CPK bars use first_height. For example, CPK 0.5 against 2.0 gives the second bar
                // 180 and a ratio of 0.25, which rounds half up to 0.3. The first bar is then 0.3
                // × 180 = 54.
                if(second>first){
                    second_cpk_params.height = first_height;
                    double first_scale = first/second;
                    BigDecimal b1 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_scale = b1.doubleValue();
                    first_cpk_params.height = new BigDecimal(first_scale*second_cpk_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    if(first==0||first==0.0){
                        first_cpk_params.height = 0;
                        second_cpk_params.height = 0;
                    }else  {
                        first_cpk_params.height = first_height;
                        double first_scale = second/first;
                        BigDecimal b2 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                        first_scale = b2.doubleValue();
                        second_cpk_params.height = new BigDecimal(first_scale*first_cpk_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                iv_first_cpk.setLayoutParams(first_cpk_params);
                iv_second_cpk.setLayoutParams(second_cpk_params);
                // Reset again, so an empty mileage string compares as 0 rather than as a leftover
                // CPK value.
                first = 0.0;
                second = 0.0;
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgCalulateMileage)) {
                    first =Double.parseDouble(wheelOfType.get(0).avgCalulateMileage);
                    wheelOfType.get(0).avgCalulateMileage = "" + new BigDecimal(first).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    wheelOfType.get(0).avgCalulateMileage = "0";
                }
                if(!StringUtil.isEmpty(wheelOfType.get(1).avgCalulateMileage)) {
                    second =Double.parseDouble(wheelOfType.get(1).avgCalulateMileage);
                    wheelOfType.get(1).avgCalulateMileage = "" + new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    wheelOfType.get(1).avgCalulateMileage = "0";
                }

                // Because the ratio has one decimal, the smaller mileage bar can only take heights
                // in steps of a tenth of 240, from 0 up to 240. For example, 70000 against 80000
                // gives 0.875, which rounds to 0.9, so the bar is 216.
                if(second>first){
                    second_mileage_params.height = second_height;
                    double first_scale = first/second;
                    BigDecimal b1 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                    first_scale = b1.doubleValue();
                    first_mileage_params.height = new BigDecimal(first_scale*second_mileage_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    if(first==0||first==0.0){
                        first_mileage_params.height = 0;
                        second_mileage_params.height = 0;
                    }else  {
                        first_mileage_params.height = second_height;
                        double first_scale = second/first;
                        BigDecimal b2 = new BigDecimal(first_scale).setScale(1, BigDecimal.ROUND_HALF_UP);
                        first_scale = b2.doubleValue();
                        second_mileage_params.height = new BigDecimal(first_scale*first_mileage_params.height).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                iv_first_mileage.setLayoutParams(first_mileage_params);
                iv_second_mileage.setLayoutParams(second_mileage_params);
                // Text is written only after all four comparisons, so these labels show the
                // rounded strings stored above.
                tv_first_thread.setText(wheelOfType.get(0).avgWheelPatternDepthMin);
                tv_second_thread.setText(wheelOfType.get(1).avgWheelPatternDepthMin);
                tv_first_mohao.setText(wheelOfType.get(0).avgMileageWearRate);
                tv_second_mohao.setText(wheelOfType.get(1).avgMileageWearRate);
                tv_first_cpk.setText(wheelOfType.get(0).avgCpk);
                tv_second_cpk.setText(wheelOfType.get(1).avgCpk);
                tv_first_mileage.setText(wheelOfType.get(0).avgCalulateMileage);
                tv_second_mileage.setText(wheelOfType.get(1).avgCalulateMileage);
                tv_first_brand.setText(wheelOfType.get(0).wheelBrand);
                tv_second_brand.setText(wheelOfType.get(1).wheelBrand);
                tv_first_brand_title.setText(wheelOfType.get(0).wheelBrand);
                tv_second_brand_title.setText(wheelOfType.get(1).wheelBrand);
                tv_first_thread_value.setText(wheelOfType.get(0).wheelModel);
                tv_second_thread_value.setText(wheelOfType.get(1).wheelModel);
                tv_first_init_thread_value.setText(wheelOfType.get(0).avgOrgnlPatternDepth);
                tv_second_init_thread_value.setText(wheelOfType.get(1).avgOrgnlPatternDepth);
                tv_first_min_thread_value.setText(wheelOfType.get(0).avgWheelPatternDepthMin);
                tv_second_min_thread_value.setText(wheelOfType.get(1).avgWheelPatternDepthMin);
                tv_first_load_value.setText(wheelOfType.get(0).avgLoad);
                tv_second_load_value.setText(wheelOfType.get(1).avgLoad);
                // The stored value is treated as a fraction, multiplied by 100 and kept to two
                // decimals, so "0.4567" becomes "45.67%". new BigDecimal throws
                // NumberFormatException on a string that is not numeric.
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgMileageUsedPersent)) {
                    String firstmileagerate = wheelOfType.get(0).avgMileageUsedPersent;
                    firstmileagerate = new BigDecimal(firstmileagerate).multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP)+"%";
                    tv_first_use_percent_value.setText(firstmileagerate);
                }else {
                    tv_first_use_percent_value.setText("");
                }
                if(!StringUtil.isEmpty(wheelOfType.get(1).avgMileageUsedPersent)) {
                    String secondmileagerate = wheelOfType.get(1).avgMileageUsedPersent;
                    secondmileagerate = new BigDecimal(secondmileagerate).multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP)+"%";
                    tv_second_use_percent_value.setText(secondmileagerate);
                }else {
                    tv_second_use_percent_value.setText("");
                }
                tv_first_drive_mileage_value.setText(wheelOfType.get(0).avgTotalRunMileage);
                tv_second_drive_mileage_value.setText(wheelOfType.get(1).avgTotalRunMileage);
                // Present run times are converted by TimeUtil.secondToHour, and an empty value
                // leaves the label blank.
                if(!StringUtil.isEmpty(wheelOfType.get(0).avgTotalRunTimeLong)){
                    tv_first_use_time_value.setText(TimeUtil.secondToHour(wheelOfType.get(0).avgTotalRunTimeLong));
                }else  {
                    tv_first_use_time_value.setText("");
                }

                if(!StringUtil.isEmpty(wheelOfType.get(1).avgTotalRunTimeLong)){
                    tv_second_use_time_value.setText(TimeUtil.secondToHour(wheelOfType.get(1).avgTotalRunTimeLong));
                }else  {
                    tv_second_use_time_value.setText("");
                }
                tv_first_expect_mileage_value.setText(wheelOfType.get(0).avgCalulateMileage);
                tv_second_expect_mileage_value.setText(wheelOfType.get(1).avgCalulateMileage);
                tv_first_mohaobi_value.setText(wheelOfType.get(0).avgMileageWearRate);
                tv_second_mohaobi_value.setText(wheelOfType.get(1).avgMileageWearRate);
                tv_first_cpk_value.setText(wheelOfType.get(0).avgCpk);
                tv_second_cpk_value.setText(wheelOfType.get(1).avgCpk);
                tv_first_air_tightness_value.setText(wheelOfType.get(0).avgGastight);
                tv_second_air_tightness_value.setText(wheelOfType.get(1).avgGastight);
            }
        }
    }
    /**
     * Fills the dot at the given position and empties the other four. A position outside 0 to 4
     * matches no case and leaves all images unchanged.
     */
    private void setCircle(int index){
        switch (index){
            case 0:
                ivFirstCircle.setImageResource(R.drawable.solid_circle);
                ivSecondCircle.setImageResource(R.drawable.empty_circle);
                ivThirdCircle.setImageResource(R.drawable.empty_circle);
                ivForthCircle.setImageResource(R.drawable.empty_circle);
                ivFifthCircle.setImageResource(R.drawable.empty_circle);
                break;
            case 1:
                ivFirstCircle.setImageResource(R.drawable.empty_circle);
                ivSecondCircle.setImageResource(R.drawable.solid_circle);
                ivThirdCircle.setImageResource(R.drawable.empty_circle);
                ivForthCircle.setImageResource(R.drawable.empty_circle);
                ivFifthCircle.setImageResource(R.drawable.empty_circle);
                break;
            case 2:
                ivFirstCircle.setImageResource(R.drawable.empty_circle);
                ivSecondCircle.setImageResource(R.drawable.empty_circle);
                ivThirdCircle.setImageResource(R.drawable.solid_circle);
                ivForthCircle.setImageResource(R.drawable.empty_circle);
                ivFifthCircle.setImageResource(R.drawable.empty_circle);
                break;
            case 3:
                ivFirstCircle.setImageResource(R.drawable.empty_circle);
                ivSecondCircle.setImageResource(R.drawable.empty_circle);
                ivThirdCircle.setImageResource(R.drawable.empty_circle);
                ivForthCircle.setImageResource(R.drawable.solid_circle);
                ivFifthCircle.setImageResource(R.drawable.empty_circle);
                break;
            case 4:
                ivFirstCircle.setImageResource(R.drawable.empty_circle);
                ivSecondCircle.setImageResource(R.drawable.empty_circle);
                ivThirdCircle.setImageResource(R.drawable.empty_circle);
                ivForthCircle.setImageResource(R.drawable.empty_circle);
                ivFifthCircle.setImageResource(R.drawable.solid_circle);
                break;
        }
    }

    /**
     * The task runs on the Timer's own thread, which must not touch views. So it only posts a
     * message, and handler does the redraw.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what =1;
                handler.sendMessage(message);
            }
        };
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message 1 shows the item at index and then advances it, so index names the next
            // item to show. With three items the shown sequence is 0, 1, 2, 0. onClick, by
            // contrast, moves index before showing.
            if(msg.what ==1) {
                if(index> itemCount -1) {
                    index = 0;
                }
                setCircle(index);
                updateData(index);
                index++;
            }

            super.handleMessage(msg);
        }
    };
    private GestureDetector gestureDetector;
    /**
     * The target of requestDisallowInterceptTouchEvent in onFling. The other views below are found
     * in onCreateView and used for unit labels and click wiring.
     */
    private ScrollView scrollView;
    private View ll_item_pic;
    private TextView tv_more_item;
    private TextView tv_min_thread_unit;
    private TextView tv_init_thread_unit;
    private TextView tv_drive_mileage_unit2;
    private TextView tv_expect_mileage_unit;
    private TextView tv_mohaobi_unit;
    private TextView tv_cpk_title;
    private LoadingDialog loadingDialog;

    /**
     * The paging cases change index and redraw in place. The other cases build an intent, which is
     * started after the switch.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_previous:
                // Steps back with wraparound, so from 0 with four items it goes to 3. With no
                // items, index becomes -1 and the range check skips the redraw.
                index--;
                if(index<0) {
                    index = itemCount - 1;
                }
                if(index<itemCount&&index>=0) {
                    setCircle(index);
                    updateData(index);
                }
                break;
            case R.id.ll_next:
                // Steps forward with wraparound, so from 3 with four items it goes to 0. With no
                // items, index becomes 0 and the check index < itemCount skips the redraw.
                index++;
                if(index> itemCount -1) {
                    index = 0;
                }
                if(index<itemCount) {
                    setCircle(index);
                    updateData(index);
                }
                break;
            case R.id.ll_add_item:
                intent = new Intent(activity, AddItemActivity.class);
                break;
            case R.id.tv_more_item:
                intent = new Intent(activity, ItemManageActivity.class);
                break;
            // Both views open the detail of the shown item, passing "vehicleId" and "projectId".
            // The size check keeps the lookup inside the list.
            case R.id.include_tire_view:
            case R.id.ll_item_pic:
                if (tireTestHomes != null && tireTestHomes.size() >index) {
                    TireTestHome tireTestHome = tireTestHomes.get(index);
                    intent = new Intent(activity, ItemDetailActivity.class);
                    intent.putExtra("vehicleId", tireTestHome.vehicleId);
                    intent.putExtra("projectId", tireTestHome.projectId);
                }
                break;

            default:
                break;
        }
        // Only the add, manage and detail cases set an intent. The detail case leaves it null when
        // index is outside the list, so nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onPageChange(int pageId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }

    /**
     * Each matching broadcast reloads the list. A successful non-empty response then resets the
     * display to the first project.
     */
    private class RefreshDateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            request();
        }
    }

    float mLastX = 0;
    /**
     * Minimum move in pixels for onFling to act on a gesture. It is used for horizontal swipes and
     * for the downward check.
     */
    private int verticalMinistance = 10;

    /**
     * Vertical fling speed bound, in pixels per second as GestureDetector reports it, that splits
     * the last two branches of onFling.
     */
    private int minVelocity         = 2;

    /**
     * Pages through projects on horizontal flings, and opens the shown project's detail when a
     * fling has little horizontal or vertical movement.
     */
    public class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
            // Asks scrollView and its parents not to intercept the rest of this touch stream, so
            // they do not take over the events of this gesture.
            scrollView.requestDisallowInterceptTouchEvent(true);
            // Finger moved left by more than 10 px: index steps back and the previous project is
            // shown, wrapping from 0 to the last one.
            if (e1.getX() - e2.getX() > verticalMinistance) {  //向左滑动
                scrollView.requestDisallowInterceptTouchEvent(true);
                index--;
                if(index<0) {
                    index = itemCount - 1;
                }
                setCircle(index);
                updateData(index);
            }else if(e2.getX() - e1.getX() > verticalMinistance){
                //向右滑动
                scrollView.requestDisallowInterceptTouchEvent(true);
                // Moving right by more than 10 px shows the next project, wrapping from the last
                // one to 0.
                index++;
                if(index> itemCount -1) {
                    index = 0;
                }
                setCircle(index);
                updateData(index);
            }else if(((e2.getX() - e1.getX()) < verticalMinistance
                    ||(e1.getX() - e2.getX()) < verticalMinistance)
                    && (Math.abs(velocityY) < minVelocity)) {
                Toast.makeText(activity, "up", Toast.LENGTH_LONG).show();
                if (tireTestHomes != null && tireTestHomes.size() >index) {
                    TireTestHome tireTestHome = tireTestHomes.get(index);
                    Intent intent = new Intent(activity, ItemDetailActivity.class);
                    intent.putExtra("vehicleId", tireTestHome.vehicleId);
                    intent.putExtra("projectId", tireTestHome.projectId);
                    startActivity(intent);
                }
            }
            else if((e2.getY() - e1.getY() > verticalMinistance)
                    &&
                    (Math.abs(velocityY) > minVelocity)) {
                Toast.makeText(activity, "down", Toast.LENGTH_LONG).show();
            }
                // Returns false in every case, including after paging or opening the detail.
                return false;
            }

    }
}
