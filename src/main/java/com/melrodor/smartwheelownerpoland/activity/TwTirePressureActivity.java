/*
 * Shows a paged, pull-to-refresh list of tire-pressure records, together with vehicle counts. The
 * records are filtered by a status tab, a date range, a pid type and value, and a warning type.
 * setTab, onRefresh and onActivityResult set blFilterChange and then call reqDatas and reqCounts.
 * reqDatas resets paging when the filter changed, and its callbacks append each page to the shared
 * list that the adapter displays. reqGen lets responses from a superseded request be dropped.
 * Tapping a row opens a detail screen for that vehicle, and the top-right button opens a search
 * screen whose result replaces the filter.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TwTirePressureAdapter;
import com.melrodor.smartwheelownerpoland.bean.TirePressureBean;
import com.melrodor.smartwheelownerpoland.bean.TirePressureCountBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.model.TwTirePressureCountsModel;
import com.melrodor.smartwheelownerpoland.model.TwTirePressureModel;
import com.melrodor.smartwheelownerpoland.model.param.TwTirePressureCountsParam;
import com.melrodor.smartwheelownerpoland.model.param.TwTirePressureParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class TwTirePressureActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView xlv;
	private TwTirePressureAdapter adapter;
	/**
	 * Owned by this activity and handed to the adapter. Pages are appended to it, and it is
	 * cleared whenever a filter reset starts.
	 */
	private ArrayList<TirePressureBean> list = new ArrayList<TirePressureBean>();
	/**
	 * beginTime and endTime default to today's date and are replaced by intent extras or by the
	 * search screen's result.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * "" for the first tab, "1" for the abnormal tab and "0" for the normal tab. It is sent only
	 * with list requests, not with count requests.
	 */
	private String status = "";
	private int pageSize = 10;
	/**
	 * One-based page number. onLoadMore advances it before requesting, and a failed load rolls it
	 * back.
	 */
	private int pageCurrent = 1;
	private String mPidType = "";
	private String mPidValue = "";
	private String mWarningType="";
	private String mLpn="";
	/**
	 * When true, the next reqDatas starts again from page 1 with an empty list. loadFinish clears
	 * it after every request ends.
	 */
	private boolean blFilterChange = false;
	/**
	 * Generation counter, bumped on each filter reset. Request callbacks compare their captured
	 * copy against it to ignore stale responses.
	 */
	private int reqGen = 0;
	private String mPlkName = "";
	private LinearLayout lin_tab_all;
	private TextView tv_all;
	private TextView tv_all_count;
	private View tv_tab_all_line;
	private LinearLayout lin_tab_abnormal;
	private TextView tv_abnormal;
	private TextView tv_abnormal_count;
	private View tv_tab_abnormal_line;
	private LinearLayout lin_tab_normal;
	private TextView tv_normal;
	private TextView tv_normal_count;
	private View tv_tab_normal_line;
	private View ll_no_info;
	private LoadingDialog loadDialog;

	@Override
	public void initView() {
		setContentView(R.layout.activity_tw_tire_pressure);
		lin_tab_all = (LinearLayout) findViewById(R.id.lin_tab_all);
		lin_tab_abnormal = (LinearLayout) findViewById(R.id.lin_tab_abnormal);
		lin_tab_normal = (LinearLayout) findViewById(R.id.lin_tab_normal);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_abnormal = (TextView) findViewById(R.id.tv_abnormal);
		tv_normal = (TextView) findViewById(R.id.tv_normal);
		tv_all_count = (TextView) findViewById(R.id.tv_all_count);
		tv_abnormal_count = (TextView) findViewById(R.id.tv_abnormal_count);
		tv_normal_count = (TextView) findViewById(R.id.tv_normal_count);
		tv_tab_all_line = findViewById(R.id.tv_tab_all_line);
		tv_tab_abnormal_line = findViewById(R.id.tv_tab_abnormal_line);
		tv_tab_normal_line = findViewById(R.id.tv_tab_normal_line);
		ll_no_info = findViewById(R.id.ll_no_info);

		initXListView();
		initData();
		setListener();
	}

	private void setListener() {
		// All three tabs route to onClick, which maps each one to a setTab index.
		lin_tab_all.setOnClickListener(this);
		lin_tab_abnormal.setOnClickListener(this);
		lin_tab_normal.setOnClickListener(this);
	}

	private void initXListView() {
		xlv = (XListView) findViewById(R.id.xlv_sudden_exception);
		// Enabling both directions makes the list call onRefresh on pull-down and onLoadMore on
		// pull-up.
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		xlv.setOnItemClickListener(this);

	}

	private void initData() {
		adapter = new TwTirePressureAdapter(this);
		xlv.setAdapter(adapter);
		beginTime = DateUtil.getTodayYearMonthDay();
		endTime = DateUtil.getTodayYearMonthDay();
		// The intent dates replace today's date only when both "stime" and "etime" are present; a
		// single extra is ignored.
		if (getIntent() != null) {
			String stime = getIntent().getStringExtra("stime");
			String etime = getIntent().getStringExtra("etime");
			if (stime != null && etime != null) {
				beginTime = stime;
				endTime = etime;
			}
		}
		// The initial filter uses pid type "2" with the application's group id as its value.
		mPidType = "2";
		mPidValue = MyApplication.groupId;
		adapter.setData(list);
		if (list.size() > 0) {
			ll_no_info.setVisibility(View.GONE);
		}
		// Selects the first tab, which also fires the initial list and count requests.
		setTab(0);
	}

	private void reqDatas() {
		// Example: the user is on page 3 of the abnormal tab and taps the first tab. pageCurrent
		// goes to 1, the list empties and reqGen goes from 4 to 5, so the late page-3 response
		// carrying gen 4 is discarded.
		if (blFilterChange) {
			pageCurrent = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			reqGen++;
		}
		// Captured per request so the callbacks can tell whether the filter or the page moved on
		// while this request was in flight.
		final int gen = reqGen;
		final int page = pageCurrent;

		TwTirePressureParam param = new TwTirePressureParam(
				MyApplication.classCode, status, pageSize, pageCurrent,
				mPidType, mPidValue, beginTime, endTime,mWarningType);
		MyApplication.liteHttp.executeAsync(param
				.setHttpListener(new HttpListener<TwTirePressureModel>() {

					@Override
					public void onStart(AbstractRequest<TwTirePressureModel> request) {
						super.onStart(request);
						try {
							// The dialog is created on the first request and reused afterwards.
							// Exceptions are swallowed so a failure to show it doesn't abort the
							// request.
							if (loadDialog == null) {
								loadDialog = new LoadingDialog(TwTirePressureActivity.this, R.string.data_loading,
										true);
							}
							loadDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(TwTirePressureModel model,
										  Response<TwTirePressureModel> response) {
						super.onSuccess(model, response);
						// A response from an older filter generation is dropped, so it can't
						// append rows to the new list.
						if (gen != reqGen) {
							return;
						}
						if (model != null) {
							if (model.status == 200) {
								if (model.result != null) {
									// Pages accumulate; an empty later page leaves the list
									// unchanged.
									list.addAll(model.result);
									adapter.setData(list);
									// The empty-state view is shown only when a reset request
									// comes back empty, so an empty extra page keeps the existing
									// rows visible.
									if (list.size() > 0) {
										ll_no_info.setVisibility(View.GONE);
									} else {
										if (blFilterChange) {
											ll_no_info
													.setVisibility(View.VISIBLE);
										}
									}
									blFilterChange = false;
								}
							} else {
								ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
							}
						} else {
							ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
						}
					}

					@Override
					public void onFailure(HttpException error,
										  Response<TwTirePressureModel> response) {
						super.onFailure(error, response);
						// Undoes the increment made in onLoadMore so the same page is requested
						// again. Example: loading page 2 fails, pageCurrent returns to 1, and the
						// next pull-up asks for page 2 again. This is skipped for stale
						// generations, for page 1, or if another load already changed pageCurrent.
						if (gen == reqGen && page > 1 && pageCurrent == page) {
							pageCurrent--;
						}
						ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
						Logger.e("tony", "TwTirePressureParam Err: "
								+ error.toString());
					}

					@Override
					public void onEnd(
							Response<TwTirePressureModel> response) {
						// No generation check is made here, so any finished request, stale or not,
						// dismisses the dialog and stops the list's refresh and load indicators.
						super.onEnd(response);
						try {
							// Logging is wrapped in try because the response or its request may
							// not be usable when the call failed.
							Logger.e("tony",
									"TwTirePressureParam Req:"
											+ response.getRequest()
											.createFullUri());
							Logger.e("tony",
									"TwTirePressureParam Result:"
											+ response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (loadDialog != null) {
								loadDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						loadFinish();
					}
				}));
	}

	/**
	 * The counts ignore the status tab, so one request fills all three tab counters at once. Only
	 * the first result element is read, and an empty result keeps the previous counts.
	 */
	private void reqCounts() {
		TwTirePressureCountsParam param = new TwTirePressureCountsParam(
				MyApplication.classCode, mPidType, mPidValue, beginTime,
				endTime,mWarningType);
		MyApplication.liteHttp.executeAsync(param
				.setHttpListener(new HttpListener<TwTirePressureCountsModel>() {
					@Override
					public void onEnd(Response<TwTirePressureCountsModel> response) {
						super.onEnd(response);
						try {
							Logger.e("tony",
									"TwTirePressureCountsParam Req:"
											+ response.getRequest()
											.createFullUri());
							Logger.e("tony",
									"TwTirePressureCountsParam Result:"
											+ response.getRawString());
						} catch (Exception e) {
							try {
								e.printStackTrace();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}

					@Override
					public void onSuccess(TwTirePressureCountsModel model,
										  Response<TwTirePressureCountsModel> response) {
						super.onSuccess(model, response);
						if (model != null) {
							if (model.status == 200) {
								if (model.result != null) {
									if (model.result.size() > 0) {
										TirePressureCountBean bean = model.result
												.get(0);
										tv_all_count.setText(bean
												.getVehicleSum() + "");
										tv_abnormal_count.setText(bean
												.getVehicleAbnormalSum() + "");
										tv_normal_count.setText(bean
												.getVehicleNormalSum() + "");
									}
								}
							} else {
								ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
							}
						} else {
							ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
						}
					}

					@Override
					public void onFailure(HttpException error,
										  Response<TwTirePressureCountsModel> response) {
						super.onFailure(error, response);
						ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
						Logger.e("tony",
								"TwTirePressureCountsParam Err: "
										+ error.toString());
					}
				}));
	}

	/**
	 * Every tab's text, count and underline are deselected first, then only the chosen tab is
	 * highlighted. Selecting a tab, even the current one, always reloads from page 1 and refreshes
	 * the counts.
	 */
	private void setTab(int tab) {
		tv_all.setSelected(false);
		tv_abnormal.setSelected(false);
		tv_normal.setSelected(false);
		tv_all_count.setSelected(false);
		tv_abnormal_count.setSelected(false);
		tv_normal_count.setSelected(false);
		tv_tab_all_line.setVisibility(View.INVISIBLE);
		tv_tab_abnormal_line.setVisibility(View.INVISIBLE);
		tv_tab_normal_line.setVisibility(View.INVISIBLE);
		switch (tab) {
			case 0:// 全部
				tv_all.setSelected(true);
				tv_all_count.setSelected(true);
				tv_tab_all_line.setVisibility(View.VISIBLE);
				status = "";
				blFilterChange = true;
				break;
			case 1:
				tv_abnormal.setSelected(true);
				tv_abnormal_count.setSelected(true);
				tv_tab_abnormal_line.setVisibility(View.VISIBLE);
				status = "1";
				blFilterChange = true;
				break;
			case 2:
				tv_normal.setSelected(true);
				tv_normal_count.setSelected(true);
				tv_tab_normal_line.setVisibility(View.VISIBLE);
				status = "0";
				blFilterChange = true;
				break;
			default:
				break;
		}
		reqDatas();
		reqCounts();
	}

	/**
	 * The right-hand top button opens the search screen through onClick.
	 */
	@Override
	public void changeTopBarValue() {
		top_tv_right.setBackgroundResource(R.drawable.tw_search);
		ll_top_right.setOnClickListener(TwTirePressureActivity.this);
		top_tv_mid.setText(R.string.tw_tire_pressure_monitoring);
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Reloads from page 1 with the current tab and filter and refreshes the counts.
	 */
	@Override
	public void onRefresh() {
		blFilterChange = true;
		reqDatas();
		reqCounts();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; reqDatas' failure handler steps it back.
		pageCurrent++;
		reqDatas();
	}

	/**
	 * Runs after every list request, whether it succeeded, failed or was stale. It resets the pull
	 * indicators and leaves the next request continuing from the current page.
	 */
	private void loadFinish() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime(DateUtil.getDateTime());
		blFilterChange = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// The offset of one accounts for the list's header row at position 0. vehicleId is parsed
		// as an int, so a non-numeric value throws NumberFormatException.
		TirePressureBean bean= adapter.getItem(position-1);
		Intent intent=new Intent(TwTirePressureActivity.this,TireInfo2Activity.class);
		intent.putExtra("vehicleId",Integer.parseInt(bean.vehicleId));
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_top_right:// 筛选
				// The current filter is passed to the search screen so it can be shown there and
				// edited.
				Intent intent = new Intent();
				intent.setClass(TwTirePressureActivity.this,
						TwSearchActivitySec.class);
				intent.putExtra("stime", beginTime);
				intent.putExtra("etime", endTime);
				intent.putExtra("warningType", mWarningType);
				intent.putExtra("pidType", mPidType);
				intent.putExtra("pidValue", mPidValue);
				intent.putExtra("plkName", mPlkName);
				startActivityForResult(intent, MyApplication.REQUEST_CODE_TW_SWITCH);
				break;
			case R.id.lin_tab_all:// 全部
				setTab(0);
				break;
			case R.id.lin_tab_abnormal:
				setTab(1);
				break;
			case R.id.lin_tab_normal:
				setTab(2);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the result code is checked, not the request code. The filter is applied only when
		// "filterDate" is non-empty.
		if (resultCode == MyApplication.RESULT_CODE_TW_SWITCH) {
			if (intent != null) {
				String filterDate = intent.getStringExtra("filterDate");
				String stime = intent.getStringExtra("stime");
				String etime = intent.getStringExtra("etime");
				String pidType = intent.getStringExtra("pidType");
				String pidValue = intent.getStringExtra("pidValue");
				String plkName = intent.getStringExtra("plkName");
				String warningType = intent.getStringExtra("warningType");
				if (!TextUtils.isEmpty(filterDate)) {
					// For pid type "1", the returned name is also kept in mLpn.
					if (pidType.equals("1")) {
						mLpn = plkName;
					}
					mPidType = pidType;
					mPidValue = pidValue;
					mPlkName = plkName;
					beginTime = stime;
					endTime = etime;
					mWarningType=warningType;
					// Marks a reset so the list restarts at page 1. Both requests are independent
					// async calls, so their order doesn't matter.
					blFilterChange = true;
					reqCounts();
					reqDatas();
				}
			}
		}
	}

}
