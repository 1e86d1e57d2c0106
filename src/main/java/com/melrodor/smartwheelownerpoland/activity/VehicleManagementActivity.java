/*
 * Shows vehicles as a paged list, filtered by a status tab and optionally by one plate picked from
 * search suggestions. initView binds the views, fills four tab counts from the TrailerHome passed
 * in the intent, loads the plate suggestions and the mounted/unmounted counts, then selects the
 * first tab, which starts the first list load. Each tab switch or plate pick swaps
 * trailerManagements for a new list and restarts at page 1, and request keeps that list instance
 * so that a response for a replaced list is dropped. Load-more raises pageCurrent and, after a
 * delay, asks for the next page of the same list.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarManagementAdapter;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerHome;
import com.melrodor.smartwheelownerpoland.model.TrailerManagement;
import com.melrodor.smartwheelownerpoland.model.TrailerManagementModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerManagementParam;
import com.melrodor.smartwheelownerpoland.model.param.TrailerManagementTypeModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerManagementTypeParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * Acts as its own listener for the load-more footer, for item clicks in both lists and for text
 * edits in the plate box.
 */
public class VehicleManagementActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

	private TextView tv_all;
	private View ll_all;
	private View v_all_line;

	private View ll_online;
	private TextView tv_online;
	private View v_online_line;

	private View ll_off;
	private TextView tv_off;
	private View v_off_line;
	
	private View ll_loss;
	private TextView tv_loss;
	private View v_loss_line;
	
	private View ll_unmounted;
	private TextView tv_unmounted;
	private View v_unmounted_line;
	
	private View ll_mounting;
	private TextView tv_mounting;
	private View v_mounting_line;

	private XListView xlv_trailer; // 车辆列表
	private VehicleNumberAdapter vehicleNumberAdapter;
	private CarManagementAdapter carManagementAdapter;
	private Handler mHandler; // xlist handler

	private String lpn; // 搜索车牌号
	/**
	 * The plate that the shown list was loaded for, "" for all. Load-more asks for the next page of
	 * this list, even after an edit in the search box has dropped lpn.
	 */
	private String listLpn = "";

	private View ll_no_wheel_info; // 当前无车辆信息的提示

	private EditText et_vehicle_number; // 车牌编号针对车辆
	private ListView lv_vehicle_number; // 车牌编号针对车辆

	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();

	/**
	 * One-based page index sent to the server; only page 1 is requested after a tab switch or a
	 * plate pick.
	 */
	private int pageCurrent = 1;
	private int pageSize = 10;
	/**
	 * Server status code for the selected tab; its initial "-1" matches tab 1.
	 */
	private String type = "-1";

	private ArrayList<TrailerManagement> trailerManagements = new ArrayList<TrailerManagement>();

	private LoadingDialog loadingDialog;

	private TrailerHome trailerHome;
	
	/**
	 * Filled only by requestType's response, which also writes them to the mounting and unmounted
	 * tabs.
	 */
	private int accessTotal;
	private int noAccessTotal;

	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_management);
		trailerHome = (TrailerHome) getIntent().getSerializableExtra(
				"TrailerHome");
		ll_all = findViewById(R.id.ll_all);
		v_all_line = findViewById(R.id.v_all_line);
		tv_all = (TextView) findViewById(R.id.tv_all);

		ll_online = findViewById(R.id.ll_online);
		tv_online = (TextView) findViewById(R.id.tv_online);
		v_online_line = findViewById(R.id.v_online_line);

		ll_off = findViewById(R.id.ll_off);
		tv_off = (TextView) findViewById(R.id.tv_off);
		v_off_line = findViewById(R.id.v_off_line);

		ll_loss = findViewById(R.id.ll_loss);
		tv_loss = (TextView) findViewById(R.id.tv_loss);
		v_loss_line = findViewById(R.id.v_loss_line);
		
		ll_unmounted = findViewById(R.id.ll_unmounted);
		tv_unmounted = (TextView) findViewById(R.id.tv_unmounted);
		v_unmounted_line = findViewById(R.id.v_unmounted_line);
		
		ll_mounting = findViewById(R.id.ll_mounting);
		tv_mounting = (TextView) findViewById(R.id.tv_mounting);
		v_mounting_line = findViewById(R.id.v_mounting_line);
	    xlv_trailer = (XListView) findViewById(R.id.xlv_trailer);
		ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);

		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);

		carManagementAdapter = new CarManagementAdapter(this);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		
		// Only four tabs take their counts from the intent; the mounting and unmounted counts
		// arrive later from requestType.
		tv_all.setText(trailerHome.vehiclesTotal);
		tv_online.setText(trailerHome.runningVehicle);
		tv_off.setText(trailerHome.offlineVehicles);
		tv_loss.setText(trailerHome.lostVehicle);

		setListener();
		initXListView();

		// Suggestions stay empty until this response arrives, so typing before then matches
		// nothing.
		requestVehicleNumber();

		// Must run after initXListView and after the adapters exist, because setTab hands the new
		// list to carManagementAdapter and triggers the first request.
		setTab(1);
		requestType();
	}

	private void initXListView() {
		mHandler = new Handler();
		xlv_trailer.setAdapter(carManagementAdapter);
		// onRefresh is empty, so only the load-more footer is enabled here; pull-to-refresh stays
		// off.
		xlv_trailer.setPullLoadEnable(true);
		xlv_trailer.setPullRefreshEnable(false);
		xlv_trailer.setXListViewListener(this);
		xlv_trailer.setOnItemClickListener(this);
	}

	private void setListener() {
		ll_all.setOnClickListener(this);
		ll_online.setOnClickListener(this);
		ll_off.setOnClickListener(this);
		ll_loss.setOnClickListener(this);
		ll_unmounted.setOnClickListener(this);
		ll_mounting.setOnClickListener(this);
		lv_vehicle_number.setOnItemClickListener(this);
		et_vehicle_number.addTextChangedListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_management_title);
		top_tv_right.setText(R.string.switch_map);
		top_tv_right.setOnClickListener(this);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Stays null for the tabs, so only the top-right button starts an activity, and only when
		// Global.GoToRollCall returns an intent.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_all:
			setTab(1);
			break;
		case R.id.ll_online:
			setTab(2);
			break;
		case R.id.ll_off:
			setTab(3);
			break;
		case R.id.ll_loss:
			setTab(4);
			break;
		case R.id.ll_unmounted:
			setTab(5);
			break;
		case R.id.ll_mounting:
			setTab(6);
			break;
		case R.id.top_tv_right:
			intent = Global.GoToRollCall(this); // 进入点名
			break;
		default:
			break;
		}
		if (null != intent) {
			VehicleManagementActivity.this.startActivity(intent);
		}
	}

	/**
	 * Maps tab 1 to 6 to a server code, e.g. tab 5 (unmounted) sends "12". Any other number only
	 * clears every underline and keeps the previous code, but still reloads.
	 */
	public void setTab(int type) {
		v_all_line.setVisibility(View.INVISIBLE);
		v_online_line.setVisibility(View.INVISIBLE);
		v_off_line.setVisibility(View.INVISIBLE);
		v_loss_line.setVisibility(View.INVISIBLE);
		v_unmounted_line.setVisibility(View.INVISIBLE);
		v_mounting_line.setVisibility(View.INVISIBLE);
		switch (type) {
		case 1:
			this.type = "-1";
			v_all_line.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.type = "1";
			v_online_line.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.type = "0";
			v_off_line.setVisibility(View.VISIBLE);
			break;
		case 4:
			this.type = "10";
			v_loss_line.setVisibility(View.VISIBLE);
			break;
		case 5:
			this.type = "12";
			v_unmounted_line.setVisibility(View.VISIBLE);
			break;	
		case 6:
			this.type = "11";
			v_mounting_line.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// A new instance rather than clear(), so request and onLoadMore can tell by identity that
		// the list they started for was replaced.
		trailerManagements = new ArrayList<TrailerManagement>();
		carManagementAdapter.setData(trailerManagements);
		pageCurrent = 1;

		// Undoes an earlier empty-page response that switched load-more off.
		xlv_trailer.setPullLoadEnable(true);

		// A tab switch also drops the plate filter, though the search box text stays as typed.
		listLpn = "";
		request(this.type, "");
	}

	/**
	 * 获取车辆编号
	 */
	private void requestVehicleNumber() {
		MyApplication.liteHttp
				.executeAsync(new VehicleNumberParam(MyApplication.classCode)
						.setHttpListener(new HttpListener<VehicleNumberModel>() {
							@Override
							public void onSuccess(VehicleNumberModel model,
									Response<VehicleNumberModel> response) {
								if (model != null) {
									if (model.status == 200) {
										// Appends rather than replaces, so each call would add the
										// same plates again; it runs once from initView.
										vehicleNumbers.addAll(model.result);
									} else {
										Global.messageTip(
												VehicleManagementActivity.this,
												model.status,
												Global.message500Type);
									}
								} else {
									Toast.makeText(
											VehicleManagementActivity.this,
											R.string.service_data_exception,
											Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onFailure(HttpException e,
									Response<VehicleNumberModel> response) {
								super.onFailure(e, response);
								MyHttpExceptHandler httpExceptionHandler = new MyHttpExceptHandler(
										VehicleManagementActivity.this);
								httpExceptionHandler.handleException(e);
								Log.e("HttpException:" + "", e.getMessage());
							}
						}));
	}

	/**
	 * 获取车辆列表
	 */
	private void request(String type, String lpn) {
		// Closes the previous request's dialog so at most one is shown at a time.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();
		// Identity of the list this response belongs to; e.g. if the user switches tabs while page
		// 2 is loading, target is the old list and its response is ignored.
		final ArrayList<TrailerManagement> target = trailerManagements;
		// Lets onFailure roll back only the page it asked for, not one a later load-more or reset
		// has set.
		final int requestedPage = pageCurrent;
		MyApplication.liteHttp
				.executeAsync(new TrailerManagementParam(
						MyApplication.classCode, type, lpn, pageCurrent, pageSize)
						.setHttpListener(new HttpListener<TrailerManagementModel>() {
							@Override
							public void onSuccess(TrailerManagementModel model,
									Response<TrailerManagementModel> response) {
								// Returns before dismissing the dialog, since loadingDialog now
								// holds the dialog of the newer request.
								if (target != trailerManagements)
									return;
								if (model != null) {
									if (model.status == 200) {
										// An empty page ends paging for this list: e.g. 23
										// vehicles with pageSize 10 give pages of 10, 10 and 3,
										// and only a request for page 4 disables load-more.
										if (model.result.size() == 0) {
											Toast.makeText(
													VehicleManagementActivity.this,
													R.string.no_more_data,
													Toast.LENGTH_LONG).show();
											xlv_trailer.setPullLoadEnable(false);
										} else {
											trailerManagements.addAll(model.result);
											carManagementAdapter.setData(trailerManagements);
										}
										// The hint shows only when page 1 itself came back empty;
										// an empty later page leaves the loaded items visible.
										if (trailerManagements.size() == 0) {
											ll_no_wheel_info.setVisibility(View.VISIBLE);
										} else {
											ll_no_wheel_info.setVisibility(View.GONE);
										}
									} else {
										Global.messageTip(
												VehicleManagementActivity.this,
												model.status,
												Global.message500Type);
									}
								} else {
									Toast.makeText(
											VehicleManagementActivity.this,
											R.string.service_data_exception,
											Toast.LENGTH_LONG).show();
								}
								loadingDialog.dismiss();
							}

							@Override
							public void onFailure(HttpException e,
									Response<TrailerManagementModel> response) {
								super.onFailure(e, response);
								// Rolls pageCurrent back so the next load-more asks again for the
								// page that failed; e.g. a failed page 3 sets it back to 2. Page 1
								// is never lowered.
								if (target == trailerManagements && requestedPage == pageCurrent && pageCurrent > 1)
									pageCurrent--;
								MyHttpExceptHandler httpExceptionHandler = new MyHttpExceptHandler(
										VehicleManagementActivity.this);
								httpExceptionHandler.handleException(e);
								Log.e("HttpException:" + "", e.getMessage());
								loadingDialog.dismiss();
							}
						}));
	}
	
	/**
	 * 获取已挂载和未挂载的车辆数量
	 */
	private void requestType() {
		MyApplication.liteHttp
				.executeAsync(new TrailerManagementTypeParam(
						MyApplication.classCode)
						.setHttpListener(new HttpListener<TrailerManagementTypeModel>() {
							@Override
							public void onSuccess(TrailerManagementTypeModel model,
									Response<TrailerManagementTypeModel> response) {
								if (model != null) {
									if (model.status == 200) {
										if(model.result!=null){
											accessTotal = model.result.accessTotal;
											noAccessTotal = model.result.noAccessTotal;
											// The "" + prefix makes a String, because setText with
											// an int would treat the count as a resource id.
											tv_mounting.setText(""+accessTotal);
											tv_unmounted.setText(""+noAccessTotal);
										}
									} else {
										Global.messageTip(
												VehicleManagementActivity.this,
												model.status,
												Global.message500Type);
									}
								} else {
									Toast.makeText(
											VehicleManagementActivity.this,
											R.string.service_data_exception,
											Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onFailure(HttpException e,
									Response<TrailerManagementTypeModel> response) {
								super.onFailure(e, response);
								MyHttpExceptHandler httpExceptionHandler = new MyHttpExceptHandler(
										VehicleManagementActivity.this);
								httpExceptionHandler.handleException(e);
								Log.e("HttpException:" + "", e.getMessage());
							}
						}));
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Raised at once, before the delayed request, so the request reads the new page number.
		pageCurrent = pageCurrent + 1;
		// Lets the delayed run skip the request when a tab switch or plate pick replaced the list
		// during the delay.
		final ArrayList<TrailerManagement> list = trailerManagements;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 列表分页数据
				if (list == trailerManagements)
					request(type, listLpn);
				// Runs even when the request is skipped, so the footer always leaves its loading
				// state.
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() {
		xlv_trailer.stopRefresh();
		xlv_trailer.stopLoadMore();
		xlv_trailer.setRefreshTime(getString(R.string.ganggang));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_vehicle_number: // 车牌号选择
			lv_vehicle_number.setVisibility(View.GONE);
			VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter()
					.getItem(position);
			// setText fires onTextChanged at once, which clears lpn and refilters; e.g. picking
			// "AB1" when "AB12" also exists shows the suggestions again.
			et_vehicle_number.setText(vehicleNumber.lpn);
			// Must come after setText, since onTextChanged has just reset lpn to "".
			lpn = vehicleNumber.lpn;
			pageCurrent = 1;
			trailerManagements = new ArrayList<TrailerManagement>();
			carManagementAdapter.setData(trailerManagements);
			listLpn = lpn;
			request(type, vehicleNumber.lpn);
			break;
		case R.id.xlv_trailer: // 车辆列表
			// Takes the item through the parent's adapter with the click position and passes it to
			// TrailerDetailActivity under the "TrailerManagement" key.
			TrailerManagement trailerManagement = (TrailerManagement) parent
					.getAdapter().getItem(position);
			Intent intent = new Intent(VehicleManagementActivity.this,
					TrailerDetailActivity.class);
			intent.putExtra("TrailerManagement", trailerManagement);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Editing the text drops any plate chosen earlier. The shown list and its later pages keep
		// the plate they were loaded for until a suggestion is picked.
		lpn = "";
		// Substring match, case-sensitive, on each plate; an empty box matches every plate, so
		// clearing the text lists all suggestions.
		ArrayList<VehicleNumber> vehicleNumberTemp = new ArrayList<VehicleNumber>();
		for (int i = 0; i < vehicleNumbers.size(); i++) {
			VehicleNumber v = vehicleNumbers.get(i);
			if (v.lpn.contains(s)) {
				vehicleNumberTemp.add(v);
			}
		}
		// Hides the list only when one plate matches and equals the text ignoring case; e.g.
		// "wa123" with only "WA123" matching hides it. No matches shows an empty list.
		if ((vehicleNumberTemp.size() == 1 && s.toString().equalsIgnoreCase(
				vehicleNumberTemp.get(0).lpn))) {
			lv_vehicle_number.setVisibility(View.GONE);
		} else {
			lv_vehicle_number.setVisibility(View.VISIBLE);
			vehicleNumberAdapter.setVehicleNumbers(vehicleNumberTemp);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onDestroy() {
		// Drops a pending load-more run so it cannot start a request or touch the list views after
		// the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
