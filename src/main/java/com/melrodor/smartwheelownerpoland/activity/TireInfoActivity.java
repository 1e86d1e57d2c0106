/*
 * Shows live tire readings for one vehicle as a list of axle rows. Opening the screen starts two
 * chained asynchronous requests: first the tire data, then, once that succeeds, the vehicle model,
 * which decides which wheel positions the vehicle is expected to have. Expected positions missing
 * from the tire data are padded with empty entries in tireInfo2.wheels. initData then builds six
 * fixed CarShaft rows, three head and three trailer, and setData copies each wheel's readings into
 * the slot for its position number before handing the rows to the adapter. The shared field
 * tireInfo2 is set by the first response, and the second callback and initData both read it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.ListView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TirePressureDataAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.TireInfoParam;
import com.melrodor.smartwheelownerpoland.utils.FunctionNumber63Util;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * initView, refreshData and changeTopBarValue override BaseActivity methods, and top_tv_mid is
 * inherited from that base class because it is not declared here.
 */
public class TireInfoActivity extends BaseActivity {

    /**
     * Rows built by initData in a fixed order: index 0 to 2 are head shafts and 3 to 5 are trailer
     * shafts. setData addresses them by these indexes, so the order must not change.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    private ListView lv_tire_pressure_data;
    private TirePressureDataAdapter tirePressureDataAdapter;
    /**
     * Result of the vehicle model request. Its wheelModel string or its headFlag decides which
     * positions are expected.
     */
    private GetVehicleModel getVehicleModel;
    /**
     * Read from the launching Intent and 0 when the extra is missing. It is sent as an int to the
     * tire request and as a string to the vehicle model request.
     */
    public int vehicleId;
    private int headFlag;
    private LoadingDialog loadingDialog;
    /**
     * Tire data from the first response. The vehicle model callback and initData both read it, so
     * they depend on the first request having succeeded.
     */
    TireInfo2 tireInfo2;

    /**
     * Expected wheel position numbers kept as strings. They are either parsed from the server's
     * comma list or filled from a default table chosen by headFlag.
     */
    private ArrayList<String> wheelModels = new ArrayList<>();
    /**
     * After the model callback this is the same list object as tireInfo2.wheels, so padding it
     * also changes the tire data.
     */
    private ArrayList<TireInfo2Son> wheels = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_info);
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        lv_tire_pressure_data = (ListView) findViewById(R.id.lv_tire_pressure_data);
        // The adapter gets the vehicle id as well as the rows that setData passes in later.
        tirePressureDataAdapter = new TirePressureDataAdapter(TireInfoActivity.this, vehicleId);
        lv_tire_pressure_data.setAdapter(tirePressureDataAdapter);

        // Loading starts at once. The list stays empty until both requests have answered
        // successfully.
        request();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_info);
    }
    /**
     * Builds the six rows and gives each tire slot its position number and location code.
     * Positions 11 to 14 get no slot, so readings for them are never shown.
     */
    private void initData() {
        // 第1组轮胎
        CarShaft carA = new CarShaft();
        // The head first shaft has only two tires. The middle slots hold positions 2 and 1, the
        // outer slots are blank Tire objects, and this is the only shaft whose tireCount is set to
        // 2.
        carA.isHeadFirthShaft = true;
        carA.carNumber = tireInfo2.lpn;
        carA.repeaterVoltageStatus = "";
        carA.firstTire = new Tire();
        // Each tire gets the wheel point for its position number and a location code built from a
        // group value and a running index. Head shafts use group "0" with indexes 1 to 10, and
        // trailer shafts use group "1" with indexes 1 to 12.
        carA.secondTire = new Tire(Global.getWheelPoint(2), FunctionNumber63Util.tireDecimalLocation2Hex("0", "1"));
        carA.thirdTire = new Tire(Global.getWheelPoint(1), FunctionNumber63Util.tireDecimalLocation2Hex("0", "2"));
        carA.forthTire = new Tire();
        carA.tireCount = 2;
        carShafts.add(carA);

        // 第2组轮胎
        CarShaft carB = new CarShaft();
        // Position numbers run from highest to lowest across the slots: firstTire gets 6 and
        // forthTire gets 3. The same descending pattern repeats on every four-tire shaft, e.g. 10
        // to 7 on the next row.
        carB.firstTire = new Tire(Global.getWheelPoint(6), FunctionNumber63Util.tireDecimalLocation2Hex("0", "3"));
        carB.secondTire = new Tire(Global.getWheelPoint(5), FunctionNumber63Util.tireDecimalLocation2Hex("0", "4"));
        carB.thirdTire = new Tire(Global.getWheelPoint(4), FunctionNumber63Util.tireDecimalLocation2Hex("0", "5"));
        carB.forthTire = new Tire(Global.getWheelPoint(3), FunctionNumber63Util.tireDecimalLocation2Hex("0", "6"));
        carShafts.add(carB);

        // 第3组轮胎
        CarShaft carC = new CarShaft();
        carC.firstTire = new Tire(Global.getWheelPoint(10), FunctionNumber63Util.tireDecimalLocation2Hex("0", "7"));
        carC.secondTire = new Tire(Global.getWheelPoint(9), FunctionNumber63Util.tireDecimalLocation2Hex("0", "8"));
        carC.thirdTire = new Tire(Global.getWheelPoint(8), FunctionNumber63Util.tireDecimalLocation2Hex("0", "9"));
        carC.forthTire = new Tire(Global.getWheelPoint(7), FunctionNumber63Util.tireDecimalLocation2Hex("0", "10"));
        carShafts.add(carC);

        // 第4组轮胎拖挂车
        CarShaft carD = new CarShaft();
        // The trailer first shaft carries the trailer plate glpn instead of lpn, and its location
        // indexes restart at 1 under group "1".
        carD.isTuokaFirthShaft = true;
        carD.glpn = tireInfo2.glpn;
        carD.repeaterVoltageStatus = "";
        carD.firstTire = new Tire(Global.getWheelPoint(18), FunctionNumber63Util.tireDecimalLocation2Hex("1", "1"));
        carD.secondTire = new Tire(Global.getWheelPoint(17), FunctionNumber63Util.tireDecimalLocation2Hex("1", "2"));
        carD.thirdTire = new Tire(Global.getWheelPoint(16), FunctionNumber63Util.tireDecimalLocation2Hex("1", "3"));
        carD.forthTire = new Tire(Global.getWheelPoint(15), FunctionNumber63Util.tireDecimalLocation2Hex("1", "4"));
        carShafts.add(carD);

        // 第5组轮胎
        CarShaft carE = new CarShaft();
        carE.firstTire = new Tire(Global.getWheelPoint(22), FunctionNumber63Util.tireDecimalLocation2Hex("1", "5"));
        carE.secondTire = new Tire(Global.getWheelPoint(21), FunctionNumber63Util.tireDecimalLocation2Hex("1", "6"));
        carE.thirdTire = new Tire(Global.getWheelPoint(20), FunctionNumber63Util.tireDecimalLocation2Hex("1", "7"));
        carE.forthTire = new Tire(Global.getWheelPoint(19), FunctionNumber63Util.tireDecimalLocation2Hex("1", "8"));
        carShafts.add(carE);

        // 第6组轮胎
        CarShaft carF = new CarShaft();
        carF.firstTire = new Tire(Global.getWheelPoint(26), FunctionNumber63Util.tireDecimalLocation2Hex("1", "9"));
        carF.secondTire = new Tire(Global.getWheelPoint(25), FunctionNumber63Util.tireDecimalLocation2Hex("1", "10"));
        carF.thirdTire = new Tire(Global.getWheelPoint(24), FunctionNumber63Util.tireDecimalLocation2Hex("1", "11"));
        carF.forthTire = new Tire(Global.getWheelPoint(23), FunctionNumber63Util.tireDecimalLocation2Hex("1", "12"));
        carShafts.add(carF);
        // Readings are filled straight after the rows are built, so the rows reach the adapter
        // already holding the values from tireInfo2.
        setData(tireInfo2);
    }

    /**
     * The parameter shadows the field of the same name. carShafts must already hold the six rows
     * from initData, because indexes 0 to 5 are read without checks.
     */
    public void setData(TireInfo2 tireInfo2) {
        // Only the first row gets the GPS time.
        carShafts.get(0).gpsTime = tireInfo2.gpsTime;
        // This local list shadows the field and includes any empty entries padded in by the
        // vehicle model callback.
        ArrayList<TireInfo2Son> wheels = tireInfo2.wheels;
        for (int i = 0; i < wheels.size(); i++) {
            TireInfo2Son son = wheels.get(i);
            // Each case maps a position number to the slot initData gave it. For example, position
            // 17 goes to row 3, secondTire, whose location code was built from "1" and "2".
            // Numbers with no case, such as 11 to 14, are skipped, and a repeated number
            // overwrites the readings written earlier for it.
            switch (son.wheelPositionNo) {
                case 2:
                    // TireInfo is created only when it is missing, so an existing one is reused.
                    // Only wheelId is stored there; temperature, pressure and warning status go on
                    // the Tire itself.
                    if (carShafts.get(0).secondTire.tireInfo==null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(0).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(0).secondTire.pressure = son.wheelPressure;
                    carShafts.get(0).secondTire.warningStatus = son.warningStatus;
                    break;
                case 1:
                    if (carShafts.get(0).thirdTire.tireInfo==null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(0).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(0).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(0).thirdTire.warningStatus = son.warningStatus;
                    break;

                case 6:
                    if (carShafts.get(1).firstTire.tireInfo==null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(1).firstTire.temperature = son.wheelTemperature;
                    carShafts.get(1).firstTire.pressure = son.wheelPressure;
                    carShafts.get(1).firstTire.warningStatus = son.warningStatus;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo==null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(1).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(1).secondTire.pressure = son.wheelPressure;
                    carShafts.get(1).secondTire.warningStatus = son.warningStatus;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo==null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(1).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(1).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(1).thirdTire.warningStatus = son.warningStatus;
                    break;
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo==null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(1).forthTire.temperature = son.wheelTemperature;
                    carShafts.get(1).forthTire.pressure = son.wheelPressure;
                    carShafts.get(1).forthTire.warningStatus = son.warningStatus;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo==null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(2).firstTire.temperature = son.wheelTemperature;
                    carShafts.get(2).firstTire.pressure = son.wheelPressure;
                    carShafts.get(2).firstTire.warningStatus = son.warningStatus;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo==null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(2).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(2).secondTire.pressure = son.wheelPressure;
                    carShafts.get(2).secondTire.warningStatus = son.warningStatus;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo==null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(2).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(2).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(2).thirdTire.warningStatus = son.warningStatus;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo==null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(2).forthTire.temperature = son.wheelTemperature;
                    carShafts.get(2).forthTire.pressure = son.wheelPressure;
                    carShafts.get(2).forthTire.warningStatus = son.warningStatus;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo==null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(3).firstTire.temperature = son.wheelTemperature;
                    carShafts.get(3).firstTire.pressure = son.wheelPressure;
                    carShafts.get(3).firstTire.warningStatus = son.warningStatus;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo==null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(3).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(3).secondTire.pressure = son.wheelPressure;
                    carShafts.get(3).secondTire.warningStatus = son.warningStatus;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo==null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(3).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(3).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(3).thirdTire.warningStatus = son.warningStatus;
                    break;
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo==null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(3).forthTire.temperature = son.wheelTemperature;
                    carShafts.get(3).forthTire.pressure = son.wheelPressure;
                    carShafts.get(3).forthTire.warningStatus = son.warningStatus;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo==null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(4).firstTire.temperature = son.wheelTemperature;
                    carShafts.get(4).firstTire.pressure = son.wheelPressure;
                    carShafts.get(4).firstTire.warningStatus = son.warningStatus;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo==null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(4).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(4).secondTire.pressure = son.wheelPressure;
                    carShafts.get(4).secondTire.warningStatus = son.warningStatus;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo==null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(4).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(4).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(4).thirdTire.warningStatus = son.warningStatus;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo==null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(4).forthTire.temperature = son.wheelTemperature;
                    carShafts.get(4).forthTire.pressure = son.wheelPressure;
                    carShafts.get(4).forthTire.warningStatus = son.warningStatus;
                    break;
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo==null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(5).firstTire.temperature = son.wheelTemperature;
                    carShafts.get(5).firstTire.pressure = son.wheelPressure;
                    carShafts.get(5).firstTire.warningStatus = son.warningStatus;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo==null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(5).secondTire.temperature = son.wheelTemperature;
                    carShafts.get(5).secondTire.pressure = son.wheelPressure;
                    carShafts.get(5).secondTire.warningStatus = son.warningStatus;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo==null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(5).thirdTire.temperature = son.wheelTemperature;
                    carShafts.get(5).thirdTire.pressure = son.wheelPressure;
                    carShafts.get(5).thirdTire.warningStatus = son.warningStatus;
                    break;

                case 23:
                    if (carShafts.get(5).forthTire.tireInfo==null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = son.wheelId;
                    carShafts.get(5).forthTire.temperature = son.wheelTemperature;
                    carShafts.get(5).forthTire.pressure = son.wheelPressure;
                    carShafts.get(5).forthTire.warningStatus = son.warningStatus;
                    break;
            }
        }
        // The whole list goes to the adapter once, after every wheel entry has been applied.
        tirePressureDataAdapter.setData(carShafts);
    }



    /**
     * 获取车型信息
     */
    public void getVehicleModelRequest(String vehicleId) {
        // This is called only from the success path of the tire request, so tireInfo2 is already
        // set when this callback runs.
        MyApplication.liteHttp.executeAsync(new GetVehicleModelParam(vehicleId).setHttpListener(new HttpListener<GetVehicleModelModel>() {
            @Override
            public void onSuccess(GetVehicleModelModel getVehicleModelModel, Response<GetVehicleModelModel> response) {
                // A non-200 status with a body shows a tip. A null body does nothing, and the list
                // stays empty in both cases.
                if (getVehicleModelModel != null && getVehicleModelModel.status == 200) {
                    getVehicleModel = getVehicleModelModel.result;
                    if (getVehicleModel != null) {
                        headFlag = getVehicleModel.headFlag;
                        // The adapter's head flag is taken from the tire data. The model's own
                        // headFlag is used only to pick the default position table below.
                        tirePressureDataAdapter.setHeadFlag(tireInfo2.headFlag);
                        // A server-supplied comma list replaces the whole list, e.g. "2,1,6,5"
                        // gives four expected positions. Entries must be bare digits: they are
                        // compared as strings with position numbers and parsed with
                        // Integer.parseInt, which throws on anything else.
                        if(!StringUtil.isEmpty(getVehicleModel.wheelModel)){
                            String[] split = getVehicleModel.wheelModel.split(",");
                            wheelModels = new ArrayList<>(Arrays.asList(split));
                        }else{
                            // With no list, headFlag 0 expects all 22 positions, 1 expects only
                            // the 10 head positions, and any other value expects only the 12
                            // trailer positions. Each table follows the slot order initData uses.
                            // These tables append to the current list instead of replacing it.
                            if (getVehicleModel.headFlag == 0) {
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
                            } else if (getVehicleModel.headFlag == 1) {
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
                            } else {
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
                            }
                        }

                    }
                    // This also runs when the model result is null. In that case wheelModels keeps
                    // whatever it already held.
                    wheels = tireInfo2.wheels;
                    // Pads the tire data so every expected position has an entry. The inner loop
                    // breaks on the first wheel with the same number, and reaching the last index
                    // without a match appends an empty entry. The appended entry lengthens the
                    // list, so the loop visits it next, matches and breaks. Example: wheels holds
                    // 1 and 2 and "6" is expected, so j=0 and j=1 miss, 6 is appended at j=1, and
                    // j=2 matches.
                    for (int i = 0; i < wheelModels.size(); i++) {
                        String position = wheelModels.get(i);
                        if (wheels.size() != 0) {
                            for (int j = 0; j < wheels.size(); j++) {
                                if ((wheels.get(j).wheelPositionNo + "").equals(position)) {
                                    break;
                                }
                                if (j == wheels.size() - 1) {
                                    TireInfo2Son son = new TireInfo2Son();
                                    son.wheelPositionNo = Integer.parseInt(position);
                                    wheels.add(son);
                                }
                            }
                        } else {
                            TireInfo2Son son = new TireInfo2Son();
                            son.wheelPositionNo = Integer.parseInt(position);
                            wheels.add(son);
                        }

                    }
                    // Reassigns the same list object that was padded in place above.
                    tireInfo2.wheels = wheels;
                    // initData appends six new rows to carShafts each time it runs.
                    initData();
                } else if (getVehicleModelModel != null) {
                    Global.messageTip(TireInfoActivity.this, getVehicleModelModel.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                // Failures go to the shared exception handler and the log, and no rows are built.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TireInfoActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Starts the request chain. The vehicle model request is started only from this request's
     * success callback.
     */
    public void request() {
        loadingDialog = new LoadingDialog(TireInfoActivity.this,R.string.data_loading,false);
        loadingDialog.show();
        // The app's current language setting is sent with the vehicle id.
        String languageFlag = MyApplication.language;
        MyApplication.liteHttp.executeAsync(new TireInfoParam(vehicleId, languageFlag).setHttpListener(new HttpListener<TireInfoModel>() {
            @Override
            public void onSuccess(TireInfoModel tireInfoModel, Response<TireInfoModel> response) {
                if (tireInfoModel != null && tireInfoModel.status == 200) {
                    tireInfo2 = tireInfoModel.result;
                    // The second request starts only here, after tireInfo2 has been assigned.
                    getVehicleModelRequest(vehicleId+"");
                } else if (tireInfoModel != null) {
                    Global.messageTip(TireInfoActivity.this, tireInfoModel.status, Global.message500Type);
                }
                // Dismissed after the first response whatever its status, so the dialog is already
                // closed while the vehicle model request is still running.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<TireInfoModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TireInfoActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
                // Also dismissed on failure, so the dialog does not stay up after a failed tire
                // request.
                loadingDialog.dismiss();
            }
        }));
    }
}
