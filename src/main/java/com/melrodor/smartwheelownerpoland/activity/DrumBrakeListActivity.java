/*
 * Shows a paged list of vehicles filtered by drum brake status and, optionally, by a plate or
 * fleet chosen in a search box, and opens a monitor screen for a tapped vehicle. initView finds
 * the views, highlights the current status tab, wires listeners, then fires two async requests:
 * requestCount fills all four status counters, and request fetches one page of the list for
 * drumStatus. Tab clicks, the search button and picking a suggestion reset paging and repeat both
 * requests, while onLoadMore advances pageCurrent and asks for the next page. Both requests read
 * the shared filter fields drumStatus, pageCurrent, pidType, pidValue and plkName. blFilterChange
 * tells the next successful list response to replace the rows instead of appending to them.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.DrumBrakeListAdapter;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.DrumBrakeList;
import com.melrodor.smartwheelownerpoland.model.DrumBrakeListModel;
import com.melrodor.smartwheelownerpoland.model.DrumBrakeListSon;
import com.melrodor.smartwheelownerpoland.model.DrumCount;
import com.melrodor.smartwheelownerpoland.model.DrumCountModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.DrumBrakeListParam;
import com.melrodor.smartwheelownerpoland.model.param.DrumCountParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * Serves as its own click, item-click, text-change and XListView load listener, so a single
 * onClick switch and a single onItemClick handle several views.
 */
public class DrumBrakeListActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

	/** 无车轮数据提示 */
	private View ll_no_wheel_info;

	/** 输入车牌号码 */
	private EditText et_vhicle_number;

	/** 鼓式制动预警 */
	private View ll_alarm;
	/** 鼓式制动预警 */
	private TextView tv_alarm;
	/** 鼓式制动预警 ， 分隔符， 总数*/
	private TextView tv_alarm_total;
	/** 鼓式制动提前预警 */
	private View ll_early_warn;
	/** 鼓式制动提前预警 */
	private TextView tv_early_warn;
	/** 鼓式制动提前预警， 分隔符，总数 */
	private TextView tv_early_warn_total;
	/** 鼓式制动正常 */
	private View ll_normal;
	/** 鼓式制动掉落 */
	private View ll_fall_off;
	/** 鼓式制动掉落 */
	private TextView tv_fall_off;
	/** 鼓式制动掉落， 分隔符， 总数 */
	private TextView tv_fall_off_total;
	/** 鼓式制动正常 */
	private TextView tv_normal;
	/** 鼓式制动正常， 分隔符， 总数 */
	private TextView tv_normal_total;

	/** 鼓式制动 XListView */
	private XListView xlv_drum_brake;
	/** 警报 横线 */
	private View v_alarm_line;
	/** 提前预警 横线 */
	private View v_early_warn_line;

	/** 掉落 横线 */
	private View v_fall_off_line;
	/** 正常 横线 */
	private View v_normal;

	/** 标准版查询按钮和列表 */
	private Button btn_vin_search;
	/**
	 * Suggestion list shown under the plate input; it displays queryList through queryAdapter and
	 * is hidden again by setQueryViewGone.
	 */
	private ListView lv_lpn_fleet_list;
	// 每页条数
	public int pageSize = 10;
	// 请求页面
	public int pageCurrent = 1;

	/** 鼓轮状态 0：正常；1 掉落；2 提前预警；3 报警 */
	public int drumStatus = 3;

	/**
	 * Renders drumBrakeLists; setData also receives drumStatus, so the adapter knows which tab the
	 * rows belong to.
	 */
	private DrumBrakeListAdapter drumBrakeListAdapter;

	/**
	 * Rows accumulated across pages; cleared when a filter changes, and indexed from onItemClick
	 * as list position minus one.
	 */
	private ArrayList<DrumBrakeListSon> drumBrakeLists = new ArrayList<DrumBrakeListSon>();

	/**
	 * When true, the next successful list response clears drumBrakeLists, toggles the empty-data
	 * hint and then resets this flag to false.
	 */
	private boolean blFilterChange = false;

	// 是否正在加载更多
	private boolean blLoadMore = false;

	/**
	 * A new dialog is created on every request call, and the callbacks dismiss whichever dialog
	 * this field holds at that moment.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Used to delay the load-more request and cleared of all pending runnables in onDestroy.
	 */
	private Handler mHandler;

	/** 标准版查询 */
	private TextView tv_list_close;
	/** 车牌名称 */
	private String plkName = "";
	/** 编号值 */
	private String pidValue = "-1";
	/** 编号类型 */
	private String pidType = "-1";

	/**
	 * Adapter for the suggestion list, bound once to queryList, which onTextChanged refills in
	 * place.
	 */
	private QueryLpnFleetListAdapter queryAdapter;
	/**
	 * Subset of queryTempList whose names contain the typed text, rebuilt on each text change.
	 */
	private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();

	/**
	 * The order matters: the views must be found before setLine and setListener touch them, and
	 * blFilterChange is set before the first request so that page 1 replaces the empty list and
	 * shows or hides the no-data hint.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_drum_brake_list);
		initViewAndVal();

		setLine(drumStatus);

		initXListView();

		setListener();

		requestCount();

		blFilterChange = true;
		request();

	}

	/**
	 * Looks up every view, binds the suggestion adapter and fills queryTempList from the
	 * application cache or from an async load.
	 */
	private void initViewAndVal() {

		ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);

		// 输入车牌号码
		et_vhicle_number = (EditText) findViewById(R.id.et_vehicle_number);

		// 鼓式制动预警
		ll_alarm = findViewById(R.id.ll_alarm);
		// 鼓式制动预警
		tv_alarm = (TextView) findViewById(R.id.tv_alarm);
		// 鼓式制动预警 ， 分隔符， 总数
		tv_alarm_total = (TextView) findViewById(R.id.tv_alarm_total);
		// 鼓式制动提前预警
		ll_early_warn = findViewById(R.id.ll_early_warn);
		// 鼓式制动提前预警
		tv_early_warn = (TextView) findViewById(R.id.tv_early_warn);
		// 鼓式制动提前预警， 分隔符， 总数
		tv_early_warn_total = (TextView) findViewById(R.id.tv_early_warn_total);
		// 鼓式制动正常
		ll_normal = findViewById(R.id.ll_normal);
		// 鼓式制动掉落
		ll_fall_off = findViewById(R.id.ll_fall_off);
		// 鼓式制动掉落
		tv_fall_off = (TextView) findViewById(R.id.tv_fall_off);
		// 鼓式制动掉落， 分隔符， 总数
		tv_fall_off_total = (TextView) findViewById(R.id.tv_fall_off_total);
		// 鼓式制动正常
		tv_normal = (TextView) findViewById(R.id.tv_normal);
		// 鼓式制动正常， 分隔符， 总数
		tv_normal_total = (TextView) findViewById(R.id.tv_normal_total);

		// 鼓式制动 XListView
		xlv_drum_brake = (XListView) findViewById(R.id.xlv_drum_brake);
		// 警报 横线
		v_alarm_line = findViewById(R.id.v_alarm_line);

		// 提前预警 横线
		v_early_warn_line = findViewById(R.id.v_early_warn_line);
		// 掉落 横线
		v_fall_off_line = findViewById(R.id.v_fall_off_line);
		// 正常 横线
		v_normal = findViewById(R.id.v_normal);

		/* 车牌/车队查询 */
		btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
		lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
		tv_list_close = (TextView) findViewById(R.id.tv_list_close);
		// This assignment replaces the earlier et_vehicle_number lookup, so the text watcher and
		// the search button use the view with id et_vhicle_number.
		et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
		queryAdapter = new QueryLpnFleetListAdapter(this);
		queryAdapter.setData(queryList);
		lv_lpn_fleet_list.setAdapter(queryAdapter);

		// Cached suggestions are copied at once; otherwise initQueryList fills queryTempList when
		// its callback fires, and until then typing matches nothing.
		if (MyApplication.getAppContext().getQueryList() != null
				&& MyApplication.getAppContext().getQueryList().size() != 0) {
			queryTempList.clear();
			queryTempList.addAll(MyApplication.getAppContext().getQueryList());
		} else {
			MyApplication.getAppContext().initQueryList(
					new OnQueryCarFleetListener() {

						@Override
						public void onQueryRes(ArrayList<QueryLpnFleetBean> list) {
							queryTempList.clear();
							queryTempList.addAll(list);
						}
					});
		}
	}

	private void setListener() {

		// 鼓式制动预警
		ll_alarm.setOnClickListener(this);
		// 鼓式制动提前预警
		ll_early_warn.setOnClickListener(this);
		// 鼓式制动正常
		ll_normal.setOnClickListener(this);
		// 鼓式制动掉落
		ll_fall_off.setOnClickListener(this);

		et_vhicle_number.addTextChangedListener(this);
		tv_list_close.setOnClickListener(this);
		btn_vin_search.setOnClickListener(this);

		// Picking a suggestion sets the id filter from the bean and reloads page 1 of the list and
		// the counters.
		lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setQueryViewGone();
				QueryLpnFleetBean queryBean = queryAdapter.getItem(position);
				// The watcher is removed while the text is set, so onTextChanged does not rerun
				// the filter and reopen the suggestion list for the chosen name.
				et_vhicle_number.removeTextChangedListener(
						DrumBrakeListActivity.this);
				et_vhicle_number.setText(queryBean.getName());
				et_vhicle_number.addTextChangedListener(
						DrumBrakeListActivity.this);

				// idType 1 or 2 stores the id filter and clears plkName; any other idType leaves
				// the previous filter fields as they were.
				if (queryBean.getIdType() == 1) {
					pidType = "1";
					pidValue = queryBean.getId();
					plkName = "";
				} else if (queryBean
						.getIdType() == 2) {
					pidType = "2";
					pidValue = queryBean.getId();
					plkName = "";
				}
				// The list is not cleared here; instead blFilterChange makes the success handler
				// clear it before adding the new page 1.
				pageCurrent = 1;
				blFilterChange = true;
				xlv_drum_brake.setPullLoadEnable(true);
				request();
				requestCount();
			}
		});
	}

	/**
	 * Paging is enabled, pull-to-refresh is disabled, and this activity receives load-more and
	 * item-click events.
	 */
	private void initXListView() {
		mHandler = new Handler();
		drumBrakeListAdapter = new DrumBrakeListAdapter(this);
		xlv_drum_brake.setAdapter(drumBrakeListAdapter);
		// 设置可以分页
		xlv_drum_brake.setPullLoadEnable(true);
		// 设置不可以刷新
		xlv_drum_brake.setPullRefreshEnable(false);
		// 设置监听器
		xlv_drum_brake.setXListViewListener(this);

		xlv_drum_brake.setOnItemClickListener(this);
	}

	/**
	 * Fetches the alarm, early-warning, fall-off and normal counts for the current plate or fleet
	 * filter; drumStatus and paging are not sent.
	 */
	private void requestCount() {
		// 1. 构建Param
		DrumCountParam param = new DrumCountParam(pidValue, pidType, plkName);

		// 2. 发送请求
		MyApplication.liteHttp.executeAsync(param
				.setHttpListener(new HttpListener<DrumCountModel>() {

					@Override
					public void onEnd(Response<DrumCountModel> response) {
						super.onEnd(response);

						// Logging only; any exception thrown while building the log text is
						// printed and does not affect the success or failure callbacks.
						try {
							// 打印一个完整的请求连接
							Logger.e("devlog",
									"DrumCountParam Req:"
											+ response.getRequest()
													.createFullUri());
							// 打印一个服务器返回结果
							Logger.e("devlog", "DrumCountParam Result:"
									+ response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(DrumCountModel data,
							Response<DrumCountModel> response) {
						// 获取服务器返回的 DrumCountModel 对象
						if (data != null) {
							// Only status 200 updates the counters; other codes go to
							// Global.messageTip, and a null body shows the data-exception toast.
							if (data.status == 200) {
								DrumCount result = data.result;
								if (result != null) {
									// Each counter pair shows the count and then " | " plus the
									// total, e.g. alarmNum 4 and alarmTotal 20 display as "4" and
									// " | 20".
									tv_alarm.setText("" + result.alarmNum);
									tv_alarm_total
											.setText(" | " + result.alarmTotal);
									tv_early_warn
											.setText("" + result.warningNum);
									tv_early_warn_total.setText(
											" | " + result.warningTotal);
									tv_fall_off.setText("" + result.fallOffNum);
									tv_fall_off_total
											.setText(" | " + result.fallOffTotal);
									tv_normal.setText("" + result.normalNum);
									tv_normal_total
											.setText(" | " + result.normalTotal);
								}
							} else {
								Global.messageTip(DrumBrakeListActivity.this,
										data.status, Global.message500Type);
							}

						} else {
							Toast.makeText(DrumBrakeListActivity.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFailure(HttpException e,
							Response<DrumCountModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(DrumBrakeListActivity.this)
								.handleException(e);

						// 得到错误码和错误信息，并显示
						Log.e("HttpException:", e.getMessage());

					}
				}));
	}

	/**
	 * Shows a modal loading dialog and requests page pageCurrent of size pageSize for drumStatus
	 * under the current filter; every path of the response handler dismisses the dialog.
	 */
	public void request() {

		// 显示加载进度模态提示框
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();

		// 1. 构建Param
		DrumBrakeListParam param = new DrumBrakeListParam();
		param.drumStatus = drumStatus;
		param.pageSize = pageSize;
		param.pageCurrent = pageCurrent;
		param.pidType = pidType;
		param.pidValue = pidValue;
		param.plkName = plkName;

		// 2. 发送请求
		MyApplication.liteHttp
				.executeAsync(param.setHttpListener(
						new HttpListener<DrumBrakeListModel>() {

							@Override
							public void onEnd(
									Response<DrumBrakeListModel> response) {
								super.onEnd(response);

								try {
									// 打印一个完整的请求连接
									Logger.e("devlog",
											"DrumBrakeListParam Req:"
													+ response.getRequest()
															.createFullUri());
									// 打印一个服务器返回结果
									Logger.e("devlog",
											"DrumBrakeListParam Result:"
													+ response.getRawString());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onSuccess(DrumBrakeListModel data,
									Response<DrumBrakeListModel> response) {
								// 获取服务器返回的 DrumBrakeListModel 对象
								if (data != null) {
									if (data.status == 200) {

										DrumBrakeList drumBrakeList = data.result;
										if (drumBrakeList == null) {
											loadingDialog.dismiss();
											return;
										}
										// A new filter or tab empties the old rows first, and the
										// no-data hint reflects only this first page.
										if (blFilterChange == true) {
											drumBrakeLists.clear();
											if (drumBrakeList.vehicleList
													.size() == 0) {
												ll_no_wheel_info
														.setVisibility(
																View.VISIBLE);
											} else {
												ll_no_wheel_info
														.setVisibility(
																View.GONE);
											}
											// 恢复到初始化状态
											blFilterChange = false;
										}

										// Updates the counter of the active tab from this
										// response, on top of the values set by requestCount.
										refreshCount(drumBrakeList);

										// An empty page shows "no more data" and turns off
										// pull-to-load, so onLoadMore stops firing until init or a
										// suggestion pick enables it again.
										if (drumBrakeList.vehicleList
												.size() == 0) {
											// 提示没有更多的数据
											Toast.makeText(
													DrumBrakeListActivity.this,
													R.string.no_more_data,
													Toast.LENGTH_LONG).show();
											// 禁止加载更多
											xlv_drum_brake.setPullLoadEnable(
													false);
										} else {
											// 将获取到的数据添加到adapter中
											drumBrakeLists.addAll(drumBrakeList.vehicleList);
											// The same list object is passed again after addAll,
											// so the adapter sees every page loaded so far.
											drumBrakeListAdapter.setData(
													drumBrakeLists, drumStatus);
										}
									} else {
										Global.messageTip(
												DrumBrakeListActivity.this,
												data.status,
												Global.message500Type);
									}

								} else {
									Toast.makeText(DrumBrakeListActivity.this,
											R.string.service_data_exception,
											Toast.LENGTH_LONG).show();
								}

								// 加载进度模态提示框取消显示
								loadingDialog.dismiss();
							}

							@Override
							public void onFailure(HttpException e,
									Response<DrumBrakeListModel> response) {
								super.onFailure(e, response);

								// 得到错误码和错误信息，并显示
								Log.e("onFailure", e.getMessage());

								new MyHttpExceptHandler(
										DrumBrakeListActivity.this)
												.handleException(e);
								// Undoes the increment from onLoadMore, so a failed page 3 leaves
								// pageCurrent at 2 and the next load-more asks for page 3 again.
								pageCurrent--;
								// 加载进度模态提示框取消显示
								loadingDialog.dismiss();
							}
						}));
	}

	/**
	 * Writes alarmCount and totalCount from the list response into the counter pair of the active
	 * tab, using the same codes as setLine; any other drumStatus changes nothing.
	 */
	public void refreshCount(DrumBrakeList drumBrakeList) {
		switch (drumStatus) {
		case 3:
			tv_alarm.setText("" + drumBrakeList.alarmCount);
			tv_alarm_total.setText(" | " + drumBrakeList.totalCount);
			break;
		case 1:
			tv_fall_off.setText("" + drumBrakeList.alarmCount);
			tv_fall_off_total.setText(" | " + drumBrakeList.totalCount);
			break;
		case 2:
			tv_early_warn.setText("" + drumBrakeList.alarmCount);
			tv_early_warn_total.setText(" | " + drumBrakeList.totalCount);
			break;
		case 0:
			tv_normal.setText("" + drumBrakeList.alarmCount);
			tv_normal_total.setText(" | " + drumBrakeList.totalCount);
			break;

		default:
			break;
		}
	}

	/**
	 * 关闭查询结果View
	 */
	private void setQueryViewGone() {
		lv_lpn_fleet_list.setVisibility(View.GONE);
		tv_list_close.setVisibility(View.GONE);
	}

	/**
	 * 显示查询结果View
	 */
	private void setQueryViewVisible() {
		lv_lpn_fleet_list.setVisibility(View.VISIBLE);
		tv_list_close.setVisibility(View.VISIBLE);

	}

	/**
	 * super.onClick runs first so the base class can handle its own views before the switch below.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		// 鼓式制动预警
		case R.id.ll_alarm:
			// Each tab sets its status code, moves the underline, resets paging, then reloads the
			// list and the counters.
			drumStatus = 3;
			setLine(drumStatus);
			init();
			request();
			requestCount();
			break;
		// 鼓式制动提前预警
		case R.id.ll_early_warn:
			drumStatus = 2;
			setLine(drumStatus);
			init();
			request();
			requestCount();
			break;
		// 鼓式制动正常
		case R.id.ll_normal:
			drumStatus = 0;
			setLine(drumStatus);
			init();
			request();
			requestCount();
			break;
		// 鼓式制动掉落
		case R.id.ll_fall_off:
			drumStatus = 1;
			setLine(drumStatus);
			init();
			request();
			requestCount();
			break;
		case R.id.tv_list_close:
			setQueryViewGone();
			break;
		// Searching by typed text sets both id fields to "-1" and sends the text as plkName.
		case R.id.btn_vin_search:
			pidType = "-1";
			pidValue = "-1";
			plkName = et_vhicle_number.getText().toString();
			init();
			request();
			requestCount();
			break;
		default:
			break;
		}
	}

	/**
	 * Resets to page 1, empties the visible list at once and re-enables loading more;
	 * blFilterChange makes the next response replace the rows.
	 */
	private void init() {
		blFilterChange = true;
		pageCurrent = 1;
		drumBrakeLists.clear();
		drumBrakeListAdapter.setData(drumBrakeLists, drumStatus);
		xlv_drum_brake.setPullLoadEnable(true);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.drum_brake_list);
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * pageCurrent is raised before the delayed request reads it, so a request made while on page 1
	 * asks for page 2.
	 */
	@Override
	public void onLoadMore() {
		pageCurrent++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				request();
				// request returns as soon as the async call is queued, so the load-more footer
				// stops before the page has arrived.
				onLoad();
			}
		}, 200);
	}

	/**
	 * 停止刷新和加载
	 */
	private void onLoad() {
		xlv_drum_brake.stopRefresh();
		xlv_drum_brake.stopLoadMore();
		xlv_drum_brake.setRefreshTime(getString(R.string.ganggang));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {

		// Position 0 is not mapped to a row: position 3 opens drumBrakeLists.get(2), and positions
		// past the last row are ignored.
		int index = position - 1;
		if (index >= drumBrakeLists.size()) {
			return;
		} else {
			DrumBrakeListSon vehicleItem = drumBrakeLists.get(index);
			Intent intent = new Intent();
			// 跳转到单个汽车鼓式制动监控界面
			intent.setClass(DrumBrakeListActivity.this,
					DrumBrakeMonitorActivity.class);
			// The monitor screen receives the vehicle id under "vid" and the plate under "lpn".
			intent.putExtra("vid", vehicleItem.vehicleId);
			intent.putExtra("lpn", vehicleItem.lpn);
			startActivity(intent);

		}

	}

	/**
	 * Hides all four underlines, then shows only the one for the status code (3 alarm, 2 early
	 * warning, 1 fall off, 0 normal).
	 */
	public void setLine(int drumStatus) {

		v_alarm_line.setVisibility(View.GONE);
		v_early_warn_line.setVisibility(View.GONE);
		v_normal.setVisibility(View.GONE);
		v_fall_off_line.setVisibility(View.GONE);

		switch (drumStatus) {
		case 3:
			v_alarm_line.setVisibility(View.VISIBLE);
			break;
		case 2:
			v_early_warn_line.setVisibility(View.VISIBLE);
			break;
		case 1:
			v_fall_off_line.setVisibility(View.VISIBLE);
			break;
		case 0:
			v_normal.setVisibility(View.VISIBLE);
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
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 根据textView键盘输入的字符进行列表数据的过滤
		String lpn = s.toString();
		// Clearing the input hides the suggestions but keeps the current filter fields.
		if (lpn.length() == 0) {
			setQueryViewGone();
		} else {
			queryList.clear();
			for (int i = 0; i < queryTempList.size(); i++) {
				QueryLpnFleetBean bean = queryTempList.get(i);
				// Matching ignores case and accepts any substring, so typing "wa" matches the name
				// "WA123".
				if (bean.getName().toLowerCase()
						.contains(lpn.toLowerCase())) {
					queryList.add(bean);
				}
			}

			if (queryList.size() > 0) {
				setQueryViewVisible();
			} else {
				setQueryViewGone();
			}
			// Rebinding after the visibility change keeps the list in step with queryList, even
			// when no names matched.
			queryAdapter.setData(queryList);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void refreshData() {

	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed request so it does not run after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
