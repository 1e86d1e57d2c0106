/*
 * Shows one vehicle head's events for a single day and lets the user step the day back or forward,
 * or pick a day from a drop-down list. initView reads the vehicle id, head flag, first window and
 * plate from the launching intent, builds both lists, sets the arrow state and makes the first
 * request. Each navigation path sets beginTime and endTime to a one-day window starting at the
 * shown day, then calls setArrow, clears the shown events with reset, and calls request. request
 * fills the shared trailerEvents list from the response and shows the no-event view when that list
 * is empty.
 */
package com.melrodor.smartwheelownerpoland.activity;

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
import com.melrodor.smartwheelownerpoland.adapter.TrailerEventAdapter;
import com.melrodor.smartwheelownerpoland.adapter.YearMonthAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerEvent;
import com.melrodor.smartwheelownerpoland.model.TrailerEventModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerEventParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 车头事件查询页面
 *
 */
public class TrailerEventActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView lv_vehicle_event;
	private View ll_no_wheel_info;// 无事件信息提示View
	private ListView lv_date;
	private TextView tv_date;
	private int vid;
	/** 减天数按钮 */
	private TextView tv_subtract_date;
	/** 加天数按钮 */
	private TextView tv_added_date;
	/** 用于设置日期 */
	private Calendar calendar;
	/** 设置时间的格式 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Start of the query window, sent as param.beginTime; after any navigation it equals the text
	 * shown in tv_date.
	 */
	private String beginTime;

	/**
	 * End of the query window; navigation sets it to the day after beginTime, while the first
	 * request uses the endTime extra as given.
	 */
	private String endTime;
	private LoadingDialog loadingDialog;
	/** 判断最后一天右箭头是否可点击 */
	private boolean isRightArrowOnclick = false;
	private String lpn;
	/**
	 * Entries for the drop-down date list; onItemClick looks them up by list position, so this
	 * list must stay in step with what dateAdapter shows.
	 */
	ArrayList<String> yearAndMonths = new ArrayList<String>();
	private TrailerEventAdapter trailerEventAdapter;
	/**
	 * Passed both to the adapter and to every request, so the query and the row rendering use the
	 * same flag.
	 */
	private int headFlag;
	private YearMonthAdapter dateAdapter;

	@Override
	public void initView() {
		setContentView(R.layout.activity_trailer_event);
		vid = getIntent().getIntExtra("wheelId", 0);
		headFlag = getIntent().getIntExtra("headFlag", 0);
		beginTime = getIntent().getStringExtra("beginTime");
		endTime = getIntent().getStringExtra("endTime");
		lpn = getIntent().getStringExtra("pidValue");
		tv_subtract_date = (TextView) findViewById(R.id.tv_subtract_date);
		tv_added_date = (TextView) findViewById(R.id.tv_added_date);
		lv_vehicle_event = (ListView) findViewById(R.id.lv_vehicle_event);
		ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
		lv_vehicle_event = (ListView) findViewById(R.id.lv_vehicle_event);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_date = (ListView) findViewById(R.id.lv_date);
		trailerEventAdapter = new TrailerEventAdapter(this);
		lv_vehicle_event.setAdapter(trailerEventAdapter);
		trailerEventAdapter.setHeadFlag(headFlag);
		dateAdapter = new YearMonthAdapter(this);
		lv_date.setAdapter(dateAdapter);
		// The drop-down entries are built from today's date when the page is created, so they do
		// not change while it stays open.
		yearAndMonths = DateUtil.getDate(sdf.format(new Date()));
		dateAdapter.setYearOrMonths(yearAndMonths);
		calendar = Calendar.getInstance();
		// The first shown date is the beginTime extra; setArrow reads this text right after to
		// decide whether the right arrow is active.
		tv_date.setText(beginTime);
		setArrow();
		setListener();
		request(vid + "", headFlag);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(lpn);
	}

	/**
	 * 设置监听
	 */
	public void setListener() {
		tv_subtract_date.setOnClickListener(this);
		tv_added_date.setOnClickListener(this);
		lv_date.setOnItemClickListener(this);
		tv_date.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 下拉日期列表点击事件
		case R.id.tv_date:
			if (lv_date.getVisibility() == View.VISIBLE) {
				lv_date.setVisibility(View.GONE);

			} else {
				lv_date.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_subtract_date:
			try {
				// Steps back one day from whatever tv_date shows: a shown day D gives beginTime
				// D-1 and endTime D, a one-day window.
				Date date = sdf.parse(tv_date.getText().toString());
				calendar.setTime(date);
				calendar.add(Calendar.DATE, -1);
				Date date2 = calendar.getTime();
				beginTime = sdf.format(date2);
				calendar.setTime(sdf.parse(beginTime));
				calendar.add(Calendar.DATE, 1);
				endTime = sdf.format(calendar.getTime());
				tv_date.setText(beginTime);
				// Removes the previous day's rows at once, so they are not shown while the new
				// request runs.
				trailerEvents.clear();
				trailerEventAdapter.setData(trailerEvents);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// These calls run even when parsing fails, in which case the request repeats with the
			// unchanged window.
			setArrow();
			reset();
			request(vid + "", headFlag);
			break;
		case R.id.tv_added_date:
			// Stepping forward is allowed only while setArrow has marked the right arrow active;
			// otherwise a toast is shown and no request is made.
			if (isRightArrowOnclick) {
				try {
					Date date = sdf.parse(tv_date.getText().toString());
					calendar.setTime(date);
					calendar.add(Calendar.DATE, 1);
					Date date2 = calendar.getTime();
					beginTime = sdf.format(date2);
					calendar.setTime(sdf.parse(beginTime));
					calendar.add(Calendar.DATE, 1);
					endTime = sdf.format(calendar.getTime());
					tv_date.setText(beginTime);
					trailerEvents.clear();
					trailerEventAdapter.setData(trailerEvents);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setArrow();
				reset();
				request(vid + "", headFlag);
			} else {
				Toast.makeText(this, R.string.time_not_cannot, Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 请求车头事件
	 *
	 * @param vid
	 * @param headFlag
	 */
	public void request(String vid, int headFlag) {
		// Each call creates a new dialog and stores it in the field; both callbacks dismiss
		// whichever dialog the field holds when they run.
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		TrailerEventParam param = new TrailerEventParam();
		param.classCode = MyApplication.classCode;
		param.beginTime = beginTime;
		param.endTime = endTime;
		param.vid = vid;
		param.headFlag = headFlag;
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TrailerEventModel>() {
			@Override
			public void onSuccess(TrailerEventModel trailerEventModel, Response<TrailerEventModel> response) {
				if (trailerEventModel != null) {
					if (trailerEventModel.status == 200) {
						// Replaces the shared list reference with the response's list, so later
						// reset calls clear this list.
						trailerEvents = trailerEventModel.result;
						trailerEventAdapter.setData(trailerEvents);
						if (trailerEvents.size() == 0) {
							ll_no_wheel_info.setVisibility(View.VISIBLE);
						} else {
							ll_no_wheel_info.setVisibility(View.GONE);
						}
					} else {
						// Any status other than 200 goes to Global.messageTip with the 500 message
						// type.
						Global.messageTip(TrailerEventActivity.this,trailerEventModel.status, Global.message500Type);
					}
				} else {
					Toast.makeText(TrailerEventActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
							.show();
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<TrailerEventModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				new MyHttpExceptHandler(TrailerEventActivity.this).handleException(e);
				loadingDialog.dismiss();
			}
		}));
	}

	/**
	 * Empties the shared list and pushes it to the adapter, so the event list stays blank until
	 * the next response arrives.
	 */
	private void reset() {
		trailerEvents.clear();
		trailerEventAdapter.setData(trailerEvents);
	}

	/**
	 * 判断右箭头显示
	 */
	private void setArrow() {
		String cur = sdf.format(new Date());
		// The right arrow is enabled only when DateUtil.compareDate4 returns true for the shown
		// date against today's date in the same format.
		if (DateUtil.compareDate4(tv_date.getText().toString(), cur)) {
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right_on);
			isRightArrowOnclick = true;
		} else {
			tv_added_date.setBackgroundResource(R.drawable.date_arrow_right);
			isRightArrowOnclick = false;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		tv_date.setText(yearAndMonths.get(position));
		// The chosen entry has already become beginTime before parsing; if it does not parse,
		// endTime keeps its previous value and the request still runs.
		try {
			beginTime = tv_date.getText().toString();
			calendar.setTime(sdf.parse(beginTime));
			calendar.add(Calendar.DATE, 1);
			endTime = sdf.format(calendar.getTime());
		} catch (Exception e) {

		}
		setArrow();
		lv_date.setVisibility(View.GONE);
		reset();
		request(vid + "", headFlag);
	}

	/**
	 * Shared event list: request replaces it on success, and reset and both arrow handlers empty
	 * it.
	 */
	ArrayList<TrailerEvent> trailerEvents = new ArrayList<TrailerEvent>();
}
