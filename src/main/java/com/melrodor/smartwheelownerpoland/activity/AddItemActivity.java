/*
 * Builds a tire project for one vehicle. The user types a plate and picks a vehicle from the
 * server's matches. If that vehicle has no project yet, a tire-list request runs, then a
 * wheel-layout request. Their results are merged into filteringWheels and drawn onto the fixed
 * six-row carShafts grid by initData and setData. Tire ticks from the axle adapter arrive as
 * broadcasts that parse groups into selectedTiresTemp by brand, model and specification. Saving
 * turns those groups into group indexes and sends one entry per selected wheel. On success it
 * broadcasts a refresh and closes.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.SelectedTireAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TireEditAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleItemAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.AddTireItem;
import com.melrodor.smartwheelownerpoland.model.AddTireItemModel;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireItem;
import com.melrodor.smartwheelownerpoland.model.TireItemModel;
import com.melrodor.smartwheelownerpoland.model.VehicleItem;
import com.melrodor.smartwheelownerpoland.model.VehicleItemModel;
import com.melrodor.smartwheelownerpoland.model.param.AddTireItem2Param;
import com.melrodor.smartwheelownerpoland.model.param.AddTireItemParam;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.TireItemParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleItemParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own TextWatcher for the plate field and its own item-click listener for both
 * drop-down lists. Clicks on the interval label and the save button reach the overridden onClick,
 * which passes them to BaseActivity first.
 */
public class AddItemActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    private EditText et_select_vehicle, et_item_number;
    private AllListView lv_tire, lv_vehicle_number, lv_time, lv_selected_tire;
    private TireEditAdapter tireEditAdapter;
    private SelectedTireAdapter selectedTireAdapter;
    /**
     * Six rows rebuilt by initData, each holding up to four slots. Index 0 is flagged
     * isHeadFirthShaft and uses positions 2 and 1. Indexes 1 and 2 hold 6–3 and 10–7. Index 3,
     * flagged isTuokaFirthShaft, holds 18–15, and indexes 4 and 5 hold 22–19 and 26–23. setData
     * addresses rows by these fixed indexes, so the order must not change.
     */
    private List<CarShaft> carShafts = new ArrayList<CarShaft>();
    private VehicleItemAdapter vehicleItemAdapter;
    private SelectedTireReceiver receiver;
    private LoadingDialog loadingDialog;

    /**
     * Result of the latest plate lookup; request empties it first and replaces it with the server
     * list on success.
     */
    public ArrayList<VehicleItem> vehicleItems = new ArrayList<VehicleItem>();
    /**
     * Tires the server returned for the picked vehicle. requestTire fills it before it starts
     * getVehicleModelRequest, which matches positions against it. A new vehicle pick clears it.
     */
    ArrayList<TireItem> tireItems = new ArrayList<TireItem>();
    /**
     * Layout response for the picked vehicle, read for headFlag and the comma list of wheel
     * positions.
     */
    private GetVehicleModel getVehicleModel;
    /**
     * One entry per wheel position of the vehicle's layout, in layout order: either the server
     * tire at that position, or a placeholder holding only the position. getVehicleModelRequest
     * appends to it and only a vehicle pick clears it. initData checks it to decide whether
     * setData runs.
     */
    private ArrayList<TireItem> filteringWheels = new ArrayList<TireItem>();

    public ArrayList<Tire> selectedTires = new ArrayList<Tire>();
    /**
     * Checked tires grouped by brand, model and specification, one Tire object per group whose
     * selectedCount is the number of checked wheels with that spec. The first group is the test
     * tire and later groups are references, four groups at most. parse builds it and
     * selectedTireAdapter shows it.
     */
    public ArrayList<Tire> selectedTiresTemp = new ArrayList<Tire>();
    /**
     * Vehicle picked from the lookup list. It stays null until a pick, and addItem refuses to save
     * while it is null, even when the plate field holds text.
     */
    private VehicleItem currentVehicleItem;
    private Button btn_save;
    private TextView tv_time;
    private YearMonthAdapter yearMonthAdapter;
    private int headFlag;
    private View ll_bottom;
    /**
     * Wheel position labels for the vehicle, as strings. They are either split from the server's
     * comma list or a default list chosen by headFlag. The default branch appends, so onItemClick
     * clears this list on each pick.
     */
    private ArrayList<String> wheelModels = new ArrayList<String>();

    @Override
    public void initView() {
        // Builds the screen in this order: views and adapters, default interval, hidden form,
        // empty axle layout, tire-event receiver, and listeners last.
        setContentView(R.layout.activity_add_item);
        lv_tire = (AllListView) findViewById(R.id.lv_tire);
        ll_bottom = findViewById(R.id.ll_bottom);
        lv_vehicle_number = (AllListView) findViewById(R.id.lv_vehicle_number);
        lv_time = (AllListView) findViewById(R.id.lv_time);


        yearMonthAdapter = new YearMonthAdapter(this);
        lv_time.setAdapter(yearMonthAdapter);


        lv_time.setAdapter(yearMonthAdapter);
        // Fills the interval drop-down from Global.getTime(). Its items are strings that
        // onItemClick copies into tv_time as they are.
        yearMonthAdapter.setYearOrMonths(Global.getTime());
        lv_selected_tire = (AllListView) findViewById(R.id.lv_selected_tire);
        et_select_vehicle = (EditText) findViewById(R.id.et_select_vehicle);
        et_item_number = (EditText) findViewById(R.id.et_item_number);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_save = (Button) findViewById(R.id.btn_save);
        tireEditAdapter = new TireEditAdapter(this);
        lv_tire.setAdapter(tireEditAdapter);

        vehicleItemAdapter = new VehicleItemAdapter(this);
        lv_vehicle_number.setAdapter(vehicleItemAdapter);

        selectedTireAdapter = new SelectedTireAdapter(this);
        lv_selected_tire.setAdapter(selectedTireAdapter);
        // The default interval is 30. In Chinese mode a unit character follows it, and addItem
        // strips that same character before sending.
        if (MyApplication.isChinese) {
            tv_time.setText("30\u5929");
        } else {
            tv_time.setText("30");
        }

        // The axle list and the save bar stay hidden until a vehicle without an existing project
        // is picked.
        setViewInvisible();
        // Draws the blank axle layout. currentVehicleItem is still null here, so the first row
        // gets an empty plate and no headFlag is sent to the adapter.
        initData();

        /*告诉系统广播管理者,注册广播事件*/
        receiver = new SelectedTireReceiver();
        // This action carries the tire check events that feed parse. The sender must use the same
        // action string and the extras isChecked, isAll and Tire.
        IntentFilter filter = new IntentFilter("com.melrodor.smart.item.selected.tire");
        // From Android 13 a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }


        // Listeners are attached only after every view, adapter and the receiver exist, so no
        // callback touches a half-built screen.
        setListener();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views reserved in the layout while they
     * are hidden.
     */
    private void setViewInvisible() {
        lv_tire.setVisibility(View.INVISIBLE);
        ll_bottom.setVisibility(View.INVISIBLE);
    }

    private void setViewVisible() {
        lv_tire.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * tv_time and btn_save go through onClick. The vehicle list and the interval list share
     * onItemClick, which tells them apart by view id.
     */
    private void setListener() {
        et_select_vehicle.addTextChangedListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_time.setOnItemClickListener(this);
        tv_time.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.add_item);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Rebuilds carShafts from scratch with new Tire objects, so tire info from a previous vehicle
     * is dropped. It then re-applies filteringWheels through setData when that list has entries.
     * It runs at start-up, on each vehicle pick (filteringWheels empty, so the layout is blank)
     * and after the layout response (filled).
     */
    private void initData() {
        carShafts.clear();
        CarShaft carShaft0 = new CarShaft();
        carShaft0.isHeadFirthShaft = true;
        // After a pick the vehicle's plate labels the first row and its headFlag goes to the
        // adapter. Before any pick the plate is empty and the adapter's flag is left as it was.
        if (currentVehicleItem != null) {
            carShaft0.carNumber = currentVehicleItem.lpn;
            tireEditAdapter.setHeadFlag(currentVehicleItem.headFlag);
        } else {
            carShaft0.carNumber = "";
        }
        carShaft0.repeaterVoltageStatus = "";
        // The first row uses only its middle two slots, for positions 2 and 1. Its outer slots are
        // empty Tires, and tireCount records two wheels.
        carShaft0.firstTire = new Tire();
        carShaft0.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShaft0.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShaft0.forthTire = new Tire();
        carShaft0.tireCount = 2; //总共轮胎数
        carShafts.add(carShaft0);
        CarShaft carShaft = new CarShaft();

        // Full rows list positions in descending order from the first slot to the fourth, here 6,
        // 5, 4, 3. setData's switch assumes this same slot order.
        carShaft.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShaft.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShaft.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShaft.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShaft);
        CarShaft carShaft1 = new CarShaft();

        carShaft1.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShaft1.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShaft1.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShaft1.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShaft1);

        // No row covers positions 11 to 14, so setData ignores tires at those positions. The row
        // flagged isTuokaFirthShaft starts at 15 and gets empty plate and group fields.
        CarShaft carShaft3 = new CarShaft();
        carShaft3.isTuokaFirthShaft = true;
        carShaft3.carNumber = "";
        carShaft3.glpn = "";
        carShaft3.repeaterVoltageStatus = "";
        carShaft3.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShaft3.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShaft3.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShaft3.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShaft3);
        CarShaft carShaft4 = new CarShaft();
        carShaft4.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShaft4.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShaft4.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShaft4.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShaft4);


        CarShaft carShaft5 = new CarShaft();
        carShaft5.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShaft5.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShaft5.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShaft5.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShaft5);
        // The rows reach the adapter before any tire data is applied, so the empty layout still
        // shows when no tire data arrives.
        tireEditAdapter.setData(carShafts);

        // filteringWheels stays empty until the layout response has been paired with the tire
        // list.
        if (filteringWheels != null && filteringWheels.size() > 0) {
            setData();
        }
    }

    /**
     * Copies wheel id, brand, model, specification and code from each filteringWheels entry into
     * the TireInfo of the slot for its position. It creates the TireInfo when missing, then pushes
     * the rows to the adapter again. Example: a tire at position 7 fills carShafts row 2's fourth
     * slot, and one at 24 fills row 5's third slot.
     */
    public void setData() {
        for (int i = 0; i < filteringWheels.size(); i++) {
            TireItem tireItem = filteringWheels.get(i);
            // An empty position ends the whole loop, not just this entry, so no later entry is
            // applied.
            if (StringUtil.isEmpty(tireItem.wheelPosition)) {
                break;
            } else {
                // Positions with no slot, that is 11 to 14 and any value above 26, fall to the
                // default case and change nothing.
                int wheelPositionInt = Integer.valueOf(tireItem.wheelPosition);
                switch (wheelPositionInt) {
                    // Positions 1 and 2 sit in row 0's third and second slots, matching how
                    // initData built that row.
                    case 1:
                        if (carShafts.get(0).thirdTire.tireInfo == null) {
                            // Placeholder entries from getVehicleModelRequest also get a TireInfo
                            // here, filled with whatever unset values the placeholder carries.
                            carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                        }

                        carShafts.get(0).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(0).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(0).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(0).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(0).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 2:
                        if (carShafts.get(0).secondTire.tireInfo == null) {
                            carShafts.get(0).secondTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(0).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(0).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(0).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(0).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(0).secondTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    // Row 1 takes positions 3 to 6, with slot number equal to 7 minus the
                    // position: 3 goes to the fourth slot and 6 to the first.
                    case 3:
                        if (carShafts.get(1).forthTire.tireInfo == null) {
                            carShafts.get(1).forthTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(1).forthTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(1).forthTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(1).forthTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(1).forthTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(1).forthTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 4:
                        if (carShafts.get(1).thirdTire.tireInfo == null) {
                            carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(1).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(1).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(1).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(1).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(1).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 5:
                        if (carShafts.get(1).secondTire.tireInfo == null) {
                            carShafts.get(1).secondTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(1).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(1).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(1).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(1).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(1).secondTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 6:
                        if (carShafts.get(1).firstTire.tireInfo == null) {
                            carShafts.get(1).firstTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(1).firstTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(1).firstTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(1).firstTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(1).firstTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(1).firstTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    // Row 2 follows the same pattern with slot number equal to 11 minus the
                    // position, so 7 goes to the fourth slot and 10 to the first.
                    case 7:
                        if (carShafts.get(2).forthTire.tireInfo == null) {
                            carShafts.get(2).forthTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(2).forthTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(2).forthTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(2).forthTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(2).forthTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(2).forthTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 8:
                        if (carShafts.get(2).thirdTire.tireInfo == null) {
                            carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(2).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(2).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(2).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(2).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(2).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 9:
                        if (carShafts.get(2).secondTire.tireInfo == null) {
                            carShafts.get(2).secondTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(2).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(2).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(2).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(2).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(2).secondTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 10:
                        if (carShafts.get(2).firstTire.tireInfo == null) {
                            carShafts.get(2).firstTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(2).firstTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(2).firstTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(2).firstTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(2).firstTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(2).firstTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    // Row 3 covers positions 15 to 18, with slot number equal to 19 minus the
                    // position.
                    case 15:
                        if (carShafts.get(3).forthTire.tireInfo == null) {
                            carShafts.get(3).forthTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(3).forthTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(3).forthTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(3).forthTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(3).forthTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(3).forthTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 16:
                        if (carShafts.get(3).thirdTire.tireInfo == null) {
                            carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                        }

                        carShafts.get(3).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(3).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(3).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(3).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(3).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 17:
                        if (carShafts.get(3).secondTire.tireInfo == null) {
                            carShafts.get(3).secondTire.tireInfo = new TireInfo();
                        }

                        carShafts.get(3).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(3).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(3).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(3).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(3).secondTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 18:
                        if (carShafts.get(3).firstTire.tireInfo == null) {
                            carShafts.get(3).firstTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(3).firstTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(3).firstTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(3).firstTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(3).firstTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(3).firstTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    // Row 4 covers 19 to 22 with slot number equal to 23 minus the position, and
                    // row 5 below covers 23 to 26 with 27 minus the position.
                    case 19:
                        if (carShafts.get(4).forthTire.tireInfo == null) {
                            carShafts.get(4).forthTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(4).forthTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(4).forthTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(4).forthTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(4).forthTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(4).forthTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 20:
                        if (carShafts.get(4).thirdTire.tireInfo == null) {
                            carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(4).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(4).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(4).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(4).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(4).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 21:
                        if (carShafts.get(4).secondTire.tireInfo == null) {
                            carShafts.get(4).secondTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(4).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(4).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(4).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(4).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(4).secondTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 22:
                        if (carShafts.get(4).firstTire.tireInfo == null) {
                            carShafts.get(4).firstTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(4).firstTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(4).firstTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(4).firstTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(4).firstTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(4).firstTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 23:
                        if (carShafts.get(5).forthTire.tireInfo == null) {
                            carShafts.get(5).forthTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(5).forthTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(5).forthTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(5).forthTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(5).forthTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(5).forthTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 24:
                        if (carShafts.get(5).thirdTire.tireInfo == null) {
                            carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(5).thirdTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(5).thirdTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(5).thirdTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(5).thirdTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(5).thirdTire.tireInfo.wheelCode = tireItem.wheelCode;
                        break;
                    case 25:
                        if (carShafts.get(5).secondTire.tireInfo == null) {
                            carShafts.get(5).secondTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(5).secondTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(5).secondTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(5).secondTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(5).secondTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(5).secondTire.tireInfo.wheelCode = tireItem.wheelCode;

                        break;
                    case 26:
                        if (carShafts.get(5).firstTire.tireInfo == null) {
                            carShafts.get(5).firstTire.tireInfo = new TireInfo();
                        }
                        carShafts.get(5).firstTire.tireInfo.wheelId = tireItem.wheelId;
                        carShafts.get(5).firstTire.tireInfo.wheelBrand = tireItem.wheelBrand;
                        carShafts.get(5).firstTire.tireInfo.wheelModel = tireItem.wheelModel;
                        carShafts.get(5).firstTire.tireInfo.wheelSpecification = tireItem.wheelSpecification;
                        carShafts.get(5).firstTire.tireInfo.wheelCode = tireItem.wheelCode;

                        break;
                    default:
                        break;
                }
            }
        }

        // Hands the same list back so the adapter redraws with the filled tire info.
        tireEditAdapter.setData(carShafts);
    }

    /**
     * 查询车牌号
     *
     * @param lpn
     */
    public void request(String lpn) {
        // Looks up vehicles matching the typed plate within MyApplication.classCode. It runs on
        // every text change, including the setText done after a pick.
        vehicleItems.clear();
        VehicleItemParam param = new VehicleItemParam(MyApplication.classCode, lpn);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VehicleItemModel>() {
            @Override
            public void onSuccess(VehicleItemModel vehicleItemModel, Response<VehicleItemModel> response) {
                // Status 200 means success. Any other status goes to Global.messageTip, and a
                // missing body gives a generic data-error toast.
                if (vehicleItemModel != null && vehicleItemModel.status == 200) {
                    vehicleItems = vehicleItemModel.result;
                    // A single match equal to the field text means the text was just set from a
                    // pick, so the list stays hidden instead of reopening over the form.
                    if (vehicleItems.size() == 1
                            && vehicleItems.get(0).lpn.equals(et_select_vehicle.getText().toString())) {

                    } else {
                        vehicleItemAdapter.setData(vehicleItems);
                        lv_vehicle_number.setVisibility(View.VISIBLE);
                    }
                } else if (vehicleItemModel != null) {
                    Global.messageTip(AddItemActivity.this, vehicleItemModel.status, Global.message500Type);
                } else {
                    Toast.makeText(AddItemActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<VehicleItemModel> response) {
                // Transport failures are shown to the user through MyHttpExceptHandler and logged;
                // vehicleItems keeps the empty state request gave it.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(AddItemActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * First of two chained calls after a vehicle pick. It stores the vehicle's tires, then asks
     * for the wheel layout, so tireItems is ready before getVehicleModelRequest matches against
     * it. On any error the chain stops and the blank layout from the pick remains.
     */
    public void requestTire(String VehicleId) {
        TireItemParam param = new TireItemParam(VehicleId);
        // A final copy lets the anonymous listener hand the id on to the layout request.
        final String finalVehicleId = VehicleId;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TireItemModel>() {
            @Override
            public void onSuccess(TireItemModel tireItemModel, Response<TireItemModel> response) {
                if (tireItemModel != null && tireItemModel.status == 200) {
                    tireItems = tireItemModel.result;
                    getVehicleModelRequest(finalVehicleId);
                } else if (tireItemModel != null) {
                    Global.messageTip(AddItemActivity.this, tireItemModel.status, Global.message500Type);
                } else {
                    Toast.makeText(AddItemActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireItemModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(AddItemActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Fetches the vehicle's wheel layout and turns it into position labels in wheelModels. It
     * pairs each label with a tire from tireItems, or with a placeholder, in filteringWheels.
     * Finally it calls initData to redraw the axles with that data.
     */
    public void getVehicleModelRequest(String vehicleId) {
        GetVehicleModelParam param = new GetVehicleModelParam(vehicleId);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<GetVehicleModelModel>() {
            @Override
            public void onSuccess(GetVehicleModelModel getVehicleModelModel, Response<GetVehicleModelModel> response) {
                if (getVehicleModelModel != null && getVehicleModelModel.status == 200) {
                    getVehicleModel = getVehicleModelModel.result;
                    if (getVehicleModel != null) {
                        // Stored from the response, while the adapter's flag comes from the picked
                        // vehicle item in initData.
                        headFlag = getVehicleModel.headFlag;
                        // A non-empty wheelModel is a comma list of positions and replaces
                        // wheelModels wholesale; for example "2,1,6,5" gives four labels in that
                        // order.
                        if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                            String[] separatedWheelModel = getVehicleModel.wheelModel.split(",");
                            wheelModels = new ArrayList<String>(Arrays.asList(separatedWheelModel));
                        } else {
                            // Without a server list, headFlag picks a default. 0 lists positions 1
                            // to 38, 1 lists 1 to 14, and any other value lists 15 to 38. Each is
                            // in groups of four in descending order, except that 2 and 1 form the
                            // first group when position 1 is included.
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
                                wheelModels.add("14");
                                wheelModels.add("13");
                                wheelModels.add("12");
                                wheelModels.add("11");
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
                    // For each label in layout order, the first tire whose position equals it is
                    // used. If the scan ends without a match, a placeholder is added instead, so
                    // filteringWheels gets exactly one entry per label. Example: labels 2, 1, 6
                    // and tires only at 1 give placeholder 2, tire 1, placeholder 6.
                    for (int i = 0; i < wheelModels.size(); i++) {
                        String wheel = wheelModels.get(i);
                        //获取该车辆的轮胎的详情 tireItems
                        if (tireItems.size() != 0) {
                            for (int k = 0; k < tireItems.size(); k++) {
                                TireItem tireItem = tireItems.get(k);
                                // Joining with "" turns a null position into the text "null"
                                // instead of throwing, so such a tire never matches a numeric
                                // label. The match is on exact text, so "07" does not equal "7".
                                if (("" + tireItem.wheelPosition).equals(wheel)) {
                                    filteringWheels.add(tireItem);
                                    break;
                                } else if (k == tireItems.size() - 1) {
                                    TireItem tireItem4pace = new TireItem();
                                    // Parsing and printing the label again normalises it, for
                                    // example "07" becomes "7", so setData's switch reads a plain
                                    // number.
                                    int wheelInt = Integer.parseInt(wheel);
                                    tireItem4pace.wheelPosition = "" + wheelInt;
                                    filteringWheels.add(tireItem4pace);
                                }
                            }
                        } else {
                            // With no tires at all, every label gets a placeholder, so the layout
                            // is still drawn position by position.
                            TireItem tireItem4pace = new TireItem();
                            int wheelInt = Integer.parseInt(wheel);
                            tireItem4pace.wheelPosition = "" + wheelInt;
                            filteringWheels.add(tireItem4pace);
                        }

                    }
                    // When at least one label exists, filteringWheels is now non-empty, so
                    // initData runs setData and the axles show the tire data.
                    initData();
                } else if (getVehicleModelModel != null) {
                    Global.messageTip(AddItemActivity.this, getVehicleModelModel.status, Global.message500Type);
                } else {
                    Toast.makeText(AddItemActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(AddItemActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Validates and submits the project. Plate, project name, group id and interval come from the
     * form. Each wheel the axle adapter has selected is sent with its brand, wheel id and the
     * group index of its spec group.
     */
    public void addItem() {
        AddTireItemParam param = new AddTireItemParam();
        AddTireItem2Param proparam = new AddTireItem2Param();
        proparam.projectName = et_item_number.getText().toString();
        proparam.lpn =  et_select_vehicle.getText().toString();
        proparam.groupId = MyApplication.groupId;
        // Strips the unit character added in Chinese mode, so the default "30" plus that character
        // is sent as "30".
        proparam.measureInterval = tv_time.getText().toString().replace("\u5929", "");
        if (currentVehicleItem != null) {
            proparam.vehicleId = currentVehicleItem.id;
            ArrayList<AddTireItem> measureToWheelList = new ArrayList<AddTireItem>();
            boolean isHasDataTire = false;
            int referenceIndex = 0;
            //选择轮胎中的其他轮胎的groupIndex
            for (int i = 0; i < selectedTiresTemp.size(); i++) {
                Tire tire = selectedTiresTemp.get(i);
                if (getString(R.string.reference_tire).equals(tire.sort)) {
                    referenceIndex++;
                    tire.groupIndex = referenceIndex + "";
                } else {
                    tire.groupIndex = "0";
                    isHasDataTire = true;
                }
            }

            // Saving needs a test group. It is missing when nothing is selected, or when the test
            // group was unticked down to zero: parse never promotes a reference, so only reference
            // groups remain.
            if (!isHasDataTire) {
                Toast.makeText(this, R.string.only_test_tire, Toast.LENGTH_LONG).show();
                return;
            }

            // One entry per selected wheel, not per group. Its group index comes from the spec
            // group with the same brand, model and specification, and stays unset if no group
            // matches.
            for (int i = 0; i < tireEditAdapter.selectedTires.size(); i++) {
                Tire tire = tireEditAdapter.selectedTires.get(i);
                AddTireItem addTireItem = new AddTireItem();
                addTireItem.brand = tire.tireInfo.wheelBrand;
                addTireItem.wheelId = tire.tireInfo.wheelId + "";
                for (int j = 0; j < selectedTiresTemp.size(); j++) {
                    Tire tempTire = selectedTiresTemp.get(j);
                    if (tempTire.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand)
                            && tempTire.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel)
                            && tempTire.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
                        addTireItem.groupIndex = tempTire.groupIndex + "";
                    }
                }


                measureToWheelList.add(addTireItem);
            }
            proparam.measureToWheelList = measureToWheelList;
            param.projectParamStr = proparam;
            // The dialog covers the request, and both the success and the failure callback dismiss
            // it.
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
            loadingDialog.show();
            MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<AddTireItemModel>() {
                @Override
                public void onSuccess(AddTireItemModel addTireItemModel, Response<AddTireItemModel> response) {
                    if (addTireItemModel != null && addTireItemModel.status == 200) {
                        Toast.makeText(AddItemActivity.this, R.string.add_success, Toast.LENGTH_LONG).show();
                        // Notifies receivers of this action that a project was added, then closes.
                        // Any failed save leaves the screen open with its input intact.
                        Intent intentBroadcast = new Intent("com.melrodor.smart.item.management");
                        sendBroadcast(intentBroadcast);
                        finish();
                    } else if (addTireItemModel != null) {
                        Global.messageTip(AddItemActivity.this, addTireItemModel.status, Global.message500Type);
                    } else {
                        Toast.makeText(AddItemActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(HttpException e, Response<AddTireItemModel> response) {
                    super.onFailure(e, response);
                    MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(AddItemActivity.this);
                    myHttpExceptHandler.handleException(e);
                    Log.e("onFailure", e.getMessage());
                    loadingDialog.dismiss();
                }
            }));

        } else {
            // No vehicle was picked from the list; a typed plate alone does not set
            // currentVehicleItem.
            Toast.makeText(this, R.string.vehicle_number_no_null, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change, typed or set from code, starts a new lookup; clearing the field also
        // triggers one, with an empty plate.
        request(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String number;
        // Both drop-down lists share this handler and are told apart by the id of the clicked
        // list.
        switch (adapterView.getId()) {
            case R.id.lv_vehicle_number:
                currentVehicleItem = (VehicleItem) adapterView.getAdapter().getItem(i);
                // setText fires onTextChanged and a new lookup; when that lookup returns the
                // single exact match, request keeps the list hidden.
                et_select_vehicle.setText(currentVehicleItem.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                // Per-vehicle state is reset before any new request, so filteringWheels and
                // wheelModels start empty for this vehicle; the default-layout branch and the
                // pairing loop both append to them.
                tireItems.clear();
                filteringWheels.clear();
                wheelModels.clear();
                selectedTiresTemp.clear();
                selectedTireAdapter.setData(selectedTiresTemp);
                // Draws a blank layout labelled with the new plate while the tire data loads.
                initData();
                // projectStatus "1" marks a vehicle that already has a project. The form stays
                // hidden and no tire data is requested.
                if ("1".equals(currentVehicleItem.projectStatus)) {
                    setViewInvisible();
                    Toast.makeText(this, R.string.added_item, Toast.LENGTH_LONG).show();
                } else {
                    setViewVisible();
                    requestTire(currentVehicleItem.id);
                }

                break;

            case R.id.lv_time:
                // Items of the interval list are strings, and the picked one replaces tv_time's
                // text as it is; addItem later strips the unit character from it.
                number = (String) adapterView.getAdapter().getItem(i);
                tv_time.setText(number);

                lv_time.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Handles tire check events. With isAll it rebuilds selectedTiresTemp from every tire the axle
     * adapter has selected. Otherwise it applies the single Tire from the intent extra. Either way
     * it then refreshes the selected-tire list.
     */
    private class SelectedTireReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isChecked = intent.getBooleanExtra("isChecked", false);
            boolean isAll = intent.getBooleanExtra("isAll", false);
            if (isAll) {
                int i = 0;
                // Rebuilding starts from an empty list. When checking all, the first selected tire
                // becomes the test group. When unchecking all, parse finds nothing to remove and
                // the list ends empty.
                selectedTiresTemp.clear();
                for (i = 0; i < tireEditAdapter.selectedTires.size(); i++) {
                    Tire tire = tireEditAdapter.selectedTires.get(i);
                    // A null entry stops the rebuild early and skips the refresh of the
                    // selected-tire list.
                    if (tire == null) {
                        return;
                    }
                    parse(isChecked, tire);
                }
                selectedTireAdapter.setData(selectedTiresTemp);

            } else {
                // An event without a Tire extra is ignored.
                Tire tire = (Tire) intent.getSerializableExtra("Tire");
                if (tire == null) {
                    return;
                }

                parse(isChecked, tire);
                selectedTireAdapter.setData(selectedTiresTemp);
            }

        }


    }

    /**
     * Keeps selectedTiresTemp as spec groups keyed by brand, model and specification.
     * selectedCount is the number of checked wheels in each group. The passed Tire object itself
     * is stored, and its count and sort are changed. Example: checking A, A, then B gives [A test
     * ×2, B reference ×1]; unchecking one B then removes B.
     */
    public void parse(boolean isChecked, Tire tire) {
        if (!isChecked) {
            //未选中状态，或勾掉
            for (int j = 0; j < selectedTiresTemp.size(); j++) {
                Tire tempTire = selectedTiresTemp.get(j);
                if (tempTire == null) {
                    continue;
                }
                if (tempTire.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand)
                        && tempTire.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel)
                        && tempTire.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
                    tempTire.selectedCount--;
                    if (tempTire.selectedCount == 0) {
                        // The return right after removal stops the loop before it can step over
                        // the shortened list.
                        selectedTiresTemp.remove(tempTire);
                        return;
                    }
                } else if (j == selectedTiresTemp.size() - 1) {
                    //未选中状态没有
                    return;
                }
            }
        } else {
            // The first group always becomes the test tire.
            if (selectedTiresTemp.size() == 0) {
                //第一次点击为测试轮胎，度量参考设置为1
                tire.selectedCount = 1;
                tire.sort = getString(R.string.test_tire);
                selectedTiresTemp.add(tire);
            } else {
                // A matching group just counts one more wheel. A new spec is added only once the
                // whole list has been scanned without a match.
                for (int i = 0; i < selectedTiresTemp.size(); i++) {
                    Tire tempTire = selectedTiresTemp.get(i);
                    if (tempTire == null) {
                        continue;
                    }
                    if (tempTire.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand)
                            && tempTire.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel)
                            && tempTire.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
                        tempTire.selectedCount++;
                        return;
                    } else if (i == selectedTiresTemp.size() - 1) {
                        // At most four groups, that is one test and three references. A fifth spec
                        // is refused with a toast and not added.
                        if (selectedTiresTemp.size() == 4) {
                            Toast.makeText(this, R.string.only_selected_4, Toast.LENGTH_LONG).show();
                            return;
                        }
                        //新规格的轮胎为参考轮胎，度量参考设置为1
                        tire.selectedCount = 1;
                        // Every group after the first is a reference, which addItem numbers 1 to
                        // 3.
                        tire.sort = getString(R.string.reference_tire);
                        selectedTiresTemp.add(tire);
                        return;
                    }

                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click before this class checks its own view ids.
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the interval label toggles its drop-down; picking an item also hides it
            // through onItemClick.
            case R.id.tv_time:
                if (lv_time.getVisibility() == View.VISIBLE) {
                    lv_time.setVisibility(View.GONE);
                } else {
                    lv_time.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_save:
                // addItem makes its own checks for a picked vehicle and a test group before
                // sending anything.
                addItem();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }


}
