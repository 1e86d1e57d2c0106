/*
 * Shows revenue, cost, profit, mileage and freight totals for a fleet over a date range, and lists
 * the per-item expenses for that range. initView binds the views, wires every clickable view to
 * onClick, works out the current-month and one-week date ranges, then loads the current month.
 * request sends an asynchronous query; on success it writes the totals into text views with
 * language-dependent units and hands the detail list to the adapter. The three range tabs either
 * reload a preset range or reveal a custom-range panel, whose dates come back from DateDialog
 * through getDateTime.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CostDetailAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CostDetail;
import com.melrodor.smartwheelownerpoland.model.CostDetailModel;
import com.melrodor.smartwheelownerpoland.model.CostDetailSon;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.param.CostDetailParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
 * 费用明细
 *
 */
public class CostDetailActivity extends BaseActivity implements DateDialog.OnGetDateDateListener {

	private Button btn_cost_chart;
	private TextView tv_motorcade;
	private TextView tv_lastest_month;
	private TextView tv_lastest_week;
	private TextView tv_begin_time;
	private TextView tv_end_time;
	private TextView tv_other;
	private TextView tv_travlled_distance;
	private TextView tv_carry_goods;
	private TextView tv_total_business_volume;
	private TextView tv_total_expenditure;
	private TextView tv_gross_profit;
	private ListView lv_expense;
	private Button btn_statistics;
	
	private View ll_other;
	private View ll_statistics;
	
	private DateDialog dateDialog;
	
	private CostDetailAdapter costDetailAdapter;
	/**
	 * currentYear and currentMonth are set once in initView; currentMonth is 1-based (1 to 12).
	 */
	private int currentYear;
	private int currentMonth;
	/**
	 * First day of the following month, used as the end date of the month query; set in initView
	 * with a December rollover.
	 */
	private int currentNextYear;
	private int currentNextMonth;
	
	/**
	 * Week range as yyyy-MM-dd strings, computed once in initView and reused by the week tab.
	 */
	private String beginTimeOfWeek;
	private String endTimeOfWeek;
	
	/**
	 * Holds the detail list from the latest successful response and is replaced on each one; the
	 * chart button passes it to CostChartActivity.
	 */
	public ArrayList<CostDetailSon>costDetailSons = new ArrayList<CostDetailSon>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_cost_detail);
		btn_cost_chart = (Button) this.findViewById(R.id.btn_cost_chart);
		tv_motorcade = (TextView) this.findViewById(R.id.tv_motorcade);
		tv_lastest_month = (TextView) this.findViewById(R.id.tv_lastest_month);
		tv_lastest_week = (TextView) this.findViewById(R.id.tv_lastest_week);
		tv_begin_time = (TextView) this.findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) this.findViewById(R.id.tv_end_time);
		tv_other = (TextView) this.findViewById(R.id.tv_other);
		tv_travlled_distance = (TextView) this.findViewById(R.id.tv_travlled_distance);
		tv_carry_goods = (TextView) this.findViewById(R.id.tv_carry_goods);
		tv_total_business_volume = (TextView) this.findViewById(R.id.tv_total_business_volume);
		tv_total_expenditure = (TextView) this.findViewById(R.id.tv_total_expenditure);
		tv_gross_profit = (TextView) this.findViewById(R.id.tv_gross_profit);
		lv_expense = (ListView) this.findViewById(R.id.lv_expense);
		btn_statistics = (Button) this.findViewById(R.id.btn_statistics);
		
		// The adapter is attached before the first request, so onSuccess always has an adapter to
		// fill.
		costDetailAdapter = new CostDetailAdapter(this);
		lv_expense.setAdapter(costDetailAdapter);
		
		ll_other = this.findViewById(R.id.ll_other);
		ll_statistics = this.findViewById(R.id.ll_statistics);
		
		tv_motorcade.setText(MyApplication.groupName);
		
		// Must stay after all the findViewById calls, including ll_statistics just above, because
		// setListener dereferences each of those fields.
		setListener();
		
		Calendar now = Calendar.getInstance();
		currentYear = now.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
		currentMonth = now.get(Calendar.MONTH) + 1;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// end is tomorrow; stepping back 7 days makes begin six days before today.
		now.add(Calendar.DAY_OF_MONTH, 1); // 加一天至明天
		endTimeOfWeek = sdf.format(now.getTime()); // 明天的日期，即结束时间
		now.add(Calendar.DAY_OF_MONTH, -7);
		beginTimeOfWeek = sdf.format(now.getTime()); // 结束时间前七天，即开始时间
		
		// December rolls over to January of the next year, e.g. month 12 of year Y gives next
		// month 1 of year Y+1; any other month just adds 1.
		if(currentMonth==12){
			currentNextMonth = 1;
			currentNextYear = currentYear+1;
		}else{
			currentNextMonth = currentMonth+1;
			currentNextYear = currentYear;
		}
		
		// These strings are built without zero padding, so month 3 gives "-3-01", while the week
		// strings from sdf are padded.
		request(currentYear+"-"+currentMonth+"-01", currentNextYear+"-"+currentNextMonth+"-01");
		
		final boolean isCH = MyApplication.isChinese;
		
		
	}

	private void setListener() {
		btn_cost_chart.setOnClickListener(this);
		tv_lastest_month.setOnClickListener(this);
		tv_lastest_week.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		ll_statistics.setOnClickListener(this);
		tv_begin_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		btn_statistics.setOnClickListener(this);
		
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.cost_detail);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics start here and end in onPause under the same page name, so the two names
		// must match.
		StatService.onPageStart(this, getString(R.string.cost_detail));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.cost_detail));
	}
	
	/**
	 * Builds a CostDetailParam from the class code, the two dates and the language, and runs it
	 * asynchronously; the callbacks below update the screen, so each finished call overwrites what
	 * the previous one showed.
	 */
	private void request(String startDate, String endDate) {
		MyApplication.liteHttp.executeAsync(new CostDetailParam(MyApplication.classCode, startDate, endDate, MyApplication.language)
		.setHttpListener(new HttpListener<CostDetailModel>() {

			@Override
			public void onSuccess(CostDetailModel t, Response<CostDetailModel> response) {
				// A null model shows a data-error toast; a non-200 status is passed to
				// Global.messageTip; only status 200 updates the views.
				if(t!=null){
					if(t.status == 200){
						
						final CostDetail result = t.result;
						// The field is replaced before the views are filled, so the chart button
						// sends the list that is on screen.
						costDetailSons = result.details;
						
						// Chinese mode shows the raw mileage with the gongli string; otherwise
						// UnitUtil converts the value and supplies the matching unit.
						if(MyApplication.isChinese){
							tv_travlled_distance.setText(StringUtil.addComma(result.mileTotal)+getString(R.string.gongli));
						}else{
							tv_travlled_distance.setText(StringUtil.addComma(UnitUtil.getMileageValue(result.mileTotal,CostDetailActivity.this))+UnitUtil.getMileageUnit(CostDetailActivity.this));
						}
						
						// Weight uses the dun string in both language modes.
						tv_carry_goods.setText(StringUtil.addComma( result.weightTotal) +getString(R.string.dun));
						
						// The three money totals use the yuan string in Chinese mode and
						// UnitUtil's currency unit otherwise.
						if(MyApplication.isChinese){
							tv_total_business_volume.setText(StringUtil.addComma( result.priceTotal)+getString(R.string.yuan));
							tv_total_expenditure.setText(StringUtil.addComma( result.costTotal)+getString(R.string.yuan));
							tv_gross_profit.setText(StringUtil.addComma( result.profitTotal)+getString(R.string.yuan));
						}else{
							tv_total_business_volume.setText(StringUtil.addComma( result.priceTotal)+UnitUtil.getCurrencyUnit(CostDetailActivity.this));
							tv_total_expenditure.setText(StringUtil.addComma( result.costTotal)+UnitUtil.getCurrencyUnit(CostDetailActivity.this));
							tv_gross_profit.setText(StringUtil.addComma( result.profitTotal)+UnitUtil.getCurrencyUnit(CostDetailActivity.this));
						}
						costDetailAdapter.setCostDetailSons(costDetailSons);
						
					}else{
						Global.messageTip(CostDetailActivity.this, t.status,Global.message500Type);
					}
				}else{
					Toast.makeText(CostDetailActivity.this,R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				
				
			}

			
			@Override
			public void onFailure(HttpException e, Response<CostDetailModel> response) {
				// Failures go to MyHttpExceptHandler for user feedback and are then logged with
				// the exception message.
				super.onFailure(e, response);
				new MyHttpExceptHandler(CostDetailActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
						
			 
		}));
		
		
	}

	@Override
	public void refreshData() {
		
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// it stays null except in the chart case, so startActivity at the end runs only for the
		// chart button.
		Intent it = null;
		switch (v.getId()) {
		case R.id.tv_begin_time:
			// A new dialog is made on each tap; the TimeType tells getDateTime which field to
			// fill.
			dateDialog = new DateDialog(CostDetailActivity.this,TimeType.BeginTime);
			dateDialog.setOnGetDateDateListener(CostDetailActivity.this);
			dateDialog.show();
			break;
		case R.id.tv_end_time:
			dateDialog = new DateDialog(CostDetailActivity.this,TimeType.EndTime);
			dateDialog.setOnGetDateDateListener(CostDetailActivity.this);
			dateDialog.show();
			break;
		// Each tab marks itself selected (white text on blue) and resets the other two to black on
		// white.
		case R.id.tv_lastest_month://点击本月
			tv_lastest_month.setTextColor(getResources().getColor(R.color.white));
			tv_lastest_month.setBackgroundColor(getResources().getColor(R.color.comm_blue_color));
			tv_lastest_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_lastest_week.setBackgroundColor(getResources().getColor(R.color.white));
			tv_other.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_other.setBackgroundColor(getResources().getColor(R.color.white));
			ll_other.setVisibility(View.GONE);
			
			request(currentYear+"-"+currentMonth+"-01", currentNextYear+"-"+currentNextMonth+"-01");
			break;
		case R.id.tv_lastest_week:
			tv_lastest_month.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_lastest_month.setBackgroundColor(getResources().getColor(R.color.white));
			tv_lastest_week.setTextColor(getResources().getColor(R.color.white));
			tv_lastest_week.setBackgroundColor(getResources().getColor(R.color.comm_blue_color));
			tv_other.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_other.setBackgroundColor(getResources().getColor(R.color.white));
			ll_other.setVisibility(View.GONE);
			
			request(beginTimeOfWeek, endTimeOfWeek);
			
			break;
		// The custom tab only shows the date panel; nothing loads until statistics is tapped.
		case R.id.tv_other:
			tv_lastest_month.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_lastest_month.setBackgroundColor(getResources().getColor(R.color.white));
			tv_lastest_week.setTextColor(getResources().getColor(R.color.comm_text_black_color));
			tv_lastest_week.setBackgroundColor(getResources().getColor(R.color.white));
			tv_other.setTextColor(getResources().getColor(R.color.white));
			tv_other.setBackgroundColor(getResources().getColor(R.color.comm_blue_color));
			ll_other.setVisibility(View.VISIBLE);
			break;
		// No break here: a tap on the statistics panel falls through and runs the same code as the
		// statistics button.
		case R.id.ll_statistics:
			
		case R.id.btn_statistics: {
			// The dates come from the text views that getDateTime fills; if either is empty, a
			// toast is shown and the method returns before any request.
			String beginDate = tv_begin_time.getText().toString().trim();
			String endDate = tv_end_time.getText().toString().trim();
			if(StringUtil.isEmpty(beginDate)){
				Toast.makeText(this, getString(R.string.begin_date_not_null), Toast.LENGTH_LONG).show();
				return;
			}
			if(StringUtil.isEmpty(endDate)){
				Toast.makeText(this, getString(R.string.end_date_not_null), Toast.LENGTH_LONG).show();
				return;
			}
			request(beginDate, endDate);
		}
			break;
		case R.id.btn_cost_chart:
			it = new Intent(CostDetailActivity.this,CostChartActivity.class);
			// putExtra takes the ArrayList as a Serializable, so its elements must be serializable
			// at runtime.
			it.putExtra("costDetailSons", costDetailSons);
			break;
		default:
			break;
		}
		if(it!=null){
			startActivity(it);
		}
		
	}

	@Override
	public void getDateTime(final String s, final TimeType timeType) {
		if(timeType == TimeType.BeginTime){
			tv_begin_time.setText(s);
		}else{
			tv_end_time.setText(s);
		}
	}

}
