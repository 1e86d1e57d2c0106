/*
 * Shows the current alarms for the owner's trailers as a paged list, filtered by a licence plate
 * and by an alarm-type tab. initView binds the views and then starts three asynchronous liteHttp
 * requests: the plate list for the search box, the per-type alarm counts for the tab bar, and the
 * first page of alarms through setTab. Picking a tab or a plate resets the list, the page counter
 * and the load-more switch, then loads page one again. Scrolling to the end asks for the next page
 * with the same filter. The filter and paging state lives in lpn, listLpn, type, pageCurrent and
 * trailerAlarms, which the click, text and HTTP callbacks share.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CurrentAlarmAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarm;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarmModel;
import com.melrodor.smartwheelownerpoland.model.TrailerManagement;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmParam;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmType;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmTypeModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class CurrentAlarmActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener,
        XListView.IXListViewListener{

    /**
     * Source list for the plate suggestions. Entry 0 is always the localized "all" item added in
     * initView, and requestVehicleNumber appends the server's plates after it. onTextChanged
     * filters this list; it never replaces it.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();
    private EditText et_vehicle_number;

    private View ll_vehicle_number;

    private LoadingDialog loadingDialog;

    private VehicleNumberAdapter vehicleNumberAdapter;

    private ListView lv_vehicle_number;

    private CurrentAlarmAdapter currentAlarmAdapter;

    private TrailerManagement trailerManagement;

    private View ll_no_wheel_info;

    /**
     * Alarms from every page loaded so far for the current filter. setTab and the plate pick put a
     * new list here instead of clearing the old one, so each of them also hands the new reference
     * to the adapter.
     */
    ArrayList<TrailerAlarm> trailerAlarms = new ArrayList<>();

    private XListView xlv_alarm;

    /**
     * One-based page number sent with each alarm request. onLoadMore raises it before it sends the
     * request, and a failed request lowers it again.
     */
    private int pageCurrent = 1;

    /**
     * Number of alarms asked for per page. A page that comes back empty is taken to mean there is
     * no more data.
     */
    private int pageSize = 20;

    /**
     * Runs the delayed load-more request on the main thread. onDestroy clears it so that a pending
     * post does not run after the activity is gone.
     */
    private Handler mHandler;

    /**
     * Plate filter for the next fresh load, where an empty string means all plates. Any edit in
     * the search box resets it to "". Only a pick from the suggestion list or the
     * TrailerManagement extra sets a real plate.
     */
    private String lpn = "";

    /**
     * The plate filter that the shown list was loaded with, set by setTab. Load-more asks for the
     * next page of this list, even after an edit in the search box has dropped lpn.
     */
    private String listLpn = "";

    /**
     * Alarm-type filter sent to the server, chosen by setTab. It is "" for every type, or one code
     * wrapped in commas such as ",301,".
     */
    private String type = "";

    private View ll_all;

    private View ll_high_temperature;

    private View ll_high_pressure;

    private View ll_low_pressure;

    private View ll_leakage;

    private View ll_slow_leak;

    private View ll_low_battery;

    private View ll_overspeed;

    private View ll_accelerate;

    private View ll_slow_down;

    private View ll_rollover;

    private View v_all_line;

    private TextView tv_all;

    private TextView tv_high_temperature;

    private View v_high_temperature_line;

    private TextView tv_high_pressure;

    private View v_high_pressure_line;

    private TextView tv_low_pressure;

    private View v_low_pressure_line;

    private TextView tv_leakage;

    private View v_leakage_line;

    private TextView tv_slow_leak;

    private View v_slow_leak_line;

    private TextView tv_low_battery;

    private View v_low_battery_line;

    private TextView tv_overspeed;

    private View v_overspeed_line;

    private TextView tv_accelerate;

    private View v_accelerate_line;

    private TextView tv_slow_down;

    private View v_slow_down_line;

    private TextView tv_rollover;

    private View v_rollover_line;

    @Override
    public void initView() {
        setContentView(R.layout.activity_current_alarm);
        // Optional extra. When present, its plate becomes the starting filter below.
        trailerManagement = (TrailerManagement) getIntent().getSerializableExtra("TrailerManagement");
        ll_all = findViewById(R.id.ll_all);
        v_all_line = findViewById(R.id.v_all_line);
        tv_all = (TextView)findViewById(R.id.tv_all);
        ll_high_temperature = findViewById(R.id.ll_high_temperature);
        tv_high_temperature = (TextView)findViewById(R.id.tv_high_temperature);
        v_high_temperature_line = findViewById(R.id.v_high_temperature_line);
        ll_high_pressure = findViewById(R.id.ll_high_pressure);
        tv_high_pressure = (TextView)findViewById(R.id.tv_high_pressure);
        v_high_pressure_line = findViewById(R.id.v_high_pressure_line);
        ll_low_pressure = findViewById(R.id.ll_low_pressure);
        tv_low_pressure = (TextView)findViewById(R.id.tv_low_pressure);
        v_low_pressure_line = findViewById(R.id.v_low_pressure_line);
        ll_leakage = findViewById(R.id.ll_leakage);
        tv_leakage = (TextView)findViewById(R.id.tv_leakage);
        v_leakage_line = findViewById(R.id.v_leakage_line);
        ll_slow_leak = findViewById(R.id.ll_slow_leak);
        tv_slow_leak = (TextView)findViewById(R.id.tv_slow_leak);
        v_slow_leak_line = findViewById(R.id.v_slow_leak_line);
        ll_low_battery = findViewById(R.id.ll_low_battery);
        tv_low_battery = (TextView)findViewById(R.id.tv_low_battery);
        v_low_battery_line = findViewById(R.id.v_low_battery_line);
        ll_overspeed = findViewById(R.id.ll_overspeed);
        tv_overspeed = (TextView)findViewById(R.id.tv_overspeed);
        v_overspeed_line = findViewById(R.id.v_overspeed_line);
        ll_accelerate = findViewById(R.id.ll_accelerate);
        tv_accelerate = (TextView)findViewById(R.id.tv_accelerate);
        v_accelerate_line = findViewById(R.id.v_accelerate_line);
        ll_slow_down = findViewById(R.id.ll_slow_down);
        tv_slow_down = (TextView)findViewById(R.id.tv_slow_down);
        v_slow_down_line = findViewById(R.id.v_slow_down_line);
        ll_rollover = findViewById(R.id.ll_rollover);
        tv_rollover = (TextView)findViewById(R.id.tv_rollover);
        v_rollover_line = findViewById(R.id.v_rollover_line);

        xlv_alarm = (XListView) findViewById(R.id.xlv_alarm);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);

        currentAlarmAdapter = new CurrentAlarmAdapter(this);

        et_vehicle_number = (EditText)findViewById(R.id.et_vehicle_number);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_vehicle_number = (ListView)findViewById(R.id.lv_vehicle_number);


        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        // The "all" entry goes in first so that it heads the suggestions, before the server plates
        // arrive.
        VehicleNumber vehicleNumber = new VehicleNumber(getString(R.string.all2));
        vehicleNumbers.add(vehicleNumber);
        // The text is set before setListener registers the TextWatcher, so this call does not run
        // onTextChanged. Swapping the two calls would clear lpn and open the suggestion list on
        // start.
        et_vehicle_number.setText(R.string.all2);
        setListener();

        initXListView();

        requestVehicleNumber();

        // With the default "all" text, or no text, no plate filter is applied. A TrailerManagement
        // extra then overrides this with its own plate, even though the box still reads "all".
        String vehicleNumberText = et_vehicle_number.getText().toString();
        if(StringUtil.isEmpty(vehicleNumberText)|| getString(R.string.all2).equals(vehicleNumberText)){
            lpn = "";
        }

        if(trailerManagement != null){
            lpn = trailerManagement.lpn;
        }
        // The counts and the first alarm page both use the same starting plate. Both requests are
        // asynchronous, so they may finish in either order.
        requestType(lpn);
        setTab(1);
    }

    /**
     * Sets the alarm list to load more on pull-up and turns off pull-to-refresh, which matches the
     * empty onRefresh. The activity is both the list listener and the item-click listener.
     */
    private void initXListView(){

        mHandler = new Handler();

        // The adapter is attached here, before any data arrives. setTab later swaps in its alarm
        // list through setTrailerAlarms.
        xlv_alarm.setAdapter(currentAlarmAdapter);
        xlv_alarm.setPullLoadEnable(true);
        xlv_alarm.setPullRefreshEnable(false);

        xlv_alarm.setXListViewListener(this);

        xlv_alarm.setOnItemClickListener(this);
    }

    /**
     * Every tab layout sends its clicks to onClick. The suggestion list and the alarm list share
     * the single onItemClick, which tells them apart by view id.
     */
    private void setListener(){
        // 控制面板
        ll_all.setOnClickListener(this);
        ll_high_temperature.setOnClickListener(this);
        ll_high_pressure.setOnClickListener(this);
        ll_low_pressure.setOnClickListener(this);
        ll_leakage.setOnClickListener(this);
        ll_slow_leak.setOnClickListener(this);
        ll_low_battery.setOnClickListener(this);
        ll_overspeed.setOnClickListener(this);
        ll_accelerate.setOnClickListener(this);
        ll_slow_down.setOnClickListener(this);
        ll_rollover.setOnClickListener(this);

        // 车辆车牌号码搜索
        lv_vehicle_number.setOnItemClickListener(this);
        et_vehicle_number.addTextChangedListener(this);
    }

    @Override
    public void changeTopBarValue() {
        // The right-hand top-bar text opens and closes the plate search panel (see the
        // top_tv_right case in onClick).
        top_tv_mid.setText(R.string.current_alarm_title);
        top_tv_right.setText(R.string.search2);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. The switch below only reacts to this screen's tab
        // layouts and the search toggle.
        super.onClick(v);
        switch (v.getId()) {
            // Each tab layout maps to a fixed index from 1 to 11. setTab turns that index into the
            // server type code and the underline.
            case R.id.ll_all:
                setTab(1);
                break;
            case R.id.ll_high_temperature:
                setTab(2);
                break;
            case R.id.ll_high_pressure:
                setTab(3);
                break;
            case R.id.ll_low_pressure:
                setTab(4);
                break;
            case R.id.ll_leakage:
                setTab(5);
                break;
            case R.id.ll_slow_leak:
                setTab(6);
                break;
            case R.id.ll_low_battery:
                setTab(7);
                break;
            case R.id.ll_overspeed:
                setTab(8);
                break;
            case R.id.ll_accelerate:
                setTab(9);
                break;
            case R.id.ll_slow_down:
                setTab(10);
                break;
            case R.id.ll_rollover:
                setTab(11);
                break;
            // Toggles the plate search panel. Its visibility is also hidden again after a plate is
            // picked in onItemClick.
            case R.id.top_tv_right:
                if(ll_vehicle_number.getVisibility() == View.GONE) {
                    ll_vehicle_number.setVisibility(View.VISIBLE);
                }else{
                    ll_vehicle_number.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Selects a tab and reloads from page one. It hides all eleven underlines, shows the chosen
     * one, and sets type. For example, tab 8 gives ",301," and tab 3 gives ",4,". The codes follow
     * the server and do not follow the tab order: high pressure is 4 and low pressure is 3. An
     * index outside 1 to 11 keeps the previous type and leaves every underline hidden.
     */
    public void setTab(int tab){
        v_all_line.setVisibility(View.INVISIBLE);
        v_high_temperature_line.setVisibility(View.INVISIBLE);
        v_high_pressure_line.setVisibility(View.INVISIBLE);
        v_low_pressure_line.setVisibility(View.INVISIBLE);
        v_leakage_line.setVisibility(View.INVISIBLE);
        v_slow_leak_line.setVisibility(View.INVISIBLE);
        v_low_battery_line.setVisibility(View.INVISIBLE);
        v_overspeed_line.setVisibility(View.INVISIBLE);
        v_accelerate_line.setVisibility(View.INVISIBLE);
        v_slow_down_line.setVisibility(View.INVISIBLE);
        v_rollover_line.setVisibility(View.INVISIBLE);

        switch (tab){
            case 1:
                type = "";
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                type = ",2,";
                v_high_temperature_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                type = ",4,";
                v_high_pressure_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                type = ",3,";
                v_low_pressure_line.setVisibility(View.VISIBLE);
                break;
            case 5:
                type = ",1,";
                v_leakage_line.setVisibility(View.VISIBLE);
                break;
            case 6:
                type = ",10,";
                v_slow_leak_line.setVisibility(View.VISIBLE);
                break;
            case 7:
                type = ",7,";
                v_low_battery_line.setVisibility(View.VISIBLE);
                break;
            case 8:
                type = ",301,";
                v_overspeed_line.setVisibility(View.VISIBLE);
                break;
            case 9:
                type = ",302,";
                v_accelerate_line.setVisibility(View.VISIBLE);
                break;
            case 10:
                type = ",303,";
                v_slow_down_line.setVisibility(View.VISIBLE);
                break;
            case 11:
                type = ",304,";
                v_rollover_line.setVisibility(View.VISIBLE);
                break;
        }

        // A fresh list and page 1 drop the rows of the old filter. Load-more is turned on again
        // because an earlier empty page may have turned it off.
        trailerAlarms = new ArrayList<>();
        pageCurrent = 1;
        currentAlarmAdapter.setTrailerAlarms(trailerAlarms);
        xlv_alarm.setPullLoadEnable(true);
        // Records the plate this list is loaded with, so that onLoadMore keeps paging the same
        // plate after the search text changes.
        listLpn = lpn;
        request(lpn, type);

    }

    /**
     * Loads the owner's plates for the search suggestions. On status 200 they are appended after
     * the "all" entry. Any other status goes to Global.messageTip, and a null model shows a
     * service-data toast.
     */
    private void requestVehicleNumber(){
        VehicleNumberParam request = new VehicleNumberParam(MyApplication.classCode);
        request.setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                if(vehicleNumberModel != null) {
                    if (vehicleNumberModel.status == 200) {
                        vehicleNumbers.addAll(vehicleNumberModel.result);
                    } else {
                        Global.messageTip(CurrentAlarmActivity.this, vehicleNumberModel.status, Global.message500Type);
                    }
                }else{
                    Toast.makeText(CurrentAlarmActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(CurrentAlarmActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        });
        MyApplication.liteHttp.executeAsync(request);
    }

    /**
     * Loads alarm counts per type for the given plate, where "" means every plate. A tab whose
     * count is 0 is hidden, and any other tab shows its count. The "all" tab shows the sum of the
     * ten counts. For example, temperatureHigh 2 and pressureLow 3 with the rest 0 gives "5" on
     * all and leaves only three tabs visible.
     */
    private void requestType(String lpn){
        TrailerAlarmTypeParam request = new TrailerAlarmTypeParam(MyApplication.classCode, lpn);
        request.setHttpListener(new HttpListener<TrailerAlarmTypeModel>() {
            @Override
            public void onSuccess(TrailerAlarmTypeModel trailerAlarmTypeModel, Response<TrailerAlarmTypeModel> response) {
                if(trailerAlarmTypeModel != null) {
                    if (trailerAlarmTypeModel.status == 200) {
                        TrailerAlarmType trailerAlarmType = trailerAlarmTypeModel.result;
                        if(trailerAlarmType.temperatureHigh == 0){
                            ll_high_temperature.setVisibility(View.GONE);
                        }else{
                            ll_high_temperature.setVisibility(View.VISIBLE);
                            tv_high_temperature.setText(""+trailerAlarmType.temperatureHigh);
                        }
                        if(trailerAlarmType.pressureHigh == 0){
                            ll_high_pressure.setVisibility(View.GONE);
                        }else{
                            ll_high_pressure.setVisibility(View.VISIBLE);
                            tv_high_pressure.setText(""+trailerAlarmType.pressureHigh);
                        }
                        if(trailerAlarmType.pressureLow == 0){
                            ll_low_pressure.setVisibility(View.GONE);
                        }else{
                            ll_low_pressure.setVisibility(View.VISIBLE);
                            tv_low_pressure.setText(""+trailerAlarmType.pressureLow);
                        }
                        if(trailerAlarmType.leakageFast == 0){
                            ll_leakage.setVisibility(View.GONE);
                        }else{
                            ll_leakage.setVisibility(View.VISIBLE);
                            tv_leakage.setText(""+trailerAlarmType.leakageFast);
                        }
                        if(trailerAlarmType.leakageSlow == 0){
                            ll_slow_leak.setVisibility(View.GONE);
                        }else{
                            ll_slow_leak.setVisibility(View.VISIBLE);
                            tv_slow_leak.setText(""+trailerAlarmType.leakageSlow);
                        }
                        if(trailerAlarmType.voltageLow == 0){
                            ll_low_battery.setVisibility(View.GONE);
                        }else{
                            ll_low_battery.setVisibility(View.VISIBLE);
                            tv_low_battery.setText(""+trailerAlarmType.voltageLow);
                        }
                        if(trailerAlarmType.overspeed == 0){
                            ll_overspeed.setVisibility(View.GONE);
                        }else{
                            ll_overspeed.setVisibility(View.VISIBLE);
                            tv_overspeed.setText(""+trailerAlarmType.overspeed);
                        }
                        if(trailerAlarmType.rapidAcceleration == 0){
                            ll_accelerate.setVisibility(View.GONE);
                        }else{
                            ll_accelerate.setVisibility(View.VISIBLE);
                            tv_accelerate.setText(""+trailerAlarmType.rapidAcceleration);
                        }
                        if(trailerAlarmType.suddenSlowdow == 0){
                            ll_slow_down.setVisibility(View.GONE);
                        }else{
                            ll_slow_down.setVisibility(View.VISIBLE);
                            tv_slow_down.setText(""+trailerAlarmType.suddenSlowdow);
                        }
                        if(trailerAlarmType.overturning == 0){
                            ll_rollover.setVisibility(View.GONE);
                        }else{
                            ll_rollover.setVisibility(View.VISIBLE);
                            tv_rollover.setText(""+trailerAlarmType.overturning);
                        }
                        // The total is added up on the client from the ten fields, not read from
                        // the server, so it always matches the visible tab counts.
                        int i = trailerAlarmType.pressureHigh + trailerAlarmType.temperatureHigh +
                                trailerAlarmType.pressureLow + trailerAlarmType.leakageFast +
                                trailerAlarmType.leakageSlow + trailerAlarmType.overspeed +
                                trailerAlarmType.voltageLow + trailerAlarmType.rapidAcceleration +
                                trailerAlarmType.suddenSlowdow + trailerAlarmType.overturning;
                        tv_all.setText(""+i);
                    } else {
                        Global.messageTip(CurrentAlarmActivity.this, trailerAlarmTypeModel.status, Global.message500Type);
                    }
                }else{
                    Toast.makeText(CurrentAlarmActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException e, Response<TrailerAlarmTypeModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(CurrentAlarmActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        });
        MyApplication.liteHttp.executeAsync(request);
    }

    /**
     * Requests the page at pageCurrent for the given plate and type, and shows a loading dialog
     * that does not cancel. On success it appends the page to trailerAlarms. On failure it takes
     * the page number back so the next load-more asks for the same page again.
     */
    private void request(String lpn,String type){
        // A new dialog is created per request. The callbacks dismiss whatever the field holds at
        // the moment they run.
        loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
        loadingDialog.show();
        TrailerAlarmParam request = new TrailerAlarmParam(MyApplication.classCode,
                lpn, type, pageCurrent, pageSize, MyApplication.language);
        request.setHttpListener(new HttpListener<TrailerAlarmModel>() {

            @Override
            public void onEnd(Response<TrailerAlarmModel> response) {
                super.onEnd(response);
                // Logging of the request URI and raw body is wrapped so that any exception it
                // throws is only printed and does not escape onEnd.
                try {
                    Logger.e("dev", "Curr_TrailerAlarmParam Req:" + response.getRequest().createFullUri());//获取请求的URI
                    Logger.e("dev", "Curr_TrailerAlarmParam Result:" + response.getRawString());//获取结果字符串
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(TrailerAlarmModel trailerAlarmModel, Response<TrailerAlarmModel> response) {
                if(trailerAlarmModel != null) {
                    if (trailerAlarmModel.status == 200) {
                        // An empty page ends paging. Load-more stays off until setTab or a plate
                        // pick turns it back on.
                        if(trailerAlarmModel.result.size() == 0){
                            Toast.makeText(CurrentAlarmActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            xlv_alarm.setPullLoadEnable(false);
                        }else{
                            trailerAlarms.addAll(trailerAlarmModel.result);
                            currentAlarmAdapter.setTrailerAlarms(trailerAlarms);
                        }
                        // The empty-state view depends on everything loaded so far, not on this
                        // page alone. So an empty page 3 after two full pages keeps the list
                        // showing.
                        if(trailerAlarms.size() == 0){
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        }else{
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than 200 does not change pageCurrent. A later load-more
                        // therefore moves past the page that was refused.
                        Global.messageTip(CurrentAlarmActivity.this, trailerAlarmModel.status, Global.message500Type);
                    }
                }else{
                    Toast.makeText(CurrentAlarmActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // The dialog is closed on both the success and the error-status paths, since this
                // runs after either branch.
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<TrailerAlarmModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(CurrentAlarmActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                // Takes back the increment from onLoadMore. For example, page 2 fails and the
                // counter goes back to 1, then the next load-more asks for 2 again. If page 1
                // fails, the counter drops to 0 and the next load-more asks for page 1.
                pageCurrent--;
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(request);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit, including the setText in onItemClick. It clears the plate filter and
     * shows the plates whose text contains the typed characters, with a case-sensitive match.
     * Empty text matches every plate, including the "all" entry.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lpn = "";
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> findedVehicleNumbers = new ArrayList<>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            if(vehicleNumber.lpn.contains(s)){
                findedVehicleNumbers.add(vehicleNumber);
            }
        }
        vehicleNumberAdapter.setVehicleNumbers(findedVehicleNumbers);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * One handler serves two lists, chosen by the parent view id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_vehicle_number:
                // Picking a plate first puts it into the box. This runs onTextChanged, which
                // clears lpn and shows the suggestion list, so the lines after it must hide the
                // lists and set lpn again.
                VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
                et_vehicle_number.setText(vehicleNumber.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                ll_vehicle_number.setVisibility(View.GONE);
                trailerAlarms = new ArrayList<>();
                pageCurrent = 1;
                // Choosing the "all" entry means no plate filter. Any other entry filters by its
                // plate.
                lpn = getString(R.string.all2).equals(vehicleNumber.lpn) ? "" : vehicleNumber.lpn;
                currentAlarmAdapter.setTrailerAlarms(trailerAlarms);
                xlv_alarm.setPullLoadEnable(true);
                // The tab counts are reloaded for the new plate, so the tabs that are hidden or
                // shown follow that plate.
                requestType(lpn);
                // A picked plate is loaded on the "all" tab, so alarms of every type are
                // requested.
                setTab(1);
                break;
            case R.id.xlv_alarm:
                // Opens the tyre details of the alarm's vehicle. An alarm with an empty vid does
                // nothing. Otherwise vid must be a decimal integer string, or Integer.valueOf
                // throws NumberFormatException.
                TrailerAlarm trailerAlarm = (TrailerAlarm) parent.getAdapter().getItem(position);
                if(!StringUtil.isEmpty(trailerAlarm.vid)){
                    Intent intent = new Intent(this, TireInfo2Activity.class);
                    intent.putExtra("vehicleId", Integer.valueOf(trailerAlarm.vid));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The page number goes up at once, and the request is posted 200 ms later. It pages with
     * listLpn rather than lpn, so an unfinished edit in the search box does not change which list
     * is being extended.
     */
    @Override
    public void onLoadMore() {
        pageCurrent ++;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                request(listLpn, type);
                // Stops the load indicators as soon as the request is sent, not when its answer
                // arrives, because request runs asynchronously.
                onLoad();
            }
        }, 200);
    }

    /**
     * Ends both XListView loading states and sets the shown refresh time to a fixed string
     * resource.
     */
    private void onLoad() {
        xlv_alarm.stopRefresh();
        xlv_alarm.stopLoadMore();
        xlv_alarm.setRefreshTime(getString(R.string.ganggang));
    }


    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        // Removes any load-more runnable still waiting in the Handler, so request does not run
        // against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
