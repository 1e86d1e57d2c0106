/*
 * Builds a panel table and asks the server for a vehicle's temperature-chart data. The table's
 * seven row headers are weekday labels and its twenty column headers are the numbers of Room
 * objects 201 to 220; each cell is read from a room's detail list by row index. initView needs
 * setContentView before initData so the table views can be found, and it reads the vehicle id and
 * the date and time bounds from the launching Intent before reqDatas joins them into the request
 * range. A status-200 response's result goes to setUIData; any other status shows a tip and passes
 * null.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.ListView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.PosTempBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVGetTempPosChartsModel;
import com.melrodor.smartwheelownerpoland.model.param.ReqTempChartParam;
import com.melrodor.smartwheelownerpoland.panellistlibrary.AbstractPanelListAdapter;
import com.melrodor.smartwheelownerpoland.panellistlibrary.PanelListLayout;
import com.melrodor.smartwheelownerpoland.panellistlibrary.Room;
import com.melrodor.smartwheelownerpoland.panellistlibrary.Utility;
import com.melrodor.smartwheelownerpoland.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**车辆温度数据报表
 */
public class CarTempDataActivity extends BaseActivity {
	/**
	 * Log tag for the request and response lines written in onEnd.
	 */
	private static final String TAG = "tony";

	private PanelListLayout pl_root;
	private ListView lv_content;
	/**
	 * Column source for the table: one Room per column, in the order initRoomData adds them.
	 */
	private List<Room> roomList = new ArrayList<>();

	private AbstractPanelListAdapter adapter;
	
	/**
	 * Built in reqDatas as date plus a space plus time; kept in fields so the request bounds stay
	 * readable after the call.
	 */
	private String reqBeginDateTime = "";//开始加载的时间
	private String reqEndDateTime = "";//end结束加载的时间


	private String sDate = "";
	private String eDate = "";
	private String sTime = "00:00";
	private String eTime = "23:59";
	private ArrayList<CarNumber> queryVinList = new ArrayList<CarNumber>();// 已选中的VIN码
	boolean blFilter = false;
	
	/**
	 * Fallback id, used only when the Intent has no "wheelId" extra.
	 */
	private int vehicleId = 1742;// 車輛ID
	

	@Override
	public void initView() {
		setContentView(R.layout.activity_cartemp_data);
		initData();
		addListener();
		vehicleId = getIntent().getIntExtra("wheelId", vehicleId);
		// getStringExtra yields null for an absent key, and that null replaces the field's initial
		// value, including the "00:00" and "23:59" time defaults.
		sDate = getIntent().getStringExtra("sDate");
		eDate = getIntent().getStringExtra("eDate");
		sTime = getIntent().getStringExtra("sTime");
		eTime = getIntent().getStringExtra("eTime");
		reqDatas();
	}

	/**
	 * roomList must be filled before the adapter is built, because generateColumnData reads it and
	 * getCellText indexes into it.
	 */
	private void initData() {
		pl_root = (PanelListLayout) findViewById(R.id.id_pl_root);
		lv_content = (ListView) findViewById(R.id.id_lv_content);
		initRoomData();
		adapter = new AbstractPanelListAdapter(this, pl_root, lv_content) {
			@Override
			protected String getCellText(int row, int column) {
				// Columns index rooms and rows index each room's detail list, so every detail list
				// needs at least seven entries for the seven weekday rows.
				return roomList.get(column).getRoomDetail().get(row);
			}
		};
		// 设置适配器
		adapter.setRowDataList(generateRowData());
		// One header per room, giving twenty columns labelled "201" to "220".
		adapter.setColumnDataList(generateColumnData());
		adapter.setTitle("week/room");
		adapter.setRowColor("#0288d1");
		adapter.setColumnColor("#81d4fa");
		pl_root.setAdapter(adapter);// 视图刷新

	}

	/**
	 * Loops i from 201 through 220, giving twenty rooms whose numbers become the column headers.
	 */
	private void initRoomData() {
		for (int i = 201; i < 221; i++) {
			Room room = new Room(i);
			room.setRoomDetail(Utility.generateRandomRoomDetail());
			roomList.add(room);
		}
	}

	/**
	 * Seven labels, Monday to Sunday, matching the row indices that getCellText passes to each
	 * room's detail list.
	 */
	private List<String> generateRowData() {
		List<String> rowList = new ArrayList<String>();
		rowList.add("周一");
		rowList.add("周二");
		rowList.add("周三");
		rowList.add("周四");
		rowList.add("周五");
		rowList.add("周六");
		rowList.add("周日");
		return rowList;
	}

	private List<String> generateColumnData() {
		List<String> columnList = new ArrayList<>();
		for (Room room : roomList) {
			columnList.add(String.valueOf(room.getRoomNo()));
		}
		return columnList;
	}

	private void addListener() {
	}

	/**
	 * http request
	 */
	private void reqDatas() {
		// Each request bound is a date and a time joined by one space, both as the curve screen
		// passed them.
		reqBeginDateTime = sDate + " " + sTime;
		reqEndDateTime = eDate + " " + eTime;

		// 请求车辆温度曲线数据
		MyApplication.liteHttp.executeAsync(new ReqTempChartParam(
				MyApplication.classCode, vehicleId, reqBeginDateTime, reqEndDateTime)
				.setHttpListener(new HttpListener<QVGetTempPosChartsModel>() {
					@Override
					public void onEnd(Response<QVGetTempPosChartsModel> response) {
						// Runs after success or failure and only logs the full request URI and raw
						// body; the try keeps a logging error from escaping the callback.
						super.onEnd(response);
						try {
							Logger.e(TAG, "ReqTempChartParam Req:"
									+ response.getRequest().createFullUri());
							Logger.e(TAG, "ReqTempChartParam Result:"
									+ response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(QVGetTempPosChartsModel t,
							Response<QVGetTempPosChartsModel> response) {
						if (t == null) {
							return;// 请求结果为null,防止空指针
						}

						// Any status other than 200 shows the server-message tip and passes null
						// to setUIData.
						if (t.status != 200) {
							Global.messageTip(MyApplication.getAppContext(),
									t.status, Global.message500Type);
							setUIData(null);
							return;
						}

						setUIData(t.result);

					}

					@Override
					public void onFailure(HttpException e,
							Response<QVGetTempPosChartsModel> response) {
						super.onFailure(e, response);
						// The activity is passed to MyHttpExceptHandler so it can report the
						// failure in this screen.
						new MyHttpExceptHandler(CarTempDataActivity.this)
								.handleException(e);
						Log.e("HttpException:", e.getMessage());

					}
				}));
	}

	/**
	 * 更新UI
	 * 
	 * @param list
	 */
	private void setUIData(ArrayList<ArrayList<PosTempBean>> list) {

	}

	@Override
	public void refreshData() {
		
	}
	

	@Override
	public void changeTopBarValue() {
		// Sets the shared top bar title to the temperature-curve string.
		top_tv_mid.setText(R.string.tp_temperature_curve);
	}

}
