/*
 * Shows a vehicle's latest per-position temperature grid, with licence plate, driver, phone and
 * GPS time above it. At start the grid gets twelve placeholder beans in display order, the vehicle
 * id comes from the Intent, and a temperature-list request is sent. On status 200, setUIData reads
 * position 101 into the cabin temperature and humidity labels, and setShowPosVal writes positions
 * 1 to 12 into fixed slots of the list field and fills the header texts. The list field is shared
 * by the placeholders, the response and the adapter, so a position missing from a response keeps
 * its earlier bean. Clicks dial the driver or open CarTempChartsActivity for a 24-hour window.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarPosTempAdapter;
import com.melrodor.smartwheelownerpoland.bean.PosTempBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVGetTempPosListModel;
import com.melrodor.smartwheelownerpoland.model.param.ReqTempViewParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.GridViewForScrollView;

import java.util.ArrayList;

/**车辆温度监控视图报表
 */
public class CarTempViewActivity extends BaseActivity {

	private Button btn_to_gui;// 温度曲线
	private CarPosTempAdapter adapter;
	private GridViewForScrollView gv_temp_wet;
	private ScrollView scCold;

	private TextView tv_vin, tv_driver, tv_driver_contact, tv_gpstime,
			tv_car_temp,tv_car_humidity;

	/**
	 * Always holds exactly twelve slots after setFakeDatas; setShowPosVal writes into them by
	 * index, so a shorter list would make set throw.
	 */
	private ArrayList<PosTempBean> list = new ArrayList<PosTempBean>();// 车辆温度的投影库，按位置号排序的对象

	/**
	 * Stays -1 when the Intent has no "vehicleId" extra, and that -1 is then sent in the request
	 * and passed on to the chart screen.
	 */
	private int vid = -1;// 车辆号
	private String lpn = "";// 车牌
	private String gpsTime = "";// 数据最新更新时间
	/**
	 * null until the first response; onClick checks it with StringUtil.isAnyEmpty before dialing.
	 */
	private String phoneNum;// 司机电话号码
	@Override
	public void initView() {
		setContentView(R.layout.activity_car_temp_view);
		scCold = (ScrollView) findViewById(R.id.scCold);
		tv_gpstime = (TextView) findViewById(R.id.tv_gpstime);
		btn_to_gui = (Button) findViewById(R.id.btn_to_gui);
		tv_vin = (TextView) findViewById(R.id.tv_vin);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver_contact = (TextView) findViewById(R.id.tv_driver_contact);
		tv_car_temp = (TextView) findViewById(R.id.tv_car_temp);
		tv_car_humidity = (TextView) findViewById(R.id.tv_car_humidity);
		gv_temp_wet = (GridViewForScrollView) findViewById(R.id.gv_temp_wet);
		initData();
		addListener();
		// initData has already called reqDatas once, so each start sends two requests; each
		// response rewrites the same slots and labels.
		reqDatas();
	}

	private void initData() {
		adapter = new CarPosTempAdapter(this);
		gv_temp_wet.setAdapter(adapter);
		setFakeDatas();
		// Called after setFakeDatas, so the adapter holds the reordered list that setFakeDatas
		// assigned to the field, not the list built in the loop.
		adapter.setData(list);
		if (getIntent()!= null) {
			vid = getIntent().getIntExtra("vehicleId", -1);
		}
		scCold.setFocusable(true);
		scCold.setFocusableInTouchMode(true);
		scCold.requestFocus();
		reqDatas();
	}

	private void addListener() {
		btn_to_gui.setOnClickListener(this);
	}

	private void reqDatas() {

		// 请求车辆温度数据
		MyApplication.liteHttp.executeAsync(new ReqTempViewParam(MyApplication.classCode,
				vid)
				.setHttpListener(new HttpListener<QVGetTempPosListModel>() {
					@Override
					public void onEnd(Response<QVGetTempPosListModel> response) {
						super.onEnd(response);
						try {
							Logger.e("tony", "ReqTempViewParam Req:" + response.getRequest().createFullUri());
							Logger.e("tony", "ReqTempViewParam Result:" + response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(QVGetTempPosListModel t,Response<QVGetTempPosListModel> response) {
						if (t == null) {
							return;// 请求结果为null,防止空指针
						}

						if (t.status != 200) {
							Global.messageTip(MyApplication.getAppContext(), t.status, Global.message500Type);
							setUIData(null);
							return;
						}

						// t.result goes through setUIData, which leaves the placeholders untouched
						// if it is null.
						setUIData(t.result);

					}

					@Override
					public void onFailure(HttpException e, Response<QVGetTempPosListModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(CarTempViewActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());

					}
				}));
	}

	/**
	 * 更新UI
	 * 
	 * @param list
	 */
	private void setUIData(ArrayList<PosTempBean> list) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			PosTempBean bean = list.get(i);
			// Position 101 is not a case in the 1 to 12 slot mapping, so it feeds only the two
			// cabin labels and never a grid cell.
			if (bean.getFreezePositionNo() == 101) {// 取得车温
				// When the temperature equals -9527, the temperature label keeps its previous
				// text, but the humidity label is still updated.
				if (bean.getFreezeTemperature() != -9527) {
					tv_car_temp.setText(bean.getFreezeTemperature() + "℃");
				}
				tv_car_humidity.setText(bean.getFreezeHumidity() + "%");
			}
		}

		 setShowPosVal(list);
		 // The adapter gets the slot list field, not the response list, so the grid order is the
		 // mapped display order.
		 adapter.setData(this.list);
	}

	/** 假数据用于ui显示占位 */
	private void setFakeDatas() {
		// Each placeholder has a position number 1 to 12 and status -1, so sortShowPosition can
		// place it and the adapter can draw it.
		list.clear();
		for (int i = 0; i < 12; i++) {
			PosTempBean t = new PosTempBean();
			t.setFreezePositionNo(i + 1);
			t.setFreezeStatus(-1);
			list.add(t);
		}

		list = sortShowPosition(list);

	}

	// list-view index:0->3,1->2,2->1;
	// 3->6,4->5,5->4;
	// 6->9,7->8,8->7;
	// 9->12,10->11,11->10;
	// 先把ArrayList填满
	private ArrayList<PosTempBean> sortShowPosition(ArrayList<PosTempBean> list) {
		ArrayList<PosTempBean> li = new ArrayList<PosTempBean>();
		for (int j = 0; j < 12; j++) {
			li.add(new PosTempBean());
		}
		// Input of any size other than 12 returns twelve empty beans. A position outside 1 to 12
		// leaves its slot as an empty bean.
		if (list.size() == 12) {
			for (int i = 0; i < list.size(); i++) {
				switch (list.get(i).getFreezePositionNo()) {
				// Each run of three positions is reversed: 1,2,3 go to slots 2,1,0, 4,5,6 to slots
				// 5,4,3, and so on. For example, position 5 lands in slot 4 and position 10 in
				// slot 11.
				case 1:
					li.set(2, list.get(i));
					break;
				case 2:
					li.set(1, list.get(i));
					break;
				case 3:
					li.set(0, list.get(i));
					break;
				case 4:
					li.set(5, list.get(i));
					break;
				case 5:
					li.set(4, list.get(i));
					break;
				case 6:
					li.set(3, list.get(i));
					break;
				case 7:
					li.set(8, list.get(i));
					break;
				case 8:
					li.set(7, list.get(i));
					break;
				case 9:
					li.set(6, list.get(i));
					break;
				case 10:
					li.set(11, list.get(i));
					break;
				case 11:
					li.set(10, list.get(i));
					break;
				case 12:
					li.set(9, list.get(i));
					break;
				}
			}
		}

		return li;
	}

	// 根据数据库的原始数据换成画面要的
	private void setShowPosVal(ArrayList<PosTempBean> list) {
		// Reset on every call so the header texts come only from the current response.
		gpsTime = "";
		phoneNum = "";
		lpn = "";

		String driver_name = "--";
		for (int i = 0; i < list.size(); i++) {
			// lpn takes the first non-empty plate in list order, and driver_name takes the first
			// non-null name; "--" is kept when no bean has one.
			if (TextUtils.isEmpty(lpn)) {
				lpn = list.get(i).getLpn();
			}

			if (driver_name.equals("--")) {
				if(list.get(i).getDriverName()== null){
					driver_name="--";
				}else {
					driver_name = list.get(i).getDriverName();
				}
				
			}

			// 电话号码取有值得那一个，如两个都有值，则取第一个
			if (StringUtil.isAnyEmpty(phoneNum)) {
				phoneNum = list.get(i).getDriverPhone();
			}

			// The first GPS time seeds gpsTime. A later bean replaces it whenever
			// DateUtil.compareDate2(its time, current) returns false.
			if (StringUtil.isAnyEmpty(gpsTime)) {
				gpsTime = list.get(i).getGpsTime();
			} else {
				if (!DateUtil.compareDate2(list.get(i).getGpsTime(), gpsTime)) {
					gpsTime = list.get(i).getGpsTime();
				}
			}

			// Same slot mapping as sortShowPosition, written into the shared twelve-slot list, so
			// a response with fewer than twelve positions only overwrites the slots it names.
			switch (list.get(i).getFreezePositionNo()) {
			case 1:
				this.list.set(2, list.get(i));
				break;
			case 2:
				this.list.set(1, list.get(i));
				break;
			case 3:
				this.list.set(0, list.get(i));
				break;
			case 4:
				this.list.set(5, list.get(i));
				break;
			case 5:
				this.list.set(4, list.get(i));
				break;
			case 6:
				this.list.set(3, list.get(i));
				break;
			case 7:
				this.list.set(8, list.get(i));
				break;
			case 8:
				this.list.set(7, list.get(i));
				break;
			case 9:
				this.list.set(6, list.get(i));
				break;
			case 10:
				this.list.set(11, list.get(i));
				break;
			case 11:
				this.list.set(10, list.get(i));
				break;
			case 12:
				this.list.set(9, list.get(i));
				break;
			}
		}
		tv_vin.setText(getString(R.string.noti_vin) + lpn);
		tv_driver.setText(driver_name);
		// The contact view is shown and clickable only while a phone number was found; otherwise
		// its listener is removed and it is hidden.
		if (!StringUtil.isAnyEmpty(phoneNum)) {
			tv_driver_contact.setVisibility(View.VISIBLE);
			tv_driver_contact.setOnClickListener(this);
		} else {
			tv_driver_contact.setOnClickListener(null);
			tv_driver_contact.setVisibility(View.GONE);
		}

		if (!StringUtil.isAnyEmpty(gpsTime)) {
			tv_gpstime.setText(gpsTime);
		} else
			tv_gpstime.setText("");
	}

	// 拨打电话
	public void callPhone(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Lets the base class handle its own views first; this switch only handles the contact
		// text and the chart button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_driver_contact:
			if (!StringUtil.isAnyEmpty(phoneNum)) {// 司机电话有值，則撥號
				callPhone(phoneNum);
			}
			break;
		case R.id.btn_to_gui:
			Intent intent = new Intent();
			intent.setClass(this, CarTempChartsActivity.class);
			intent.putExtra("vehicleId", vid);
			intent.putExtra("lpn", lpn);
			// With no GPS time from a response, the current date-time is used and also stored in
			// gpsTime, so later clicks reuse it.
			if(TextUtils.isEmpty(gpsTime)){
				gpsTime = DateUtil.getDateTime();//今
			}
			// The start bound comes from DateUtil.getNhoursDate applied to gpsTime with 24, and
			// the end bound is gpsTime itself.
			intent.putExtra("stime", DateUtil.getNhoursDate(gpsTime, 24));//从当前最新时间向上1天的时间
			intent.putExtra("etime", gpsTime);// 传递最新更新时间为结束时间
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void refreshData() {
		
	}
	
	

	@Override
	public void changeTopBarValue() {
		// Sets the shared top bar title to the monitor-title string.
		top_tv_mid.setText(getString(R.string.tp_monitor_title));
	}

	
}
