/*
 * Shows a paged list of tyre-pressure records with four status tabs, per-status counters and a
 * plate-number search box that suggests plates as the user types. setTab, the search button, a
 * picked suggestion and pull-up loading all end in reqDatas, and most of them also call reqCounts;
 * both send MyApplication.classCode, the current status code and currentVIN to the server
 * asynchronously. blFilterChange and pageCurrent together decide whether a reply replaces the list
 * or is appended to it. The plate suggestions come from one queryCarNumber call made at start-up
 * and are then filtered locally in onTextChanged.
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
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.CarPsiAdapter;
import com.melrodor.smartwheelownerpoland.bean.PsiCountBean;
import com.melrodor.smartwheelownerpoland.bean.PsiListBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.PsiCountsModel;
import com.melrodor.smartwheelownerpoland.model.QVGetPsiListModel;
import com.melrodor.smartwheelownerpoland.model.param.PsiCountsParam;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.ReqPsiListParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class PsiListActivity extends BaseActivity implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener,TextWatcher {

	private XListView xlv;
	private ArrayList<PsiListBean> psiList = new ArrayList<PsiListBean>();
	private CarPsiAdapter adapter;
	/**
	 * Status code sent with every list request; setTab writes it, and each tab has its own code.
	 */
	private String status = "";
	private int pageSize = 10;
	/**
	 * One-based page number sent with the list request; reqDatas resets it to 1 when
	 * blFilterChange is set, and onLoadMore raises it.
	 */
	private int pageCurrent = 1;
	private String mLpn = "";
	/**
	 * True while the next reply must replace the list instead of being appended; loadFinish clears
	 * it once a list request ends.
	 */
	private boolean blFilterChange = false;
	private TextView tv_all, tv_abnormal, tv_normal, tv_inflating;
	private TextView tv_all_count, tv_abnormal_count, tv_normal_count,
			tv_inflating_count;
	private LinearLayout lin_tab_all, lin_tab_abnormal, lin_tab_normal,
			lin_tab_inflating;
	/**
	 * Plate number used to filter both the list and the counts; it comes from the search box or a
	 * picked suggestion.
	 */
	private String currentVIN;
	private View tv_tab_all_line, tv_tab_abnormal_line, tv_tab_normal_line,
			tv_tab_inflating_line;
	private LoadingDialog loadDialog;
	private View ll_no_info;
	private EditText et_vhicle_number;
	private TextView tv_list_close;
	
	/**
	 * queryTempList holds every plate returned by queryCarNumber, and queryList holds the subset
	 * matching the search text that the suggestion list shows.
	 */
	private ArrayList<CarNumber> queryTempList = new ArrayList<CarNumber>();
	private ArrayList<CarNumber> queryList = new ArrayList<CarNumber>();
	private CarNumberAdapter carNumberAdapter;
	private Button btn_vin_search;
	private ListView lv_lpn_fleet_list;
	private CarNumber currentCarNumber;
	private int vehicleId;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_psi_list);
		lin_tab_all = (LinearLayout) findViewById(R.id.lin_tab_all);
		lin_tab_abnormal = (LinearLayout) findViewById(R.id.lin_tab_abnormal);
		lin_tab_normal = (LinearLayout) findViewById(R.id.lin_tab_normal);
		lin_tab_inflating = (LinearLayout) findViewById(R.id.lin_tab_inflating);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_abnormal = (TextView) findViewById(R.id.tv_abnormal);
		tv_normal = (TextView) findViewById(R.id.tv_normal);
		tv_inflating = (TextView) findViewById(R.id.tv_inflating);
		tv_all_count = (TextView) findViewById(R.id.tv_all_count);
		tv_abnormal_count = (TextView) findViewById(R.id.tv_abnormal_count);
		tv_normal_count = (TextView) findViewById(R.id.tv_normal_count);
		tv_inflating_count = (TextView) findViewById(R.id.tv_inflating_count);
		tv_tab_all_line = findViewById(R.id.tv_tab_all_line);
		tv_tab_abnormal_line = findViewById(R.id.tv_tab_abnormal_line);
		tv_tab_normal_line = findViewById(R.id.tv_tab_normal_line);
		tv_tab_inflating_line = findViewById(R.id.tv_tab_inflating_line);
		ll_no_info = findViewById(R.id.ll_no_info);
		et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
		lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
		btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
		tv_list_close = (TextView) findViewById(R.id.tv_list_close);
		
		// The pull list must exist before initData, because initData gives it an adapter and
		// setTab starts requests whose callbacks stop its loading indicators.
		initXListView();
		initData();
		setListener();
	}

	private void setListener() {

		lin_tab_all.setOnClickListener(this);
		lin_tab_abnormal.setOnClickListener(this);
		lin_tab_normal.setOnClickListener(this);
		lin_tab_inflating.setOnClickListener(this);
		et_vhicle_number.addTextChangedListener(this);
		btn_vin_search.setOnClickListener(this);
		tv_list_close.setOnClickListener(this);
		lv_lpn_fleet_list.setOnItemClickListener(this);
	}

	private void initXListView() {
		xlv = (XListView) findViewById(R.id.xlv_sudden_exception);
		// Only pull-up paging is on; onLoadMore drives it, while pull-down refresh stays off.
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(false);
		xlv.setXListViewListener(this);
		xlv.setOnItemClickListener(this);
	}

	private void initData() {
		carNumberAdapter = new CarNumberAdapter(this);
		lv_lpn_fleet_list.setAdapter(carNumberAdapter);
		
		adapter = new CarPsiAdapter(this);
		xlv.setAdapter(adapter);
		adapter.setData(psiList);
		if (psiList.size() > 0) {
			ll_no_info.setVisibility(View.GONE);
		}
		// Selecting the All tab here also sends the first list and count requests.
		setTab(0);
		queryCarNumber();
	}

	private void reqDatas() {
		// A filter change starts again from page 1 and empties the rows shown at once, so rows
		// from the old filter are not visible while the new page loads.
		if (blFilterChange) {
			pageCurrent = 1;
			psiList.clear();
			adapter.notifyDataSetChanged();
		}
		
		MyApplication.liteHttp.executeAsync(new ReqPsiListParam(
				MyApplication.classCode, status, currentVIN, pageSize,
				pageCurrent)
				.setHttpListener(new HttpListener<QVGetPsiListModel>() {

					@Override
					public void onEnd(Response<QVGetPsiListModel> response) {
						super.onEnd(response);
						try {
							Logger.e(
									"dev",
									"ReqPsiListParam Req:"
											+ response.getRequest()
													.createFullUri());

							Logger.e("dev",
									"ReqPsiListParam Result:"
											+ response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs when the list request ends and stops the list's loading indicators,
						// which also clears blFilterChange so the next pull-up appends.
						loadFinish();

						try {
							loadDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onStart(
							AbstractRequest<QVGetPsiListModel> request) {
						super.onStart(request);

						try {
							// The loading dialog is created on the first request and reused by
							// later ones.
							if (loadDialog == null) {
								loadDialog = new LoadingDialog(
										PsiListActivity.this,
										R.string.data_loading, true);
							}
							loadDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(QVGetPsiListModel model,
							Response<QVGetPsiListModel> response) {
						if (model != null) {
							// A status other than 200 shows a server message and passes null to
							// setUIData, so the rows already shown stay as they are.
							if (model.status != 200) {
								Global.messageTip(MyApplication.getAppContext(),
										model.status, Global.message500Type);
								setUIData(null);
								return;
							}
							ArrayList<PsiListBean> result = model.result;
							setUIData(result);
						}
					}

					@Override
					public void onFailure(HttpException e,
							Response<QVGetPsiListModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(PsiListActivity.this)
								.handleException(e);
						Log.e("HttpException:", e.getMessage());
					}
				}));
	}

	private void setUIData(ArrayList<PsiListBean> list) {

		// A null list means no usable reply, so the rows stay unchanged.
		if (list == null) {
			return;
		}
		// Clearing again here covers a reply that still arrives under a filter change. For
		// example, a pull-up for page 2 with 10 rows appends them after the first 10 rows, making
		// 20.
		if (blFilterChange) {
			psiList.clear();
		}
		psiList.addAll(list);
		adapter.setData(psiList);
		// The empty-state view is hidden only when this page has rows; an empty page leaves it as
		// it was.
		if (list.size() > 0) {
			ll_no_info.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches the four per-status totals for the current plate filter and writes them into the tab
	 * counters.
	 */
	private void reqCounts() {

		MyApplication.liteHttp.executeAsync(new PsiCountsParam(
				MyApplication.classCode,currentVIN
				)
				.setHttpListener(new HttpListener<PsiCountsModel>() {
					@Override
					public void onEnd(Response<PsiCountsModel> response) {
						super.onEnd(response);
						try {
							Logger.e(
									"dev",
									"PsiCountsParam Req:"
											+ response.getRequest()
													.createFullUri());
							Logger.e("dev",
									"PsiCountsParam Result:"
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
					public void onSuccess(PsiCountsModel model,
							Response<PsiCountsModel> response) {
						super.onSuccess(model, response);
						if (model != null) {
							if (model.status != 200) {
								ToastUtil
										.showShortToastCenter(getString(R.string.service_data_exception));
								return;
							}

							// A 200 reply with no result leaves the counters at their previous
							// values.
							if (model.result == null) {
								return;
							}
							PsiCountBean result = model.result;
							// Each counter reads its own field; the abnormal tab, whose list
							// filter is "3", shows getPsiStatus3, and the inflating tab, filtered
							// by "1", shows getPsiStatus1.
							tv_all_count.setText(result.getPsiCount()+"");
							tv_abnormal_count.setText(result.getPsiStatus3()+"");
							tv_inflating_count.setText(result.getPsiStatus1()+"");
							tv_normal_count.setText(result.getPsiStatusNormal()+"");
						} else {
							ToastUtil
									.showShortToastCenter(getString(R.string.service_data_exception));
						}

					}

					@Override
					public void onFailure(HttpException e,
							Response<PsiCountsModel> response) {
						super.onFailure(e, response);
						ToastUtil
								.showShortToastCenter(getString(R.string.service_data_exception));
						Logger.e("dev", "PsiCountsParam Err: "
								+ e.toString());
					}
				}));

	}

	/**
	 * Clears the selected state and the underline of all four tabs, then marks one tab, sets its
	 * status code and the filter-change flag, and requests the list and counts again. An index
	 * outside 0 to 3 still sends both requests, with the previous status.
	 */
	private void setTab(int tabIndex) {
		tv_all.setSelected(false);
		tv_abnormal.setSelected(false);
		tv_normal.setSelected(false);
		tv_inflating.setSelected(false);
		tv_all_count.setSelected(false);
		tv_abnormal_count.setSelected(false);
		tv_normal_count.setSelected(false);
		tv_inflating_count.setSelected(false);
		tv_tab_all_line.setVisibility(View.INVISIBLE);
		tv_tab_abnormal_line.setVisibility(View.INVISIBLE);
		tv_tab_normal_line.setVisibility(View.INVISIBLE);
		tv_tab_inflating_line.setVisibility(View.INVISIBLE);
		switch (tabIndex) {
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

			status = "3";
			blFilterChange = true;
			break;
		case 2:

			tv_normal.setSelected(true);
			tv_normal_count.setSelected(true);
			tv_tab_normal_line.setVisibility(View.VISIBLE);
			status = "0";
			blFilterChange = true;
			break;

		case 3:
			tv_inflating.setSelected(true);
			tv_inflating_count.setSelected(true);
			tv_tab_inflating_line.setVisibility(View.VISIBLE);
			status = "1";
			blFilterChange = true;
			break;

		default:
			break;
		}

		reqDatas();
		reqCounts();
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Loads the plate list used for the search suggestions; it is called once from initData, so
	 * the suggestions are not fetched again while the screen is open.
	 */
	public void queryCarNumber() {
		MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(
				MyApplication.classCode, "").setHttpListener(new HttpListener<CarNumberModel>() {

					@Override
					public void onSuccess(CarNumberModel model, Response<CarNumberModel> response) {
						// A non-200 status, a reply with no body or one with no plate list keeps the
						// previous suggestion source. A 200 status with a list replaces it, even
						// with an empty list.
						if (model != null && model.status == 200 && model.result != null) {
							int size = model.result.size();
							queryTempList.clear();
							if (size > 0) {
								queryTempList.addAll(model.result);
							}
						}
					}

					@Override
					public void onFailure(HttpException e, Response<CarNumberModel> response) {
						super.onFailure(e, response);
						Log.e("onFailure", e.getMessage());
						new MyHttpExceptHandler(PsiListActivity.this).handleException(e);
					}
				}));
	}
	

	@Override
	public void changeTopBarValue() {
		top_tv_right.setBackgroundResource(R.drawable.tw_search);
		ll_top_right.setVisibility(View.INVISIBLE);
		top_tv_mid.setText(getString(R.string.qv_psi_abnormal));
	}

	@Override
	public void onRefresh() {
		blFilterChange = true;
		reqDatas();
		reqCounts();
	}

	@Override
	public void onLoadMore() {
		// Moves on to the next page; blFilterChange is false at this point, so reqDatas keeps the
		// current page number and setUIData appends the rows.
		pageCurrent++;
		reqDatas();
	}

	/**
	 * Runs when each list request ends, whether it succeeded or failed.
	 */
	private void loadFinish() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime(DateUtil.getDateTime());
		blFilterChange = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One listener serves both the record list and the suggestion list, so the parent view's
		// id picks the branch.
		int viewId = parent.getId();
		switch (viewId) {
		case R.id.xlv_sudden_exception:

			// Positions from the record list are one ahead of the adapter, so tapping position 1
			// reads adapter item 0.
			PsiListBean item = adapter.getItem(position - 1);
			ToastUtil.showShortToastCenter(item.getLpn() + "|"
					+ item.getPsiStatus());
			break;
		case R.id.lv_lpn_list:	//搜索结果列表
			// A picked suggestion becomes the plate filter and fills the search box. Filling the
			// box runs onTextChanged, which can show the suggestions again, so they are hidden
			// after it.
			currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
			currentVIN =currentCarNumber.vehiclePlantNo;
			et_vhicle_number.setText(currentCarNumber.vehiclePlantNo);
			vehicleId = currentCarNumber.vehicleId;
			setQueryViewGone();
			blFilterChange = true;
			reqDatas();
			reqCounts();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_vin_search:
			blFilterChange = true;
			// The box text is used exactly as typed, without trimming, and becomes the new plate
			// filter.
			currentVIN = et_vhicle_number.getText().toString();
			reqDatas();
			reqCounts();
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
		case R.id.lin_tab_inflating:
			setTab(3);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onTextChanged(CharSequence str, int start, int before, int count) {
		// Filters the plate list loaded at start-up by a case-insensitive substring match; typing
		// "ab" keeps a plate such as "XAB12". The text is not trimmed despite the variable's name.
		String trim = str.toString();
		if (trim.length()==0) {
			setQueryViewGone();
		}else{
			queryList.clear();
			for(int i=0;i<queryTempList.size();i++){
				String pNo = queryTempList.get(i).vehiclePlantNo;
				if(pNo.toLowerCase().contains(trim.toLowerCase())){
					queryList.add(queryTempList.get(i));
				}
			}
			// The suggestion list and its close button are shown only when something matches;
			// otherwise both are hidden.
			if (queryList.size() > 0) {
				lv_lpn_fleet_list.setVisibility(View.VISIBLE);
				tv_list_close.setVisibility(View.VISIBLE);
			}else{
				setQueryViewGone();
			}
			carNumberAdapter.setData(queryList);
		}
		
	}
	private void setQueryViewGone() {
		lv_lpn_fleet_list.setVisibility(View.GONE);
		tv_list_close.setVisibility(View.GONE);
	}
	@Override
	public void beforeTextChanged(CharSequence str, int start, int count, int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
