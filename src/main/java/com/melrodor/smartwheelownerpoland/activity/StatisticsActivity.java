/*
 * Shows wear and usage statistics for one wheel: initView reads the Tire and vehicleId extras and,
 * when a Tire is present, statistics requests that wheel's travel statistics asynchronously. On a
 * 200 reply the callback fills the wear, tread depth and mileage texts and the mileage progress
 * bar, then hands the road, alarm and speed lists to the chart builders. initRoad and initAlarm
 * flatten their lists into fixed-order category values kept in valuesRoad and valuesAlarm, and the
 * toggle methods set label flags before generateData3 and generateData turn those values into pie
 * charts. generateData2 draws tempArray as a six-bucket speed column chart.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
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
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Mileage;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TravelStatistics;
import com.melrodor.smartwheelownerpoland.model.TravelStatisticsModel;
import com.melrodor.smartwheelownerpoland.model.param.TravelStatisticsParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {
	private Tire tire;
	private TextView tv_mohaobi;
	private TextView tv_init_huan_wen;
	private TextView tv_now_huan_wen;
	private TextView tv_expected_mileage;
	private ProgressBar progressBar;
	private TextView tv_actual_mileage;
	private TextView tv_progress_total_value;
	private TextView tv_alarm_percent;
	private PieChartView chart_tire_alarm;
	private PieChartView chart_road;
	private TextView tv_help;
	private ColumnChartView chart;
	private ColumnChartData data;
	
	private LinearLayout ll_progress;

	/**
	 * Read from the intent; getIntExtra gives 0 when the extra is missing.
	 */
	private int vehicleId;
	private TravelStatistics travelStatistics;
	/**
	 * Parsed from the server's strings; expectedMileage also sets the progress bar's max.
	 */
	private float actualMileage;
	private float expectedMileage;
	@Override
	public void initView() {
		setContentView(R.layout.activity_statistics);
		tv_mohaobi = (TextView) findViewById(R.id.tv_mohaobi);
		tv_init_huan_wen = (TextView) findViewById(R.id.tv_init_huan_wen);
		tv_now_huan_wen = (TextView) findViewById(R.id.tv_now_huan_wen);
		tv_expected_mileage = (TextView) findViewById(R.id.tv_expected_mileage);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		tv_actual_mileage = (TextView) findViewById(R.id.tv_actual_mileage);
		tv_progress_total_value = (TextView) findViewById(R.id.tv_progress_total_value);
		tv_alarm_percent = (TextView) findViewById(R.id.tv_alarm_percent);
		chart_tire_alarm = (PieChartView) findViewById(R.id.chart_tire_alarm);
		chart_road = (PieChartView) findViewById(R.id.chart_road);
		tv_help = (TextView) findViewById(R.id.tv_help);
		chart = (ColumnChartView) findViewById(R.id.chart);
		
		ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
		
		// When the "Tire" extra is absent, no request is made and the screen keeps its layout
		// defaults.
		tire = (Tire) getIntent().getSerializableExtra("Tire");
		vehicleId = getIntent().getIntExtra("vehicleId", 0);
		
		if(tire != null){
			statistics(tire.tireInfo.wheelId);
		}
		
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.statistics2);

	}

	@Override
	public void refreshData() {

	}

	public void statistics(int wheelId) {
		// The result arrives later in onSuccess or onFailure, and nothing here waits for it.
		MyApplication.liteHttp.executeAsync(new TravelStatisticsParam(wheelId).setHttpListener(new HttpListener<TravelStatisticsModel>() {
				@Override
			public void onSuccess(TravelStatisticsModel mmodel, Response<TravelStatisticsModel> response) {
				if (mmodel != null) {
				// Only status 200 fills the screen. Any other status goes to Global.messageTip,
				// and a null model shows a toast.
				if (mmodel.status == 200) {
					travelStatistics = mmodel.result;
					// Each text field falls back to a "--" placeholder with the same unit when the
					// server sends an empty value.
					if (StringUtil.isEmpty(travelStatistics.wearRatio)) {
						tv_mohaobi.setText("--km/mm");
					} else {
						tv_mohaobi.setText(travelStatistics.wearRatio + "km/mm");
					}
					if (StringUtil.isEmpty(travelStatistics.initialDepth)) {
						tv_init_huan_wen.setText("--mm");
					} else {
						tv_init_huan_wen.setText(travelStatistics.initialDepth+ "mm");
					}
					if (StringUtil.isEmpty(travelStatistics.currentDepth)) {
						tv_now_huan_wen.setText("--mm");
					} else {
						tv_now_huan_wen.setText(travelStatistics.currentDepth+ "mm");
					}
					if (StringUtil.isEmpty(travelStatistics.expectedMileage)) {
						tv_expected_mileage.setText("--km");
					} else {
						// Float.valueOf throws NumberFormatException on a non-numeric string. The
						// (int) cast truncates, so "1234.7" gives a max of 1234. If this field is
						// empty, expectedMileage keeps its previous value (0 at first) and the
						// bar's max is left unchanged.
						expectedMileage = Float.valueOf(travelStatistics.expectedMileage);
						progressBar.setMax((int)expectedMileage);
						tv_expected_mileage.setText(travelStatistics.expectedMileage + "km");
					}
					// A mileage of "0" is handled like a missing one: the text is hidden rather
					// than shown as 0km, and the progress is not set. INVISIBLE keeps the view's
					// space in the layout.
					if (StringUtil.isEmpty(travelStatistics.actualMileage) || "0".equals(travelStatistics.actualMileage)) {
						tv_actual_mileage.setVisibility(View.INVISIBLE);
					} else {
						
						actualMileage = Float.valueOf(travelStatistics.actualMileage);
						

						BigDecimal bigDecimal = new BigDecimal(expectedMileage);
						BigDecimal bigDecimal2 = new BigDecimal(actualMileage);
						if (bigDecimal.signum() != 0) {
							bigDecimal2.divide(bigDecimal,0,BigDecimal.ROUND_HALF_UP).floatValue();
						}
						
						
						// Progress is the truncated actual mileage against the max set above, so
						// 850.6 against 1234 shows 850.
						progressBar.setProgress((int) (actualMileage));
						tv_actual_mileage.setVisibility(View.VISIBLE);
						tv_actual_mileage.setText(travelStatistics.actualMileage + "km");
					}
					
					if(travelStatistics.driveSpeed != null){
						initSpeed();
					}
					
					// Charts are built only for non-null lists. An empty list returns early inside
					// initAlarm and initRoad.
					if(travelStatistics.alarm != null){
						initAlarm();
					}
					
					
					if(travelStatistics.road != null){
						initRoad();
					}
					
					
					//驾驶速度
					if(travelStatistics.driveSpeed != null && travelStatistics.driveSpeed.size() > 0){
						// generateData2 reads tempArray, so it is assigned before initSpeed
						// redraws the speed chart with the server's entries.
						tempArray = travelStatistics.driveSpeed;
						initSpeed();
					}

				} else {
					// Non-200 statuses are reported through the shared message helper, using the
					// 500 message type.
					Global.messageTip(StatisticsActivity.this, mmodel.status,
							Global.message500Type);
				}
				} else {
					Toast.makeText(StatisticsActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onFailure(HttpException e,Response<TravelStatisticsModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
			}
		}));
	}
	
	
	//得到速度数据
	private void initSpeed(){
		
		speedToggleLabels();
		
		
	}
	
	
	/**
	 * Turns the road list into six values in a fixed category order (state types 41000, 42000,
	 * 51000, 43000, 52000, 49), with exactly one value per category. For each category the inner
	 * scan takes the first matching entry's mileage; if no entry matches, it adds 0 on reaching
	 * the last element. For example, a list holding only {42000, 12.5} yields [0, 12.5, 0, 0, 0,
	 * 0]. The order matters because generateData3 picks slice colours by index.
	 */
	private void initRoad(){
		if(travelStatistics.road.size() == 0){
			return;
		}
		int size = travelStatistics.road.size();
		for(int j=0;j<6;j++){

			for(int i = 0;i<size;i++){
				String stateType = travelStatistics.road.get(i).stateType;
				String runMileage = travelStatistics.road.get(i).runMileage;
				switch (j) {
				case 0:
					if("41000".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						// Setting i to size-1 lets the loop's ++i end the scan, so a duplicate
						// state type adds only its first mileage.
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;
				case 1:
					if("42000".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;
				case 2:
					if("51000".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;
				case 3:
					if("43000".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;	
				case 4:
					if("52000".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;		
				case 5:
					if("49".equals(stateType)){
						valuesRoad.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesRoad.add(Float.valueOf("0"));
						}
					}
					break;
				default:
					break;
					}
				
				
				
			}
			
			
			
		}
		
		
		toggleLabelsOutside();
		
		
		
	}
	
	
	//加载速度图表
	private void speedToggleLabels(){
		generateData2();
	}
	
	
	/**
	 * Applies the same flattening as initRoad to seven alarm state types, "1" to "7", giving seven
	 * values in that order.
	 */
	private void initAlarm(){
		if(travelStatistics.alarm.size() == 0){
			return;
		}
		int size = travelStatistics.alarm.size();
		for(int j=0;j<7;j++){

			for(int i = 0;i<size;i++){
				String stateType = travelStatistics.alarm.get(i).stateType;
				String runMileage = travelStatistics.alarm.get(i).runMileage;
				switch (j) {
				case 0:
					if("1".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;
				case 1:
					if("2".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;
				case 2:
					if("3".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;
				case 3:
					if("4".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;	
				case 4:
					if("5".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;		
				case 5:
					if("6".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;
				case 6:
					if("7".equals(stateType)){
						valuesAlarm.add(Float.valueOf(runMileage));
						i = size-1;
					}else{
						if(i == size-1){
							valuesAlarm.add(Float.valueOf("0"));
						}
					}
					break;
				default:
					break;
				
				}
			}
			
			
			
		}
		
		
		toggleLabels();
		
		
		
	}
	
	
	
	
	/**
	 * Builds the alarm pie from valuesAlarm. The total b3 is kept to one decimal (half-up) after
	 * each addition. Each non-zero value then becomes a slice labelled with its share of that
	 * total, as a percentage with two decimals. For example, values 10 and 30 give a total of 40.0
	 * and labels 25.00% and 75.00%.
	 */
	private void generateData() {
		
		
		BigDecimal b3 = new BigDecimal("0.0");
		for(int i = 0;i<valuesAlarm.size();i++){
			// new BigDecimal(float) takes the float's exact binary value, so 0.1f adds slightly
			// more than 0.1 before the rounding.
			BigDecimal b1 = new BigDecimal(valuesAlarm.get(i));
			b3 = b3.add(b1);
			b3=b3.setScale(1, BigDecimal.ROUND_HALF_UP);
		}
		
		List<SliceValue> values = new ArrayList<SliceValue>();
		for (int i = 0; i < valuesAlarm.size(); ++i) {
			BigDecimal divide = null;
			BigDecimal b2 = new BigDecimal(valuesAlarm.get(i));
			Log.e("BigDecimal----", b2.toString());
			// A zero float becomes BigDecimal "0", so empty categories get no slice. A total that
			// rounds to zero gives every remaining slice a zero share.
			if("0".equals(b2.toString())){
				continue;
			}
			// Colour comes from the category index i, not the slice count, so a category keeps its
			// colour when earlier ones are skipped.
			SliceValue sliceValue = new SliceValue(valuesAlarm.get(i),ChartUtils.pickColor(i));
			divide = b3.signum() == 0 ? BigDecimal.ZERO : b2.divide(b3,4,BigDecimal.ROUND_HALF_UP);
			String s2 = divide.multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP) + "%";
			// A share below 0.005% rounds to "0.00%", and its slice is drawn without a label.
			if(s2.equals("0.00%")){
				sliceValue.setLabel("");
			}else{
				sliceValue.setLabel(s2);
			}
			values.add(sliceValue);


		}

		alarm_pieCharData = new PieChartData(values);
		alarm_pieCharData.setHasLabels(hasLabelsAlarm);
		alarm_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelectedAlarm);
		if (isExplodedAlarm) {
			alarm_pieCharData.setSlicesSpacing(24);
		}


		chart_tire_alarm.setPieChartData(alarm_pieCharData);

	}
	
	/**
	 * Flips hasLabelsAlarm, which starts false, so the first call turns alarm labels on. When
	 * labels are on, value selection is disabled and the pie fills the whole view, because
	 * hasLabelsOutsideAlarm is false; the 0.7 ratio applies only with outside labels.
	 */
	private void toggleLabels() {
		hasLabelsAlarm = !hasLabelsAlarm;

		if (hasLabelsAlarm) {
			hasLabelForSelectedAlarm = false;
			chart_tire_alarm.setValueSelectionEnabled(hasLabelForSelectedAlarm);

			if (hasLabelsOutsideAlarm) {
				chart_tire_alarm.setCircleFillRatio(0.7f);
			} else {
				chart_tire_alarm.setCircleFillRatio(1.0f);
			}
		}

		generateData();
	}
	
	
	
	
	/**
	 * Builds six speed columns with x labels from <10 to >85 km/h. Each tempArray entry goes to
	 * the column whose index equals its stateType minus one, so stateType "3" lands in column 2
	 * (30-50). Entries with stateTypes outside 1 to 6 are not drawn, and a non-numeric stateType
	 * or runMileage throws NumberFormatException. Several entries with one stateType become
	 * separate subcolumns of that column.
	 */
	private void generateData2() {
		List<Column> columns = new ArrayList<Column>();

		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		
		for (int i = 0; i <= 5; ++i) {

			switch (i) {
			case 0:
				axisValues.add(new AxisValue(i).setLabel("<10"));
				break;
			case 1:
				axisValues.add(new AxisValue(i).setLabel("10-30"));
				break;
			case 2:
				axisValues.add(new AxisValue(i).setLabel("30-50"));
				break;
			case 3:
				axisValues.add(new AxisValue(i).setLabel("50-70"));
				break;
			case 4:
				axisValues.add(new AxisValue(i).setLabel("70-85"));
				break;
			case 5:
				axisValues.add(new AxisValue(i).setLabel(">85"));
				break;

			default:
				break;
			}

			List<SubcolumnValue> values2 = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < tempArray.size(); ++j) {
					if(i == (Integer.valueOf(tempArray.get(j).stateType) - 1)){
						values2.add(new SubcolumnValue(Float.valueOf(tempArray.get(j).runMileage), ChartUtils.pickColor(i)));
					}
			}

			Column column = new Column(values2);
			column.setHasLabels(true);
			// speedHasLabelForSelected is false, so every column's labels show without a
			// selection.
			column.setHasLabelsOnlyForSelected(speedHasLabelForSelected);
			columns.add(column);
		}

		data = new ColumnChartData(columns);

		// Value labels get a transparent background and gray text instead of the automatic
		// background colour.
		data.setValueLabelBackgroundAuto(false);
		data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
		data.setValueLabelsTextColor(getResources().getColor(R.color.gray_cdcdcd));
		// hasAxes and hasAxesNames are both true as declared, so the x axis carries the bucket
		// labels named "km/h" and the y axis is named "km".
		if (hasAxes) {
			Axis axisX = new Axis(axisValues);
			Axis axisY = new Axis().setHasLines(true);
			if (hasAxesNames) {
				axisX.setName("km/h");
				axisY.setName("km");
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
	 * Road counterpart of generateData, with the same total, zero-skip and percentage rules, plus
	 * outside labels and a centre circle taken from the road flags.
	 */
	private void generateData3() {
		BigDecimal b3 = new BigDecimal("0.0");
		for(int i = 0;i<valuesRoad.size();i++){
			BigDecimal b = new BigDecimal(valuesRoad.get(i));
			b3 = b3.add(b);
			b3=b3.setScale(1, BigDecimal.ROUND_HALF_UP);
		}
		
		
		

		List<SliceValue> values = new ArrayList<SliceValue>();
		for (int i = 0; i < valuesRoad.size(); ++i) {
			BigDecimal divide = null;
			BigDecimal b2 = new BigDecimal(valuesRoad.get(i));
		
			if("0".equals(b2.toString())){
				
				continue;
			}
			SliceValue sliceValue = new SliceValue(valuesRoad.get(i),ChartUtils.pickColor(i));
			divide = b3.signum() == 0 ? BigDecimal.ZERO : b2.divide(b3,4,BigDecimal.ROUND_HALF_UP);
			String s2 = divide.multiply(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP) + "%";
			if(s2.equals("0.00%")){
				sliceValue.setLabel("");
			}else{
				sliceValue.setLabel(s2);
			}
			values.add(sliceValue);


		}

		road_pieCharData = new PieChartData(values);
		road_pieCharData.setHasLabels(hasLabelsRoad);
		road_pieCharData.setHasLabelsOnlyForSelected(hasLabelForSelected);
		road_pieCharData.setHasLabelsOutside(hasLabelsOutsideRoad);
		road_pieCharData.setHasCenterCircle(hasCenterCircleRoad);

		if (isExplodedRoad) {
			road_pieCharData.setSlicesSpacing(24);
		}


		chart_road.setPieChartData(road_pieCharData);

	}
	
	/**
	 * Flips hasLabelsOutsideRoad. From its false start, the first call turns outside labels on,
	 * forces labels on, disables selection and shrinks the pie to 0.7 of the view so the labels
	 * fit around it. The next call returns the ratio to 1.0.
	 */
	private void toggleLabelsOutside() {
		hasLabelsOutsideRoad = !hasLabelsOutsideRoad;

		if (hasLabelsOutsideRoad) {

			hasLabelsRoad = true;
			hasLabelForSelected = false;

			chart_road.setValueSelectionEnabled(hasLabelForSelected);
		}

		if (hasLabelsOutsideRoad) {
			chart_road.setCircleFillRatio(0.7f);
		} else {
			chart_road.setCircleFillRatio(1.0f);
		}

		generateData3();
	}

	
	/**
	 * Category values in fixed order, appended by initRoad and initAlarm. The list index is the
	 * category index used for slice colour.
	 */
	List<Float> valuesRoad = new ArrayList<Float>();

	List<Float> valuesAlarm = new ArrayList<Float>();

	private boolean hasLabels = false;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	private String overSpeedPercent;
	private String lowSpeedPercent;
	private String overweightPercent;
	private String normalPercent;
	private String highTemperaturePercent;
	private String lowPressurePercent;
	private String highPressurePercent;
	private String alarmPercent;
	/**
	 * Speed entries drawn by generateData2; replaced by the server's driveSpeed list when that
	 * list is non-empty.
	 */
	ArrayList<Mileage> tempArray = new ArrayList<Mileage>();

	private int tab = 1;
	
	private PieChartData alarm_pieCharData;
	private PieChartData road_pieCharData;

	/**
	 * Alarm pie display flags, read by toggleLabels and generateData.
	 */
	private boolean hasLabelsAlarm = false;
	private boolean hasLabelsOutsideAlarm = false;
	private boolean hasCenterCircleArarm = false;
	private boolean isExplodedAlarm = false;
	private boolean hasLabelForSelectedAlarm = false;

	/**
	 * Road pie display flags. Because hasCenterCircleRoad starts true, the road chart is drawn as
	 * a ring.
	 */
	private boolean hasLabelsRoad = false;
	private boolean hasLabelsOutsideRoad = false;
	private boolean hasCenterCircleRoad = true;
	private boolean isExplodedRoad = false;
	private boolean hasLabelForSelected = false;
	
	
	private boolean speedHasLabels = false;
	private boolean speedHasLabelForSelected = false;
}
