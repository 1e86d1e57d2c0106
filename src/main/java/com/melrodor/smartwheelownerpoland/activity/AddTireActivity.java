/*
 * Collects the details of a new tire for one wheel position of a vehicle and submits them to the
 * server. initView binds the views, reads the vehicle id and the Tire from the launching intent,
 * fills the two fixed pick lists and registers a receiver for scanned codes. The brand,
 * specification and model lists are fetched over HTTP when their arrows are tapped, and each
 * request uses the fields chosen above it. Picking a model asks the server for speed rank, load
 * index and tube values to prefill. add packs every field into one request; on success it
 * broadcasts a refresh and closes, and onDestroy unregisters the receiver.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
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
import com.melrodor.smartwheelownerpoland.model.WheelTypeModel;
import com.melrodor.smartwheelownerpoland.model.param.ModifyTireInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.SpecificationParam;
import com.melrodor.smartwheelownerpoland.model.param.SpeedParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelBrandParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelTypeParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ListViewForScrollView;

import java.io.File;
import java.util.ArrayList;

/**
 * Add a new tire
 *
 */
public class AddTireActivity extends BaseActivity implements AdapterView.OnItemClickListener, DateTimeDialog.OnGetDateTimeoDateListener {


    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE = 101;
    private Button btn_modify, btn_cancel;
    private Tire tire;
    private TextView tv_tire_location;
    /**
     * Brand, specification and model are filled by picking from the server lists, but they stay
     * editable, so add sends whatever text they finally hold.
     */
    private EditText et_brand, et_tire_code, et_standards, et_carrying_capacity_index,
            et_model_number, et_speed_level;
    private int vehicleId;
    private TextView tv_tire_install_time, tv_sensor_install_time;
    LoadingDialog loadingDialog;
    /**
     * Public callback slot, filled only through setUpdateTireInfoDateListener.
     */
    public UpdateTireInfoDateListener listener;
    private TextView tv_sensor_inner, tv_sensor_outer, tv_sensor_type;
    private TextView tv_tire_tube, tv_have, tv_no_have;
    /**
     * Loaded once in initView and shown as the right-hand compound drawable of the tube and sensor
     * type rows: the down arrow when the panel is closed, the up arrow when it is open.
     */
    Drawable jiantou_down, jiantou_up;
    private TextView tv_rfid;
    private DateTimeDialog dateTimeDialog;
    /**
     * Each list is a ListViewForScrollView nested in the page's ScrollView and starts hidden; the
     * arrow rows in onClick show or hide it.
     */
    private ListViewForScrollView lv_tire_brand, lv_speed_level, lv_carrying_capacity_index, lv_standards;
    private View ll_brand_arrow, ll_standards_arrow, ll_carrying_capacity_index_arrow, ll_speed_level_arrow, ll_rim_type_arrow;
    /**
     * Each flag is true while its list or panel is closed, so the next tap on the matching arrow
     * opens it. Every branch that hides a list must set its flag back to true, or the next tap
     * would try to close a list that is already hidden.
     */
    private boolean brand_down = true, standards_down = true, carrying_capacity_index_down = true,
            speed_level_down = true, rim_type_down = true;
    private ImageView iv_brand_arrow;
    private ImageView iv_standards_arrow;
    private ImageView iv_carrying_capacity_index_arrow;
    private ImageView iv_speed_level_arrow;
    private ImageView iv_rim_type_arrow;
    /**
     * One CommAdapter per drop-down list; its rows are replaced through setData each time the list
     * is opened.
     */
    private CommAdapter tireBrandAdapter;
    private CommAdapter standardsAdapter;
    private CommAdapter carryingCapacityIndexAdapter;
    private CommAdapter speedLevelAdapter;
    private CommAdapter wheelModelAdapter;
    /**
     * tireBrands is filled once from the server and then reused as a cache. specifications and
     * wheelModels are replaced on every request. carrying_capacity_indexs and speed_levels are
     * built locally by initData.
     */
    ArrayList<String> tireBrands = new ArrayList<>();
    ArrayList<String> specifications = new ArrayList<>();
    ArrayList<String> carrying_capacity_indexs = new ArrayList<>();
    ArrayList<String> speed_levels = new ArrayList<>();
    ArrayList<String> wheelModels = new ArrayList<>();
    private ImageView iv_scan_code;
    private EditText et_tire_scan_code;
    private ImageView iv_tire_code;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_tire);
        btn_modify = (Button) findViewById(R.id.btn_modify);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // Falls back to 0 when the launching intent carries no "vehicleId" extra; that value then
        // goes to the server unchanged in add.
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        // The "Tire" extra is required: tire is dereferenced at the end of initView and again in
        // add for its wheel position.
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
        // Scrolls to the top so the form opens at its first field.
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
        // Every list gets its own adapter and, further down, this activity as its item click
        // listener, so onItemClick tells the lists apart by the AdapterView id.
        tireBrandAdapter = new CommAdapter(AddTireActivity.this);
        lv_tire_brand.setAdapter(tireBrandAdapter);
        lv_tire_brand.setOnItemClickListener(this);
        lv_carrying_capacity_index.setOnItemClickListener(this);
        lv_speed_level.setOnItemClickListener(this);
        lv_standards = (ListViewForScrollView) findViewById(R.id.lv_standards);
        standardsAdapter = new CommAdapter(this);
        lv_standards.setAdapter(standardsAdapter);
        lv_standards.setOnItemClickListener(this);

        carryingCapacityIndexAdapter = new CommAdapter(AddTireActivity.this);
        lv_carrying_capacity_index.setAdapter(carryingCapacityIndexAdapter);
        speedLevelAdapter = new CommAdapter(AddTireActivity.this);
        lv_speed_level.setAdapter(speedLevelAdapter);

        ll_model_arrow = (LinearLayout) findViewById(R.id.ll_model_arrow);
        iv_model_arrow = (ImageView) findViewById(R.id.iv_model_arrow);
        lv_wheel_model = (ListViewForScrollView) findViewById(R.id.lv_wheel_model);
        wheelModelAdapter = new CommAdapter(AddTireActivity.this);
        lv_wheel_model.setAdapter(wheelModelAdapter);
        lv_wheel_model.setOnItemClickListener(this);
        // The model arrow is wired with the same onClick as all the other controls; the switch
        // there dispatches on the view id.
        ll_model_arrow.setOnClickListener(this);
        iv_scan_code = (ImageView) findViewById(R.id.iv_scan_code);
        iv_scan_code.setOnClickListener(this);
        et_tire_scan_code = (EditText) findViewById(R.id.et_tire_scan_code);
        iv_tire_code = (ImageView) findViewById(R.id.iv_tire_code);
        iv_tire_code.setOnClickListener(this);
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
        jiantou_down = getResources().getDrawable(R.drawable.jiantou_down);
        jiantou_up = getResources().getDrawable(R.drawable.jiantou_up);
        // Both labels are read once from resources and kept in comfirm and modify.
        comfirm = getString(R.string.confirm);
        modify = getString(R.string.modify);
        // initData fills the fixed lists before the user can open them, so the first tap on the
        // load index or speed arrow already has rows to show.
        initData();
        tv_tire_location.setText(Global.getWheelPoint(tire.wheelPositionNo));
        // The receiver is registered only here and unregistered in onDestroy; the two calls must
        // stay paired, or the receiver leaks or the unregister call throws.
        IntentFilter filter = new IntentFilter("com.melrodor.smart.tire.scancode");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Builds the two lists that need no server call. They are filled once per activity instance,
     * so calling this a second time would add every entry again.
     */
    private void initData() {
        // i runs from 75 up to 126 inclusive, giving 52 entries "75", "76", … "126" as strings so
        // the String adapter can show them.
        for (int i = 75; i < 127; i++) {
            carrying_capacity_indexs.add(i + "");
        }

        // 30 fixed codes in display order: A1 to A8, then single letters and finally "ZR". H is
        // placed after U, not in alphabetical order.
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

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.add_tire);
    }

    /**
     * Single click handler for every control on the page, dispatched by view id. Arrow rows toggle
     * lists, option rows write their value and close their panel, date rows open a DateTimeDialog,
     * and btn_modify submits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top bar's left item and the cancel button both close the page and discard the
            // form.
            case R.id.top_ll_left:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            // The tire code icon only shows a "not open" toast.
            case R.id.iv_tire_code:
                Toast.makeText(this, getString(R.string.not_open), Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_scan_code:
                // The scanner is started without a request code. Its result comes back as the
                // "com.melrodor.smart.tire.scancode" broadcast handled by broadcastReceiver, not
                // through onActivityResult.
                Intent intent = new Intent(this, CommonScanActivity.class);
                intent.putExtra("ScanMode", CommonScanActivity.SCAN_MODE_ALL);
                startActivity(intent);
                break;
            case R.id.ll_brand_arrow:
                // The brand list is fetched only while the cache is empty; requestBrand opens it
                // on success. Later taps reuse tireBrands with no network call. If the server
                // returns an empty list, the size stays 0 and every tap asks again.
                if (brand_down) {
                    if (tireBrands.size() == 0) {
                        requestBrand();
                    } else {
                        tireBrandAdapter.setData(tireBrands);
                        lv_tire_brand.setVisibility(View.VISIBLE);
                        iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_up);
                        brand_down = false;
                        closeSoftInput();
                    }
                } else {
                    lv_tire_brand.setVisibility(View.GONE);
                    iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    brand_down = true;
                }
                break;
            case R.id.ll_standards_arrow:
                // Specifications are fetched again on every open, using the brand text as it
                // stands, so after a brand change the list matches the new brand. The list opens
                // only in the request's success callback.
                if (standards_down) {
                    requestSpecification(et_brand.getText().toString());
                } else {
                    lv_standards.setVisibility(View.GONE);
                    iv_standards_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    standards_down = true;
                }
                break;
            case R.id.ll_model_arrow:
                // Models depend on both brand and specification, so both current texts are sent.
                // The list opens only when the request succeeds.
                if (model_down) {
                    requestWheelModel(et_brand.getText().toString(), et_standards.getText().toString());
                } else {
                    lv_wheel_model.setVisibility(View.GONE);
                    iv_model_arrow.setBackgroundResource(R.drawable.jiantou_down);
                    model_down = true;
                }
                break;
            case R.id.ll_carrying_capacity_index_arrow:
                // The load index list is local, so it opens at once; the keyboard is hidden so it
                // does not cover the list.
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
            case R.id.ll_speed_level_arrow:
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
            case R.id.tv_tire_install_time:
                // The TimeType passed in comes back to getDateTime and decides which of the two
                // date fields gets the picked value.
                dateTimeDialog = new DateTimeDialog(this, TimeType.TireInstallTime);
                dateTimeDialog.setOnGetDateTimeoDateListener(this);
                dateTimeDialog.show();
                break;
            case R.id.tv_tire_tube:
                // The tube panel keeps no flag; its current visibility is the state being toggled.
                if (ll_tire_tube.getVisibility() == View.VISIBLE) {
                    ll_tire_tube.setVisibility(View.GONE);
                    tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                } else {
                    ll_tire_tube.setVisibility(View.VISIBLE);
                    closeSoftInput();
                    tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_up, null);

                }
                break;
            // Choosing an option writes its label into tv_tire_tube, hides the panel and resets
            // the arrow. That same text is what add sends as wheelTyreless.
            case R.id.tv_have:
                tv_tire_tube.setText(R.string.have);
                ll_tire_tube.setVisibility(View.GONE);
                tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                break;
            case R.id.tv_no_have:
                tv_tire_tube.setText(R.string.no_have);
                ll_tire_tube.setVisibility(View.GONE);
                tv_tire_tube.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                break;
            case R.id.ll_rim_type_arrow:
                // Opens or closes the panel of three fixed rim type options, tracked by
                // rim_type_down.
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
            // Each rim option writes its label into et_rim_type and closes the panel. The flag is
            // reset too, so the next arrow tap opens the panel again.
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
            case R.id.tv_sensor_type:
                // Same visibility toggle as the tube panel, applied to the inner and outer sensor
                // options.
                if (ll_sensor_type.getVisibility() == View.VISIBLE) {
                    ll_sensor_type.setVisibility(View.GONE);
                    tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                } else {
                    ll_sensor_type.setVisibility(View.VISIBLE);
                    closeSoftInput();
                    tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_up, null);
                }
                break;
            case R.id.tv_sensor_inner:
                tv_sensor_type.setText(R.string.inner);
                ll_sensor_type.setVisibility(View.GONE);
                tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                break;
            case R.id.tv_sensor_outer:
                tv_sensor_type.setText(R.string.outer);
                ll_sensor_type.setVisibility(View.GONE);
                tv_sensor_type.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou_down, null);
                break;
            case R.id.tv_sensor_install_time:
                dateTimeDialog = new DateTimeDialog(this, TimeType.SensorInstallTime);
                dateTimeDialog.setOnGetDateTimeoDateListener(this);
                dateTimeDialog.show();
                break;
            // The submit button creates the tire through add; there is no local check that fields
            // are filled.
            case R.id.btn_modify:
                add();
                break;
        }
    }

    /**
     * Hides the soft keyboard using the token of the decor view's window, so it works whichever
     * field has focus. If the system service is missing, nothing happens.
     */
    private void closeSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private String btn_content;
    /**
     * comfirm and modify hold the two label strings loaded in initView.
     */
    private String comfirm, modify;
    private ScrollView scrollView;
    /**
     * Same convention as the flags above: true while the model list is closed.
     */
    private boolean model_down = true;
    private LinearLayout ll_model_arrow;
    private ListViewForScrollView lv_wheel_model;
    private ImageView iv_model_arrow;
    private Button btn_copy;
    private LinearLayout ll_sensor_type;
    private LinearLayout ll_tire_tube;
    private EditText et_rim_type;
    private LinearLayout ll_rim_type;
    private TextView tv_one_rim_type, tv_two_rim_type, tv_three_rim_type;
    /**
     * The five original tread depth inputs, sent as wheelOrgnlPatternDepth1 to
     * wheelOrgnlPatternDepth5 in add.
     */
    private EditText et_huawen1, et_huawen2, et_huawen3, et_huawen4, et_huawen5;
    // Receives the code scanned by CommonScanActivity
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code arrives in the "scancode" extra and replaces whatever the barcode field
            // held before.
            String code = intent.getStringExtra("scancode");
            et_tire_scan_code.setText(code);
        }
    };

    /**
     * Runs general text recognition on the image file at filePath, with text direction detection
     * turned on, and writes the result into the tire code field.
     */
    private void recGeneral(String filePath) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeGeneral(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Joins the recognised words, one per line, each followed by a newline. For
                // example, the words "ABC" and "123" give "ABC\n123\n", trailing newline included.
                StringBuilder sb = new StringBuilder();
                for (Word word : result.getWordList()) {
                    sb.append(word.getWords());
                    sb.append("\n");
                }
                et_tire_code.setText(sb);
            }

            @Override
            public void onError(OCRError error) {
                // The error toast is posted with runOnUiThread so it runs on the UI thread.
                AddTireActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddTireActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result straight to the superclass; no request code is checked here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a content URI into a file path by reading the media DATA column of the first row the
     * resolver returns. When the query gives no cursor, the URI's own path is returned instead.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            // Reads only the first row. The cursor is closed once the column has been read.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Builds one ModifyTireInfoParam from the whole form and sends it asynchronously. Only a
     * status of 200 in the reply counts as success.
     */
    public void add() {
        final ModifyTireInfoParam param = new ModifyTireInfoParam();
        param.vehicleId = vehicleId;
        // wheelId is sent as an empty string, and the wheel position comes from the Tire passed in
        // by the launching intent.
        param.wheelId = "";
        // Only code, brand, specification, model and sensor type are trimmed. The remaining fields
        // are sent exactly as displayed, surrounding spaces included.
        param.wheelCode = et_tire_code.getText().toString().trim();
        param.wheelPositionNo = tire.wheelPositionNo;
        param.wheelBrand = et_brand.getText().toString().trim();
        param.wheelSpecification = et_standards.getText().toString().trim();
        param.wheelModel = et_model_number.getText().toString().trim();
        param.wheelSensorType = tv_sensor_type.getText().toString().trim();
        // The date fields hold the text written by getDateTime, or their layout text if no date
        // was picked.
        param.wheelInstallTime = tv_tire_install_time.getText().toString();
        param.sensorInstallTime = tv_sensor_install_time.getText().toString();
        param.wheelTyreless = tv_tire_tube.getText().toString();
        param.rimType = et_rim_type.getText().toString();
        param.barcode = et_tire_scan_code.getText().toString();
        param.wheelOrgnlPatternDepth1 = et_huawen1.getText().toString();
        param.wheelOrgnlPatternDepth2 = et_huawen2.getText().toString();
        param.wheelOrgnlPatternDepth3 = et_huawen3.getText().toString();
        param.wheelOrgnlPatternDepth4 = et_huawen4.getText().toString();
        param.wheelOrgnlPatternDepth5 = et_huawen5.getText().toString();
        param.wheelLoadIndex = et_carrying_capacity_index.getText().toString();
        param.wheelSpeedRank = et_speed_level.getText().toString();
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<ModifyTireInfoModel>() {
            @Override
            public void onSuccess(ModifyTireInfoModel recall, Response<ModifyTireInfoModel> response) {
                // A reply can arrive successfully and still carry an error status. Any status
                // other than 200 goes to Global.messageTip, and the page stays open.
                if (recall.status == 200) {
                    // The refresh broadcast goes out before finish so listeners can reload their
                    // tire data.
                    sendBroadcast(new Intent("com.melrodor.smart.tire.Refresh"));
                    finish();
                } else {
                    Global.messageTip(AddTireActivity.this, recall.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ModifyTireInfoModel> response) {
                super.onFailure(e, response);
                // Transport failures are passed to MyHttpExceptHandler for the user, then the
                // request URI is logged.
                new MyHttpExceptHandler(AddTireActivity.this).handleException(e);
                Log.e("url:", response.getRequest().getUri());
            }
        }));
    }

    /**
     * Fetches the specifications for one brand. The list opens and standards_down flips only on
     * success, so after a failed request the list stays closed and the next tap tries again.
     */
    private void requestSpecification(String brand) {
        MyApplication.liteHttp.executeAsync(new SpecificationParam(brand).setHttpListener(new HttpListener<SpecificationModel>() {
            @Override
            public void onSuccess(SpecificationModel recall, Response<SpecificationModel> response) {
                if (recall.status == 200) {
                    // The field now points at the server's list and no longer at the one created
                    // with the activity.
                    specifications = recall.result;
                    standardsAdapter.setData(specifications);
                    lv_standards.setVisibility(View.VISIBLE);
                    iv_standards_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    standards_down = false;
                    closeSoftInput();
                } else {
                    Global.messageTip(AddTireActivity.this, recall.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SpecificationModel> response) {
                super.onFailure(e, response);
                // Failures are only logged here; the user gets no message.
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Fetches all tire brands and keeps them in tireBrands, so later opens of the brand list in
     * onClick skip the network.
     */
    private void requestBrand() {
        MyApplication.liteHttp.executeAsync(new WheelBrandParam().setHttpListener(new HttpListener<WheelBrandModel>() {
            @Override
            public void onSuccess(WheelBrandModel recall, Response<WheelBrandModel> response) {
                if (recall.status == 200) {
                    tireBrands = recall.result;
                    tireBrandAdapter.setData(tireBrands);
                    lv_tire_brand.setVisibility(View.VISIBLE);
                    iv_brand_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    brand_down = false;
                    closeSoftInput();
                } else {
                    Global.messageTip(AddTireActivity.this, recall.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelBrandModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Fetches the models for the given brand and specification. As with specifications, the list
     * opens and model_down flips only when the status is 200.
     */
    private void requestWheelModel(String brand, String specification) {
        MyApplication.liteHttp.executeAsync(new WheelTypeParam(brand, specification).setHttpListener(new HttpListener<WheelTypeModel>() {
            @Override
            public void onSuccess(WheelTypeModel recall, Response<WheelTypeModel> response) {
                if (recall.status == 200) {
                    wheelModels = recall.result;
                    wheelModelAdapter.setData(wheelModels);
                    lv_wheel_model.setVisibility(View.VISIBLE);
                    iv_model_arrow.setBackgroundResource(R.drawable.jiantou_up);
                    model_down = false;
                    closeSoftInput();
                } else {
                    Global.messageTip(AddTireActivity.this, recall.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelTypeModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Asks the server for the speed rank, load index and tube value of one brand, specification
     * and model, and prefills those fields.
     */
    private void requestSpeed(String brand, String specification, String model) {
        MyApplication.liteHttp.executeAsync(new SpeedParam(brand, specification, model).setHttpListener(new HttpListener<SpeedModel>() {
            @Override
            public void onSuccess(SpeedModel recall, Response<SpeedModel> response) {
                if (recall.status == 200) {
                    Speed speed = recall.result;
                    if (speed != null) {
                        // Speed rank and load index are overwritten only when the server sends a
                        // non-empty value; otherwise the current text stays. For example, a result
                        // with speed rank "L" and an empty load index sets the speed field to "L"
                        // and leaves the load index as it was.
                        if (!StringUtil.isEmpty(speed.wheelSpeedRank)) {
                            et_speed_level.setText(speed.wheelSpeedRank);
                        }
                        if (!StringUtil.isEmpty(speed.wheelLoadIndex)) {
                            et_carrying_capacity_index.setText(speed.wheelLoadIndex);
                        }
                        // The tube field is always replaced: with the server's value, or with an
                        // empty string when none is sent. A null result leaves all three fields
                        // unchanged.
                        if (!StringUtil.isEmpty(speed.tubeless)) {
                            tv_tire_tube.setText(speed.tubeless);
                        } else {
                            tv_tire_tube.setText("");
                        }
                    }
                } else {
                    Global.messageTip(AddTireActivity.this, recall.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SpeedModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_tire_brand:
                // A new brand makes the dependent values stale, so specification, model, load
                // index, speed level and tube are all cleared.
                et_brand.setText((String) adapterView.getItemAtPosition(i));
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
                // A new specification clears everything that depends on it: model, load index,
                // speed level and tube. The brand is kept.
                et_standards.setText((String) adapterView.getItemAtPosition(i));
                lv_standards.setVisibility(View.GONE);
                iv_standards_arrow.setBackgroundResource(R.drawable.jiantou_down);
                standards_down = true;
                et_model_number.setText("");
                et_carrying_capacity_index.setText("");
                et_speed_level.setText("");
                tv_tire_tube.setText("");
                break;
            case R.id.lv_carrying_capacity_index:
                et_carrying_capacity_index.setText((String) adapterView.getItemAtPosition(i));
                lv_carrying_capacity_index.setVisibility(View.GONE);
                iv_carrying_capacity_index_arrow.setBackgroundResource(R.drawable.jiantou_down);
                carrying_capacity_index_down = true;
                break;
            case R.id.lv_speed_level:
                et_speed_level.setText((String) adapterView.getItemAtPosition(i));
                lv_speed_level.setVisibility(View.GONE);
                iv_speed_level_arrow.setBackgroundResource(R.drawable.jiantou_down);
                speed_level_down = true;
                break;
            case R.id.lv_wheel_model:
                // After a model is picked, requestSpeed fills the dependent fields from the
                // server, using the three texts now in the form.
                et_model_number.setText((String) adapterView.getItemAtPosition(i));
                lv_wheel_model.setVisibility(View.GONE);
                iv_model_arrow.setBackgroundResource(R.drawable.jiantou_down);
                model_down = true;
                requestSpeed(et_brand.getText().toString(), et_standards.getText().toString(), et_model_number.getText().toString());
                break;
        }
    }

    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        switch (timeType) {
            case SensorInstallTime:
                tv_sensor_install_time.setText(dateTime);
                break;
            case TireInstallTime:
                tv_tire_install_time.setText(dateTime);
                break;
        }
    }

    public void setUpdateTireInfoDateListener(UpdateTireInfoDateListener updateTireInfoDateListener) {
        listener = updateTireInfoDateListener;
    }

    /**
     * Callback that carries a wheel's id, service code, status and tire number.
     */
    public interface UpdateTireInfoDateListener {
        void updateTireInfoDate(String wheelId, String wheelServiceCode, int wheelStatus, int tireNo);
    }

    public int tire_id;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered at the end of initView, so broadcasts no longer
        // reach this destroyed activity.
        unregisterReceiver(broadcastReceiver);
    }
}
