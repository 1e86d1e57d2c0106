/*
 * Shows a paged tire ranking for one month, fetched from the server with begin and end bounds
 * derived from that month. The arrows, the month picker or a fleet switch result reset paging to
 * page 1, flag the next request as replacing the list, and send it. Load-more requests append the
 * next page instead. Each request captures the replace flag and a sequence number when it is sent,
 * and onSuccess drops answers from requests older than the latest replacing one. onEnd clears the
 * flag and stops the list's loading indicators after every request.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankTireAdapter;
import com.melrodor.smartwheelownerpoland.bean.WheelRankBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwWheelRankModel;
import com.melrodor.smartwheelownerpoland.model.param.TwWheelRankParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankTireActivity extends BaseActivity implements
		OnMonthChangeListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView lv_rank;
	private TextView tv_date;
	private ImageView tv_added_date;
	private ImageView tv_subtract_date;
	private View lin_date;
	private RankTireAdapter adapter;
	/**
	 * Holds every page received for the current month. The adapter is handed this same list after
	 * each change.
	 */
	private ArrayList<WheelRankBean> list = new ArrayList<WheelRankBean>();
	private TextView tv_title;
	private LoadingDialog loadingDialog;
	private String beginTime = "";
	private String endTime = "";
	private View ll_no_info;
	private DatePickerDialog mDialog;
	/**
	 * Year-month string shown in tv_date. The arrows and the picker derive the next month from it.
	 */
	private String curYearMonth;
	private int curYear;
	/**
	 * Zero-based month, as DatePickerDialog expects: a month part of 05 is stored as 4.
	 */
	private int curMonth;
	private int pageSize = 10;
	/**
	 * One-based page number sent with each request. onLoadMore raises it and onReqFailed lowers
	 * it.
	 */
	private int pageCurrent = 1;
	/**
	 * When true, the next request sent replaces the list instead of appending to it. Each request
	 * reads it when sent, and onEnd sets it back to false after every request.
	 */
	private boolean blFilterChange = false;
	/**
	 * Counts the requests that replace the list. Answers to requests sent before the latest of
	 * them are ignored.
	 */
	private int listSeq = 0;
	private OnMonthChangeListener onMonthChangeListener;

	@Override
	public void refreshData() {
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_rank_common);

		lin_date = findViewById(R.id.lin_date);
		tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
		tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_rank = (XListView) findViewById(R.id.lv_rank);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_no_info = findViewById(R.id.ll_no_info);

		// Paging by pulling up is on, and pull-to-refresh is off.
		lv_rank.setPullLoadEnable(true);
		lv_rank.setPullRefreshEnable(false);
		lv_rank.setXListViewListener(this);
		lv_rank.setOnItemClickListener(this);

		// The screen opens on getPreYearMonth(), the latest month accepted, so the forward arrow
		// starts disabled. onMonthChange enables it again for earlier months.
		tv_added_date.setEnabled(false);
		initData();
		addListener();
	}

	private void initData() {
		curYearMonth = DateUtil.getPreYearMonth();
		curYear = Integer.parseInt(curYearMonth.split("-")[0]);
		curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
		tv_date.setText(curYearMonth);

		tv_title.setText(getString(R.string.tw_tire_ranking));
		adapter = new RankTireAdapter(this);
		lv_rank.setAdapter(adapter);

		// The request bounds come from the shown month through DateUtil, with offsets 0 and 1. The
		// first request runs with blFilterChange false, so it appends to the empty list.
		beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
		endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
		reqDatas();
	}

	private void addListener() {
		onMonthChangeListener = this;
		tv_added_date.setOnClickListener(this);
		tv_subtract_date.setOnClickListener(this);
		lin_date.setOnClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		ll_top_right.setOnClickListener(this);
		top_tv_right_fleet.setOnClickListener(this);
		top_tv_right_fleet.setText(MyApplication.groupName);
	}

	private void reqDatas() {
		// Only replacing requests advance the sequence. Load-more requests reuse the current
		// number, so a page request sent before a later month change is dropped too.
		if (blFilterChange) {
			listSeq++;
		}
		// Both values are captured now because the fields change before the answer arrives.
		// Example: month change A sends seq 1, then month change B sends seq 2. When A answers,
		// seq 1 != listSeq 2, so A is ignored.
		final int seq = listSeq;
		final boolean clear = blFilterChange;
		MyApplication.liteHttp.executeAsync(new TwWheelRankParam(
				MyApplication.classCode, beginTime, endTime, pageSize,
				pageCurrent).setHttpListener(new HttpListener<TwWheelRankModel>() {
			@Override
			public void onStart(AbstractRequest<TwWheelRankModel> request) {
				super.onStart(request);
				try {
					// The dialog is created on first use and reused for later requests.
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(RankTireActivity.this,
								R.string.data_loading, true);
					}
					loadingDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(TwWheelRankModel t,
					Response<TwWheelRankModel> response) {
				super.onSuccess(t, response);
				// A newer replacing request has been sent since this one, so this answer is stale.
				if (seq != listSeq) {
					return;
				}
				// Any other status, or a null model, is handled like a failure.
				if (t != null && t.status == 200) {
					if (clear) {
						list.clear();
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
					Response<TwWheelRankModel> response) {
				super.onFailure(e, response);
				// The error toast is shown for every failure. Only the list and page state are
				// guarded by the sequence check.
				if (seq == listSeq) {
					onReqFailed(clear);
				}
				ToastUtil.showShortToastCenter(e.toString());
			}

			@Override
			public void onEnd(Response<TwWheelRankModel> response) {
				super.onEnd(response);
				try {
					Logger.e("devtag", "TwWheelRankParam Req:"+response.getRequest().createFullUri());
					Logger.e("devtag", "TwWheelRankParam Result:"+response.getRawString());
				}catch (Exception e01){
					e01.printStackTrace();
				}
				// onEnd has no sequence check, so every request, stale or not, clears the flag,
				// stops the list indicators and dismisses the shared dialog.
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
	public void onClick(View v) {
		super.onClick(v);
		// The fleet name in the top bar opens the fleet switcher. Its result arrives in
		// onActivityResult.
		switch (v.getId()) {
		case R.id.ll_top_right:
		case R.id.top_tv_right_fleet:
			Intent fleetIntent = new Intent(RankTireActivity.this,
					FleetSwitchActivity.class);
			fleetIntent.putExtra("from", "RankFeeActiviy");
			startActivityForResult(fleetIntent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
			break;
		// Previous and next month go through onMonthChangeListener, which addListener sets to this
		// activity.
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
		default:
			break;
		}
	}

	private void showMonthSelDialog() {
		// The date-set callback does nothing. The confirm button below reads the picker itself.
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
						// getMonth() is zero-based, hence the m + 1 below: index 2 becomes month
						// 3.
						int m = dp.getMonth();
						dp.getDayOfMonth();

						String choosseTime = y + "-" + DateUtil.fillNumber(m + 1);
						// This compares year-month strings. The order is right only while both
						// sides use the same zero-padded form. Only months up to
						// getPreYearMonth() are accepted.
						if (choosseTime.compareTo(DateUtil.getPreYearMonth()) > 0) {
							ToastUtil
									.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
						} else {
							tv_date.setText(choosseTime);
							// curYearMonth is set here and again in onMonthChange, which also
							// resets paging and sends the request.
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

	@Override
	public void onMonthChange(String yearMonth) {
		// The forward arrow is enabled only for months before getPreYearMonth(). Reaching that
		// month disables the arrow and swaps its image.
		if (yearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
			tv_added_date.setEnabled(false);
			tv_added_date.setImageResource(R.drawable.date_arrow_right);
		} else {
			tv_added_date.setEnabled(true);
			tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
		}
		curYearMonth = yearMonth;
		tv_date.setText(curYearMonth);

		beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
		endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
		// Both fields are set before reqDatas so this request replaces the list and asks for page
		// 1.
		blFilterChange = true;
		pageCurrent = 1;

		// These are kept in step so the picker opens on the shown month.
		curYear = Integer.parseInt(curYearMonth.split("-")[0]);
		curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
		reqDatas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. 777 updates the fleet name and reloads the month shown
		// for the new fleet, whatever the request code.
		if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
			top_tv_right_fleet.setText(MyApplication.groupName);
			onMonthChange(curYearMonth);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		// This only resets the paging fields. It sends no request by itself.
		blFilterChange = true;
		pageCurrent = 1;
		pageSize = 10;
	}

	private void loadFinish() {
		// Both indicators are stopped, whichever one started the request.
		lv_rank.stopRefresh();
		lv_rank.stopLoadMore();
		lv_rank.setRefreshTime(DateUtil.getDateTime());
	}

	/**
	 * After a failed month change, pageCurrent goes from 1 to 0, so the next load-more asks for
	 * page 1 again.
	 */
	private void onReqFailed(boolean clear) {
		// Steps back so the same page is requested again.
		pageCurrent--;
		// A failed replacing request drops the previous month's rows and shows the empty view, so
		// old data is not left on screen.
		if (clear) {
			list.clear();
			adapter.setData(list);
			ll_no_info.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadMore() {
		// The page is raised before sending. A failed answer lowers it again through onReqFailed.
		pageCurrent++;
		blFilterChange = false;
		reqDatas();
	}
}
