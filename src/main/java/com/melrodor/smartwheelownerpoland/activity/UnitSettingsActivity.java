/*
 * Lets the user choose one of two options for each of eight unit groups (mileage, speed,
 * temperature, pressure, volume, fuel consumption, pattern depth, abrasion) and one of up to five
 * currencies, then saves the choice as a comma-separated list of numeric codes. initView binds the
 * views, registers the activity as their click listener and calls requestUnit, whose reply goes to
 * initViewColor to set each group's tab field and highlight. Each click handled in onClick
 * rewrites one tab field and moves the highlight, so the tab fields are the state shared by
 * loading, clicking and saving. On confirm, getUnit turns the tab fields into the code string and
 * setUnit posts it; on success it stores the string in shared preferences and broadcasts a
 * refresh.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.GetUnitModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.SetUnitModel;
import com.melrodor.smartwheelownerpoland.model.UnitAllType;
import com.melrodor.smartwheelownerpoland.model.UnitAllTypeModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.GetUnitParam;
import com.melrodor.smartwheelownerpoland.model.param.SetUnitParam;
import com.melrodor.smartwheelownerpoland.model.param.UnitAllTypeParam;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides initView, changeTopBarValue, onClick and refreshData from BaseActivity and uses its
 * top_tv_mid view for the title; the activity itself is the click listener for every option view
 * and both buttons.
 */
public class UnitSettingsActivity extends BaseActivity {

    /**
     * Each group from mileage to abrasion has a pair of option views; clicking the one ending in
     * _1 sets that group's tab to 2 and clicking the one ending in _2 sets it to 1, so the suffix
     * does not match the tab number.
     */
    private TextView tv_mileage_value_1;
    private TextView tv_mileage_value_2;
    private TextView tv_speed_value_1;
    private TextView tv_speed_value_2;
    private TextView tv_temperature_value_1;
    private TextView tv_temperature_value_2;
    private TextView tv_pressure_value_1;
    private TextView tv_pressure_value_2;
    private TextView tv_volume_value_1;
    private TextView tv_volume_value_2;
    private TextView tv_fuel_comsumption_value_1;
    private TextView tv_fuel_comsumption_value_2;
    private TextView tv_pattern_depth_value_1;
    private TextView tv_pattern_depth_value_2;
    private TextView tv_abrasion_value_1;
    private TextView tv_abrasion_value_2;
    /**
     * Five currency option views; on the PL version type the _4 and _0 views are hidden in
     * initView.
     */
    private TextView tv_currency_value_1;
    private TextView tv_currency_value_2;
    private TextView tv_currency_value_3;
    private TextView tv_currency_value_4;
    private TextView tv_currency_value_0;
    private Button btn_confirm;
    private Button btn_cancel;

    /**
     * Created on the first requestUnit call and reused, so repeated loads show the same dialog
     * instance.
     */
    private LoadingDialog loadingDialog;
    /**
     * Selection state read by getUnit: for each two-option group, 1 yields that group's 902xx code
     * and any other value its 903xx code. All groups start at 1, so confirming before any click or
     * server reply sends only 902xx codes.
     */
    private int mileageTab = 1;
    private int speedTab = 1;
    private int tempetatureTab = 1;
    private int pressureTab = 1;
    private int volumeTab = 1;
    private int fuelComsuptionTab = 1;
    private int patternDepthTab = 1;
    private int abrasionTab = 1;
    /**
     * Takes 0 to 4, mapping in getUnit to 90109, 90209, 90309, 90409 and 90509; a default of 1
     * selects 90209.
     */
    private int currencyTab = 1;

    @Override
    public void initView() {
        // Called before setContentView, so the layout is inflated only after the language setting
        // has been applied.
        Global.changeLanguage(this);
        setContentView(R.layout.activity_unit_settings);
        tv_mileage_value_1 = (TextView) findViewById(R.id.tv_mileage_value_1);
        tv_mileage_value_2 = (TextView) findViewById(R.id.tv_mileage_value_2);
        tv_speed_value_1 = (TextView) findViewById(R.id.tv_speed_value_1);
        tv_speed_value_2 = (TextView) findViewById(R.id.tv_speed_value_2);
        tv_temperature_value_1 = (TextView) findViewById(R.id.tv_temperature_value_1);
        tv_temperature_value_2 = (TextView) findViewById(R.id.tv_temperature_value_2);
        tv_pressure_value_1 = (TextView) findViewById(R.id.tv_pressure_value_1);
        tv_pressure_value_2 = (TextView) findViewById(R.id.tv_pressure_value_2);
        tv_volume_value_1 = (TextView) findViewById(R.id.tv_volume_value_1);
        tv_volume_value_2 = (TextView) findViewById(R.id.tv_volume_value_2);
        tv_fuel_comsumption_value_1 = (TextView) findViewById(R.id.tv_fuel_comsumption_value_1);
        tv_fuel_comsumption_value_2 = (TextView) findViewById(R.id.tv_fuel_comsumption_value_2);
        tv_pattern_depth_value_1 = (TextView) findViewById(R.id.tv_pattern_depth_value_1);
        tv_pattern_depth_value_2 = (TextView) findViewById(R.id.tv_pattern_depth_value_2);
        tv_abrasion_value_1 = (TextView) findViewById(R.id.tv_abrasion_value_1);
        tv_abrasion_value_2 = (TextView) findViewById(R.id.tv_abrasion_value_2);
        tv_currency_value_1 = (TextView) findViewById(R.id.tv_currency_value_1);
        tv_currency_value_2 = (TextView) findViewById(R.id.tv_currency_value_2);
        tv_currency_value_3 = (TextView) findViewById(R.id.tv_currency_value_3);
        tv_currency_value_4 = (TextView) findViewById(R.id.tv_currency_value_4);
        tv_currency_value_0 = (TextView) findViewById(R.id.tv_currency_value_0);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // On the PL version the _4 and _0 currency views are hidden, so currencyTab can reach 4 or
        // 0 there only through initViewColor reading a server result, not through a click.
        if (VersionTypeUtil.versionType == Global.VERSION_TYPE_PL) {
            tv_currency_value_4.setVisibility(View.GONE);
            tv_currency_value_0.setVisibility(View.GONE);
        }else{
            tv_currency_value_4.setVisibility(View.VISIBLE);
            tv_currency_value_0.setVisibility(View.VISIBLE);
        }
        // Listeners are wired before the load starts; the server reply then overwrites the default
        // tabs and highlights through initViewColor.
        setListener();
        requestUnit();
    }

    /**
     * Every option view and both buttons report to this activity, and onClick tells them apart by
     * view id.
     */
    private void setListener() {
        tv_mileage_value_1.setOnClickListener(this);
        tv_mileage_value_2.setOnClickListener(this);
        tv_speed_value_1.setOnClickListener(this);
        tv_speed_value_2.setOnClickListener(this);
        tv_temperature_value_1.setOnClickListener(this);
        tv_temperature_value_2.setOnClickListener(this);
        tv_pressure_value_1.setOnClickListener(this);
        tv_pressure_value_2.setOnClickListener(this);
        tv_volume_value_1.setOnClickListener(this);
        tv_volume_value_2.setOnClickListener(this);
        tv_fuel_comsumption_value_1.setOnClickListener(this);
        tv_fuel_comsumption_value_2.setOnClickListener(this);
        tv_pattern_depth_value_1.setOnClickListener(this);
        tv_pattern_depth_value_2.setOnClickListener(this);
        tv_abrasion_value_1.setOnClickListener(this);
        tv_abrasion_value_2.setOnClickListener(this);
        tv_currency_value_1.setOnClickListener(this);
        tv_currency_value_2.setOnClickListener(this);
        tv_currency_value_3.setOnClickListener(this);
        tv_currency_value_4.setOnClickListener(this);
        tv_currency_value_4.setOnClickListener(this);
        tv_currency_value_0.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        // Sets the shared top bar title inherited from BaseActivity to this screen's name.
        top_tv_mid.setText(R.string.unit_settings);
    }

    @Override
    public void onClick(View v) {
        // The click is passed to BaseActivity first, then matched against this screen's own view
        // ids; ids not listed fall through with no effect here.
        super.onClick(v);
        switch (v.getId()) {
            // Takes a snapshot of the tab fields at the moment of the click and posts it
            // asynchronously; the screen stays open while the request runs.
            case R.id.btn_confirm:
                String result = getUnit();
                setUnit(result);
                break;
            // Closing here loses any clicks made since loading, because nothing is stored locally
            // until setUnit gets a 200 reply.
            case R.id.btn_cancel:
                finish();
                break;
            // The _1 view sets tab 2, which getUnit turns into 90301; the _2 view sets tab 1,
            // giving 90201. Every group below follows the same inverted pairing.
            case R.id.tv_mileage_value_1:
                mileageTab = 2;
                // The chosen view gets main_head_bottom_color and its partner
                // comm_text_black_color; the colors are only feedback, since getUnit reads the tab
                // field, not the views.
                tv_mileage_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_mileage_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_mileage_value_2:
                mileageTab = 1;
                tv_mileage_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_mileage_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_speed_value_1:
                speedTab = 2;
                tv_speed_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_speed_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_speed_value_2:
                speedTab = 1;
                tv_speed_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_speed_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_temperature_value_1:
                tempetatureTab = 2;
                tv_temperature_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_temperature_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_temperature_value_2:
                tempetatureTab = 1;
                tv_temperature_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_temperature_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_pressure_value_1:
                pressureTab = 2;
                tv_pressure_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pressure_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_pressure_value_2:
                pressureTab = 1;
                tv_pressure_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pressure_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_volume_value_1:
                volumeTab = 2;
                tv_volume_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_volume_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_volume_value_2:
                volumeTab = 1;
                tv_volume_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_volume_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_fuel_comsumption_value_1:
                fuelComsuptionTab = 2;
                tv_fuel_comsumption_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_fuel_comsumption_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_fuel_comsumption_value_2:
                fuelComsuptionTab = 1;
                tv_fuel_comsumption_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_fuel_comsumption_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_pattern_depth_value_1:
                patternDepthTab = 2;
                tv_pattern_depth_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pattern_depth_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_pattern_depth_value_2:
                patternDepthTab = 1;
                tv_pattern_depth_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_pattern_depth_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_abrasion_value_1:
                abrasionTab = 2;
                tv_abrasion_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_abrasion_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            case R.id.tv_abrasion_value_2:
                abrasionTab = 1;
                tv_abrasion_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                tv_abrasion_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
                break;
            // Currency mapping by click: _1 sets 2 (90309), _2 sets 1 (90209), _3 sets 3 (90409),
            // _4 sets 4 (90509), _0 sets 0 (90109).
            case R.id.tv_currency_value_1:
                currencyTab = 2;
                chooseCurrencyVal(tv_currency_value_1);
                break;
            case R.id.tv_currency_value_2:
                currencyTab = 1;
                chooseCurrencyVal(tv_currency_value_2);
                break;
            case R.id.tv_currency_value_3:
                currencyTab = 3;
                chooseCurrencyVal(tv_currency_value_3);
                break;
            case R.id.tv_currency_value_4:
                currencyTab = 4;
                chooseCurrencyVal(tv_currency_value_4);
                break;
            case R.id.tv_currency_value_0:
                currencyTab = 0;
                chooseCurrencyVal(tv_currency_value_0);
                break;
        }
    }

    /**
     * Resets all five currency views to the plain color before highlighting the given one, so
     * exactly one currency view is highlighted whatever was chosen before; hidden views are
     * recolored too, which has no visible effect.
     */
    private void chooseCurrencyVal(TextView tv_currency_value_) {
        tv_currency_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        tv_currency_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        tv_currency_value_3.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        tv_currency_value_4.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        tv_currency_value_0.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        tv_currency_value_.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
    }

    /**
     * Fetches the full list of unit types and, on status 200, stores it in the application-wide
     * MyApplication.unitAllTypes, where other code can read it; it shows no loading dialog and
     * does not touch this screen's tabs.
     */
    public void requestAllUnit() {
        MyApplication.liteHttp.executeAsync(new UnitAllTypeParam()
                .setHttpListener(new HttpListener<UnitAllTypeModel>() {

                    @Override
                    public void onSuccess(UnitAllTypeModel unitAllType, Response<UnitAllTypeModel> response) {
                        if (unitAllType != null && unitAllType.status == 200) {
                            MyApplication.unitAllTypes = unitAllType.result;
                            for (int i = 0; i < MyApplication.unitAllTypes.size(); i++) {
                                UnitAllType unitAll = MyApplication.unitAllTypes.get(i);
                            }
                        } else if (unitAllType != null) {
                            // A non-null model with a status other than 200 is passed to
                            // Global.messageTip with that status; only a null model gets the
                            // generic service-data toast below.
                            Global.messageTip(UnitSettingsActivity.this, unitAllType.status, Global.message500Type);
                        } else {
                            Toast.makeText(UnitSettingsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<UnitAllTypeModel> response) {
                        super.onFailure(e, response);
                        // Transport errors go to MyHttpExceptHandler for user-facing handling and
                        // are also logged with the exception message.
                        new MyHttpExceptHandler(UnitSettingsActivity.this).handleException(e);
                        Log.e("onFailure", e.getMessage());
                    }
                })
        );
    }

    public void requestUnit() {
        // The dialog is created with the data_loading text on the first call only; later calls
        // just show it again.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, R.string.data_loading, true);
        loadingDialog.show();

        MyApplication.liteHttp.executeAsync(new GetUnitParam().setHttpListener(new HttpListener<GetUnitModel>() {
            @Override
            public void onSuccess(GetUnitModel unitModel, Response<GetUnitModel> response) {
                if (unitModel != null && unitModel.status == 200) {
                    // An empty server result is replaced by Global.getUnit(), so initViewColor
                    // always receives a string to search; if that string also holds no known
                    // codes, every group keeps its default tab.
                    if (StringUtil.isEmpty(unitModel.result)) {
                        unitModel.result = Global.getUnit();
                    }
                    // Runs only on a 200 reply; on other statuses or a null model the tabs keep
                    // their defaults of 1, so confirming then would save the all-902xx set.
                    initViewColor(unitModel);
                } else if (unitModel != null) {
                    Global.messageTip(UnitSettingsActivity.this, unitModel.status, Global.message500Type);
                } else {
                    Toast.makeText(UnitSettingsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Placed after the three-way branch so the dialog closes whichever branch ran; the
                // failure path below dismisses it separately.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<GetUnitModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(UnitSettingsActivity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
                // Unlike the other failure handlers in this class, this one also shows the raw
                // exception message as a short toast.
                Toast.makeText(UnitSettingsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                // Dismissed here as well so a failed load does not leave the loading dialog on
                // screen.
                loadingDialog.dismiss();
            }
        }));

    }

    /**
     * unit is final so the anonymous listener can store the same string it sent; SetUnitParam is
     * built with an empty string as its second argument.
     */
    public void setUnit(final String unit) {
        MyApplication.liteHttp.executeAsync(new SetUnitParam(unit, "")
                .setHttpListener(new HttpListener<SetUnitModel>() {
                    @Override
                    public void onSuccess(SetUnitModel model, Response<SetUnitModel> response) {
                        if (model != null && model.status == 200) {
                            // The string is written under the "selectedUnit" key only after the
                            // server accepts it, so a rejected or failed save leaves the stored
                            // value as it was.
                            SharedPreUtils.putString("selectedUnit", unit, UnitSettingsActivity.this);
                            // Broadcasts the "com.melrodor.smart.tire.Refresh" action so any
                            // receivers registered for it can reload with the new units.
                            sendBroadcast(new Intent("com.melrodor.smart.tire.Refresh"));
                            Toast.makeText(UnitSettingsActivity.this, R.string.save_success, Toast.LENGTH_LONG).show();
                        } else if (model != null) {
                            Global.messageTip(UnitSettingsActivity.this, model.status, Global.message500Type);
                        } else {
                            Toast.makeText(UnitSettingsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<SetUnitModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(UnitSettingsActivity.this).handleException(e);
                        // On failure the tabs and highlights stay as the user set them, so
                        // pressing confirm again resends the same string.
                        Log.e("onFailure", e.getMessage());
                    }
                })
        );
    }

    // Highlights the options matching the unit codes contained in the result.
    private void initViewColor(GetUnitModel unitModel) {
        // Matching is a substring search over the whole result, so the order of codes in the
        // string does not matter. In each group the 902xx code is tested before the 903xx code,
        // and a group containing neither keeps its current tab and colors. For example,
        // "90301,90202" sets mileageTab to 2 (highlighting _1) and speedTab to 1 (highlighting
        // _2), while the other groups stay unchanged.
        if (unitModel.result.contains("90201")) {
            mileageTab = 1;
            // Tab 1 highlights the _2 view, matching the click mapping in onClick, so a loaded
            // setting and a clicked one look the same.
            tv_mileage_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_mileage_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90301")) {
            mileageTab = 2;
            tv_mileage_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_mileage_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90202")) {
            speedTab = 1;
            tv_speed_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_speed_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90302")) {
            speedTab = 2;
            tv_speed_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_speed_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90203")) {
            tempetatureTab = 1;
            tv_temperature_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_temperature_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90303")) {
            tempetatureTab = 2;
            tv_temperature_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_temperature_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90204")) {
            pressureTab = 1;
            tv_pressure_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_pressure_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90304")) {
            pressureTab = 2;
            tv_pressure_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_pressure_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90205")) {
            volumeTab = 1;
            tv_volume_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_volume_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90305")) {
            volumeTab = 2;
            tv_volume_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_volume_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90206")) {
            fuelComsuptionTab = 1;
            tv_fuel_comsumption_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_fuel_comsumption_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90306")) {
            fuelComsuptionTab = 2;
            tv_fuel_comsumption_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_fuel_comsumption_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90207")) {
            patternDepthTab = 1;
            tv_pattern_depth_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_pattern_depth_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90307")) {
            patternDepthTab = 2;
            tv_pattern_depth_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_pattern_depth_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        if (unitModel.result.contains("90208")) {
            abrasionTab = 1;
            tv_abrasion_value_2.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_abrasion_value_1.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        } else if (unitModel.result.contains("90308")) {
            abrasionTab = 2;
            tv_abrasion_value_1.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
            tv_abrasion_value_2.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        // The currency codes are tested in the order 90209, 90309, 90409, 90509, 90109, and the
        // first match wins; if none matches, currencyTab and the currency highlights stay as they
        // were.
        if (unitModel.result.contains("90209")) {
            currencyTab = 1;
            chooseCurrencyVal(tv_currency_value_2);
        } else if (unitModel.result.contains("90309")) {
            currencyTab = 2;
            chooseCurrencyVal(tv_currency_value_1);
        } else if (unitModel.result.contains("90409")) {
            currencyTab = 3;
            chooseCurrencyVal(tv_currency_value_3);
        } else if (unitModel.result.contains("90509")) {
            currencyTab = 4;
            chooseCurrencyVal(tv_currency_value_4);
        }else if(unitModel.result.contains("90109")){
            currencyTab = 0;
            chooseCurrencyVal(tv_currency_value_0);
        }

    }

    // Builds the comma-separated list of the selected unit codes.
    public String getUnit() {
        // One code is added per group in fixed order, mileage through abrasion and then currency,
        // so the list holds nine codes, since currencyTab only ever takes a value from 0 to 4.
        List<String> units = new ArrayList<>();
        if (mileageTab == 1) {
            units.add("90201");
        } else {
            units.add("90301");
        }
        if (speedTab == 1) {
            units.add("90202");
        } else {
            units.add("90302");
        }
        if (tempetatureTab == 1) {
            units.add("90203");
        } else {
            units.add("90303");
        }
        if (pressureTab == 1) {
            units.add("90204");
        } else {
            units.add("90304");
        }
        if (volumeTab == 1) {
            units.add("90205");
        } else {
            units.add("90305");
        }
        if (fuelComsuptionTab == 1) {
            units.add("90206");
        } else {
            units.add("90306");
        }
        if (patternDepthTab == 1) {
            units.add("90207");
        } else {
            units.add("90307");
        }
        if (abrasionTab == 1) {
            units.add("90208");
        } else {
            units.add("90308");
        }
        // Maps each currency tab back to the code that initViewColor matched, so saving the string
        // right after loading it reproduces the same currency.
        if (currencyTab == 1) {
            units.add("90209");
        } else if (currencyTab == 2) {
            units.add("90309");
        } else if (currencyTab == 3) {
            units.add("90409");
        } else if (currencyTab == 4) {
            units.add("90509");
        }else if(currencyTab == 0){
            units.add("90109");
        }
        // The codes are joined with a comma after every entry except the last. With all tabs at 1
        // the result is "90201,90202,90203,90204,90205,90206,90207,90208,90209"; with mileageTab 2
        // and currencyTab 0 it becomes "90301,90202,...,90208,90109".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < units.size(); i++) {
            sb.append(units.get(i));
            if (i != units.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void refreshData() {
    }
}
