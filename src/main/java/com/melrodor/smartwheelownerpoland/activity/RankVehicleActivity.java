/*
 * Shows a paged vehicle ranking for one month within one fleet, optionally filtered by plate text
 * from the search box. Month changes, search, pull refresh and a fleet switch result all reset to
 * page 1 and send a request flagged to replace the list. Load-more appends the next page. Each
 * request captures the replace flag and a sequence number when it is sent, and onSuccess drops
 * answers older than the latest replacing request. Tapping a row opens the detail screen for that
 * vehicle and month.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankVehicleAdapter;
import com.melrodor.smartwheelownerpoland.bean.RankVehicleBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwRankVehicleModel;
import com.melrodor.smartwheelownerpoland.model.param.TwRankVehicleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankVehicleActivity extends BaseActivity implements
		OnMonthChangeListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView lv_rank;
	private TextView tv_date;
	private ImageView tv_added_date;
	private ImageView tv_subtract_date;
	private View lin_date;
	private RankVehicleAdapter adapter;
	/**
	 * Accumulates every page received for the current filters. The adapter gets this same list
	 * after each change.
	 */
	private ArrayList<RankVehicleBean> list = new ArrayList<>();
	private TextView tv_title;
	private LoadingDialog loadingDialog;
	private String beginTime = "";
	private String endTime = "";
	private View ll_no_info;
	private Button btn_search;
	private EditText et_search;
	private DatePickerDialog mDialog;
	/**
	 * Year-month shown in tv_date. The request bounds, the arrows, the picker and the detail
	 * extras are all derived from it.
	 */
	private String curYearMonth;
	private int curYear;
	/**
	 * Zero-based for DatePickerDialog: a month part of 05 becomes 4.
	 */
	private int curMonth;
	private int pageSize = 10;
	private int pageCurrent = 1;
	/**
	 * When true, the next request sent replaces the list instead of appending. Each request reads
	 * it when sent. It is cleared both in onSuccess and in onEnd.
	 */
	private boolean blFilterChange = false;
	/**
	 * Counts the requests that replace the list. Answers to requests sent before the latest of
	 * them are ignored.
	 */
	private int listSeq = 0;
	private OnMonthChangeListener onMonthChangeListener;
	/**
	 * Read once when the activity is created. Only a fleet switch result refreshes it, so later
	 * changes to MyApplication.groupId are not used until then.
	 */
	private String mGroupId = MyApplication.groupId;

	@Override
	public void initView() {
		setContentView(R.layout.activity_rank_vehicle);
		lin_date = findViewById(R.id.lin_date);
		tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
		tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_rank = (XListView) findViewById(R.id.lv_rank);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_no_info = findViewById(R.id.ll_no_info);
		et_search = (EditText) findViewById(R.id.et_search);
		btn_search = (Button) findViewById(R.id.btn_search);
		// Looked up here so addListener can attach the click handler to it.
		ll_top_right = findViewById(R.id.ll_top_right);

		// The screen starts on getPreYearMonth(), the latest month accepted, so the forward arrow
		// starts disabled.
		tv_added_date.setEnabled(false);
		initData();
		addListener();
	}

	private void initData() {
		curYearMonth = DateUtil.getPreYearMonth();
		tv_date.setText(curYearMonth);
		curYear = Integer.parseInt(curYearMonth.split("-")[0]);
		curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;

		// Each bound is a year-month from getDiffYearMonth with "-01" appended. The start uses
		// offset -1 and the end uses offset 0 from the shown month.
		beginTime = DateUtil.getDiffYearMonth(curYearMonth, -1) + "-01";
		endTime = DateUtil.getDiffYearMonth(curYearMonth, 0) + "-01";

		tv_title.setText(R.string.tw_vehicle_ranking);
		adapter = new RankVehicleAdapter(this);
		lv_rank.setAdapter(adapter);
		// The first request has no plate filter and blFilterChange is false, so it appends to the
		// empty list.
		reqDatas("");
	}

	private void addListener() {
		onMonthChangeListener = this;
		tv_added_date.setOnClickListener(this);
		tv_subtract_date.setOnClickListener(this);
		lin_date.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		ll_top_right.setOnClickListener(this);

		// Both pull refresh and load-more are on here, and onRefresh sends its own request.
		lv_rank.setPullLoadEnable(true);
		lv_rank.setPullRefreshEnable(true);
		lv_rank.setXListViewListener(this);
		lv_rank.setOnItemClickListener(this);
	}

	private void fakeData() {
		for (int i = 1; i < 4; i++) {
			RankVehicleBean bean = new RankVehicleBean();
			bean.rankno = i;
			bean.groupname = "車隊" + i + "組";
			bean.vehicleId = "1405";
			bean.lpn = "閩D100" + i;
			if (i == 1) {
				bean.rankno3 = 1;
			}
			if (i == 2) {
				bean.rankno3 = -1;
			}
			if (i == 3) {
				bean.rankno3 = 0;
			}
			list.add(bean);
		}
		adapter.setData(list);
	}

	private void showMonthSelDialog() {
		// The date-set callback is empty. The confirm button reads the picker directly.
		mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
			}
		}, curYear, curMonth, 1);
		mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker dp = mDialog.getDatePicker();
						int y = dp.getYear();
						int m = dp.getMonth();

						// getMonth() is zero-based, so index 2 gives month 3.
						String choosseTime = y + "-" + DateUtil.fillNumber(m + 1);
						// This compares year-month strings. The order is right only while both
						// sides share the same zero-padded form. Only months up to
						// getPreYearMonth() are accepted.
						if (choosseTime.compareTo(DateUtil.getPreYearMonth()) > 0) {
							ToastUtil
									.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
						} else {
							tv_date.setText(choosseTime);
							curYearMonth = choosseTime;
							if (onMonthChangeListener != null) {
								onMonthChangeListener
										.onMonthChange(DateUtil.getDiffYearMonth(
												curYearMonth, 0));
							}
						}

					}
				});
		Global.hideDay(mDialog.getDatePicker());
		mDialog.show();
	}

	private void reqDatas(String lpn) {
		TwRankVehicleParam param = new TwRankVehicleParam(
				MyApplication.classCode, mGroupId, beginTime, endTime, pageSize,
				pageCurrent);
		// lpn is the plate filter. Callers pass the search box text, or an empty string on first
		// load and after a fleet switch.
		param.lpn = lpn;
		// Only replacing requests advance the sequence. A load-more request keeps the current
		// number, so one sent before a later replacing request is dropped as well.
		if (blFilterChange) {
			listSeq++;
		}
		// Both values are captured now because the fields change before the answer arrives.
		// Example: a search sends seq 3, then a month change sends seq 4. The search answer
		// carries seq 3 != 4, so it is ignored.
		final int seq = listSeq;
		final boolean clear = blFilterChange;
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TwRankVehicleModel>() {
			@Override
			public void onStart(AbstractRequest<TwRankVehicleModel> request) {
				super.onStart(request);
				try {
					if (null == loadingDialog) {
						loadingDialog = new LoadingDialog(
								RankVehicleActivity.this,
								R.string.data_loading, true);
					}
					loadingDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(TwRankVehicleModel t,
					Response<TwRankVehicleModel> response) {
				super.onSuccess(t, response);
				// A newer replacing request has been sent since this one, so this answer is
				// dropped.
				if (seq != listSeq) {
					return;
				}
				// Any other status, or a null model, is handled like a failure.
				if (t != null && t.status == 200) {
					if (clear) {
						list.clear();
						blFilterChange = false;
					}
					list.addAll(t.result);
					adapter.setData(list);
					if (list.size() == 0) {
						ll_no_info.setVisibility(View.VISIBLE);
					} else {
						ll_no_info.setVisibility(View.GONE);
					}
				} else {
					onReqFailed(clear);
				}
			}

			@Override
			public void onFailure(HttpException e,
					Response<TwRankVehicleModel> response) {
				super.onFailure(e, response);
				if (seq == listSeq) {
					onReqFailed(clear);
				}
				// The fixed message shows for every failure, stale or not. Only list and page
				// state are guarded by the sequence check.
				ToastUtil
						.showShortToastCenter(getString(R.string.service_data_exception));
			}

			@Override
			public void onEnd(Response<TwRankVehicleModel> response) {
				super.onEnd(response);
				try {
					Logger.e("devtag", "TwRankVehicleParam Req:"+response.getRequest().createFullUri());
					Logger.e("devtag", "TwRankVehicleParam Result:"+response.getRawString());
				}catch (Exception e01){
					e01.printStackTrace();
				}

				// There is no sequence check here, so every finished request stops the list
				// indicators and dismisses the shared dialog.
				blFilterChange = false;
				loadFinish();
				try {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}));

	}

	@Override
	public void refreshData() {
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.tw_vehicle_ranking);
		// When userLoginType is 5, the title and the fleet-switch button are hidden.
		if (MyApplication.userLoginType == 5) {
			top_tv_mid.setVisibility(View.INVISIBLE);
			ll_top_right.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only ll_top_right opens the fleet switcher here. Its result is handled in
		// onActivityResult.
		case R.id.ll_top_right:
			Intent fleetIntent = new Intent(RankVehicleActivity.this,
					FleetSwitchActivity.class);
			fleetIntent.putExtra("from", "RankVehicleActivity");
			startActivityForResult(fleetIntent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
			break;
		case R.id.tv_subtract_date:
			if (null != onMonthChangeListener) {
				onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(
						curYearMonth, -1));
			}
			break;
		case R.id.lin_date:
			showMonthSelDialog();
			break;
		case R.id.tv_added_date:
			if (null != onMonthChangeListener) {
				onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(
						curYearMonth, 1));
			}
			break;
		// A search restarts at page 1 and replaces the list, filtered by the box text.
		case R.id.btn_search:
			blFilterChange = true;
			pageCurrent = 1;
			reqDatas(et_search.getText().toString());
			break;
		}
	}

	@Override
	public void onMonthChange(String yearMonth) {
		// The forward arrow stays enabled only while the month is before getPreYearMonth().
		if (yearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
			tv_added_date.setEnabled(false);
			tv_added_date.setImageResource(R.drawable.date_arrow_right);
		} else {
			tv_added_date.setEnabled(true);
			tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
		}

		curYearMonth = yearMonth;
		tv_date.setText(curYearMonth);
		curYear = Integer.parseInt(curYearMonth.split("-")[0]);
		curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;

		beginTime = DateUtil.getDiffYearMonth(curYearMonth, -1) + "-01";
		endTime = DateUtil.getDiffYearMonth(curYearMonth, 0) + "-01";
		// Both fields are set before reqDatas so this request replaces the list and asks for page
		// 1. The current search text is kept as the filter.
		blFilterChange = true;
		pageCurrent = 1;
		reqDatas(et_search.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. The shown month and bounds stay, and the request goes
		// out with an empty plate filter whatever the search box holds.
		if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
			blFilterChange = true;
			pageCurrent = 1;
			mGroupId = MyApplication.groupId;
			reqDatas("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(RankVehicleActivity.this,
				RankVehicleDetailActivity.class);
		// The adapter item is read at position - 1, so the row at position 1 maps to item 0. stime
		// is the month at offset -1, while etime and yearMonth are the shown month.
		intent.putExtra("vehicleId", adapter.getItem(position - 1).vehicleId);
		intent.putExtra("stime", DateUtil.getDiffYearMonth(curYearMonth, -1));
		intent.putExtra("etime", curYearMonth);
		intent.putExtra("yearMonth", curYearMonth);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Restarts at page 1 with the replace flag, keeping the search text as the filter.
		blFilterChange = true;
		pageCurrent = 1;
		pageSize = 10;
		reqDatas(et_search.getText().toString());
	}

	private void loadFinish() {
		// Both indicators stop, whichever gesture started the request.
		lv_rank.stopRefresh();
		lv_rank.stopLoadMore();
		lv_rank.setRefreshTime(DateUtil.getDateTime());
	}

	/**
	 * After a failed first page, pageCurrent drops from 1 to 0, so the next load-more asks for
	 * page 1 again.
	 */
	private void onReqFailed(boolean clear) {
		// Steps back so the same page is requested again.
		pageCurrent--;
		// A failed replacing request leaves an empty list and the empty view, not the previous
		// rows.
		if (clear) {
			list.clear();
			adapter.setData(list);
			ll_no_info.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadMore() {
		// The page is raised before sending, and onReqFailed lowers it again on failure.
		pageCurrent++;
		blFilterChange = false;
		reqDatas(et_search.getText().toString());
	}
}
