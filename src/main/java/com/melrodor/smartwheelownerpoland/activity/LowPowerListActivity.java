/*
 * Shows a paged list of low-battery records, filtered by a status tab and an optional vehicle
 * plate, with a plate suggestion list under the search box. setTab, the search button, a
 * suggestion tap and onRefresh set blFilterChange and call reqDatas, which then restarts at page
 * 1; onLoadMore advances pageCurrent and appends. Every reqDatas call takes a new number from
 * reqSeq, and the callbacks touch list and paging state only when their number is still the
 * latest, so a slow reply to an older filter cannot overwrite a newer one. queryCarNumber fills
 * queryTempList, and onTextChanged filters it into queryList as the user types.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarLowpowerAdapter;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.bean.LowPowerBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVGetLowPowerListModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.ReqLowPowerListParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class LowPowerListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {
	private LinearLayout lin_tab_all;
	private LinearLayout lin_tab_abnormal;
	private LinearLayout lin_tab_normal;
	private TextView tv_all;
	private TextView tv_abnormal;
	private TextView tv_normal;
	private TextView tv_all_count;
	private TextView tv_abnormal_count;
	private TextView tv_normal_count;

	private View tv_tab_all_line;
	private View tv_tab_abnormal_line;
	private View tv_tab_normal_line;

	private View ll_no_info;
	private EditText et_vhicle_number;
	private ListView lv_lpn_fleet_list;
	private Button btn_vin_search;
	private TextView tv_list_close;

	private ArrayList<LowPowerBean> lpList = new ArrayList<LowPowerBean>();
	private XListView xlv;
	private CarLowpowerAdapter adapter;
	private CarNumberAdapter carNumberAdapter;
	/**
	 * Status filter sent with each request: "-1", "1" or "0" for the three tabs. The empty start
	 * value is replaced before the first request because initData calls setTab(0).
	 */
	private String status = "";
	/**
	 * pageCurrent is 1-based and moves by one per load-more; pageSize fixes each request at 10
	 * records.
	 */
	private int pageSize = 10;
	private int pageCurrent = 1;
	private String mLpn = "";
	private int vehicleId;
	/**
	 * Plate text sent as the filter. It is null until the user searches or picks a suggestion, and
	 * search sends whatever is typed, including an empty string.
	 */
	private String currentVIN;
	/**
	 * Set by every tab, search or refresh. While true, the next request starts over at page 1 with
	 * an empty list. loadFinish clears it once the latest request ends.
	 */
	private boolean blFilterChange = false;
	/**
	 * Incremented by every reqDatas call; callbacks compare their captured copy against it to drop
	 * replies that were overtaken.
	 */
	private int reqSeq = 0;
	/**
	 * queryTempList holds every plate from queryCarNumber; queryList is the filtered subset shown
	 * by carNumberAdapter and is rebuilt on each text change.
	 */
	private ArrayList<CarNumber> queryTempList = new ArrayList<CarNumber>();
	private ArrayList<CarNumber> queryList = new ArrayList<CarNumber>();
	private CarNumber currentCarNumber;

	private LoadingDialog loadDialog;

	@Override
	public void initView() {
		setContentView(R.layout.activity_lowpower_list);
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

		et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
		lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
		btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
		tv_list_close = (TextView) findViewById(R.id.tv_list_close);

		initXListView();
		initData();
		setListener();
	}

	private void setListener() {
		lin_tab_all.setOnClickListener(this);
		lin_tab_abnormal.setOnClickListener(this);
		lin_tab_normal.setOnClickListener(this);
		et_vhicle_number.addTextChangedListener(this);
		btn_vin_search.setOnClickListener(this);
		tv_list_close.setOnClickListener(this);
		lv_lpn_fleet_list.setOnItemClickListener(this);
	}

	private void initXListView() {
		xlv = (XListView) findViewById(R.id.xlv_sudden_exception);
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(false);
		// Pull-to-refresh is off and pull-up loading is on, so paging goes through onLoadMore;
		// both list views share this activity's onItemClick.
		xlv.setXListViewListener(this);
		xlv.setOnItemClickListener(this);
	}

	private void initData() {
		carNumberAdapter = new CarNumberAdapter(this);
		lv_lpn_fleet_list.setAdapter(carNumberAdapter);

		adapter = new CarLowpowerAdapter(this);
		xlv.setAdapter(adapter);
		adapter.setData(lpList);
		if (lpList.size() > 0) {
			ll_no_info.setVisibility(View.GONE);
		}
		// Selecting the first tab here also sends the first page request, so the screen loads
		// without a user action.
		setTab(0);
		queryCarNumber();
	}

	private void reqDatas() {
		// Clearing before the request empties the screen at once, so rows from the old filter are
		// not shown while the new page loads.
		if (blFilterChange) {
			pageCurrent = 1;// 分页开始位置
			lpList.clear();
			adapter.notifyDataSetChanged();
		}
		// Example: tapping one tab (seq 3) and then another (seq 4) makes reqSeq 4; when the reply
		// for 3 arrives it fails every seq == reqSeq check and is ignored.
		final int seq = ++reqSeq;
		MyApplication.liteHttp.executeAsync(new ReqLowPowerListParam(MyApplication.classCode, status, currentVIN, pageSize, pageCurrent).setHttpListener(new HttpListener<QVGetLowPowerListModel>() {
			@Override
			public void onEnd(Response<QVGetLowPowerListModel> response) {
				super.onEnd(response);
				try {
					Logger.e("tony", "ReqLowPowerListParam Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "ReqLowPowerListParam Result:" + response.getRawString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// For the latest request this runs on both success and failure, so the XListView
				// indicators stop and blFilterChange is reset either way.
				if (seq == reqSeq) {
					loadFinish();
				}
				try {
					// Dismissed for every reply, stale or not, since onStart shows the same dialog
					// for each request.
					loadDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart(AbstractRequest<QVGetLowPowerListModel> request) {
				super.onStart(request);
				try {
					// One LoadingDialog is created on first use and reused for all requests; show
					// and dismiss are wrapped so a failure there doesn't break the request
					// callbacks.
					if (loadDialog==null) {
						loadDialog=new LoadingDialog(LowPowerListActivity.this,R.string.data_loading,true);
					}
					loadDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(QVGetLowPowerListModel baseBean, Response<QVGetLowPowerListModel> response) {
				if (baseBean != null && seq == reqSeq) {
					if (baseBean.status == 200) {
						// While the filter change is still pending the reply replaces the list;
						// after a load-more it is appended to the pages already shown.
						if (blFilterChange) {
							lpList.clear();
						}
						lpList.addAll(baseBean.result);
						setUIData(lpList);
					} else {
						Global.messageTip(MyApplication.getAppContext(), baseBean.status, Global.message500Type);
						// setUIData returns at once on null, so a non-200 reply keeps the current
						// rows on screen after the message.
						setUIData(null);
					}
				}
			}

			@Override
			public void onFailure(HttpException e, Response<QVGetLowPowerListModel> response) {
				super.onFailure(e, response);
				MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(LowPowerListActivity.this);
				exceptHandler.handleException(e);
				Log.e("HttpException:", e.getMessage());
				if (seq == reqSeq) {
					// Undoes the increment from onLoadMore so the next load-more asks for the same
					// page again: page 3 fails, pageCurrent returns to 2, and the next pull
					// requests 3. After a failed first page it becomes 0, and the next load-more
					// asks for page 1.
					pageCurrent--;
				}
			}
		}));
	}

	private void setUIData(ArrayList<LowPowerBean> lpList) {
		// An empty list shows ll_no_info. A non-empty one hides it.
		if (lpList == null) {
			return;
		}
		adapter.setData(lpList);
		if (lpList.size() > 0) {
			ll_no_info.setVisibility(View.GONE);
		} else {
			ll_no_info.setVisibility(View.VISIBLE);
		}
	}

	private void setTab(int position) {
		tv_all.setSelected(false);
		tv_abnormal.setSelected(false);
		tv_normal.setSelected(false);

		tv_all_count.setSelected(false);
		tv_abnormal_count.setSelected(false);
		tv_normal_count.setSelected(false);

		tv_tab_all_line.setVisibility(View.INVISIBLE);
		tv_tab_abnormal_line.setVisibility(View.INVISIBLE);
		tv_tab_normal_line.setVisibility(View.INVISIBLE);

		// Each tab sets its status code and marks the filter changed before the request below, so
		// a new tab starts at page 1.
		switch (position) {
		case 0:
			tv_all.setSelected(true);
			tv_all_count.setSelected(true);
			tv_tab_all_line.setVisibility(View.VISIBLE);
			status = "-1";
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
		// Any other position only clears the highlight and reloads with the previous status,
		// without resetting paging.
		default:
			break;
		}
		reqDatas();
		reqCounts();
	}

	public void queryCarNumber() {
		QueryCarNumberParam carNumberParam = new QueryCarNumberParam(MyApplication.classCode, "");
		MyApplication.liteHttp.executeAsync(carNumberParam.setHttpListener(new HttpListener<CarNumberModel>() {
			@Override
			public void onSuccess(CarNumberModel baseBean, Response<CarNumberModel> response) {
				// call success
				if (baseBean != null && baseBean.status == 200 && baseBean.result != null) {
					// Suggestion source for the plate search box. Only a 200 reply with a plate
					// list replaces it; otherwise the previous list stays.
					int size = baseBean.result.size();
					queryTempList.clear();
					if (size > 0) {
						queryTempList.addAll(baseBean.result);
					}
				}
			}

			@Override
			public void onFailure(HttpException e, Response<CarNumberModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(LowPowerListActivity.this);
				exceptHandler.handleException(e);
			}
		}));
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void changeTopBarValue() {
		top_tv_right.setBackgroundResource(R.drawable.tw_search);
		ll_top_right.setOnClickListener(this);
		ll_top_right.setVisibility(View.INVISIBLE);
		top_tv_mid.setText(getString(R.string.qv_title_lowbattery));
	}

	private void reqCounts() {

	}

	@Override
	public void onRefresh() {
		blFilterChange = true;
		reqDatas();
		reqCounts();
	}

	@Override
	public void onLoadMore() {
		// blFilterChange is normally false here, so reqDatas keeps pageCurrent and the reply is
		// appended.
		pageCurrent++;
		reqDatas();
	}

	private void loadFinish() {
		// Clearing blFilterChange here is what makes later replies append instead of replace.
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime(DateUtil.getDateTime());
		blFilterChange = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {
		case R.id.lv_lpn_list:
			// The row comes from carNumberAdapter, whose data is queryList as filtered by the last
			// keystroke.
			currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
			currentVIN = currentCarNumber.vehiclePlantNo;
			// setText fires onTextChanged, which re-filters and shows the suggestion list again
			// because the chosen plate matches itself; setQueryViewGone must come after it to keep
			// the list hidden.
			et_vhicle_number.setText(currentCarNumber.vehiclePlantNo);
			vehicleId = currentCarNumber.vehicleId;
			setQueryViewGone();
			blFilterChange = true;
			reqDatas();
			break;
		case R.id.xlv_sudden_exception:
			// Row positions here are one ahead of adapter indexes, so position 1 maps to the first
			// record.
			LowPowerBean lowPowerBean = adapter.getItem(position - 1);
			ToastUtil.showShortToastCenter(lowPowerBean.getLpn() + "|" + lowPowerBean.getGpsTime());
			break;
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_vin_search:
			blFilterChange = true;
			// Whatever is typed becomes the filter, even if it matches no known plate.
			currentVIN = et_vhicle_number.getText().toString();
			reqDatas();
			break;
		case R.id.tv_list_close:
			setQueryViewGone();
			break;
		case R.id.lin_tab_all:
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String temp = s.toString();
		// An empty box hides the suggestions but leaves currentVIN and the shown records
		// unchanged.
		if (temp.length() == 0) {
			setQueryViewGone();
		} else {
			queryList.clear();
			for (int i = 0; i < queryTempList.size(); i++) {
				// Case-insensitive substring match, e.g. typing "wa1" matches "WA12345".
				if (queryTempList.get(i).vehiclePlantNo.toLowerCase().contains(temp.toLowerCase())) {
					queryList.add(queryTempList.get(i));
				}
			}
			if (queryList.size() > 0) {
				lv_lpn_fleet_list.setVisibility(View.VISIBLE);
				tv_list_close.setVisibility(View.VISIBLE);
			} else {
				// No match hides the list and close button, but the adapter still gets the empty
				// queryList below.
				setQueryViewGone();
			}
			carNumberAdapter.setData(queryList);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void setQueryViewGone() {
		lv_lpn_fleet_list.setVisibility(View.GONE);
		tv_list_close.setVisibility(View.GONE);
	}
}
