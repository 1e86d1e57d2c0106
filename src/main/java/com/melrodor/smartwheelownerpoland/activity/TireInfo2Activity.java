/*
 * Shows tire readings for one vehicle and lets the user switch to a linked vehicle. Loading runs
 * as a chain: request stores the readings in tireInfo2, and on success starts
 * getVehicleModelRequest. That step works out which wheel positions to show, matches the readings
 * to them and pads the gaps, then calls initData to build ten fixed axle rows. setData then copies
 * each reading into its slot and hands the rows, spare tires and headFlag to the list adapter.
 * requestAccessVehicle runs alongside and fills a three-slot strip of linked vehicles; a strip
 * tap, a refresh broadcast or request code 1 restarts the chain.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TirePressureData2Adapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.AccessVehicle;
import com.melrodor.smartwheelownerpoland.model.AccessVehicleModel;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.AccessVehicleParam;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.TireInfoParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each time the load chain finishes, the screen is rebuilt from the fields below. carShafts,
 * filteringWheels and backupTires are cleared and refilled in place. tireInfo2, wheels,
 * wheelModels and accessVehicles may be replaced by new objects taken from a response.
 */
public class TireInfo2Activity extends BaseActivity {
    /**
     * Vehicle whose tires are shown. It starts from the "vehicleId" intent extra and is replaced
     * by a linked vehicle's id when a strip entry is tapped. Every request reads it at call time,
     * so a tap affects the next request, not one already sent.
     */
    public int vehicleId;
    /**
     * Latest tire-reading result from request(). It is null until a status-200 response carries a
     * result, and while it is null getVehicleModelRequest and initData both stop early, so no rows
     * are built.
     */
    TireInfo2 tireInfo2;
    private ListView lv_tire_pressure_data;
    /**
     * Receives the axle rows, the spare list and headFlag from setData. When the screen is cleared
     * before a reload, it is also given the emptied row list with a blank TireInfo2.
     */
    private TirePressureData2Adapter tirePressureDataAdapter;
    /**
     * Axle rows in display order, rebuilt by initData as exactly ten entries: indices 0 to 3 for
     * the head vehicle and 4 to 9 for the trailer. setData addresses rows by these fixed indices,
     * so the build order in initData and the switch cases in setData must change together.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    /**
     * Vehicle layout from the last status-200 vehicle model response; only its headFlag and
     * wheelModel are read here.
     */
    private GetVehicleModel getVehicleModel;
    /**
     * Positions are held as strings, and their order here becomes the order of filteringWheels.
     * The list is either the server's comma-separated wheelModel split as-is, or one of three
     * built-in lists chosen by headFlag.
     */
    private ArrayList<String> wheelModels =new ArrayList<>();//实际有的轮位:1,2,4,5,6,7,10,11,14,15
    /**
     * After a vehicle model response this refers to the tireInfo2.wheels list object itself; the
     * filter loop only reads from it.
     */
    private ArrayList<TireInfo2Son> wheels = new ArrayList<>();//格式化后的wheelPositionNo:1,2,4,5,6,7,10,11,14,15,3,8,9,12,13
    /**
     * Rebuilt on every vehicle model response with one entry per wheelModels item. Each entry is
     * either the matching server reading or a placeholder that holds only its position number.
     * setData walks this list rather than tireInfo2.wheels.
     */
    private ArrayList<TireInfo2Son> filteringWheels = new ArrayList<>();//按轮位筛选后的轮胎
    /**
     * Collected by setData from positions 801, 802, 811 and 812 and handed to the adapter
     * separately from the rows; initData empties it before each rebuild.
     */
    private ArrayList<TireInfo2Son> backupTires = new ArrayList<>();//备份轮

    /**
     * Three fixed slots for linked vehicles, so at most three get an entry. The dividers sit
     * before the second and third slots.
     */
    private TextView tv_vehicle_first,tv_vehicle_second,tv_vehicle_third;
    private View v_vehicle_second_line,v_vehicle_third_line,ll_vehicle;
    /**
     * Loading indicator. The tire and vehicle-model callbacks hide it wherever the chain ends: a
     * null or non-200 tire response, a failure, or any vehicle model response.
     */
    private View lin_progressbar;

    /**
     * Registered in initView and released in onDestroy. Any broadcast with the refresh action
     * blanks the rows and reloads the current vehicle.
     */
    private RefreshReceiver refreshReceiver;
    private IntentFilter refreshIntentFilter;

    /**
     * Linked vehicles from the last status-200 access response. onClick reads entries 0 to 2 by
     * index, the same indices requestAccessVehicle used to fill the strip slots.
     */
    public ArrayList<AccessVehicle> accessVehicles = new ArrayList<>();
    /**
     * Built by startTimer. The task's only job is to post a what=1 message to handler from the
     * timer's own thread.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Layout flag taken from the vehicle model response. When wheelModel is empty it picks the
     * built-in position list, and at the end of setData it is passed to the adapter. It stays 0
     * until a response carries a non-null model.
     */
    private int headFlag;

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * messages posted by the timer task are handled there. handleMessage reads what but does
     * nothing beyond the base class.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            super.handleMessage(message);
        }
    };

    /**
     * Sets up the views, registers the refresh receiver and starts loading. request() and
     * requestAccessVehicle() run at the same time, and their responses may arrive in either order.
     * This is harmless because they write separate fields and views, so neither waits for the
     * other.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_info2);
        // getIntExtra yields 0 when the extra is absent, and that 0 is then used by both requests.
        // The adapter is built after this line so it receives the starting id.
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        lv_tire_pressure_data = (ListView) findViewById(R.id.lv_tire_pressure_data);
        tirePressureDataAdapter = new TirePressureData2Adapter(this,vehicleId);
        lv_tire_pressure_data.setAdapter(tirePressureDataAdapter);

        ll_vehicle = findViewById(R.id.ll_vehicle);
        tv_vehicle_first = findViewById(R.id.tv_vehicle_first);
        tv_vehicle_second = findViewById(R.id.tv_vehicle_second);
        tv_vehicle_third = findViewById(R.id.tv_vehicle_third);

        v_vehicle_second_line = findViewById(R.id.v_vehicle_second_line);
        v_vehicle_third_line = findViewById(R.id.v_vehicle_third_line);

        lin_progressbar = findViewById(R.id.lin_progressbar);

        // Registered before the first request, so a refresh broadcast that arrives while the first
        // load is in flight starts a second load for the same vehicle.
        refreshReceiver = new RefreshReceiver();
        refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.Refresh");
        registerReceiver(refreshReceiver,refreshIntentFilter);

        // The three strip entries share onClick with the top-bar button, where the view id decides
        // which linked vehicle to load.
        tv_vehicle_first.setOnClickListener(this);
        tv_vehicle_second.setOnClickListener(this);
        tv_vehicle_third.setOnClickListener(this);
        request();

        requestAccessVehicle();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_info);
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Builds the fixed ten-row layout, then fills it. Each Tire gets its position number twice, as
     * text and as an int, plus Global.getWheelPoint for that number. Rows 1 to 9 list their four
     * positions highest first (row 1 is 6, 5, 4, 3), so position p from 3 to 38 lands in row (p -
     * 3) / 4 + 1. Called only after getVehicleModelRequest has refilled filteringWheels.
     */
    private void initData() {
        if(tireInfo2 == null){
            return;
        }
        // Both lists are emptied first so a reload never appends to the previous vehicle's rows or
        // spares.
        carShafts.clear();
        backupTires.clear();
        //主车
        CarShaft shaft = new CarShaft();
        // Row 0 is the head vehicle's first row and carries the plate. It uses only the middle two
        // slots: position 2 in secondTire and 1 in thirdTire. The outer slots get empty Tire
        // objects and tireCount is 2.
        shaft.isHeadFirthShaft = true;
        shaft.carNumber = tireInfo2.lpn;
        shaft.repeaterVoltageStatus = "";
        shaft.firstTire = new Tire();
        shaft.secondTire = new Tire(Global.getWheelPoint(2),"2",2);
        shaft.thirdTire = new Tire(Global.getWheelPoint(1),"1",1);
        shaft.forthTire = new Tire();
        shaft.tireCount = 2;
        carShafts.add(shaft);
        // Rows 1 to 3 complete the head vehicle with four positions each, covering 3 to 14.
        CarShaft shaft1 = new CarShaft();
        shaft1.firstTire = new Tire(Global.getWheelPoint(6),"6",6);
        shaft1.secondTire = new Tire(Global.getWheelPoint(5),"5",5);
        shaft1.thirdTire = new Tire(Global.getWheelPoint(4),"4",4);
        shaft1.forthTire = new Tire(Global.getWheelPoint(3),"3",3);
        carShafts.add(shaft1);
        CarShaft shaft2 = new CarShaft();
        shaft2.firstTire = new Tire(Global.getWheelPoint(10),"10",10);
        shaft2.secondTire = new Tire(Global.getWheelPoint(9),"9",9);
        shaft2.thirdTire = new Tire(Global.getWheelPoint(8),"8",8);
        shaft2.forthTire = new Tire(Global.getWheelPoint(7),"7",7);
        carShafts.add(shaft2);
        CarShaft shaft3 = new CarShaft();
        shaft3.firstTire = new Tire(Global.getWheelPoint(14),"14",14);
        shaft3.secondTire = new Tire(Global.getWheelPoint(13),"13",13);
        shaft3.thirdTire = new Tire(Global.getWheelPoint(12),"12",12);
        shaft3.forthTire = new Tire(Global.getWheelPoint(11),"11",11);
        carShafts.add(shaft3);
        //挂车
        CarShaft shaft4 = new CarShaft();
        // Row 4 opens the trailer. It is flagged as the trailer's first row and carries both the
        // head plate and the trailer plate glpn; row 0 sets only the head plate.
        shaft4.isTuokaFirthShaft = true;
        shaft4.carNumber = tireInfo2.lpn;
        shaft4.glpn = tireInfo2.glpn;//挂车车牌
        shaft4.repeaterVoltageStatus = "";
        shaft4.firstTire = new Tire(Global.getWheelPoint(18),"18",18);
        shaft4.secondTire = new Tire(Global.getWheelPoint(17),"17",17);
        shaft4.thirdTire = new Tire(Global.getWheelPoint(16),"16",16);
        shaft4.forthTire = new Tire(Global.getWheelPoint(15),"15",15);
        carShafts.add(shaft4);
        // Rows 5 to 9 continue the trailer with positions 19 to 38, four per row in the same
        // highest-first order; row 9 ends with 38, 37, 36, 35.
        CarShaft shaft5 = new CarShaft();
        shaft5.firstTire = new Tire(Global.getWheelPoint(22),"22",22);
        shaft5.secondTire = new Tire(Global.getWheelPoint(21),"21",21);
        shaft5.thirdTire = new Tire(Global.getWheelPoint(20),"20",20);
        shaft5.forthTire = new Tire(Global.getWheelPoint(19),"19",19);
        carShafts.add(shaft5);
        CarShaft shaft6 = new CarShaft();
        shaft6.firstTire = new Tire(Global.getWheelPoint(26),"26",26);
        shaft6.secondTire = new Tire(Global.getWheelPoint(25),"25",25);
        shaft6.thirdTire = new Tire(Global.getWheelPoint(24),"24",24);
        shaft6.forthTire = new Tire(Global.getWheelPoint(23),"23",23);
        carShafts.add(shaft6);
        CarShaft shaft7 = new CarShaft();
        shaft7.firstTire = new Tire(Global.getWheelPoint(30),"30",30);
        shaft7.secondTire = new Tire(Global.getWheelPoint(29),"29",29);
        shaft7.thirdTire = new Tire(Global.getWheelPoint(28),"28",28);
        shaft7.forthTire = new Tire(Global.getWheelPoint(27),"27",27);
        carShafts.add(shaft7);
        CarShaft shaft8 = new CarShaft();
        shaft8.firstTire = new Tire(Global.getWheelPoint(34),"34",34);
        shaft8.secondTire = new Tire(Global.getWheelPoint(33),"33",33);
        shaft8.thirdTire = new Tire(Global.getWheelPoint(32),"32",32);
        shaft8.forthTire = new Tire(Global.getWheelPoint(31),"31",31);
        carShafts.add(shaft8);
        CarShaft shaft9 = new CarShaft();
        shaft9.firstTire = new Tire(Global.getWheelPoint(38),"38",38);
        shaft9.secondTire = new Tire(Global.getWheelPoint(37),"37",37);
        shaft9.thirdTire = new Tire(Global.getWheelPoint(36),"36",36);
        shaft9.forthTire = new Tire(Global.getWheelPoint(35),"35",35);
        carShafts.add(shaft9);
        // The rows are filled from filteringWheels. The tireInfo2 argument only supplies the head
        // row's gpsTime and is then passed on to the adapter.
        setData(tireInfo2);
    }

    /**
     * 按轮位依次给各轴的轮胎填入数据
     * @param tireInfo2
     */
    public void setData(TireInfo2 tireInfo2) {
        // For each filtered reading, the case for its position stores wheelId and gpsTime in the
        // slot's nested TireInfo. The other readings go onto the Tire itself, with
        // wheelTemperature renamed to temperature and wheelPressure to pressure. A position with
        // no case, such as 0 or 39, is skipped. The method relies on carShafts holding the ten
        // rows from initData; with fewer rows, get() throws IndexOutOfBoundsException.
        int wheelPositionNo;
        //主车更新时间取第一条
        carShafts.get(0).gpsTime = tireInfo2.gpsTime;

        // Placeholders from the filter carry only wheelPositionNo. They still reach their slot and
        // get a TireInfo, but the copied values are those of a freshly made TireInfo2Son.
        for (int i = 0; i < filteringWheels.size(); i++) {
            TireInfo2Son tireInfo2Son = filteringWheels.get(i);
            wheelPositionNo = tireInfo2Son.wheelPositionNo;//1.2.4.5.6.7....
            switch (wheelPositionNo){
                // Positions 1 and 2 are the only cases that target row 0: 1 is its thirdTire and 2
                // its secondTire.
                case 1:
                    // An existing TireInfo is kept and one is created only when the slot has none;
                    // the fields below overwrite it either way.
                    if(carShafts.get(0).thirdTire.tireInfo == null){
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    // If a position is listed twice in wheelModels, the same reading is copied
                    // twice onto the same slot, so the result is unchanged.
                    carShafts.get(0).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    // Values are assigned as received, with no conversion or range check.
                    carShafts.get(0).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(0).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(0).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(0).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(0).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(0).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(0).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(0).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(0).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(0).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Position 2 fills the head row's secondTire, the slot initData labelled 2. The
                // head row's outer slots have no case and stay as the empty Tire objects initData
                // created.
                case 2:
                    if(carShafts.get(0).secondTire.tireInfo == null){
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(0).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(0).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(0).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(0).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(0).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(0).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(0).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(0).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(0).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(0).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(0).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // From position 3 on, each row takes four positions in the order forthTire,
                // thirdTire, secondTire, firstTire. So 3 is forthTire of row 1 and 6 its
                // firstTire, matching how initData built the row.
                case 3:
                    if(carShafts.get(1).forthTire.tireInfo == null){
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(1).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(1).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(1).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(1).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(1).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(1).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(1).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(1).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(1).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(1).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(1).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Position 4: (4 - 3) % 4 = 1 selects thirdTire of row 1.
                case 4:
                    if(carShafts.get(1).thirdTire.tireInfo == null){
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(1).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(1).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(1).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(1).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(1).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(1).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(1).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(1).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(1).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(1).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Position 5: (5 - 3) % 4 = 2 selects secondTire of row 1.
                case 5:
                    if(carShafts.get(1).secondTire.tireInfo == null){
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(1).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(1).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(1).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(1).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(1).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(1).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(1).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(1).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(1).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(1).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(1).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Position 6 closes row 1 in its firstTire; position 7 opens row 2.
                case 6:
                    if(carShafts.get(1).firstTire.tireInfo == null){
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(1).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(1).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(1).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(1).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(1).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(1).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(1).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(1).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(1).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(1).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(1).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 2: (7 - 3) / 4 + 1 = 2, and remainder 0 selects forthTire. Position 10 gives
                // remainder 3 and so selects firstTire.
                case 7:
                    if(carShafts.get(2).forthTire.tireInfo == null){
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(2).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(2).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(2).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(2).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(2).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(2).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(2).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(2).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(2).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(2).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(2).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 8:
                    if(carShafts.get(2).thirdTire.tireInfo == null){
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(2).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(2).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(2).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(2).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(2).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(2).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(2).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(2).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(2).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(2).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 9:
                    if(carShafts.get(2).secondTire.tireInfo == null){
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(2).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(2).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(2).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(2).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(2).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(2).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(2).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(2).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(2).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(2).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(2).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 10:
                    if(carShafts.get(2).firstTire.tireInfo == null){
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(2).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(2).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(2).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(2).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(2).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(2).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(2).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(2).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(2).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(2).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(2).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 3 is the last head-vehicle row; further down it also holds the spares 801
                // and 802.
                case 11:
                    if(carShafts.get(3).forthTire.tireInfo == null){
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(3).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 12:
                    if(carShafts.get(3).thirdTire.tireInfo == null){
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(3).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 13:
                    if(carShafts.get(3).secondTire.tireInfo == null){
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(3).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 14:
                    if(carShafts.get(3).firstTire.tireInfo == null){
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(3).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Position 15 is the first trailer position. It lands in forthTire of row 4, the
                // row initData flagged as the trailer's first.
                case 15:
                    if(carShafts.get(4).forthTire.tireInfo == null){
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(4).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(4).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(4).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(4).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(4).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(4).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(4).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(4).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(4).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(4).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(4).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 16:
                    if(carShafts.get(4).thirdTire.tireInfo == null){
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(4).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(4).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(4).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(4).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(4).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(4).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(4).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(4).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(4).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(4).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 17:
                    if(carShafts.get(4).secondTire.tireInfo == null){
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(4).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(4).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(4).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(4).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(4).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(4).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(4).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(4).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(4).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(4).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(4).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 18:
                    if(carShafts.get(4).firstTire.tireInfo == null){
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(4).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(4).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(4).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(4).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(4).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(4).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(4).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(4).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(4).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(4).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(4).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Example: position 22 gives (22 - 3) / 4 + 1 = 5 with remainder 3, so it fills
                // row 5's firstTire, as the case for 22 below does.
                case 19:
                    if(carShafts.get(5).forthTire.tireInfo == null){
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(5).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(5).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(5).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(5).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(5).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(5).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(5).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(5).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(5).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(5).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(5).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 20:
                    if(carShafts.get(5).thirdTire.tireInfo == null){
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(5).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(5).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(5).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(5).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(5).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(5).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(5).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(5).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(5).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(5).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 21:
                    if(carShafts.get(5).secondTire.tireInfo == null){
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(5).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(5).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(5).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(5).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(5).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(5).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(5).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(5).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(5).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(5).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(5).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 22:
                    if(carShafts.get(5).firstTire.tireInfo == null){
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(5).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(5).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(5).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(5).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(5).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(5).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(5).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(5).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(5).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(5).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(5).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 6 holds positions 23 to 26, in the same slot order.
                case 23:
                    if(carShafts.get(6).forthTire.tireInfo == null){
                        carShafts.get(6).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(6).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(6).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(6).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(6).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(6).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(6).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(6).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(6).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(6).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(6).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(6).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 24:
                    if(carShafts.get(6).thirdTire.tireInfo == null){
                        carShafts.get(6).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(6).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(6).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(6).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(6).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(6).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(6).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(6).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(6).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(6).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(6).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(6).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 25:
                    if(carShafts.get(6).secondTire.tireInfo == null){
                        carShafts.get(6).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(6).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(6).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(6).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(6).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(6).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(6).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(6).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(6).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(6).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(6).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(6).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 26:
                    if(carShafts.get(6).firstTire.tireInfo == null){
                        carShafts.get(6).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(6).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(6).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(6).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(6).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(6).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(6).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(6).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(6).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(6).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(6).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(6).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 7 holds positions 27 to 30.
                case 27:
                    if(carShafts.get(7).forthTire.tireInfo == null){
                        carShafts.get(7).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(7).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(7).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(7).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(7).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(7).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(7).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(7).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(7).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(7).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(7).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(7).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 28:
                    if(carShafts.get(7).thirdTire.tireInfo == null){
                        carShafts.get(7).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(7).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(7).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(7).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(7).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(7).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(7).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(7).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(7).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(7).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(7).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(7).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 29:
                    if(carShafts.get(7).secondTire.tireInfo == null){
                        carShafts.get(7).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(7).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(7).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(7).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(7).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(7).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(7).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(7).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(7).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(7).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(7).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(7).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 30:
                    if(carShafts.get(7).firstTire.tireInfo == null){
                        carShafts.get(7).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(7).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(7).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(7).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(7).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(7).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(7).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(7).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(7).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(7).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(7).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(7).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 8 holds positions 31 to 34.
                case 31:
                    if(carShafts.get(8).forthTire.tireInfo == null){
                        carShafts.get(8).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(8).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(8).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(8).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(8).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(8).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(8).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(8).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(8).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(8).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(8).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(8).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 32:
                    if(carShafts.get(8).thirdTire.tireInfo == null){
                        carShafts.get(8).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(8).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(8).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(8).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(8).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(8).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(8).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(8).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(8).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(8).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(8).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(8).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 33:
                    if(carShafts.get(8).secondTire.tireInfo == null){
                        carShafts.get(8).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(8).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(8).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(8).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(8).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(8).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(8).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(8).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(8).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(8).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(8).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(8).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 34:
                    if(carShafts.get(8).firstTire.tireInfo == null){
                        carShafts.get(8).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(8).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(8).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(8).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(8).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(8).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(8).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(8).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(8).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(8).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(8).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(8).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Row 9, the last row, holds positions 35 to 38 and, further down, the spares 811
                // and 812.
                case 35:
                    if(carShafts.get(9).forthTire.tireInfo == null){
                        carShafts.get(9).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).forthTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).forthTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).forthTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).forthTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).forthTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).forthTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).forthTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).forthTire.vid = tireInfo2Son.vid;
                    carShafts.get(9).forthTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).forthTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).forthTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).forthTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 36:
                    if(carShafts.get(9).thirdTire.tireInfo == null){
                        carShafts.get(9).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).thirdTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).thirdTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).thirdTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).thirdTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).thirdTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).thirdTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).thirdTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).thirdTire.vid = tireInfo2Son.vid;
                    carShafts.get(9).thirdTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).thirdTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).thirdTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).thirdTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 37:
                    if(carShafts.get(9).secondTire.tireInfo == null){
                        carShafts.get(9).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).secondTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).secondTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).secondTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).secondTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).secondTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).secondTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).secondTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).secondTire.vid = tireInfo2Son.vid;
                    carShafts.get(9).secondTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).secondTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).secondTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).secondTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                case 38:
                    if(carShafts.get(9).firstTire.tireInfo == null){
                        carShafts.get(9).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).firstTire.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).firstTire.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).firstTire.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).firstTire.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).firstTire.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).firstTire.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).firstTire.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).firstTire.vid = tireInfo2Son.vid;
                    carShafts.get(9).firstTire.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).firstTire.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).firstTire.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).firstTire.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    break;
                // Spare positions attach to a whole row rather than a slot: 801 and 802 go on row
                // 3, 811 and 812 on row 9. The spare Tire is created only if missing, and the
                // isHave flag marks the spare as present on that row.
                case 801://备用轮
                    if(carShafts.get(3).tire801 == null){
                        carShafts.get(3).tire801 = new Tire();
                    }
                    // Unlike the axle slots, a spare's TireInfo is replaced on every match, so
                    // nothing from an earlier copy survives in it.
                    carShafts.get(3).tire801.tireInfo = new TireInfo();
                    carShafts.get(3).tire801.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).tire801.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).tire801.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).tire801.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).tire801.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).tire801.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).tire801.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).tire801.vid = tireInfo2Son.vid;
                    carShafts.get(3).tire801.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).tire801.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).tire801.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).tire801.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    carShafts.get(3).isHave801 = true;
                    // backupTires receives the raw reading, not the Tire filled above. Each
                    // occurrence in filteringWheels adds one entry.
                    backupTires.add(tireInfo2Son);
                    break;
                // Same as 801, using row 3's second spare slot and flag.
                case 802://备用轮
                    if(carShafts.get(3).tire802 == null){
                        carShafts.get(3).tire802 = new Tire();
                    }
                    carShafts.get(3).tire802.tireInfo = new TireInfo();
                    carShafts.get(3).tire802.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(3).tire802.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(3).tire802.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(3).tire802.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(3).tire802.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(3).tire802.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(3).tire802.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(3).tire802.vid = tireInfo2Son.vid;
                    carShafts.get(3).tire802.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(3).tire802.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(3).tire802.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(3).tire802.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    carShafts.get(3).isHave802 = true;
                    backupTires.add(tireInfo2Son);
                    break;
                // Trailer spares: 811 and 812 attach to row 9, the trailer's last row, with their
                // own Tire fields and flags.
                case 811://备用轮
                    if(carShafts.get(9).tire811 == null){
                        carShafts.get(9).tire811 = new Tire();
                    }
                    carShafts.get(9).tire811.tireInfo = new TireInfo();
                    carShafts.get(9).tire811.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).tire811.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).tire811.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).tire811.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).tire811.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).tire811.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).tire811.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).tire811.vid = tireInfo2Son.vid;
                    carShafts.get(9).tire811.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).tire811.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).tire811.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).tire811.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    carShafts.get(9).isHave811 = true;
                    backupTires.add(tireInfo2Son);
                    break;
                // Second trailer spare, stored and flagged on row 9 the same way as 811.
                case 812://备用轮
                    if(carShafts.get(9).tire812 == null){
                        carShafts.get(9).tire812 = new Tire();
                    }
                    carShafts.get(9).tire812.tireInfo = new TireInfo();
                    carShafts.get(9).tire812.tireInfo.wheelId = tireInfo2Son.wheelId;
                    carShafts.get(9).tire812.tireInfo.gpsTime = tireInfo2Son.gpsTime;
                    carShafts.get(9).tire812.temperature = tireInfo2Son.wheelTemperature;
                    carShafts.get(9).tire812.pressure = tireInfo2Son.wheelPressure;
                    carShafts.get(9).tire812.warningStatus = tireInfo2Son.warningStatus;
                    carShafts.get(9).tire812.warningTimeLong = tireInfo2Son.warningTimeLong;
                    carShafts.get(9).tire812.mileageTotal = tireInfo2Son.mileageTotal;
                    carShafts.get(9).tire812.vid = tireInfo2Son.vid;
                    carShafts.get(9).tire812.warningTypes = tireInfo2Son.warningTypes;
                    carShafts.get(9).tire812.warningStatusNum = tireInfo2Son.warningStatusNum;
                    carShafts.get(9).tire812.lastWheelPatternDepth = tireInfo2Son.lastWheelPatternDepth;
                    carShafts.get(9).tire812.coldWheelPressure = tireInfo2Son.coldWheelPressure;
                    carShafts.get(9).isHave812 = true;
                    backupTires.add(tireInfo2Son);
                    break;
            }
        }
        // This is the headFlag field from the vehicle model response. It is set after the
        // tireInfo2.headFlag that request() passed earlier, so it replaces that value. Spares and
        // headFlag are set before the rows are handed over.
        tirePressureDataAdapter.setHeadFlag(headFlag);
        tirePressureDataAdapter.setBackupTires(backupTires);
        tirePressureDataAdapter.setData(carShafts,tireInfo2);
    }


    /**
     * Creates a new Timer and a TimerTask. When the task runs on the timer's thread, it posts a
     * what=1 message to handler so handling moves to the main thread. Each call replaces both
     * fields.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Fetches the vehicles linked to vehicleId and rebuilds the three-slot strip and the top-right
     * label. The id is passed through its decimal text into a Long, so any int converts without
     * loss. Only a status-200 response changes anything; other statuses leave the strip and
     * accessVehicles as they were.
     */
    public void requestAccessVehicle() {
        if(StringUtil.isEmpty(""+vehicleId)){
            return;
        }
        MyApplication.liteHttp.executeAsync(new AccessVehicleParam(Long.valueOf(Long.parseLong("" + vehicleId)))
                .setHttpListener(new HttpListener<AccessVehicleModel>(){

                    @Override
                    public void onSuccess(AccessVehicleModel model, Response<AccessVehicleModel> response2) {
                        try {
                            // The request URI and raw body are logged inside a try, so an error
                            // while building the log text is only printed and the response is
                            // still handled.
                            Logger.e("tony","TireInfo2Activity-Req:"+response2.getRequest().createFullUri());
                            Logger.e("tony","TireInfo2Activity-Res:"+response2.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (model.status == 200) {
                            // The strip below is rebuilt from this same list, so each slot index
                            // matches the entry onClick reads for it.
                            accessVehicles = model.result;
                            // Every slot is first emptied and hidden and the background reset. A
                            // list shorter than last time therefore leaves no old plate behind,
                            // and the size branches then reveal only what they fill.
                            tv_vehicle_first.setText("");
                            tv_vehicle_second.setText("");
                            tv_vehicle_third.setText("");

                            tv_vehicle_first.setVisibility(View.GONE);
                            tv_vehicle_second.setVisibility(View.GONE);
                            tv_vehicle_third.setVisibility(View.GONE);

                            v_vehicle_second_line.setVisibility(View.GONE);
                            v_vehicle_third_line.setVisibility(View.GONE);

                            ll_vehicle.setBackgroundResource(R.drawable.vehicle_down_bg);

                            if(accessVehicles.size()>0){
                                // The label is the access text followed by the count; two linked
                                // vehicles give the access string plus "2". With more than three,
                                // the label counts all of them, but every slot stays hidden from
                                // the reset above.
                                top_tv_right.setText(getString(R.string.access)+accessVehicles.size());

                                // With one vehicle, the other two slots become INVISIBLE rather
                                // than GONE, so they keep their space, and the strip switches to
                                // the single-entry background.
                                if(accessVehicles.size()==1){

                                    tv_vehicle_first.setText(accessVehicles.get(0).bindLpn);
                                    tv_vehicle_first.setVisibility(View.VISIBLE);
                                    tv_vehicle_second.setVisibility(View.INVISIBLE);
                                    tv_vehicle_third.setVisibility(View.INVISIBLE);

                                    v_vehicle_second_line.setVisibility(View.GONE);
                                    v_vehicle_third_line.setVisibility(View.GONE);

                                    ll_vehicle.setBackgroundResource(R.drawable.vehicle_down_bg2);
                                }
                                else if(accessVehicles.size()==2){
                                    // With two vehicles, the third slot stays GONE from the reset
                                    // and the default background is kept.
                                    tv_vehicle_first.setText(accessVehicles.get(0).bindLpn);
                                    tv_vehicle_second.setText(accessVehicles.get(1).bindLpn);
                                    tv_vehicle_first.setVisibility(View.VISIBLE);
                                    tv_vehicle_second.setVisibility(View.VISIBLE);
                                    v_vehicle_second_line.setVisibility(View.VISIBLE);
                                    v_vehicle_third_line.setVisibility(View.GONE);
                                }
                                else if(accessVehicles.size()==3){

                                    // With exactly three vehicles, every slot and both dividers
                                    // are shown.
                                    tv_vehicle_first.setText(accessVehicles.get(0).bindLpn);
                                    tv_vehicle_second.setText(accessVehicles.get(1).bindLpn);
                                    tv_vehicle_third.setText(accessVehicles.get(2).bindLpn);

                                    tv_vehicle_first.setVisibility(View.VISIBLE);
                                    tv_vehicle_second.setVisibility(View.VISIBLE);
                                    tv_vehicle_third.setVisibility(View.VISIBLE);

                                    v_vehicle_second_line.setVisibility(View.VISIBLE);
                                    v_vehicle_third_line.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // An empty list switches the label to the not-linked text. onClick
                                // will then not open the strip, because it checks for a non-empty
                                // list first.
                                top_tv_right.setText(R.string.unaccess);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<AccessVehicleModel> response) {
                        // A failure keeps the previous accessVehicles and strip; the shared
                        // handler reports the error and the message is logged.
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(TireInfo2Activity.this).handleException(e);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * Loads tire readings for the current vehicleId in the app's language; this is the first step
     * of the load chain. On status 200 it stores the result and continues with
     * getVehicleModelRequest. On a null model, another status or a failure, it reports the problem
     * and hides the progress indicator, which ends the chain. Two calls close together each reach
     * the next step, and the later vehicle model response decides what is shown.
     */
    public void request() {
        MyApplication.liteHttp.executeAsync(new TireInfoParam(vehicleId, MyApplication.language).setHttpListener(new HttpListener<TireInfoModel>() {
            @Override
            public void onSuccess(TireInfoModel tireInfoModel, Response<TireInfoModel> response) {
                try {
                    Logger.e("tony","TireInfo2Activity-REQ: "+response.getRequest().createFullUri());
                    Logger.e("tony","TireInfo2Activity-RES: "+response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null model is reported with code 700 instead of a server status.
                if (tireInfoModel == null) {
                    Global.messageTip(TireInfo2Activity.this, 700, Global.message500Type);
                    lin_progressbar.setVisibility(View.GONE);
                    return;
                }
                if (tireInfoModel.status == 200) {
                    // Stored even when result is null. The chain still continues, and
                    // getVehicleModelRequest then hides the indicator and stops before filtering
                    // because tireInfo2 is null.
                    tireInfo2 = tireInfoModel.result;
                    if(tireInfo2 != null){
                        // The adapter gets this vehicle's headFlag at once; setData later passes
                        // the vehicle model's headFlag, which replaces it.
                        tirePressureDataAdapter.setHeadFlag(tireInfo2.headFlag);
                    }

                    // The layout is fetched for vehicleId as it stands when this response arrives,
                    // passed as text because the parameter takes a String.
                    getVehicleModelRequest(""+vehicleId);
                } else {
                    // Any status other than 200 is passed to Global.messageTip together with the
                    // 500 message type.
                    Global.messageTip(TireInfo2Activity.this, tireInfoModel.status, Global.message500Type);
                    lin_progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireInfoModel> response) {
                // A network or parse failure ends the chain here. The adapter keeps whatever it
                // last received, the blanked list when a caller cleared it first.
                super.onFailure(e, response);
                new MyHttpExceptHandler(TireInfo2Activity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
                lin_progressbar.setVisibility(View.GONE);
            }
        }));

    }

    /**
     * Second step of the load chain. It fetches the vehicle's layout, turns it into the ordered
     * list of positions to show, and matches the readings in tireInfo2 against that list before
     * calling initData.
     */
    public void getVehicleModelRequest(String vehicleId) {
        MyApplication.liteHttp.executeAsync(new GetVehicleModelParam(vehicleId).setHttpListener(new HttpListener<GetVehicleModelModel>() {
            @Override
            public void onEnd(Response<GetVehicleModelModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("tony","GetVehicleModelParam Req:"+response.getRequest().createFullUri());
                    Logger.e("tony","GetVehicleModelParam Result:"+response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(GetVehicleModelModel getVehicleModelModel, Response<GetVehicleModelModel> response) {
                // The indicator is hidden first, so it goes away on every success callback,
                // including a null body or a non-200 status.
                lin_progressbar.setVisibility(View.GONE);
                if (getVehicleModelModel != null) {
                    if (getVehicleModelModel.status == 200) {
                        // getVehicleModel and headFlag change only when the result is non-null.
                        // Otherwise the previous headFlag and wheelModels are reused by the
                        // filtering below.
                        getVehicleModel = getVehicleModelModel.result;
                        if(getVehicleModel != null) {
                            headFlag = getVehicleModel.headFlag; //0:主车+挂车,1:仅主车,其他:仅挂车
                            // A non-empty wheelModel is split on commas as-is, so "2,1,6" gives
                            // ["2","1","6"]. Entries are used untrimmed: " 1" matches no reading,
                            // and making its placeholder throws NumberFormatException from
                            // Integer.parseInt.
                            if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                                String[] split = getVehicleModel.wheelModel.split(",");
                                // A new list replaces the field, so the built-in lists below are
                                // used only when the server sends an empty wheelModel.
                                wheelModels = new ArrayList<String>(Arrays.asList(split));
                            } else {
                                // The built-in lists cover every axle position row by row, highest
                                // first within a row, and none lists a spare position. Without a
                                // server wheelModel, no 801 to 812 reading reaches setData.
                                wheelModels.clear();
                                //归置两辆车轮胎
                                if (getVehicleModel.headFlag == 0) {
                                    // headFlag 0: head positions 1 to 14 followed by trailer
                                    // positions 15 to 38, 38 entries in all.
                                    wheelModels.add("2");
                                    wheelModels.add("1");
                                    wheelModels.add("6");
                                    wheelModels.add("5");
                                    wheelModels.add("4");
                                    wheelModels.add("3");
                                    wheelModels.add("10");
                                    wheelModels.add("9");
                                    wheelModels.add("8");
                                    wheelModels.add("7");
                                    wheelModels.add("14");
                                    wheelModels.add("13");
                                    wheelModels.add("12");
                                    wheelModels.add("11");

                                    // The trailer half starts here, in the same row order as rows
                                    // 4 to 9 of initData.
                                    wheelModels.add("18");
                                    wheelModels.add("17");
                                    wheelModels.add("16");
                                    wheelModels.add("15");
                                    wheelModels.add("22");
                                    wheelModels.add("21");
                                    wheelModels.add("20");
                                    wheelModels.add("19");
                                    wheelModels.add("26");
                                    wheelModels.add("25");
                                    wheelModels.add("24");
                                    wheelModels.add("23");
                                    wheelModels.add("30");
                                    wheelModels.add("29");
                                    wheelModels.add("28");
                                    wheelModels.add("27");
                                    wheelModels.add("34");
                                    wheelModels.add("33");
                                    wheelModels.add("32");
                                    wheelModels.add("31");
                                    wheelModels.add("38");
                                    wheelModels.add("37");
                                    wheelModels.add("36");
                                    wheelModels.add("35");
                                } else if (getVehicleModel.headFlag == 1) {
                                    // headFlag 1: only the 14 head positions.
                                    wheelModels.add("2");
                                    wheelModels.add("1");
                                    wheelModels.add("6");
                                    wheelModels.add("5");
                                    wheelModels.add("4");
                                    wheelModels.add("3");
                                    wheelModels.add("10");
                                    wheelModels.add("9");
                                    wheelModels.add("8");
                                    wheelModels.add("7");
                                    wheelModels.add("14");
                                    wheelModels.add("13");
                                    wheelModels.add("12");
                                    wheelModels.add("11");
                                } else {
                                    // Any other headFlag: only the 24 trailer positions, 15 to 38.
                                    wheelModels.add("18");
                                    wheelModels.add("17");
                                    wheelModels.add("16");
                                    wheelModels.add("15");
                                    wheelModels.add("22");
                                    wheelModels.add("21");
                                    wheelModels.add("20");
                                    wheelModels.add("19");
                                    wheelModels.add("26");
                                    wheelModels.add("25");
                                    wheelModels.add("24");
                                    wheelModels.add("23");
                                    wheelModels.add("30");
                                    wheelModels.add("29");
                                    wheelModels.add("28");
                                    wheelModels.add("27");
                                    wheelModels.add("34");
                                    wheelModels.add("33");
                                    wheelModels.add("32");
                                    wheelModels.add("31");
                                    wheelModels.add("38");
                                    wheelModels.add("37");
                                    wheelModels.add("36");
                                    wheelModels.add("35");
                                }
                            }
                        }
                        // Without readings there is nothing to filter or lay out, and the adapter
                        // is not updated; the indicator is already hidden above.
                        if(tireInfo2 == null){
                            return;
                        }
                        // tireInfo2.wheels must be non-null here, because wheels.size() is called
                        // on it below.
                        wheels = tireInfo2.wheels;
                        // Cleared and refilled so that its order and length follow wheelModels
                        // exactly.
                        filteringWheels.clear();
                        //格式化数据-返回数据存在服务端把轮位对应的数据去掉的情况
                        for (int i = 0; i <wheelModels.size() ; i++) {
                            String wheelModel = wheelModels.get(i);
                            // The inner scan takes the first reading whose position, as text,
                            // equals the entry. Example: wheelModels ["2","1","6"] with readings
                            // at positions 1 and 6 gives [placeholder 2, reading 1, reading 6].
                            // Readings whose position is not listed are dropped.
                            if(wheels.size() != 0){
                                for (int j = 0; j < wheels.size(); j++) {
                                    TireInfo2Son tireInfo2Son = wheels.get(j);
                                    if((""+tireInfo2Son.wheelPositionNo).equals(wheelModel)){
                                        filteringWheels.add(tireInfo2Son);
                                        break;
                                    }else {
                                        // A placeholder is added only once the scan has reached
                                        // the last reading with no match. So exactly one entry is
                                        // appended per wheelModels item.
                                        if(j == wheels.size()-1){
                                            TireInfo2Son son = new TireInfo2Son();
                                            son.wheelPositionNo = Integer.parseInt(wheelModel);
                                            filteringWheels.add(son);
                                        }
                                    }
                                }
                            }else {
                                // With no readings at all, every listed position still gets a
                                // placeholder, so each listed slot is filled with a new
                                // TireInfo2Son's default values.
                                TireInfo2Son son = new TireInfo2Son();
                                son.wheelPositionNo = Integer.parseInt(wheelModel);
                                filteringWheels.add(son);
                            }

                        }
                        tireInfo2.wheels = wheels;

                        // initData rebuilds the rows from the freshly filtered list and hands them
                        // to the adapter.
                        initData();
                    } else {
                        // A non-200 status is reported and the previous rows stay with the
                        // adapter.
                        Global.messageTip(TireInfo2Activity.this, getVehicleModelModel.status, Global.message500Type);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                // The indicator is hidden here too, since a failed layout request ends the chain
                // before initData.
                super.onFailure(e, response);
                lin_progressbar.setVisibility(View.GONE);
                new MyHttpExceptHandler(TireInfo2Activity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                request();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_top_right:
                // With no linked vehicles the button does nothing. Opening is refused with a toast
                // when the first entry's plate is empty, even if later entries have one.
                if(accessVehicles.size()>0){
                    if(ll_vehicle.getVisibility()==View.VISIBLE){
                        ll_vehicle.setVisibility(View.GONE);
                    }
                    else {
                        // 如果车牌是空还是不显示
                        if(!StringUtil.isAnyEmpty(accessVehicles.get(0).bindLpn)){
                            ll_vehicle.setVisibility(View.VISIBLE);
                        }else {
                            ToastUtil.showShortToastCenter(getString(R.string.tip_no_trailer_info));
                        }
                    }
                }

                break;
            case R.id.tv_vehicle_first:
                ll_vehicle.setVisibility(View.GONE);
                // Slot n was filled from entry n, so this reads the vehicle shown in the tapped
                // slot. The id passes through its text to Integer.parseInt; an id outside int
                // range throws NumberFormatException.
                vehicleId = Integer.parseInt(""+accessVehicles.get(0).bindVehicleId);
                // Rows and filtered readings are emptied and the adapter gets a blank TireInfo2,
                // so the old vehicle's tires disappear while the new requests run. Both the tire
                // chain and the linked-vehicle list then reload for the new id.
                carShafts.clear();
                filteringWheels.clear();
                tirePressureDataAdapter.setData(carShafts,new TireInfo2());

                request();
                requestAccessVehicle();
                break;
            case R.id.tv_vehicle_second:
                ll_vehicle.setVisibility(View.GONE);
                // Same switch for the second entry, which is visible only when two or three
                // vehicles are linked.
                vehicleId = Integer.parseInt(""+accessVehicles.get(1).bindVehicleId);

                carShafts.clear();
                filteringWheels.clear();
                tirePressureDataAdapter.setData(carShafts,new TireInfo2());

                request();
                requestAccessVehicle();
                break;
            case R.id.tv_vehicle_third:
                ll_vehicle.setVisibility(View.GONE);
                // Same switch for the third entry, shown only when exactly three vehicles are
                // linked.
                vehicleId = Integer.parseInt(""+accessVehicles.get(2).bindVehicleId);

                carShafts.clear();
                filteringWheels.clear();
                tirePressureDataAdapter.setData(carShafts,new TireInfo2());

                request();
                requestAccessVehicle();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView; the null check covers a destroy that
        // happens before initView ran.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Reacts to the refresh action by blanking the list and restarting the load chain for the
     * current vehicleId. filteringWheels is left alone here because getVehicleModelRequest clears
     * it before refilling. The linked-vehicle list is not reloaded.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            carShafts.clear();
            tirePressureDataAdapter.setData(carShafts,new TireInfo2());
            request();
        }
    }


}
