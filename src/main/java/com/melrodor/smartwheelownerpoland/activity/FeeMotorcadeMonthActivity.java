/*
 * Shows a fleet's monthly fee statistics in three tabs: per day as a 31-column bar chart with a
 * list, per vehicle plate as a list that can be filtered, and per fee type as a pie chart with a
 * list. initView picks the starting month from intent extras or from today, then requests the day
 * statistics and the fee-type options. Click handlers switch tabs or fetch again. Each request
 * runs asynchronously through the shared liteHttp client, and its success callback stores the
 * result in a list field and passes it to the matching adapter or chart. The selected month lives
 * in currentYear and currentMonth, and updateNextYearMonth keeps the following month in step, so
 * each query runs from the first day of that month to the first day of the next.
 */
package com.melrodor.smartwheelownerpoland.activity;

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
import com.melrodor.smartwheelownerpoland.adapter.FeeMotorcadeMonthDayAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeTypeOptionsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.FeeVehicleAdapter;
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
import com.melrodor.smartwheelownerpoland.model.param.FeeDayParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeOptionsParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.FeeVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the handler for clicks, list item taps and plate-filter edits, and each
 * handler branches on the id of the view or list that fired it.
 */
public class FeeMotorcadeMonthActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher{

    /**
     * accordance toggles the ll_ panels and the *_sel markers to show which statistics tab is
     * active.
     */
    private View ll_only_year, ll_only_month, ll_by_day, ll_by_vehicle, ll_by_fee, ll_day,
    tv_accordance_day_sel, tv_accordance_vehicle_sel, tv_accordance_fee_sel, ll_fee_type_options, ll_fee_type, ll_vehicle;

    /**
     * Only the first by-day request in initView uses these; later requests build their dates from
     * the year and month fields instead.
     */
    private String beginTime, endTime;
    
    private ColumnChartView chart;
    private ListView lv_year, lv_month, lv_day, lv_vehicle, lv_fee_type_options, lv_fee_type;
    private YearMonthAdapter yearAdapter, monthAdapter;
    private FeeMotorcadeMonthDayAdapter feeMotorcadeMonthDayAdapter;
    private FeeVehicleAdapter feeVehicleAdapter;
    private FeeTypeAdapter feeTypeAdapter;
    private FeeTypeOptionsAdapter feeTypeOptionsAdapter;
    /**
     * Column chart model that generateData rebuilds on each by-day result.
     */
    private ColumnChartData data;
    private TextView tv_year, tv_month, tv_accordance_day, tv_accordance_vehicle, tv_fee_type_options,
    	tv_accordance_fee,	tv_motorcade, tv_fee, tv_fee2, tv_fee3;
    private EditText et_vehicle_number;
    
    private View ll_vehicle_number;
    
    private Button btn_statistics;
    
    private ImageView iv_logo;
    
    private LoadingDialog loadingDialog;
    
    /**
     * Read by generateData to decide whether the chart gets axes and axis titles.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Active tab: 1 is by day, 2 is by vehicle, 3 is by fee type. It starts at 1 because initView
     * requests the day statistics first.
     */
    private int tab = 1;
    
    /**
     * Months run from 1 to 12. Whenever currentYear or currentMonth changes, updateNextYearMonth
     * must be called so the two next-month fields stay consistent with them.
     */
    private int currentYear, currentMonth, currentNextYear, currentNextMonth;
    
    /**
     * By-day result, with at most one entry per day that has data; generateData reads it.
     */
    ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Full by-vehicle result. onTextChanged filters copies of it and never changes it, and an
     * empty list makes the vehicle tab fetch again.
     */
    ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes2 = new ArrayList<FeeMonthDayVehicleType>();
    /**
     * Fee-type filter options; the first entry becomes the default selection.
     */
    ArrayList<FeeTypeOptions> feeTypeOptionses = new ArrayList<FeeTypeOptions>();
    ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();
    /**
     * By-fee-type result behind the pie chart; an empty list makes the fee tab fetch again.
     */
    ArrayList<FeeMonthDayVehicleType> feeTypes = new ArrayList<FeeMonthDayVehicleType>();
    
    private PieChartView pieChartView;
    private PieChartData pieChartData;
    
    /**
     * True when the screen is opened with a period in the intent extras instead of the current
     * month.
     */
    private boolean isLink = false;
    
	ImageLoader imageLoader;
    
    /**
     * Nothing to reload here; every fetch is started from initView or onClick.
     */
    @Override
	public void refreshData() {}

    @Override
    public void initView() {
    	// The layout must be inflated before any findViewById below, or those lookups return null.
    	setContentView(R.layout.activity_fee_motorcade_month);
    	isLink = getIntent().getBooleanExtra("isLink", false);
    	
        chart = (ColumnChartView) findViewById(R.id.chart);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        
        // Shared loader used below to show the fleet logo from the server.
        imageLoader = ImageLoader.getInstance();

        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_motorcade.setText(MyApplication.groupName);

        ll_only_year = findViewById(R.id.ll_only_year);
        ll_only_month = findViewById(R.id.ll_only_month);
        
        ll_day = findViewById(R.id.ll_day);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        tv_fee3 = (TextView) findViewById(R.id.tv_fee3);
        
        // In Chinese the fee headers keep the plain strings; otherwise each header gets UnitUtil's
        // currency unit in parentheses, such as "Fee(unit)".
        if (MyApplication.isChinese) {
			tv_fee.setText(R.string.fee);
			tv_fee2.setText(R.string.fee);
			tv_fee3.setText(R.string.fee2);
		} else {
			tv_fee.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
			tv_fee2.setText(getString(R.string.fee) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
			tv_fee3.setText(getString(R.string.fee2) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
		}
        
        ll_fee_type_options = findViewById(R.id.ll_fee_type_options);
        tv_accordance_day_sel = findViewById(R.id.tv_accordance_day_sel);
        tv_accordance_vehicle_sel = findViewById(R.id.tv_accordance_vehicle_sel);
        tv_accordance_fee_sel = findViewById(R.id.tv_accordance_fee_sel);
        ll_by_day = findViewById(R.id.ll_by_day);
        ll_by_vehicle = findViewById(R.id.ll_by_vehicle);
        ll_by_fee = findViewById(R.id.ll_by_fee);
        
        btn_statistics = (Button) findViewById(R.id.btn_statistics);
        
        ll_vehicle = findViewById(R.id.ll_vehicle);
        lv_fee_type_options = (ListView) findViewById(R.id.lv_fee_type_options);
        tv_fee_type_options = (TextView) findViewById(R.id.tv_fee_type_options);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        lv_day = (ListView) findViewById(R.id.lv_day);
        lv_month = (ListView) findViewById(R.id.lv_month);
        lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
        lv_year = (ListView) findViewById(R.id.lv_year);
        tv_accordance_day = (TextView) findViewById(R.id.tv_accordance_day);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_accordance_vehicle = (TextView) findViewById(R.id.tv_accordance_vehicle);
        tv_month = (TextView) findViewById(R.id.tv_month);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        
        // Adapters are attached before any request starts, so each success callback only has to
        // hand them new data.
        feeMotorcadeMonthDayAdapter = new FeeMotorcadeMonthDayAdapter(this);
        feeVehicleAdapter = new FeeVehicleAdapter(this);
        yearAdapter = new YearMonthAdapter(this);
        monthAdapter = new YearMonthAdapter(this);
        feeTypeOptionsAdapter = new FeeTypeOptionsAdapter(this);
        lv_fee_type_options.setAdapter(feeTypeOptionsAdapter);
        
        lv_day.setAdapter(feeMotorcadeMonthDayAdapter);
        lv_vehicle.setAdapter(feeVehicleAdapter);
        lv_year.setAdapter(yearAdapter);
        lv_month.setAdapter(monthAdapter);

        // initFeeType must run before setListener, because setListener attaches listeners to
        // pieChartView and tv_accordance_fee, which only initFeeType looks up.
        initFeeType();
        setListener();
        
        // The default icon is shown when there is no common menu or it has no logo path. Otherwise
        // the logo path is appended to the base URL after "groupapp" is removed from it.
        if (MyApplication.commonMenu == null || StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
		} else {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
		}
        // With isLink the period comes from the extras, and only beginTime decides which year and
        // month the labels show.
        if (isLink) {
        	beginTime = getIntent().getStringExtra("beginTime");
			endTime = getIntent().getStringExtra("endTime");
			if (!StringUtil.isEmpty(beginTime)) {
				
				// Date.getYear counts years from 1900 and getMonth counts months from 0, so both
				// are shifted back to a calendar year and a month from 1 to 12.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = sdf.parse(beginTime);
					currentYear = date.getYear() + 1900;
					currentMonth = date.getMonth() + 1;
					updateNextYearMonth();
					tv_year.setText(date.getYear() + 1900 + "");
					tv_month.setText(DateUtil.getMonth(date.getMonth() + 1, this));
				} catch (ParseException e) {
					e.printStackTrace();
					Log.e("ParseException", e.getMessage());
				}
			}
			
        } else {
        	// Calendar.MONTH counts from 0, hence the +1.
        	Calendar cal = Calendar.getInstance();
	        currentYear = cal.get(Calendar.YEAR);
	        currentMonth = cal.get(Calendar.MONTH) + 1;
	        updateNextYearMonth();
	        
	        tv_year.setText(currentYear + "");
	        tv_month.setText(DateUtil.getMonth(currentMonth, this));
	        
	        // These dates are not zero-padded, for example year-5-1, while the statistics button
	        // pads the day as 01.
	        beginTime = currentYear + "-" + currentMonth + "-1";
	        endTime = currentNextYear + "-" + currentNextMonth + "-1";
        }
        // If the fee options have not arrived yet, the selection tag is still empty and this
        // request falls back to typeId "-1".
        requestAccordanceDay(beginTime, endTime);
        
        requestFeeOptions();
    }
    
    /**
     * Looks up the pie chart and fee-type list views and sets the pie chart flags. hasCenterText2
     * starts false, so the toggle makes it true, which also turns on hasCenterText1 and
     * hasCenterCircle for generateFeeTypeData.
     */
    private void initFeeType() {
    	pieChartView = (PieChartView) findViewById(R.id.piechart);
    	
    	lv_fee_type = (ListView) findViewById(R.id.lv_fee_type);
    	
        tv_accordance_fee = (TextView) findViewById(R.id.tv_accordance_fee);
        
        feeTypeAdapter = new FeeTypeAdapter(this);
        lv_fee_type.setAdapter(feeTypeAdapter);
        
        ll_fee_type = findViewById(R.id.ll_fee_type);
        
    	hasCenterText2 = !hasCenterText2;
    	if (hasCenterText2) {
    		hasCenterText1 = true;
    		hasCenterCircle = true;
    	}
	}

	/**
	 * Every click below goes to onClick and every list tap to onItemClick; the shared view ids
	 * select the branch.
	 */
	private void setListener() {
    	ll_fee_type_options.setOnClickListener(this);
    	ll_by_day.setOnClickListener(this);
    	ll_by_vehicle.setOnClickListener(this);
    	ll_by_fee.setOnClickListener(this);
    	ll_only_year.setOnClickListener(this);
    	tv_accordance_day.setOnClickListener(this);
    	tv_accordance_fee.setOnClickListener(this);
    	tv_accordance_vehicle.setOnClickListener(this);
    	ll_vehicle_number.setOnClickListener(this);
    	btn_statistics.setOnClickListener(this);
    	
    	lv_year.setOnItemClickListener(this);
    	lv_month.setOnItemClickListener(this);

        // Each edit of the plate box refilters the vehicle list through onTextChanged.
        et_vehicle_number.addTextChangedListener(this);
    	
    	ll_only_month.setOnClickListener(this);
    	
    	// Slice taps update the pie chart's centre text.
    	pieChartView.setOnValueTouchListener(new ValueTouchListener());
    	tv_fee_type_options.setOnClickListener(this);
    	
    	lv_fee_type_options.setOnItemClickListener(this);
	}

	@Override
    public void changeTopBarValue() {
		// Sets the title in the top bar that the base activity provides.
		top_tv_mid.setText(getString(R.string.fee_month_statistics));
    }

    /**
     * 根据按天统计结果生成柱状图数据（31天）
     */
    private void generateData() {
        	// Maps day number to total cost. A later entry for the same day overwrites an earlier
        	// one, and a non-numeric day throws NumberFormatException.
        	HashMap<Integer, Double> map = new HashMap<Integer, Double>();
    		List<Column> columns = new ArrayList<Column>();
    		List<SubcolumnValue> values;
    		
    		List<AxisValue> axisXValuesh = new ArrayList<AxisValue>();
    		List<AxisValue> axisYValuesh = new ArrayList<AxisValue>();
    		
        	for (int i = 0; i < feeMonthDayVehicleTypes.size(); i++) {
        		FeeMonthDayVehicleType feeMonthDayVehicle = feeMonthDayVehicleTypes.get(i);
        		int num = Integer.parseInt(feeMonthDayVehicle.day);
        		// An empty costTotal counts as 0 instead of failing in parseDouble.
        		if (StringUtil.isEmpty(feeMonthDayVehicle.costTotal)) {
        			map.put(num, 0d);
        		} else {
        			map.put(num, Double.parseDouble(feeMonthDayVehicle.costTotal));
        		}
			}
        	
        	// Always builds 31 columns, where column i is day i+1. Days that are absent or past
        	// the month's end get a zero bar. For example, an entry with day "3" and costTotal
        	// "12.5" becomes column 2, labelled 3, with height 12.5.
        	for (int i = 0; i <= 30; i++) {
        		
        		Column column;
        		
        		values = new ArrayList<SubcolumnValue>();
        		int numSubcolumns = 1;
                for (int j = 0; j < numSubcolumns; ++j) {
        			
        			if (map.containsKey(i + 1)) {
        				// The Double is turned into a String and then parsed as a float, because
        				// SubcolumnValue takes a float.
        				values.add(new SubcolumnValue(Float.parseFloat(String.valueOf(map.get(i + 1))), Global.getChartParseColor()));
        			} else {
        				values.add(new SubcolumnValue(0, Global.getChartParseColor()));
        			}
        		}
                
                // AxisValue(i) puts the label under column i, and the label shows the day number
                // i+1.
                axisXValuesh.add(new AxisValue(i).setLabel((i + 1) + ""));
        		
        		column = new Column(values);
                // Value labels follow the shared flags that are declared with the pie chart
                // fields.
                column.setHasLabels(hasLabels);
                column.setHasLabelsOnlyForSelected(hasLabelForSelected);
        		
        		
        		columns.add(column);
        	}
        	
        	
            data = new ColumnChartData(columns);

            // The X axis is titled as dates and the Y axis as fee, and outside Chinese the Y title
            // also gets the currency unit.
            if (hasAxes) {
                Axis axisX = new Axis(axisXValuesh);
                Axis axisY = new Axis().setHasLines(true);
                if (hasAxesNames) {
                    axisX.setName(getString(R.string.date2));
                    if (MyApplication.isChinese) {
                    	axisY.setName(getString(R.string.fee_out_unit));
                    } else {
                    	axisY.setName(getString(R.string.fee_out_unit) + "(" + UnitUtil.getCurrencyUnit(this) + ")");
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
     * 请求按天统计
     */
    private void requestAccordanceDay(String beginTime, String endTime) {
    	// The selected fee-type option is stored as the tag of tv_fee_type_options, and typeId
    	// "-1" is used when none has been set.
    	FeeTypeOptions feeTypeOptions = (FeeTypeOptions) tv_fee_type_options.getTag();
        String typeId = "-1";
        if (feeTypeOptions != null) {
            typeId = feeTypeOptions.typeId;
        }
        // Any earlier dialog is closed before a new one is shown. Callbacks dismiss whatever
        // dialog the field holds when they run, which is the newest one.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		FeeDayParam param = new FeeDayParam(MyApplication.classCode, beginTime, endTime, typeId, "");
		MyApplication.liteHttp.executeAsync(param.setHttpListener(
				new HttpListener<FeeMonthDayVehicleTypeModel>() {
					@Override
					public void onSuccess(FeeMonthDayVehicleTypeModel arg0,
							Response<FeeMonthDayVehicleTypeModel> arg1) {
						// Status 200 is success. Other statuses go to Global.messageTip, and a
						// null body shows a toast. The dialog is dismissed in every branch.
						if(arg0!=null){
							if(arg0.status==200){
								// The field must be replaced before generateData, because
								// generateData reads the field and not the callback argument.
								feeMonthDayVehicleTypes = arg0.result;
								generateData();
								feeMotorcadeMonthDayAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes);
							}else{
								Global.messageTip(FeeMotorcadeMonthActivity.this, arg0.status,Global.message500Type);
							} 
						}else{
							Toast.makeText(FeeMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();
					}
					@Override
					public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> arg1) {
						// After the base handling, the app's exception handler reports the error,
						// and the dialog is closed so it does not stay open.
						super.onFailure(e, arg1);
						new MyHttpExceptHandler(FeeMotorcadeMonthActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());
						loadingDialog.dismiss();
					}
				}));
    }
    
    /**
     * 请求按车牌统计
     */
    private void requestAccordanceVehicle(String beginTime, String endTime, String lpn) {
    	// Uses the same fee-type selection rule as requestAccordanceDay.
    	FeeTypeOptions feeTypeOptions = (FeeTypeOptions) tv_fee_type_options.getTag();
        String typeId = "-1";
        if (feeTypeOptions != null) {
            typeId = feeTypeOptions.typeId;
        }
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// lpn is passed through to the request; the tab switch and the statistics button both pass
		// an empty string.
		FeeVehicleParam param = new FeeVehicleParam(MyApplication.classCode, beginTime, endTime, typeId, lpn);
		MyApplication.liteHttp.executeAsync(param.setHttpListener(
				new HttpListener<FeeMonthDayVehicleTypeModel>() {
					@Override
					public void onSuccess(FeeMonthDayVehicleTypeModel arg0,
							Response<FeeMonthDayVehicleTypeModel> arg1) {
						if(arg0!=null){
							if(arg0.status==200){
								// The new list is stored and then the current plate text is
								// applied to it again, so a filter the user typed earlier still
								// applies to the fresh results.
								feeMonthDayVehicleTypes2 = arg0.result;
								onTextChanged(et_vehicle_number.getText(), 0, 0, 0);
							}else{
								Global.messageTip(FeeMotorcadeMonthActivity.this, arg0.status,Global.message500Type);
							} 
						}else{
							Toast.makeText(FeeMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> arg1) {
						super.onFailure(e, arg1);
						new MyHttpExceptHandler(FeeMotorcadeMonthActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());
						loadingDialog.dismiss();
					}
				}));
    }
    
    /**
     * 请求按费用类型统计
     */
    private void requestAccordanceType(String beginTime, String endTime) {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// The fee-type request always sends typeId "-1" and ignores the selected option.
		FeeTypeParam param = new FeeTypeParam(MyApplication.classCode, beginTime, endTime, "-1", "");
		MyApplication.liteHttp.executeAsync(param.setHttpListener(
				new HttpListener<FeeMonthDayVehicleTypeModel>() {
					@Override
					public void onSuccess(FeeMonthDayVehicleTypeModel arg0,
							Response<FeeMonthDayVehicleTypeModel> arg1) {
						if(arg0!=null){
							if(arg0.status==200){
								// The adapter gets the list first, and the pie chart is then
								// rebuilt from the same feeTypes field.
								feeTypes = arg0.result;
								feeTypeAdapter.setFeeMonthDayVehicleTypes(feeTypes);
								generateFeeTypeData();
							}else{
								Global.messageTip(FeeMotorcadeMonthActivity.this, arg0.status,Global.message500Type);
							} 
						}else{
							Toast.makeText(FeeMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e, Response<FeeMonthDayVehicleTypeModel> arg1) {
						super.onFailure(e, arg1);
						new MyHttpExceptHandler(FeeMotorcadeMonthActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());
						loadingDialog.dismiss();
					}
				}));
    }

    /**
     * Runs without a loading dialog, so failures are only reported through the exception handler
     * and the log.
     */
    private void requestFeeOptions() {
		FeeTypeOptionsParam feeTypeOptionsParam = new FeeTypeOptionsParam(MyApplication.classCode);
		MyApplication.liteHttp.executeAsync(feeTypeOptionsParam.setHttpListener(
				new HttpListener<FeeTypeOptionsModel>() {
					@Override
					public void onSuccess(FeeTypeOptionsModel arg0,
							Response<FeeTypeOptionsModel> arg1) {
						if(arg0!=null){
							if(arg0.status==200){
								feeTypeOptionses = arg0.result;
								feeTypeOptionsAdapter.setFeeTypeOptionses(feeTypeOptionses);
								// The first option becomes the default. Outside Chinese its name
								// is replaced with the localized "all" string before it is shown
								// and stored as the tag.
								if (feeTypeOptionses.size() > 0) {
									FeeTypeOptions feeTypeOptions = feeTypeOptionses.get(0);
                                    if (! MyApplication.isChinese) {
                                        feeTypeOptions.typeName = getString(R.string.all);
                                    }
									tv_fee_type_options.setText(feeTypeOptions.typeName);
									tv_fee_type_options.setTag(feeTypeOptions);
								}
							}else{
								Global.messageTip(FeeMotorcadeMonthActivity.this, arg0.status,Global.message500Type);
							} 
						}else{
							Toast.makeText(FeeMotorcadeMonthActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFailure(HttpException e, Response<FeeTypeOptionsModel> arg1) {
						super.onFailure(e, arg1);
						new MyHttpExceptHandler(FeeMotorcadeMonthActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());
					}
				}));
    }

    @Override
    public void onClick(View v) {
    	// Lets the base activity handle its own views first, such as the top bar.
    	super.onClick(v);
    	switch (v.getId()) {
    	case R.id.btn_statistics:
        	
    		// The year label may carry the localized year word, which is stripped before parsing.
    		// The month label is converted back to a number by DateUtil.parseMonth.
    		String year = tv_year.getText().toString().trim();
    		String month = tv_month.getText().toString().trim();
    		if (!StringUtil.isEmpty(year)) {
    			int myYear = Integer.parseInt(year.replaceAll(getString(R.string.year), ""));
				if (!StringUtil.isEmpty(month)) {
					int myMonth = DateUtil.parseMonth(this, month);
					String nextMonth;
					String nextYear;
					// December rolls over to month 1 of the next year, so month 12 of year Y
					// queries up to Y+1-1-01.
					if (myMonth == 12) {
						nextMonth = "1";
						nextYear = (myYear + 1) + "";
					} else {
						nextMonth = (myMonth + 1) + "";
						nextYear = myYear + "";
					}
					// tab picks which statistic the button refreshes: 1 is by day, 2 is by vehicle
					// (with no plate filter), and anything else is by fee type.
					// The other tabs' cached lists belong to the previous query, so they are
					// emptied and the next switch to them fetches them again.
					if (tab == 1) {
						feeMonthDayVehicleTypes2 = new ArrayList<FeeMonthDayVehicleType>();
						feeTypes = new ArrayList<FeeMonthDayVehicleType>();
						requestAccordanceDay(myYear + "-" + myMonth + "-" + "01", nextYear + "-" + nextMonth + "-" + "01");
					} else if (tab == 2) {
						feeTypes = new ArrayList<FeeMonthDayVehicleType>();
						requestAccordanceVehicle(myYear + "-" + myMonth + "-" + "01", nextYear + "-" + nextMonth + "-" + "01", "");
					} else {
						feeMonthDayVehicleTypes2 = new ArrayList<FeeMonthDayVehicleType>();
						requestAccordanceType(myYear + "-" + myMonth + "-" + "01", nextYear + "-" + nextMonth + "-" + "01");
					}
				} else {
					// A missing year or month only shows a toast, and no request is made.
					Toast.makeText(this, getString(R.string.month_no_null), Toast.LENGTH_LONG).show();
					return;
				}
			} else {
				Toast.makeText(this, getString(R.string.year_no_null), Toast.LENGTH_LONG).show();
				return;
			}
    		break;
		// The year list is refilled from DateUtil.getYears(3) on every tap, and the tap toggles
		// whether the list is shown.
		case R.id.ll_only_year:
			int visibility = lv_year.getVisibility();
			ArrayList<String> years = DateUtil.getYears(3);
			yearAdapter.setYearOrMonths(years);
			if (visibility == View.VISIBLE) {
				lv_year.setVisibility(View.GONE);
			} else {
				lv_year.setVisibility(View.VISIBLE);
			}
			break;
		// Same toggle as the year list, refilled from DateUtil.getMonths.
		case R.id.ll_only_month:
			visibility = lv_month.getVisibility();
			ArrayList<String> months = DateUtil.getMonths();
			monthAdapter.setYearOrMonths(months);
			if (visibility == View.VISIBLE) {
				lv_month.setVisibility(View.GONE);
			} else {
				lv_month.setVisibility(View.VISIBLE);
			}
			break;
		// Toggles the options dropdown. If the options were never loaded, for example because the
		// first request failed, they are requested again.
		case R.id.ll_fee_type_options:
		case R.id.tv_fee_type_options:
			if (lv_fee_type_options.getVisibility() == View.VISIBLE) {
				lv_fee_type_options.setVisibility(View.GONE);
			} else {
				lv_fee_type_options.setVisibility(View.VISIBLE);
			}
			if (feeTypeOptionses.size() == 0) {
				requestFeeOptions();
			}
			break;
		// The by-day tab keeps its chart and list and does not fetch again.
		case R.id.ll_by_day:
		case R.id.tv_accordance_day:
			tab = 1;
			accordance(tab);
			break;
		// The vehicle tab fetches only when it has no cached rows. It uses currentYear and
		// currentMonth, which follow the dropdowns even if the statistics button was not pressed.
		case R.id.ll_by_vehicle:
		case R.id.tv_accordance_vehicle:
			tab = 2;
			accordance(tab);
			if (feeMonthDayVehicleTypes2.size() == 0) {
				requestAccordanceVehicle(currentYear + "-" + currentMonth + "-01", currentNextYear + "-" + currentNextMonth + "-01", "");
			}
			break;
		case R.id.ll_by_fee:
		case R.id.tv_accordance_fee:
			tab = 3;
			accordance(tab);
			// Same cached-or-fetch rule for the fee-type tab.
			if (feeTypes.size() == 0) {
				requestAccordanceType(currentYear + "-" + currentMonth + "-01", currentNextYear + "-" + currentNextMonth + "-01");
			}
			break;
		}
    }

	/**
	 * Hides every tab marker and panel and dims every label, then turns on only the chosen one.
	 * Any tab value other than 1 or 2 shows the fee-type panel.
	 */
	private void accordance(int tab) {
		tv_accordance_day_sel.setVisibility(View.INVISIBLE);
		tv_accordance_vehicle_sel.setVisibility(View.INVISIBLE);
		tv_accordance_fee_sel.setVisibility(View.INVISIBLE);
		tv_accordance_day.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		tv_accordance_fee.setTextColor(getResources().getColor(R.color.blue_e1f5f1));
		ll_vehicle.setVisibility(View.GONE);
		ll_fee_type.setVisibility(View.GONE);
		ll_day.setVisibility(View.GONE);
		if (tab == 1) {
			ll_day.setVisibility(View.VISIBLE);
			tv_accordance_day.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_day_sel.setVisibility(View.VISIBLE);
		} else if (tab == 2) {
			ll_vehicle.setVisibility(View.VISIBLE);
			tv_accordance_vehicle.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_vehicle_sel.setVisibility(View.VISIBLE);
		} else {
			ll_fee_type.setVisibility(View.VISIBLE);
			tv_accordance_fee.setTextColor(getResources().getColor(R.color.white));
			tv_accordance_fee_sel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Branches on the list id because all three dropdown lists share this listener.
		switch (parent.getId()) {
		case R.id.lv_year:
			String year = (String) parent.getAdapter().getItem(position);
			tv_year.setText(year);
			lv_year.setVisibility(View.GONE);
			// The year comes straight from the list text, so getYears must return plain numeric
			// strings.
			currentYear = Integer.parseInt(year);
			updateNextYearMonth();
			break;
		case R.id.lv_month:
			String month = (String) parent.getAdapter().getItem(position);
			tv_month.setText(month);
			lv_month.setVisibility(View.GONE);
			// The month number is taken from the row position and not from the text, so row 0 is
			// month 1.
			currentMonth = position + 1;
			updateNextYearMonth();
			break;
		// Only stores the choice as the tag that later requests read. It does not start a request.
		case R.id.lv_fee_type_options:
			FeeTypeOptions feeTypeOptions = (FeeTypeOptions) parent.getAdapter().getItem(position);
			tv_fee_type_options.setText(feeTypeOptions.typeName);
			tv_fee_type_options.setTag(feeTypeOptions);
			lv_fee_type_options.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * For example, month 12 of year Y gives month 1 of Y+1, and month 7 gives month 8 of the same
	 * year.
	 */
	private void updateNextYearMonth() {
		if (currentMonth == 12) {
			currentNextMonth = 1;
			currentNextYear = currentYear + 1;
		} else {
			currentNextMonth = currentMonth + 1;
			currentNextYear = currentYear;
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Builds a new list on each call, so the full feeMonthDayVehicleTypes2 is kept for later
		// filters.
		ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes3 = new ArrayList<FeeMonthDayVehicleType>();
        String s1 = s.toString().trim();
        // An empty or blank filter shows every vehicle row.
        if (StringUtil.isEmpty(s1)) {
        	feeVehicleAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes2);
		} else {
			for(int i = 0; i < feeMonthDayVehicleTypes2.size(); i++) {
				FeeMonthDayVehicleType feeMonthDayVehicleType = feeMonthDayVehicleTypes2.get(i);
				String vehicle = feeMonthDayVehicleType.lpn;
				// Matching is a case-insensitive substring search on the plate, so "ab" matches
				// "XAB12".
				if (vehicle.toLowerCase().contains(s1.toLowerCase())) {
                    feeMonthDayVehicleTypes3.add(feeMonthDayVehicleType);
				}
			}
			feeVehicleAdapter.setFeeMonthDayVehicleTypes(feeMonthDayVehicleTypes3);
		}
	}
	
    /**
     * Display flags for both charts; they start false and initFeeType turns on the centre-text
     * ones.
     */
    private boolean
    hasLabels = false,
    hasLabelsOutside = false,
    hasCenterCircle = false;
    private boolean hasLabelForSelected = false, isExploded = false, hasCenterText1 = false, hasCenterText2 = false;

	private void generateFeeTypeData() {
		// 设置饼图内容
		List<SliceValue> values = new ArrayList<SliceValue>();
		float total = 0;
		for (int i = 0; i < feeTypes.size(); i++) {
			float money = Float.valueOf(feeTypes.get(i).costValue);
			total += money;
		}
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(2);
		for (int i = 0; i < feeTypes.size(); i++) {
            // Fee types whose costValue is exactly "0" get no slice. Every other slice is doubled,
            // which keeps each slice's share of the pie the same.
            if (!"0".equals(feeTypes.get(i).costValue)) {
                SliceValue value = new SliceValue(Float.parseFloat(feeTypes.get(i).costValue) * 2, Global.getChartParseColor());
                values.add(value);
            }
		}
		
		pieChartData = new PieChartData(values);
		pieChartData.setHasLabels(hasLabels);
		pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
		pieChartData.setHasLabelsOutside(hasLabelsOutside);
		pieChartData.setHasCenterCircle(hasCenterCircle);

		// When enabled, slices are drawn 24 apart.
		if (isExploded) {
			pieChartData.setSlicesSpacing(24);
		}

		// The centre text starts as the first fee type, as "name:value". If that type's value is
		// "0", the whole pie chart is hidden.
		if (hasCenterText1 && feeTypes.size() > 0) {
			FeeMonthDayVehicleType feeMonthDayVehicleType = feeTypes.get(0);
            if ("0".equals(feeMonthDayVehicleType.costValue)) {
                pieChartView.setVisibility(View.GONE);
            } else {
                pieChartView.setVisibility(View.VISIBLE);
                pieChartData.setCenterText1(feeMonthDayVehicleType.costName + ":" + feeMonthDayVehicleType.costValue);
            }

			// Both centre-text lines use the italic font from the app assets, sized from dimension
			// resources converted to sp.
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "Roboto-Italic.ttf");
            pieChartData.setCenterText1Typeface(tf);

			pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
					(int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
		}

		if (hasCenterText2) {

			Typeface tf = Typeface.createFromAsset(this.getAssets(), "Roboto-Italic.ttf");
			pieChartData.setCenterText2Typeface(tf);

			pieChartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
					(int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
		}
		// Applying the data redraws the pie chart.
		pieChartView.setPieChartData(pieChartData);
	}

	/**
	 * Replaces the pie chart's centre text with the tapped fee type's name and value.
	 */
	private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
            // arcIndex counts only the drawn slices, so it is matched against the fee types
            // whose value is not "0".
            if (arcIndex < feeTypes.size()) {
                // For example, with costValue "5", "0", "3", arcIndex 1 skips index 1, which has
                // no slice, and selects feeTypes[2].
                int shown = -1;
                for (int i = 0; i < feeTypes.size(); i++) {
                    if (!"0".equals(feeTypes.get(i).costValue) && ++shown == arcIndex) {
                        FeeMonthDayVehicleType feeMonthDayVehicleType = feeTypes.get(i);
                        pieChartData.setCenterText1(feeMonthDayVehicleType.costName + ":" + feeMonthDayVehicleType.costValue);
                        break;
                    }
                }
            }
        }

        /**
         * Deselecting leaves the last centre text in place.
         */
        @Override
        public void onValueDeselected() {

        }

    }
}
