/*
 * Lets the user view and edit the stored details of one tire fitted to a vehicle, then send the
 * edited record to the server. initView binds the widgets, fills the fixed load-index and
 * speed-rating lists, and calls request to load the current wheel record into the form; the Tire
 * and vehicleId extras from the launching Intent drive both this load and the later submit. Most
 * dropdowns are a clickable row, an arrow image, a hidden panel or list, and a boolean flag that
 * onClick and onItemClick change together. Brand, specification and model choices come from server
 * lookups, and picking a model starts a speed/load lookup that fills dependent fields. modify
 * checks the pattern depths, posts the form, broadcasts a refresh and closes; a receiver
 * registered in initView and removed in onDestroy copies scanned codes into the barcode field.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.scancode.CommonScanActivity;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CommAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ModifyTireInfoModel;
import com.melrodor.smartwheelownerpoland.model.SpecificationModel;
import com.melrodor.smartwheelownerpoland.model.Speed;
import com.melrodor.smartwheelownerpoland.model.SpeedModel;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.WheelBrandModel;
import com.melrodor.smartwheelownerpoland.model.WheelDetailModel;
import com.melrodor.smartwheelownerpoland.model.WheelTypeModel;
import com.melrodor.smartwheelownerpoland.model.param.ModifyTireInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.SpecificationParam;
import com.melrodor.smartwheelownerpoland.model.param.SpeedParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelBrandParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelDetailParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelTypeParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ListViewForScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Serves as the item-click listener for all five selection lists and as the result listener for
 * both date-time dialogs, so one onItemClick and one getDateTime dispatch on the list id and the
 * TimeType.
 */
public class ModifyTireActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        DateTimeDialog.OnGetDateTimeoDateListener {
    /**
     * Brand dropdown. The flag is true while the list is collapsed and the arrow points down; each
     * show or hide path sets the list visibility, the arrow image and the flag together, so they
     * never disagree.
     */
    private EditText et_brand;
    private ImageView iv_brand_arrow;
    private View ll_brand_arrow;
    private boolean brand_down = true;
    /**
     * Specification dropdown, same scheme as the brand group: the flag is true while collapsed.
     */
    private EditText et_standards;
    private ImageView iv_standards_arrow;
    private View ll_standards_arrow;
    private boolean standards_down = true;
    /**
     * Load-index dropdown, same scheme: the flag is true while its list is collapsed.
     */
    private EditText et_carrying_capacity_index;
    private ImageView iv_carrying_capacity_index_arrow;
    private View ll_carrying_capacity_index_arrow;
    private boolean carrying_capacity_index_down = true;
    /**
     * Speed-rating dropdown, same scheme: the flag is true while its list is collapsed.
     */
    private EditText et_speed_level;
    private ImageView iv_speed_level_arrow;
    private View ll_speed_level_arrow;
    private boolean speed_level_down = true;
    /**
     * Rim-type dropdown. Its flag tracks the three-option panel ll_rim_type rather than a list.
     */
    private EditText et_rim_type;
    private ImageView iv_rim_type_arrow;
    private View ll_rim_type_arrow;
    private boolean rim_type_down = true;
    /**
     * Selection lists. Each gets its own CommAdapter, is shown by its arrow row, and is set to
     * GONE again after an item is picked.
     */
    private ListViewForScrollView lv_tire_brand;
    private ListViewForScrollView lv_wheel_model;
    private ListViewForScrollView lv_standards;
    private ListViewForScrollView lv_carrying_capacity_index;
    private ListViewForScrollView lv_speed_level;
    private CommAdapter tireBrandAdapter;
    private CommAdapter standardsAdapter;
    private CommAdapter carryingCapacityIndexAdapter;
    private CommAdapter speedLevelAdapter;
    /**
     * Brand names from the brand lookup. They are cached: once this list is non-empty, opening the
     * brand dropdown reuses it without another request.
     */
    ArrayList<String> tireBrands = new ArrayList<String>();
    /**
     * Replaced by each specification lookup, because the result depends on the brand text at that
     * moment.
     */
    ArrayList<String> specifications = new ArrayList<String>();
    /**
     * Fixed load-index choices, filled by initData with the 52 strings "75" through "126".
     */
    ArrayList<String> carrying_capacity_indexs = new ArrayList<String>();
    /**
     * Fixed speed-rating codes, filled by initData with 30 entries.
     */
    ArrayList<String> speed_levels = new ArrayList<String>();
    /**
     * Holds the last wheel-detail response whose status was 200, assigned in request.
     */
    private WheelDetailModel wheelDetailModel;
    /**
     * Minute-precision pattern used to normalize install-time strings from the server before they
     * are shown.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public int tire_id;
    /**
     * Arrow images placed as right-hand compound drawables on the tube and sensor-type rows, which
     * toggle by panel visibility instead of a flag.
     */
    Drawable jiantou_down;
    Drawable jiantou_up;
    /**
     * Adapter for the model list; its data is replaced by every model lookup.
     */
    private CommAdapter wheelModelAdapter;
    ArrayList<String> wheelModels = new ArrayList<String>();
    private LinearLayout ll_model_arrow;
    private ImageView iv_model_arrow;
    /**
     * True while the model list is collapsed, following the same scheme as the brand flag.
     */
    private boolean model_down = true;
    private String btn_content;
    /**
     * Vehicle id from the launching Intent, 0 when absent; it is sent with modify and passed on by
     * the copy button.
     */
    private int vehicleId;
    private LinearLayout ll_sensor_type;
    private LinearLayout ll_rim_type;
    private EditText et_tire_code;
    private EditText et_model_number;
    private TextView tv_sensor_type;
    private TextView tv_tire_install_time;
    private TextView tv_sensor_install_time;
    private TextView tv_sensor_inner;
    private TextView tv_sensor_outer;
    private TextView tv_one_rim_type;
    private TextView tv_two_rim_type;
    private TextView tv_three_rim_type;
    private Button btn_cancel;
    private Button btn_modify;
    /**
     * Panel holding the have and no-have options; tapping tv_tire_tube toggles its visibility.
     */
    private LinearLayout ll_tire_tube;
    private TextView tv_have;
    private TextView tv_no_have;
    private ImageView iv_scan_code;
    private EditText et_tire_scan_code;
    private String comfirm;
    private String modify;
    /**
     * Created again on every tap of a time field, so each dialog carries the TimeType of the field
     * that opened it.
     */
    private DateTimeDialog dateTimeDialog;
    /**
     * Initial pattern depth fields, one to five; modify checks each non-empty value before
     * sending.
     */
    private EditText et_huawen1;
    private EditText et_huawen2;
    private EditText et_huawen3;
    private EditText et_huawen4;
    private EditText et_huawen5;
    /**
     * Shows the RFID from the wheel-detail response. It is display only and not read back by
     * modify.
     */
    private TextView tv_rfid;
    private TextView tv_tire_tube;
    private TextView tv_tire_location;
    private ScrollView scrollView;
    private Button btn_copy;
    /**
     * Tire passed in the "Tire" extra. It supplies wheelId and wheelPositionNo and is dereferenced
     * in initView, so the launching Intent must carry it.
     */
    private Tire tire;
    /**
     * Shown only while the wheel-detail request runs, and dismissed in both its success and
     * failure callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Callback slot filled through setUpdateTireInfoDateListener.
     */
    public UpdateTireInfoDateListener listener;

    /**
     * Binds the layout, wires listeners, then loads data. setContentView must come before any
     * findViewById. initData runs before any list can be opened. The tire location and the detail
     * request need the tire extra. The scan-code receiver registered at the end is paired with the
     * unregister call in onDestroy.
     */
    @Override
    public void initView() {
        this.setContentView(R.layout.activity_modify_tire);
        btn_modify = (Button) findViewById(R.id.btn_modify);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // A missing extra yields 0, which is then sent as the vehicle id.
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        // getSerializableExtra returns null when the key is absent, and the later
        // tire.wheelPositionNo and tire.tireInfo.wheelId reads would then throw.
        tire = (Tire) getIntent().getSerializableExtra("Tire");
        tv_tire_location = (TextView) findViewById(R.id.tv_tire_location);
        et_brand = (EditText) findViewById(R.id.et_brand);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        et_tire_code = (EditText) findViewById(R.id.et_tire_code);
        et_standards = (EditText) findViewById(R.id.et_standards);
        et_carrying_capacity_index = (EditText) findViewById(R.id.et_carrying_capacity_index);
        et_speed_level = (EditText) findViewById(R.id.et_speed_level);
        et_model_number = (EditText) findViewById(R.id.et_model_number);
        tv_tire_install_time = (TextView) findViewById(R.id.tv_tire_install_time);
        tv_sensor_install_time = (TextView) findViewById(R.id.tv_sensor_install_time);
        iv_brand_arrow = (ImageView) findViewById(R.id.iv_brand_arrow);
        iv_standards_arrow = (ImageView) findViewById(R.id.iv_standards_arrow);
        iv_speed_level_arrow = (ImageView) findViewById(R.id.iv_speed_level_arrow);
        iv_carrying_capacity_index_arrow = (ImageView) findViewById(R.id.iv_carrying_capacity_index_arrow);
        iv_rim_type_arrow = (ImageView) findViewById(R.id.iv_rim_type_arrow);
        et_huawen5 = (EditText) findViewById(R.id.et_huawen5);
        tv_rfid = (TextView) findViewById(R.id.tv_rfid);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Puts the form at its top when the screen opens.
        scrollView.smoothScrollTo(0, 0);
        et_huawen1 = (EditText) findViewById(R.id.et_huawen1);
        et_huawen2 = (EditText) findViewById(R.id.et_huawen2);
        et_huawen3 = (EditText) findViewById(R.id.et_huawen3);
        et_huawen4 = (EditText) findViewById(R.id.et_huawen4);
        ll_sensor_type = (LinearLayout) findViewById(R.id.ll_sensor_type);
        tv_sensor_type = (TextView) findViewById(R.id.tv_sensor_type);
        tv_sensor_inner = (TextView) findViewById(R.id.tv_sensor_inner);
        tv_sensor_outer = (TextView) findViewById(R.id.tv_sensor_outer);
        tv_tire_tube = (TextView) findViewById(R.id.tv_tire_tube);
        ll_tire_tube = (LinearLayout) findViewById(R.id.ll_tire_tube);
        tv_have = (TextView) findViewById(R.id.tv_have);
        tv_no_have = (TextView) findViewById(R.id.tv_no_have);
        et_rim_type = (EditText) findViewById(R.id.et_rim_type);
        ll_rim_type = (LinearLayout) findViewById(R.id.ll_rim_type);
        tv_one_rim_type = (TextView) findViewById(R.id.tv_one_rim_type);
        tv_two_rim_type = (TextView) findViewById(R.id.tv_two_rim_type);
        tv_three_rim_type = (TextView) findViewById(R.id.tv_three_rim_type);
        lv_tire_brand = (ListViewForScrollView) findViewById(R.id.lv_tire_brand);
        lv_speed_level = (ListViewForScrollView) findViewById(R.id.lv_speed_level);
        lv_carrying_capacity_index = (ListViewForScrollView) findViewById(R.id.lv_carrying_capacity_index);
        ll_brand_arrow = findViewById(R.id.ll_brand_arrow);
        ll_standards_arrow = findViewById(R.id.ll_standards_arrow);
        ll_carrying_capacity_index_arrow = findViewById(R.id.ll_carrying_capacity_index_arrow);
        ll_speed_level_arrow = findViewById(R.id.ll_speed_level_arrow);
        ll_rim_type_arrow = findViewById(R.id.ll_rim_type_arrow);
        // Each list gets an adapter and this activity as its item-click listener. For the
        // load-index and speed lists the listener is set before the adapter, which does not change
        // behavior.
        tireBrandAdapter = new CommAdapter(this);
        lv_tire_brand.setAdapter(tireBrandAdapter);
        lv_tire_brand.setOnItemClickListener(this);
        lv_carrying_capacity_index.setOnItemClickListener(this);
        lv_speed_level.setOnItemClickListener(this);
        lv_standards = (ListViewForScrollView) findViewById(R.id.lv_standards);
        standardsAdapter = new CommAdapter(this);
        lv_standards.setAdapter(standardsAdapter);
        lv_standards.setOnItemClickListener(this);
        carryingCapacityIndexAdapter = new CommAdapter(this);
        lv_carrying_capacity_index.setAdapter(carryingCapacityIndexAdapter);
        speedLevelAdapter = new CommAdapter(this);
        lv_speed_level.setAdapter(speedLevelAdapter);
        ll_model_arrow = (LinearLayout) findViewById(R.id.ll_model_arrow);
        iv_model_arrow = (ImageView) findViewById(R.id.iv_model_arrow);
        lv_wheel_model = (ListViewForScrollView) findViewById(R.id.lv_wheel_model);
        wheelModelAdapter = new CommAdapter(this);
        lv_wheel_model.setAdapter(wheelModelAdapter);
        lv_wheel_model.setOnItemClickListener(this);
        // The arrow rows, option labels, buttons and scan icon all route to this activity's
        // onClick, which dispatches on the view id.
        ll_model_arrow.setOnClickListener(this);
        iv_scan_code = (ImageView) findViewById(R.id.iv_scan_code);
        iv_scan_code.setOnClickListener(this);
        et_tire_scan_code = (EditText) findViewById(R.id.et_tire_scan_code);
        btn_modify.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_sensor_inner.setOnClickListener(this);
        tv_sensor_outer.setOnClickListener(this);
        tv_sensor_type.setOnClickListener(this);
        tv_tire_install_time.setOnClickListener(this);
        tv_sensor_install_time.setOnClickListener(this);
        tv_tire_tube.setOnClickListener(this);
        tv_have.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        tv_no_have.setOnClickListener(this);
        tv_one_rim_type.setOnClickListener(this);
        tv_two_rim_type.setOnClickListener(this);
        tv_three_rim_type.setOnClickListener(this);
        ll_brand_arrow.setOnClickListener(this);
        ll_standards_arrow.setOnClickListener(this);
        ll_carrying_capacity_index_arrow.setOnClickListener(this);
        ll_speed_level_arrow.setOnClickListener(this);
        ll_rim_type_arrow.setOnClickListener(this);
        // Loaded once here and reused for every toggle of the tube and sensor-type rows.
        jiantou_down = getResources().getDrawable(R.drawable.jiantou_down);
        jiantou_up = getResources().getDrawable(R.drawable.jiantou_up);
        comfirm = getString(R.string.confirm);
        modify = getString(R.string.modify);
        // Fills the fixed load-index and speed-rating lists; must run only once, since it appends.
        initData();
        tv_tire_location.setText(Global.getWheelPoint(tire.wheelPositionNo));
        // Starts the detail load that fills the form. A wheelId of 0 skips it and leaves the
        // fields empty.
        request(tire.tireInfo.wheelId);
        // The action string must match the one used by whatever sends the scan result; the code is
        // read from its "scancode" extra.
        IntentFilter filter = new IntentFilter("com.melrodor.smart.tire.scancode");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Appends the fixed choices to the load-index and speed lists. It is called once from
     * initView; a second call would duplicate every entry.
     */
    private void initData() {
        // Upper bound is exclusive, so this yields 52 strings, "75" to "126".
        for (int i = 75; i < 127; i++) {
            carrying_capacity_indexs.add(i + "");
        }
        // Thirty codes in the order they appear in the dropdown, with H placed between U and V as
        // in the tire speed-rating scale.
        speed_levels.add("A1");
        speed_levels.add("A2");
        speed_levels.add("A3");
        speed_levels.add("A4");
        speed_levels.add("A5");
        speed_levels.add("A6");
        speed_levels.add("A7");
        speed_levels.add("A8");
        speed_levels.add("B");
        speed_levels.add("C");
        speed_levels.add("D");
        speed_levels.add("E");
        speed_levels.add("F");
        speed_levels.add("G");
        speed_levels.add("J");
        speed_levels.add("K");
        speed_levels.add("L");
        speed_levels.add("M");
        speed_levels.add("N");
        speed_levels.add("P");
        speed_levels.add("Q");
        speed_levels.add("R");
        speed_levels.add("S");
        speed_levels.add("T");
        speed_levels.add("U");
        speed_levels.add("H");
        speed_levels.add("V");
        speed_levels.add("W");
        speed_levels.add("Y");
        speed_levels.add("ZR");
    }

    /**
     * Nothing to refresh here; the form is loaded once from initView.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Sets the shared top-bar title to the modify-tire heading.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.modify_tire_info);
    }

    /**
     * Handles every clickable view registered in initView, plus the top-bar back area, by
     * switching on the view id. Each dropdown case either opens the list (show, arrow up, flag
     * false, hide keyboard) or closes it (hide, arrow down, flag true).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the top-bar back area and the cancel button close the screen without saving.
            case R.id.top_ll_left:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            // 轮胎品牌箭头
            case R.id.ll_brand_arrow:
                // With no cached brands, requestBrand opens the list only once the lookup
                // succeeds. With a cache, the list opens at once from tireBrands.
                if (brand_down) {
                    if (tireBrands.size() == 0) {
                        requestBrand();
                    } else {
                        tireBrandAdapter.setData(tireBrands);
                        lv_tire_brand.setVisibility(View.VISIBLE);
                        iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_up);
                        brand_down = false;
                        // Hides the keyboard so it does not cover the list that just opened.
                        closeSoftInput();
                    }
                } else {
                    lv_tire_brand.setVisibility(View.GONE);
                    iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    brand_down = true;
                }
                break;
            // 轮胎规格箭头
            case R.id.ll_standards_arrow:
                // Specifications are fetched again on each open using the current brand text. The
                // list opens only in the success callback, so after a failed lookup the flag stays
                // true and the next tap retries.
                if (standards_down) {
                    requestSpecification(et_brand.getText().toString());
                } else {
                    lv_standards.setVisibility(View.GONE);
                    iv_standards_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    standards_down = true;
                }
                break;
            case R.id.ll_model_arrow:
                // Models are looked up by both the brand text and the specification text, and are
                // fetched again on each open for the same reason.
                if (model_down) {
                    requestWheelModel(et_brand.getText().toString(),
                            et_standards.getText().toString());
                } else {
                    lv_wheel_model.setVisibility(View.GONE);
                    iv_model_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    model_down = true;
                }
                break;
            // 起负荷指数箭头
            case R.id.ll_carrying_capacity_index_arrow:
                // Fixed list from initData, so it opens at once without a request.
                if (carrying_capacity_index_down) {
                    carryingCapacityIndexAdapter.setData(carrying_capacity_indexs);
                    lv_carrying_capacity_index.setVisibility(View.VISIBLE);
                    iv_carrying_capacity_index_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    carrying_capacity_index_down = false;
                    closeSoftInput();
                } else {
                    lv_carrying_capacity_index.setVisibility(View.GONE);
                    iv_carrying_capacity_index_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    carrying_capacity_index_down = true;
                }
                break;
            // 速度等级箭头
            case R.id.ll_speed_level_arrow:
                // Fixed list from initData, so it opens at once without a request.
                if (speed_level_down) {
                    speedLevelAdapter.setData(speed_levels);
                    lv_speed_level.setVisibility(View.VISIBLE);
                    iv_speed_level_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    speed_level_down = false;
                    closeSoftInput();
                } else {
                    lv_speed_level.setVisibility(View.GONE);
                    iv_speed_level_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    speed_level_down = true;
                }
                break;
            // 轮胎安装时间
            case R.id.tv_tire_install_time:
                // The TireInstallTime type makes getDateTime write the chosen value into the tire
                // install time field.
                dateTimeDialog = new DateTimeDialog(ModifyTireActivity.this,
                        TimeType.TireInstallTime);
                dateTimeDialog.setOnGetDateTimeoDateListener(ModifyTireActivity.this);
                dateTimeDialog.show();
                break;
            // 轮胎是否带内胎
            case R.id.tv_tire_tube:
                // Uses the panel's own visibility as the state instead of a flag, and swaps the
                // row's right-hand arrow to match.
                if (ll_tire_tube.getVisibility() == View.VISIBLE) {
                    ll_tire_tube.setVisibility(View.GONE);
                    tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                            null);
                } else {
                    ll_tire_tube.setVisibility(View.VISIBLE);
                    closeSoftInput();
                    tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_up,
                            null);
                }
                break;
            // Picking an option stores its text in the row, closes the panel and resets the arrow.
            // The same steps apply to the no-have option.
            case R.id.tv_have:
                tv_tire_tube.setText(R.string.have);
                ll_tire_tube.setVisibility(View.GONE);
                tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                        null);
                break;
            case R.id.tv_no_have:
                tv_tire_tube.setText(R.string.no_have);
                ll_tire_tube.setVisibility(View.GONE);
                tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                        null);
                break;
            // 胎圈箭头
            case R.id.ll_rim_type_arrow:
                // Opens or closes the three-option rim-type panel and keeps iv_rim_type_arrow and
                // rim_type_down in step with it.
                if (rim_type_down) {
                    speedLevelAdapter.setData(speed_levels);
                    ll_rim_type.setVisibility(View.VISIBLE);
                    iv_rim_type_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    rim_type_down = false;
                    closeSoftInput();
                } else {
                    ll_rim_type.setVisibility(View.GONE);
                    iv_rim_type_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    rim_type_down = true;
                }
                break;
            // Each rim-type option writes its label into et_rim_type and performs the same close
            // steps as the arrow row, so the flag is true again.
            case R.id.tv_one_rim_type:
                et_rim_type.setText(R.string.one_rim_type);
                ll_rim_type.setVisibility(View.GONE);
                iv_rim_type_arrow.setBackgroundResource(R.drawable.jiantou_down);
                rim_type_down = true;
                break;
            case R.id.tv_two_rim_type:
                et_rim_type.setText(R.string.two_rim_type);
                ll_rim_type.setVisibility(View.GONE);
                iv_rim_type_arrow.setBackgroundResource(R.drawable.jiantou_down);
                rim_type_down = true;
                break;
            case R.id.tv_three_rim_type:
                et_rim_type.setText(R.string.three_rim_type);
                ll_rim_type.setVisibility(View.GONE);
                iv_rim_type_arrow.setBackgroundResource(R.drawable.jiantou_down);
                rim_type_down = true;
                break;
            // 传感器类型
            case R.id.tv_sensor_type:
                // Sensor-type panel, toggled by visibility like the tube panel.
                if (ll_sensor_type.getVisibility() == View.VISIBLE) {
                    ll_sensor_type.setVisibility(View.GONE);
                    tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                            null);
                } else {
                    ll_sensor_type.setVisibility(View.VISIBLE);
                    closeSoftInput();
                    tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_up,
                            null);
                }
                break;
            // Choosing inner or outer sets the text and collapses the panel.
            case R.id.tv_sensor_inner:
                tv_sensor_type.setText(R.string.inner);
                ll_sensor_type.setVisibility(View.GONE);
                tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                        null);
                break;
            case R.id.tv_sensor_outer:
                tv_sensor_type.setText(R.string.outer);
                ll_sensor_type.setVisibility(View.GONE);
                tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down,
                        null);
                break;
            // 传感器安装时间
            case R.id.tv_sensor_install_time:
                // The SensorInstallTime type makes getDateTime fill the sensor install time field.
                dateTimeDialog = new DateTimeDialog(ModifyTireActivity.this,
                        TimeType.SensorInstallTime);
                dateTimeDialog.setOnGetDateTimeoDateListener(ModifyTireActivity.this);
                dateTimeDialog.show();
                break;
            // Validates the form and submits it; see modify.
            case R.id.btn_modify:
                modify();
                break;
            case R.id.btn_copy:
                // Hands the wheel and vehicle ids to TireBrandActivity with isCopy set to true,
                // then finishes so the back button does not return to this form.
                Intent intent = new Intent(this, TireBrandActivity.class);
                intent.putExtra("wheelId", tire.tireInfo.wheelId);
                intent.putExtra("vehicleId", vehicleId);
                intent.putExtra("isCopy", true);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_scan_code:
                // The scanner is started without waiting for a result. The scanned code comes back
                // through broadcastReceiver, not onActivityResult.
                Intent intent2 = new Intent(this, CommonScanActivity.class);
                intent2.putExtra("ScanMode", CommonScanActivity.SCAN_MODE_ALL);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    /**
     * 关闭输入法
     */
    private void closeSoftInput() {
        // Hides the keyboard using the decor view's window token, so it works whichever field has
        // focus. Does nothing if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Writes the tapped entry into its field, collapses that list, and clears or refills the
     * fields that depend on the choice. The brand, specification, model and tube fields form a
     * chain, so an earlier pick clears every later one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_tire_brand:
                // A new brand clears the specification, model, load index, speed rating and tube
                // fields, since those were chosen for the old brand.
                et_brand.setText((String) parent.getItemAtPosition(position));
                lv_tire_brand.setVisibility(View.GONE);
                iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_down);
                brand_down = true;
                et_standards.setText("");
                et_model_number.setText("");
                et_carrying_capacity_index.setText("");
                et_speed_level.setText("");
                tv_tire_tube.setText("");
                break;
            case R.id.lv_standards:
                // A new specification keeps the brand but clears the model and the values derived
                // from it.
                et_standards.setText((String) parent.getItemAtPosition(position));
                lv_standards.setVisibility(View.GONE);
                iv_standards_arrow.setBackgroundResource(R.drawable.jiantou_down);
                standards_down = true;
                et_model_number.setText("");
                et_carrying_capacity_index.setText("");
                et_speed_level.setText("");
                tv_tire_tube.setText("");
                break;
            case R.id.lv_wheel_model:
                // Picking a model starts the speed/load lookup with all three current texts, which
                // may overwrite the load index, speed rating and tube fields.
                et_model_number.setText((String) parent.getItemAtPosition(position));
                lv_wheel_model.setVisibility(View.GONE);
                iv_model_arrow.setBackgroundResource(R.drawable.jiantou_down);
                model_down = true;
                requestSpeed(et_brand.getText().toString(), et_standards.getText().toString(),
                        et_model_number.getText().toString());
                break;
            case R.id.lv_carrying_capacity_index:
                // Load index and speed rating are independent picks, so nothing else is cleared.
                et_carrying_capacity_index.setText((String) parent.getItemAtPosition(position));
                lv_carrying_capacity_index.setVisibility(View.GONE);
                iv_carrying_capacity_index_arrow
                        .setBackgroundResource(R.drawable.jiantou_down);
                carrying_capacity_index_down = true;
                break;
            case R.id.lv_speed_level:
                et_speed_level.setText((String) parent.getItemAtPosition(position));
                lv_speed_level.setVisibility(View.GONE);
                iv_speed_level_arrow.setBackgroundResource(R.drawable.jiantou_down);
                speed_level_down = true;
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stored details of the given wheel and copies them into the form. A wheelId of 0
     * sends nothing and shows no dialog. The dialog is dismissed in both the success and failure
     * paths, so it never stays open after a response.
     */
    private void request(int wheelId) {
        if (wheelId != 0) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading_please_wait, false);
            loadingDialog.show();
            MyApplication.liteHttp.executeAsync(new WheelDetailParam(wheelId + "")
                    .setHttpListener(new HttpListener<WheelDetailModel>() {
                        @Override
                        public void onSuccess(WheelDetailModel wheelInfoModel,
                                              Response<WheelDetailModel> response) {
                            // Status 200 means success; any other status is passed to
                            // Global.messageTip and the form is left as it was.
                            if (wheelInfoModel.status == 200) {
                                wheelDetailModel = wheelInfoModel;
                                et_tire_code.setText(wheelInfoModel.result.wheelCode);
                                // 品牌
                                et_brand.setText(wheelInfoModel.result.wheelBrand);
                                // 规格
                                et_standards.setText(wheelInfoModel.result.wheelSpecification);
                                // 型号
                                et_model_number.setText(wheelInfoModel.result.wheelModel);
                                // 传感器类型
                                tv_sensor_type.setText(wheelInfoModel.result.wheelSensorType);
                                // 扫描数码
                                et_tire_scan_code.setText(wheelInfoModel.result.barcode);
                                // 安装时间
                                try {
                                    // An empty time shows blank. Otherwise the text is parsed and
                                    // formatted with the same pattern to normalize it; parse reads
                                    // from the start and ignores any trailing text, such as
                                    // seconds. If this parse throws, the sensor time below is
                                    // skipped, but every field after the catch is still filled.
                                    if (StringUtil.isEmpty(wheelInfoModel.result.wheelInstallTime)) {
                                        tv_tire_install_time.setText("");
                                    } else {
                                        tv_tire_install_time
                                                .setText(sdf.format(sdf
                                                        .parse(wheelInfoModel.result.wheelInstallTime)));
                                    }
                                    if (StringUtil.isEmpty(wheelInfoModel.result.sensorInstallTime)) {
                                        tv_sensor_install_time.setText("");
                                    } else {
                                        tv_sensor_install_time.setText(sdf
                                                .format(sdf
                                                        .parse(wheelInfoModel.result.sensorInstallTime)));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // RFID
                                tv_rfid.setText(wheelInfoModel.result.wheelRfid);
                                // 是否带内胎
                                tv_tire_tube.setText(wheelInfoModel.result.wheelTyreless);
                                // 胎圈类型
                                et_rim_type.setText(wheelInfoModel.result.rimType);
                                // 初始花纹深度
                                et_huawen1
                                        .setText(wheelInfoModel.result.wheelOrgnlPatternDepth1);
                                et_huawen2
                                        .setText(wheelInfoModel.result.wheelOrgnlPatternDepth2);
                                et_huawen3
                                        .setText(wheelInfoModel.result.wheelOrgnlPatternDepth3);
                                et_huawen4
                                        .setText(wheelInfoModel.result.wheelOrgnlPatternDepth4);
                                et_huawen5
                                        .setText(wheelInfoModel.result.wheelOrgnlPatternDepth5);
                                // 起负荷指数
                                et_carrying_capacity_index.setText(wheelInfoModel.result.wheelLoadIndex);
                                // 速度等级
                                et_speed_level.setText(wheelInfoModel.result.wheelSpeedRank);
                            } else {
                                // Shows the status-based message from Global; the loading dialog
                                // is dismissed right after either branch.
                                Global.messageTip(ModifyTireActivity.this, wheelInfoModel.status,
                                        Global.message500Type);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(HttpException e, Response<WheelDetailModel> response) {
                            // Runs the base listener handling, passes the exception to the shared
                            // handler, then closes the loading dialog.
                            super.onFailure(e, response);
                            new MyHttpExceptHandler(ModifyTireActivity.this).handleException(e);
                            loadingDialog.dismiss();
                        }
                    }));
        }
    }

    /**
     * 修改轮胎信息
     */
    public void modify() {
        // Builds the update request from the current form, checks the five pattern depths, and
        // sends it. Any out-of-range depth shows a toast and returns before anything is sent. No
        // loading dialog is shown here.
        ModifyTireInfoParam modifyTireInfoParam = new ModifyTireInfoParam();
        modifyTireInfoParam.vehicleId = vehicleId;
        // The wheel id travels as a string, while the vehicle id and position number keep their
        // field types.
        modifyTireInfoParam.wheelId = tire.tireInfo.wheelId + "";
        modifyTireInfoParam.wheelCode = et_tire_code.getText().toString().trim();
        modifyTireInfoParam.wheelPositionNo = tire.wheelPositionNo;
        modifyTireInfoParam.wheelBrand = et_brand.getText().toString().trim();
        modifyTireInfoParam.wheelSpecification = et_standards.getText().toString().trim();
        modifyTireInfoParam.wheelModel = et_model_number.getText().toString().trim();
        modifyTireInfoParam.wheelSensorType = tv_sensor_type.getText().toString().trim();
        // Times are sent exactly as displayed: the normalized server value or the text returned by
        // the date-time dialog.
        modifyTireInfoParam.wheelInstallTime = tv_tire_install_time.getText().toString();
        modifyTireInfoParam.sensorInstallTime = tv_sensor_install_time.getText().toString();
        modifyTireInfoParam.wheelTyreless = tv_tire_tube.getText().toString();
        modifyTireInfoParam.rimType = et_rim_type.getText().toString();
        modifyTireInfoParam.barcode = et_tire_scan_code.getText().toString();
        modifyTireInfoParam.wheelOrgnlPatternDepth1 = et_huawen1.getText().toString();
        modifyTireInfoParam.wheelOrgnlPatternDepth2 = et_huawen2.getText().toString();
        modifyTireInfoParam.wheelOrgnlPatternDepth3 = et_huawen3.getText().toString();
        modifyTireInfoParam.wheelOrgnlPatternDepth4 = et_huawen4.getText().toString();
        modifyTireInfoParam.wheelOrgnlPatternDepth5 = et_huawen5.getText().toString();
        // A depth is accepted only when 1.0 <= value < 31.0: for example 30.9 passes while 31 and
        // 0.5 are rejected. An empty field is skipped and sent as an empty string.
        if(!StringUtil.isEmpty(et_huawen1.getText().toString())){
            float depth1 = Float.parseFloat(et_huawen1.getText().toString());
            if (depth1 < 1.0f || depth1 > 31.0f || depth1 == 31.0f) {
                Toast.makeText(this, R.string.huawen_scope, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(!StringUtil.isEmpty(et_huawen2.getText().toString())){
            float depth2 = Float.parseFloat(et_huawen2.getText().toString());
            if (depth2 < 1.0f || depth2 > 31.0f || depth2 == 31.0f) {
                Toast.makeText(this, R.string.huawen_scope, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(!StringUtil.isEmpty(et_huawen3.getText().toString())){
            float depth3 = Float.parseFloat(et_huawen3.getText().toString());
            if (depth3 < 1.0f || depth3 > 31.0f || depth3 == 31.0f) {
                Toast.makeText(this, R.string.huawen_scope, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(!StringUtil.isEmpty(et_huawen4.getText().toString())){
            float depth4 = Float.parseFloat(et_huawen4.getText().toString());
            if (depth4 < 1.0f || depth4 > 31.0f || depth4 == 31.0f) {
                Toast.makeText(this, R.string.huawen_scope, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(!StringUtil.isEmpty(et_huawen5.getText().toString())){
            float depth5 = Float.parseFloat(et_huawen5.getText().toString());
            if (depth5 < 1.0f || depth5 > 31.0f || depth5 == 31.0f) {
                Toast.makeText(this, R.string.huawen_scope, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // These two are set after the depth checks; since nothing is sent before this point, the
        // order does not change the request.
        modifyTireInfoParam.wheelLoadIndex = et_carrying_capacity_index.getText().toString();
        modifyTireInfoParam.wheelSpeedRank = et_speed_level.getText().toString();
        MyApplication.liteHttp.executeAsync(modifyTireInfoParam
                .setHttpListener(new HttpListener<ModifyTireInfoModel>() {

                    @Override
                    public void onSuccess(ModifyTireInfoModel wheelInfoModel,
                                          Response<ModifyTireInfoModel> response) {
                        // On success, broadcasts the refresh action so other screens can reload
                        // tire data, then closes this form. Other statuses show a message and keep
                        // the form open for another try.
                        if (wheelInfoModel.status == 200) {
                            sendBroadcast(new Intent("com.melrodor.smart.tire.Refresh"));
                            finish();
                        } else {
                            Global.messageTip(ModifyTireActivity.this, wheelInfoModel.status,
                                    Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ModifyTireInfoModel> response) {
                        super.onFailure(e, response);
                        // Hands the exception to the shared handler and logs the request URI.
                        new MyHttpExceptHandler(ModifyTireActivity.this).handleException(e);
                        Log.e("url:", response.getRequest().getUri());
                    }
                }));
    }

    /**
     * 请求规格
     */
    private void requestSpecification(String WheelBrand) {
        // Fetches the specifications for the given brand text. Only a 200 response replaces the
        // cached list and opens the dropdown; a failure only logs the message, leaving the list
        // closed and the flag true.
        SpecificationParam specificationParam = new SpecificationParam(WheelBrand);
        MyApplication.liteHttp.executeAsync(specificationParam
                .setHttpListener(new HttpListener<SpecificationModel>() {

                    @Override
                    public void onSuccess(SpecificationModel specificationModel,
                                          Response<SpecificationModel> response) {
                        if (specificationModel.status == 200) {
                            specifications = specificationModel.result;
                            standardsAdapter.setData(specifications);
                            lv_standards.setVisibility(View.VISIBLE);
                            iv_standards_arrow
                                    .setBackgroundResource(R.drawable.jiantou_up);
                            standards_down = false;
                            closeSoftInput();
                        } else {
                            Global.messageTip(ModifyTireActivity.this,
                                    specificationModel.status,
                                    Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<SpecificationModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * 请求轮胎品牌
     *
     */
    private void requestBrand() {
        // Fetches all tire brands. A 200 response fills the tireBrands cache, so later opens of
        // the brand dropdown skip this request.
        WheelBrandParam wheelBrandParam = new WheelBrandParam();
        MyApplication.liteHttp.executeAsync(wheelBrandParam
                .setHttpListener(new HttpListener<WheelBrandModel>() {

                    @Override
                    public void onSuccess(WheelBrandModel wheelBrandModel,
                                          Response<WheelBrandModel> response) {
                        if (wheelBrandModel.status == 200) {
                            // Replaces the cache with the server list. An empty result leaves the
                            // cache size at 0, so the next open requests again.
                            tireBrands = wheelBrandModel.result;
                            tireBrandAdapter.setData(tireBrands);
                            lv_tire_brand.setVisibility(View.VISIBLE);
                            iv_brand_arrow
                                    .setBackgroundResource(R.drawable.jiantou_up);
                            brand_down = false;
                            closeSoftInput();
                        } else {
                            Global.messageTip(ModifyTireActivity.this,
                                    wheelBrandModel.status,
                                    Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<WheelBrandModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * 请求型号
     */
    private void requestWheelModel(String WheelBrand, String specification) {
        // Fetches the models matching the brand and specification texts. A 200 response replaces
        // wheelModels and opens the model list; otherwise a message is shown and the list stays
        // closed.
        WheelTypeParam wheelTypeParam = new WheelTypeParam(WheelBrand,
                specification);
        MyApplication.liteHttp.executeAsync(wheelTypeParam
                .setHttpListener(new HttpListener<WheelTypeModel>() {

                    @Override
                    public void onSuccess(WheelTypeModel wheelTypeModel,
                                          Response<WheelTypeModel> response) {
                        if (wheelTypeModel.status == 200) {
                            wheelModels = wheelTypeModel.result;
                            wheelModelAdapter.setData(wheelModels);
                            lv_wheel_model.setVisibility(View.VISIBLE);
                            iv_model_arrow
                                    .setBackgroundResource(R.drawable.jiantou_up);
                            model_down = false;
                            closeSoftInput();
                        } else {
                            Global.messageTip(ModifyTireActivity.this, wheelTypeModel.status,
                                    Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<WheelTypeModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * 请求速度 负载
     */
    private void requestSpeed(String WheelBrand, String specification,
                              String WheelModel) {
        // Looks up speed rating, load index and tube type for the chosen brand, specification and
        // model. Speed and load overwrite the form only when non-empty. The tube field is always
        // overwritten, cleared when the value is empty. A null result leaves all three untouched.
        SpeedParam speedParam = new SpeedParam(WheelBrand, specification,
                WheelModel);
        MyApplication.liteHttp.executeAsync(speedParam
                .setHttpListener(new HttpListener<SpeedModel>() {

                    @Override
                    public void onSuccess(SpeedModel speedModel,
                                          Response<SpeedModel> response) {
                        if (speedModel.status == 200) {
                            Speed speed = speedModel.result;
                            if (speed != null) {
                                if (!StringUtil.isEmpty(speed.wheelSpeedRank)) {
                                    et_speed_level.setText(speed.wheelSpeedRank);
                                }
                                if (!StringUtil.isEmpty(speed.wheelLoadIndex)) {
                                    et_carrying_capacity_index.setText(speed.wheelLoadIndex);
                                }
                                if (!StringUtil.isEmpty(speed.tubeless)) {
                                    tv_tire_tube.setText(speed.tubeless);
                                } else {
                                    tv_tire_tube.setText("");
                                }
                            }
                        } else {
                            Global.messageTip(ModifyTireActivity.this, speedModel.status,
                                    Global.message500Type);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<SpeedModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }

    /**
     * Only passes the result to the base class; scan results arrive through the broadcast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the text chosen in a DateTimeDialog and routes it by the TimeType given when the
     * dialog was created. The text is stored unchanged and sent as is by modify.
     */
    @Override
    public void getDateTime(String dateTime, TimeType type) {
        switch (type) {
            case SensorInstallTime:
                tv_sensor_install_time.setText(dateTime);
                break;
            case TireInstallTime:
                tv_tire_install_time.setText(dateTime);
                break;

            default:
                break;
        }
    }

    /**
     * 更新轮胎信息的回调接口
     *
     */
    public interface UpdateTireInfoDateListener {
        /**
         * Callback carrying a location, a pressure string, and two int status values.
         */
        public void updateTireInfoDate(String location, String tirePressure, int parkStatus,
                                       int tirePressureStatus);
    }

    /**
     * Stores the callback in the public listener field, replacing any earlier one.
     */
    public void setUpdateTireInfoDateListener(UpdateTireInfoDateListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the "scancode" extra of each scan broadcast into the barcode field, replacing its
     * text. A missing extra yields null.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String scancode = intent.getStringExtra("scancode");
            et_tire_scan_code.setText(scancode);
        }
    };

    /**
     * Unregisters the receiver added in initView; the two calls must stay paired so the receiver
     * is not leaked after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

}
