/*
 * Shows one day of vehicle events as a paged list. The day comes from arrow buttons, a picker list
 * or the current date, and events load from the server one page at a time. Every change of day
 * goes through the same order: set beginTime and endTime, call setArrow(), call reset(), then call
 * request(). A pull to load more raises the page and asks for the next page after a delay.
 * request() adds each returned page to vehicleEvents, and a page with no results turns off
 * pull-to-load until the next reset().
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleEventAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleEvent;
import com.melrodor.smartwheelownerpoland.model.VehicleEventModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleEventParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/***
 * 车辆事件
 */
public class VehicleEventActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private XListView xlv_vehicle_event;
	private VehicleEventAdapter vehicleEventAdapter;
	/**
	 * Page index sent as pageCurrent starts at 0. reset() puts it back to 0, onLoadMore()
	 * increments it before each extra request, and a failed request steps it back.
	 */
	private int page = 0;
	/**
	 * Page size sent as pageSize with every request.
	 */
	private int count = 10;
	/**
	 * Holds every page loaded so far for the current day, and is handed to the adapter again after
	 * each change.
	 */
	private ArrayList<VehicleEvent> vehicleEvents = new ArrayList<VehicleEvent>();
	/**
	 * Always the day after beginTime, in the same format, so each query covers one whole day.
	 */
	private String endTime;
	private String beginTime;
	/**
	 * Runs the delayed load-more requests; onDestroy clears it so no queued request runs after the
	 * screen is gone.
	 */
	private Handler mHandler;

	private ListView lv_date;// 月份
	private YearMonthAdapter dateAdapter;
	private TextView tv_date;
	private TextView tv_subtract_date;
	private TextView tv_added_date;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Calendar calendar;
	/**
	 * Entries for the picker list; a tap on position n uses the text of entry n as the new begin
	 * date.
	 */
	ArrayList<String> yearAndMonths = new ArrayList<String>();
	/**
	 * Gates the forward arrow. It starts false, so the first step forward is refused until
	 * setArrow() has run after a change of day.
	 */
	private boolean isRightArrowOnclick = false;
	private View ll_no_wheel_info;
	private LoadingDialog loadingDialog;

	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_event);
		vehicleEventAdapter = new VehicleEventAdapter(this);
		tv_subtract_date = (TextView) findViewById(R.id.tv_subtract_date);
		tv_added_date = (TextView) findViewById(R.id.tv_added_date);
		ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
		xlv_vehicle_event = (XListView) findViewById(R.id.xlv_vehicle_event);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_date = (ListView) findViewById(R.id.lv_date);
		dateAdapter = new YearMonthAdapter(this);
		lv_date.setAdapter(dateAdapter);
		// The picker entries are built from today's formatted date.
		yearAndMonths = DateUtil.getDate(sdf.format(new Date()));

		dateAdapter.setYearOrMonths(yearAndMonths);
		try {
			calendar = Calendar.getInstance();
			beginTime = sdf.format(new Date());
			// Parsing the formatted text back drops the time of day, so the calendar starts at
			// midnight before one day is added.
			calendar.setTime(sdf.parse(beginTime));
			calendar.add(Calendar.DATE, 1);
			endTime = sdf.format(calendar.getTime());// 结束时间比起始时间时加天

			tv_date.setText(sdf.format(new Date()));
		} catch (Exception e) {

		}
		initXListView();
		setListener();
		request();
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_thing2);
	}

	/**
	 * 初始化xlistview
	 */
	private void initXListView() {
		mHandler = new Handler();
		xlv_vehicle_event.setAdapter(vehicleEventAdapter);
		xlv_vehicle_event.setPullLoadEnable(true);
		xlv_vehicle_event.setPullRefreshEnable(false);
		xlv_vehicle_event.setXListViewListener(this);
		xlv_vehicle_event.setOnItemClickListener(this);
		lv_date.setOnItemClickListener(this);
		tv_date.setOnClickListener(this);
	}

	/**
	 * 设置监听
	 */
	public void setListener() {
		tv_subtract_date.setOnClickListener(this);
		tv_added_date.setOnClickListener(this);
	}

	/***
	 * get请求事件列表
	 */
	public void request() {
		try {
			// Each call opens a new loading dialog. Both onSuccess and onFailure dismiss it.
			loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		VehicleEventParam param = new VehicleEventParam();
		param.classCode = MyApplication.classCode;
		param.beginTime = beginTime;
		param.endTime = endTime;
		// The page counter is read here, so onLoadMore must raise it before request() runs.
		param.pageCurrent = page;
		param.pageSize = count;
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VehicleEventModel>() {
			@Override
			public void onEnd(Response<VehicleEventModel> response) {
				super.onEnd(response);
				try {
					Logger.e("tony", "VehicleEventParam Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "VehicleEventParam Result:" + response.getRawString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(VehicleEventModel model, Response<VehicleEventModel> response) {
				if (model != null) {
					if (model.status == 200) {
						if (model.result != null) {
							// An empty page means the day has no more events, so pulling to load
							// is switched off until reset() turns it on again.
							if (model.result.size() == 0) {
								Toast.makeText(VehicleEventActivity.this, R.string.no_more_data, Toast.LENGTH_LONG)
										.show();
								xlv_vehicle_event.setPullLoadEnable(false);
							} else {
								vehicleEvents.addAll(model.result);
								vehicleEventAdapter.setData(vehicleEvents);
							}
						}

						// The empty-state view depends on the whole list, not the last page, so
						// page 2 coming back empty still leaves page 1 visible.
						if (vehicleEvents.size() == 0) {
							ll_no_wheel_info.setVisibility(View.VISIBLE);
						} else {
							ll_no_wheel_info.setVisibility(View.GONE);
						}
					} else {
						Global.messageTip(VehicleEventActivity.this, model.status,
								Global.message500Type);
					}
				} else {
					Toast.makeText(VehicleEventActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
							.show();
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<VehicleEventModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				new MyHttpExceptHandler(VehicleEventActivity.this).handleException(e);
				// Steps the page back so the next pull asks for the same page again.
				page--;
				loadingDialog.dismiss();
			};
		}));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_subtract_date:// 减去一天
			try {
				// The new day is worked out from the shown text, not from beginTime. Calendar.add
				// rolls months over, so stepping back from the 1st gives the last day of the month
				// before.
				Date date = sdf.parse(tv_date.getText().toString());
				calendar.setTime(date);
				calendar.add(Calendar.DATE, -1);
				date = calendar.getTime();
				beginTime = sdf.format(date);
				calendar.setTime(sdf.parse(beginTime));
				calendar.add(Calendar.DATE, 1);
				endTime = sdf.format(calendar.getTime());

				tv_date.setText(beginTime);
				vehicleEvents.clear();
				vehicleEventAdapter.setData(vehicleEvents);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If parsing failed, the catch above leaves beginTime and endTime as they were, and
			// the same day is asked for again.
			setArrow();
			reset();
			request();
			break;
		case R.id.tv_added_date:// 加上一天
			// Moving forward is allowed only while the flag set by setArrow() is true; otherwise a
			// toast is shown and nothing changes.
			if (isRightArrowOnclick) {
				try {
					Date date = sdf.parse(tv_date.getText().toString());
					calendar.setTime(date);
					calendar.add(Calendar.DATE, 1);
					date = calendar.getTime();
					beginTime = sdf.format(date);
					calendar.setTime(sdf.parse(beginTime));
					calendar.add(Calendar.DATE, 1);
					endTime = sdf.format(calendar.getTime());

					tv_date.setText(beginTime);
					vehicleEvents.clear();
					vehicleEventAdapter.setData(vehicleEvents);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setArrow();
				reset();
				request();
			} else {
				Toast.makeText(this, R.string.time_not_cannot, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_date:
			// Tapping the date shows or hides the picker list.
			if (lv_date.getVisibility() == View.VISIBLE) {
				lv_date.setVisibility(View.GONE);
			} else {
				lv_date.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts a fresh query at page 0 and turns pull-to-load back on, since an earlier empty page
	 * may have turned it off.
	 */
	private void reset() {
		page = 0;
		xlv_vehicle_event.setPullLoadEnable(true);
		xlv_vehicle_event.setPullRefreshEnable(false);
		vehicleEvents.clear();
		vehicleEventAdapter.setData(vehicleEvents);
	}

	/***
	 * 设置箭头
	 */
	private void setArrow() {
		String today = sdf.format(new Date());
		// The forward arrow is drawn active and allowed only when compareDate4 returns true for
		// the shown date and today.
		if (DateUtil.compareDate4(tv_date.getText().toString(), today)) {
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right_on);
			isRightArrowOnclick = true;
		} else {
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right);
			isRightArrowOnclick = false;
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		// Reads a flag into a local variable that is never used afterwards.
		boolean isChinese = MyApplication.isChinese;
	}

	@Override
	public void onLoadMore() {
		// The page is raised at once, but the request is posted 2000 ms later. onLoad() then stops
		// the footer's loading state right after request() starts, not when the data comes back.
		page++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				request();
				onLoad();
			}
		}, 2000);
	}

	/**
	 * 停止刷新或者加载
	 */
	private void onLoad() {
		xlv_vehicle_event.stopRefresh();
		xlv_vehicle_event.stopLoadMore();
		xlv_vehicle_event.setRefreshTime(getString(R.string.ganggang));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.xlv_vehicle_event:
			VehicleEvent vehicleEvent = (VehicleEvent) parent.getAdapter().getItem(position);
			
			Intent intent = new Intent(this,TraceListActivity.class);
			intent.putExtra("vehicleId",vehicleEvent.vehicleId);
			// The trace screen gets the same one-day window, with a midnight time added to each
			// end.
			intent.putExtra("beginTime",beginTime+" "+"00:00:00");
			intent.putExtra("endTime",endTime+" "+"00:00:00");
			intent.putExtra("pidValue",vehicleEvent.lpn);
			intent.putExtra("status","");
			startActivity(intent);
			break;
		case R.id.lv_date:
			tv_date.setText(yearAndMonths.get(position));
			try {
				// beginTime is set before parsing, so if the picker text does not parse, endTime
				// keeps its value from the previous day.
				beginTime = tv_date.getText().toString();
				calendar.setTime(sdf.parse(beginTime));
				calendar.add(Calendar.DATE, 1);
				endTime = sdf.format(calendar.getTime());
			} catch (Exception e) {
			}
			lv_date.setVisibility(View.GONE);
			setArrow();
			reset();
			request();
			break;
		default:
			break;
		}
	}

}
