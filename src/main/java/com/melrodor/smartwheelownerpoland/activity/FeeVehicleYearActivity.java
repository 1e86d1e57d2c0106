/*
 * Shows a vehicle's yearly cost statistics in one of two tabs: a twelve-column chart of cost per
 * month, or a pie chart of cost per fee type. On start, initView sets the year to the current
 * calendar year and fires two asynchronous requests, one for the fee type options and one for the
 * plate list. The plate reply picks a plate and triggers the monthly request. After that, the
 * statistics button re-queries for the chosen year and plate, and the replies are stored in list
 * fields and drawn by generateData or generateFeeTypeData.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeOptionsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeVehicleYearAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleType;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptions;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptionsModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.FeeMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeOptionsParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, item click and text watcher listener, so onClick and onItemClick
 * dispatch on the id of the view that fired.
 */
public class FeeVehicleYearActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * Both axis flags are only read by generateData; nothing in this class changes them, so the
     * month chart always gets named axes.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private TextView tv_motorcade,tv_fee,tv_fee_type_options,tv_accordance_month,tv_accordance_fee,tv_fee3;
    private Button btn_statistics;
    private ListView lv_vehicle,lv_vehicle_number;
    private ListView lv_fee_type,lv_fee_type_options,lv_year;
    private View ll_month,ll_fee_type,ll_vehicle_number,ll_fee_type_options,ll_by_month,ll_by_fee,tv_accordance_month_sel,tv_accordance_fee_sel,ll_year;
    /**
     * Replaced as a whole by each successful monthly reply; each entry carries a month number
     * string and a costTotal string, which generateData turns into columns.
     */
    ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes =new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Full plate list from the server. onTextChanged builds filtered copies from it and never
     * shrinks it, so clearing the input restores every plate.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    /**
     * After a successful reply, the first entry has had its typeName overwritten with the
     * localized "all" string.
     */
    ArrayList<FeeTypeOptions> feeTypeOptionses = new ArrayList<FeeTypeOptions>();
    private FeeVehicleYearAdapter feeVehicleYearAdapter;
    private EditText tv_vehicle_number;
    private ImageView iv_logo;
    ImageLoader imageLoader;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private FeeTypeOptionsAdapter feeTypeOptionsAdapter;
    private YearMonthAdapter yearMonthAdapter;
    private FeeTypeAdapter feeTypeAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Set from the launching intent. When true, the first monthly query uses the intent's "year"
     * and "vehicle_number" extras instead of the first plate.
     */
    private boolean isLink;
    private PieChartView pieChartView;
    private PieChartData pieChartData;
    /**
     * Pie and column option flags. Among these, only hasCenterCircle, hasCenterText1 and
     * hasCenterText2 are switched on, by initFeeType; the rest keep false.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;
    private Intent linkIntent;
    private TextView tv_year;
    /**
     * Year used when the year text is empty on the fee tab; set to the calendar year at start and
     * replaced when a year is picked from lv_year.
     */
    private int currentYear;
    /**
     * Selected tab: 1 means the monthly column chart, and any other value means the fee type pie.
     * It decides which request the statistics button sends.
     */
    private int tab = 1;


    @Override
    public void initView() {
        setContentView(R.layout.activity_fee_vehicle_year);
        linkIntent = getIntent();
        // Defaults to false, so a plain launch goes through the first-plate path in
        // requestVehicleNumber.
        isLink = linkIntent.getBooleanExtra("isLink",false);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        imageLoader = ImageLoader.getInstance();
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_motorcade.setText(MyApplication.groupName);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_fee3 = (TextView) findViewById(R.id.tv_fee3);
        // Chinese builds use the plain labels; other locales get the currency unit from UnitUtil
        // appended in parentheses to the second label.
        if (MyApplication.isChinese) {
            tv_fee.setText(R.string.fee);
            tv_fee3.setText(R.string.fee2);
        }else {
            tv_fee.setText(this.getString(R.string.fee_number));
            tv_fee3.setText(this.getString(R.string.fee2)+"("+ UnitUtil.getCurrencyUnit(this)+")");
        }
        ll_fee_type_options = findViewById(R.id.ll_fee_type_options);
        ll_by_month = findViewById(R.id.ll_by_month);
        ll_by_fee = findViewById(R.id.ll_by_fee);
        tv_accordance_month_sel = findViewById(R.id.tv_accordance_month_sel);
        tv_accordance_fee_sel = findViewById(R.id.tv_accordance_fee_sel);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_fee_type_options = (ListView) findViewById(R.id.lv_fee_type_options);
        tv_fee_type_options = (TextView) findViewById(R.id.tv_fee_type_options);
        ll_year = findViewById(R.id.ll_year);
        tv_vehicle_number = (EditText) findViewById(R.id.tv_vehicle_number);
        tv_year = (TextView) findViewById(R.id.tv_year);
        btn_statistics = (Button) findViewById(R.id.btn_statistics);

        chart = (ColumnChartView) findViewById(R.id.chart);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        feeVehicleYearAdapter = new FeeVehicleYearAdapter(this);
        lv_vehicle.setAdapter(feeVehicleYearAdapter);
        yearMonthAdapter = new YearMonthAdapter(this);
        lv_year.setAdapter(yearMonthAdapter);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        feeTypeOptionsAdapter = new FeeTypeOptionsAdapter(this);
        lv_fee_type_options.setAdapter(feeTypeOptionsAdapter);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        tv_accordance_month = (TextView) findViewById(R.id.tv_accordance_month);
        tv_accordance_fee = (TextView) findViewById(R.id.tv_accordance_fee);
        ll_month = findViewById(R.id.ll_month);
        // Finds the pie views, including ll_fee_type. This must run before accordance can be
        // called from a tab click, since accordance hides and shows ll_fee_type.
        initFeeType();

        setListener();
        // The logo URL is the base URL with "groupapp" removed, followed by the menu's relative
        // logo path. When there is no menu or no logo path, the built-in icon is used as a
        // background.
        if (MyApplication.commonMenu != null) {
            if (!StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+MyApplication.commonMenu.logo, iv_logo);
            } else {
                iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
            }
        } else {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currentYear = year;
        tv_year.setText(year+"");
        // The plate request also starts the first monthly query once it returns. The fee options
        // request runs in parallel without the loading dialog, so the two replies can arrive in
        // either order.
        requestVehicleNumber();
        requestFeeOptions();
    }

    private void initFeeType(){
        pieChartView = (PieChartView) findViewById(R.id.piechart);
        ll_fee_type = findViewById(R.id.ll_fee_type);
        lv_fee_type = (ListView) findViewById(R.id.lv_fee_type);
        feeTypeAdapter = new FeeTypeAdapter(this);
        lv_fee_type.setAdapter(feeTypeAdapter);
        ll_fee_type = findViewById(R.id.ll_fee_type);
        // initView calls this once, so the flag flips from false to true, which also turns on the
        // first center text and the center circle used by generateFeeTypeData.
        hasCenterText2 = !hasCenterText2;
        if (hasCenterText2) {
            hasCenterText1 = true;
            hasCenterCircle = true;
        }


    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.fee_vehicle_year_statistics));
    }

    private void setListener(){
        ll_fee_type_options.setOnClickListener(this);
        ll_by_month.setOnClickListener(this);
        ll_by_fee.setOnClickListener(this);
        ll_year.setOnClickListener(this);
        tv_accordance_month.setOnClickListener(this);
        tv_accordance_fee.setOnClickListener(this);
        lv_year.setOnItemClickListener(this);
        ll_vehicle_number.setOnClickListener(this);
        btn_statistics.setOnClickListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        tv_fee_type_options.setOnClickListener(this);
        lv_fee_type_options.setOnItemClickListener(this);
        tv_vehicle_number.addTextChangedListener(this);
    }


    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_vehicle_number:
                // Each tap toggles the plate drop-down. If the earlier plate fetch left the list
                // empty, it is fetched again at the same time.
                int visibility = lv_vehicle_number.getVisibility();
                if (vehicleNumbers.size()==0) {
                    requestVehicleNumber();
                }
                if (visibility == View.VISIBLE) {
                    lv_vehicle_number.setVisibility(View.GONE);
                }else {
                    lv_vehicle_number.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_statistics:
                // The year text may end with the localized year suffix, which is stripped before
                // parsing. For example, "2023" plus the suffix becomes 2023, and the range becomes
                // 2023-01-01 to 2024-01-01, end exclusive by construction.
                String year = tv_year.getText().toString().trim();
                String lpn = tv_vehicle_number.getText().toString().trim();
                if (!StringUtil.isEmpty(year)) {
                    int intyear = Integer.parseInt(year.replaceAll(this.getString(R.string.year), ""));
                    int plusYear = intyear+1;
                    // Only the current tab's data is refreshed; the other tab keeps what it last
                    // loaded.
                    if (tab ==1) {
                        request(intyear+"-01-01",plusYear+"-01-01",lpn);
                    }else {
                        requestAccordanceType(intyear+"-01-01",plusYear+"-01-01",lpn);
                    }
                }else {
                    // With no year, nothing is requested and the click ends after the toast.
                    Toast.makeText(this,this.getString(R.string.year_no_null),Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.ll_fee_type_options:
            case R.id.tv_fee_type_options:
                // The drop-down opens or closes on each tap. Options are refetched only when none
                // have arrived yet.
                if (lv_fee_type_options.getVisibility() == View.VISIBLE) {
                    lv_fee_type_options.setVisibility(View.GONE);
                }else {
                    lv_fee_type_options.setVisibility(View.VISIBLE);
                }
                if (feeTypeOptionses.size()==0) {
                    requestFeeOptions();
                }
                break;
            case R.id.tv_accordance_fee:
                // The fee tab fetches only while feeTypes is empty, so switching back later shows
                // the pie already loaded. A new year or plate reaches the pie only through the
                // statistics button.
                tab = 2;
                accordance(tab);
                String tv_vehicle_number_str2 = tv_vehicle_number.getText().toString();
                String tv_year_str2 = tv_year.getText().toString();
                if (feeTypes.size()==0) {
                    // An empty year text falls back to currentYear. The plate text is sent as
                    // typed, without trimming.
                    if (StringUtil.isEmpty(tv_year_str2)) {
                        int intyear = currentYear;
                        int plusYear = intyear+1;
                        requestAccordanceType(intyear+"-01-01",plusYear+"-01-01",tv_vehicle_number_str2);

                    }else {
                        // Unlike the statistics button, this uses a literal replace to remove the
                        // year suffix before parsing.
                        int intyear = Integer.parseInt(tv_year_str2.replace(this.getString(R.string.year),""));
                        int plusYear = intyear+1;
                        requestAccordanceType(intyear+"-01-01",plusYear+"-01-01",tv_vehicle_number_str2);
                    }
                }
                break;
            case R.id.tv_accordance_month:
                tab = 1;
                accordance(tab);
                break;
            case R.id.ll_year:
                int visibility1 = lv_year.getVisibility();
                // The year list is reloaded from DateUtil.getYears(3) on every tap, whether the
                // list is opening or closing.
                yearMonthAdapter.setYearOrMonths(DateUtil.getYears(3));
                if (visibility1 == View.VISIBLE) {
                    lv_year.setVisibility(View.GONE);
                }else {
                    lv_year.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Resets both tab labels to the inactive color and hides both content panels and both
     * underline markers, then turns on only the chosen tab's set. This way exactly one panel ends
     * up visible.
     */
    private void accordance(int tab){
        tv_accordance_month.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        tv_accordance_fee.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
        ll_fee_type.setVisibility(View.GONE);
        ll_month.setVisibility(View.GONE);
        tv_accordance_month_sel.setVisibility(View.INVISIBLE);
        tv_accordance_fee_sel.setVisibility(View.INVISIBLE);
        if (tab == 1) {
            ll_month.setVisibility(View.VISIBLE);
            tv_accordance_month.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_month_sel.setVisibility(View.VISIBLE);
        }else {
            ll_fee_type.setVisibility(View.VISIBLE);
            tv_accordance_fee.setTextColor(getResources().getColor(R.color.white));
            tv_accordance_fee_sel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_vehicle_number:
                // Items come from the adapter, which may hold a filtered copy, so the position is
                // read through the adapter, not from vehicleNumbers.
                VehicleNumber vehicleNumber = (VehicleNumber)adapterView.getAdapter().getItem(i);
                String lpn = vehicleNumber.lpn;
                // setText fires onTextChanged, which reopens the drop-down while the field has
                // focus; the hide on the next lines must therefore come after it.
                tv_vehicle_number.setText(lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                break;
            case R.id.lv_year:
                String year = (String) adapterView.getAdapter().getItem(i);
                tv_year.setText(year);
                lv_year.setVisibility(View.GONE);
                // Keeps currentYear in line with the picked year, so the fee tab's empty-text
                // fallback uses it. The parse assumes the adapter item is a bare number string.
                currentYear = Integer.parseInt(year);
                break;
            case R.id.lv_fee_type_options:
                FeeTypeOptions feeOptions = (FeeTypeOptions)adapterView.getAdapter().getItem(i);
                tv_fee_type_options.setText(feeOptions.typeName);
                // The whole option object is stored as the view's tag, and request later reads its
                // typeId from there.
                tv_fee_type_options.setTag(feeOptions);
                lv_fee_type_options.setVisibility(View.GONE);
                break;
        }
    }

    ArrayList<FeeMonthDayVehicleType> feeTypes = new ArrayList<FeeMonthDayVehicleType>();

    /**
     * Queries monthly cost totals for one plate over the given date range, filtered by the
     * selected fee type option, and redraws the column chart and table.
     */
    private void request(String startDate,String endDate,String lpn){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,R.string.data_loading, false);
        }
        loadingDialog.show();
        FeeTypeOptions options = null;
        if (tv_fee_type_options.getTag()!=null) {
            options = (FeeTypeOptions)tv_fee_type_options.getTag();
        }
        // "-1" is sent when no option is tagged. This can happen when this runs before the fee
        // options reply has set the tag.
        String typeId = "-1";
        if (options!=null) {
            typeId = options.typeId;
        }
        MyApplication.liteHttp.executeAsync(new FeeMonthParam(MyApplication.classCode, startDate, endDate, typeId, lpn).setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {

            @Override
            public void onEnd(Response<FeeMonthDayVehicleTypeModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("dev","FeeVehicleYear Req:" + response.getRequest().createFullUri());
                    Logger.e("dev","FeeVehicleYear Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(FeeMonthDayVehicleTypeModel result, Response<FeeMonthDayVehicleTypeModel> response) {
                // A null result and a non-200 status each show a message and leave the old chart
                // in place. The dialog is dismissed after every branch.
                if (result != null) {
                    if (result.status==200) {
                        // The list is replaced before generateData because generateData reads the
                        // field rather than a parameter.
                        feeMonthDayVehicleTypes = result.result;
                        generateData();

                        feeVehicleYearAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes);
                    }else {
                        Global.messageTip(FeeVehicleYearActivity.this,result.status,R.string.refer_failure);
                    }

                }else {
                    Toast.makeText(FeeVehicleYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> response) {
                super.onFailure(e, response);
                // On a transport failure, the shared handler shows the error and the dialog is
                // closed, so the screen is not left blocked.
                new MyHttpExceptHandler(FeeVehicleYearActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Loads the plate list, then chains into the first monthly query. The dialog shown here stays
     * open across that chained request, which dismisses it.
     */
    private void requestVehicleNumber(){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,R.string.data_loading, false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {

            @Override
            public void onSuccess(VehicleNumberModel result, Response<VehicleNumberModel> response) {
                if (result != null) {
                    if (result.status==200) {
                        vehicleNumbers = result.result;
                        vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);

                        // Link flow: the year extra defaults to currentYear when absent. The query
                        // is sent with the intent's plate, and the text fields are filled
                        // afterwards.
                        if (isLink) {
                            int year = linkIntent.getIntExtra("year", currentYear);
                            String vn = linkIntent.getStringExtra("vehicle_number");
                            request(year+"-01-01", year+1+"-01-01", vn);
                            tv_vehicle_number.setText(vn);
                            tv_year.setText(""+year);
                        }else {
                            // Default flow: the first plate and the current year are shown and
                            // queried. An empty plate list has no follow-up request, so the dialog
                            // is dismissed right here.
                            if (vehicleNumbers.size() != 0) {
                                VehicleNumber vehicle = vehicleNumbers.get(0);
                                String lpn = vehicle.lpn;
                                tv_vehicle_number.setText(lpn);
                                tv_year.setText(currentYear+"");
                                request(currentYear+"-01-01", currentYear+1+"-01-01", lpn);
                            }else {
                                loadingDialog.dismiss();
                            }
                        }
                    }else {
                        loadingDialog.dismiss();
                        // Non-200 replies and null results close the dialog before messaging,
                        // since no chained request will close it.
                        Global.messageTip(FeeVehicleYearActivity.this,result.status,Global.message500Type);
                    }

                }else {
                    loadingDialog.dismiss();
                    Toast.makeText(FeeVehicleYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleYearActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Queries per-fee-type totals for the pie. The type id is always "-1", so the selected fee
     * option does not filter this query.
     */
    private void requestAccordanceType(String startDate,String endDate,String lpn){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,R.string.data_loading, false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new FeeTypeParam(MyApplication.classCode, startDate, endDate, "-1", lpn).setHttpListener(new HttpListener<FeeMonthDayVehicleTypeModel>() {

            @Override
            public void onSuccess(FeeMonthDayVehicleTypeModel result, Response<FeeMonthDayVehicleTypeModel> response) {
                if (result != null) {
                    if (result.status==200) {
                        // The table adapter gets the list before the pie is built, so the list
                        // still shows even if the pie view is later hidden.
                        feeTypes = result.result;
                        feeTypeAdapter.setFeeMonthDayVehicleTypes(feeTypes);
                        generateFeeTypeData();

                    }else {
                        Global.messageTip(FeeVehicleYearActivity.this,result.status,Global.message500Type);
                    }

                }else {
                    Toast.makeText(FeeVehicleYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleYearActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Fetches the fee type options without the loading dialog, so its failures only log and show
     * the handler's message.
     */
    private void requestFeeOptions(){
        MyApplication.liteHttp.executeAsync(new FeeTypeOptionsParam(MyApplication.classCode).setHttpListener(new HttpListener<FeeTypeOptionsModel>() {

            @Override
            public void onSuccess(FeeTypeOptionsModel result, Response<FeeTypeOptionsModel> response) {
                if (result != null) {
                    if (result.status==200) {
                        feeTypeOptionses = result.result;
                        feeTypeOptionsAdapter.setFeeTypeOptionses(feeTypeOptionses);
                        // The first option is relabelled with the "all" string and preselected as
                        // the tag. Its typeId is what request sends until the user picks another
                        // option.
                        if (feeTypeOptionses.size()>0) {
                            FeeTypeOptions options = feeTypeOptionses.get(0);
                            String all = FeeVehicleYearActivity.this.getString(R.string.all);
                            options.typeName = all;
                            tv_fee_type_options.setText(all);
                            tv_fee_type_options.setTag(options);
                        }
                    }else {
                        Global.messageTip(FeeVehicleYearActivity.this,result.status,Global.message500Type);
                    }
                } else {
                    Toast.makeText(FeeVehicleYearActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException e, Response<FeeTypeOptionsModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FeeVehicleYearActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Builds the twelve-month column chart from feeMonthDayVehicleTypes and replaces the chart's
     * data.
     */
    private void generateData() {

        HashMap<Integer,Double> hashMap = new HashMap<>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValuesX = new ArrayList<AxisValue>();
        List<AxisValue> axisValuesY = new ArrayList<AxisValue>();

        // Maps month number to total, treating an empty total as zero; a duplicate month keeps the
        // later entry. For example, entries ("3","150.5") and ("7","") give {3:150.5, 7:0.0}.
        for (int j = 0; j < feeMonthDayVehicleTypes.size(); j++) {
            FeeMonthDayVehicleType feeDay = feeMonthDayVehicleTypes.get(j);
            int month = Integer.parseInt(feeDay.month);
            if (StringUtil.isEmpty(feeDay.costTotal)) {
                hashMap.put(month, 0d);
            }else {
                hashMap.put(month, Double.parseDouble(feeDay.costTotal));
            }
        }

        // Always exactly twelve columns. Index j is month j+1, and months missing from the map get
        // a zero bar, so with the example above column 2 is 150.5 and all others are 0.
        for (int j = 0; j <= 11; ++j) {

            values = new ArrayList<SubcolumnValue>();
            // One subcolumn per month, so each column is a single bar.
            for (int i = 0; i < 1; ++i) {
                if (!hashMap.containsKey(j+1)) {
                    values.add(new SubcolumnValue(0, Global.getChartParseColor()));
                }else {
                    // The stored double goes through its string form to become the float that the
                    // chart value takes.
                    values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(hashMap.get(j+1))), Global.getChartParseColor()));
                }
            }

            // The axis label is the one-based month, "1" through "12", placed at the zero-based
            // column index.
            axisValuesX.add(new AxisValue(j).setLabel(""+(j+1)));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);

        }
        data = new ColumnChartData(columns);


        // With axes on, the X axis carries the month labels and the Y axis draws grid lines. The Y
        // name gets the currency unit outside Chinese builds.
        if (hasAxes) {
            Axis axisX = new Axis(axisValuesX);
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(this.getString(R.string.yuefen));
                if (MyApplication.isChinese) {
                    axisY.setName(this.getString(R.string.fee_out_unit));
                }else {
                    axisY.setName(this.getString(R.string.fee_out_unit)+"("+UnitUtil.getCurrencyUnit(this)+")");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        chart.setColumnChartData(data);

    }

    /**
     * Builds the pie from feeTypes, with one slice per nonzero cost and center text taken from the
     * first entry.
     */
    private void generateFeeTypeData() {

        List<SliceValue> values = new ArrayList<SliceValue>();

        float totalValue = 0;

        for (int i = 0; i < feeTypes.size(); i++) {
            float value2 = Float.valueOf(feeTypes.get(i).costValue);
            totalValue = value2;

        }

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // Entries whose costValue is exactly the string "0" get no slice. Every slice value is
        // doubled, which leaves the proportions unchanged: "100","0","50" give slices 200 and 100,
        // a two-thirds and one-third split.
        for (int i = 0; i < feeTypes.size(); i++) {
            if (!"0".equals(feeTypes.get(i).costValue))
                values.add(new SliceValue(Float.parseFloat(feeTypes.get(i).costValue) * 2, Global.getChartParseColor()));
        }


        pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);



        // isExploded is never set to true here, so the default slice spacing stays.
        if (isExploded) {
            pieChartData.setSlicesSpacing(24);
        }

        // The center text shows the first fee type's name and cost. If that first cost is the
        // string "0", the whole pie view is hidden instead, and the font settings below are still
        // applied.
        if (hasCenterText1) {
            if (feeTypes.size()>0){
                FeeMonthDayVehicleType feeType = feeTypes.get(0);
                if ("0".equals(feeType.costValue)) {
                    pieChartView.setVisibility(View.GONE);
                }else {
                    pieChartView.setVisibility(View.VISIBLE);
                    pieChartData.setCenterText1(feeType.costName+":"+ feeType.costValue);
                }

                Typeface font = Typeface.createFromAsset(this.getAssets(),"Roboto-Italic.ttf");
                pieChartData.setCenterText1Typeface(font);
                // The dimension resource is in pixels, and px2sp converts it with the screen's
                // scaled density because the chart font size is set in sp.
                pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,(int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
            }
        }


        // Only the font and size of the second center text are set; no text for it is assigned in
        // this method.
        if (hasCenterText2) {
            Typeface font = Typeface.createFromAsset(this.getAssets(),"Roboto-Italic.ttf");

            pieChartData.setCenterText2Typeface(font);
            pieChartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,(int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }

        pieChartView.setPieChartData(pieChartData);

    }

    /**
     * Filters the plate drop-down as the user types and keeps it open while they edit.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The focus check means that text set by code, such as after a plate pick or the initial
        // fill, does not pop the list open unless the field is focused.
        if (tv_vehicle_number.hasFocus()) {
            ArrayList<VehicleNumber> newVehicles = new ArrayList<VehicleNumber>();
            String inputString = charSequence.toString().trim();
            // Blank or whitespace-only input restores the full list instead of filtering.
            if (StringUtil.isEmpty(inputString))  {
                vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers);
            }else {
                for (int j = 0; j < vehicleNumbers.size(); j++) {
                    VehicleNumber vehicle = vehicleNumbers.get(j);
                    // A plain, case-sensitive substring match anywhere in the plate: input "A12"
                    // matches "WA12345" but not "wa12345".
                    if(vehicle.lpn.contains(inputString)){
                        newVehicles.add(vehicle);
                    }
                }
                vehicleNumberAdapter.setVehicleNumbers(newVehicles);
            }
            lv_vehicle_number.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The dialog may still be showing if a request is in flight when the activity goes away, so it
     * is dismissed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On a slice selection, shows that slice's fee type name and cost as the pie's first center
     * text, looking the entry up in feeTypes by the slice index.
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // The index is checked against the list size before the lookup, so an index past the
            // end of feeTypes does nothing.
            if (arcIndex < feeTypes.size()) {
                FeeMonthDayVehicleType feeType = feeTypes.get(arcIndex);
                pieChartData.setCenterText1(feeType.costName+":"+ feeType.costValue);

            }

        }

        @Override
        public void onValueDeselected() {
        }

    }


}
