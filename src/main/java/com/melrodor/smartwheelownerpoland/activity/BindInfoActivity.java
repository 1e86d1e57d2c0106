/*
 * Shows the binding record between a trailer and a vehicle, using a TrailerDetail or TrailerRecord
 * passed in the launching intent. initView sends an asynchronous bind-info request by vehicle id
 * and begin time, and the success callback fills the time, mileage and duration views. It then
 * turns the bind, unbind and last positions into addresses one at a time on a background looper
 * thread, through AMap when MyApplication.isChinese is set and GoogleApi otherwise. Each lookup
 * callback appends to addressList, advances index and messages the thread to go on from that
 * index. The three address views are filled once three entries exist. The play-back button opens
 * TracePlayBackActivity for the same vehicle.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Latlon;
import com.melrodor.smartwheelownerpoland.model.TrailerBindInfo;
import com.melrodor.smartwheelownerpoland.model.TrailerBindInfoModel;
import com.melrodor.smartwheelownerpoland.model.TrailerDetail;
import com.melrodor.smartwheelownerpoland.model.TrailerRecord;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.TrailerBindInfoParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BindInfoActivity extends BaseActivity {
	private TextView tv_vehicle_number, tv_bind_address, tv_begin_time,
			tv_unbind_address, tv_unbind_time, tv_last_address,
			tv_drive_mileage, tv_bind_time_length, tv_motionless_time_length,
			tv_last_Transmission_time;
	private Button btn_play_back;

	private LoadingDialog loadingDialog;
	private Calendar calendar;
	// date format
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private TrailerDetail trailerDetail;
	private TrailerRecord trailerRecord;

	private String endTime;

	@Override
	public void initView() {
		setContentView(R.layout.activity_bind_info);
		trailerDetail = (TrailerDetail) getIntent().getSerializableExtra(
				"TrailerDetail");
		trailerRecord = (TrailerRecord) getIntent().getSerializableExtra(
				"TrailerRecord");
		
		tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
		tv_bind_address = (TextView) findViewById(R.id.tv_bind_address);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_unbind_address = (TextView) findViewById(R.id.tv_unbind_address);
		tv_unbind_time = (TextView) findViewById(R.id.tv_unbind_time);
		tv_last_address = (TextView) findViewById(R.id.tv_last_address);
		tv_drive_mileage = (TextView) findViewById(R.id.tv_drive_mileage);
		tv_bind_time_length = (TextView) findViewById(R.id.tv_bind_time_length);
		tv_motionless_time_length = (TextView) findViewById(R.id.tv_motionless_time_length);
		tv_last_Transmission_time = (TextView) findViewById(R.id.tv_last_Transmission_time);
		btn_play_back = (Button) findViewById(R.id.btn_play_back);
		btn_play_back.setOnClickListener(this);

		// When both extras are present, two requests are issued and the record's plate number is
		// the one left in the view, since it is set last.
		if (trailerDetail != null) {
			request(trailerDetail.vid, trailerDetail.beginTime);
			tv_vehicle_number.setText(trailerDetail.bindLpn);
		}
		if (trailerRecord != null) {
			tv_vehicle_number.setText(trailerRecord.bindLpn);
			request(trailerRecord.vid, trailerRecord.beginTime);
		}
		// endTime is the current moment, formatted with dateFormat.
		calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		endTime = dateFormat.format(calendar.getTime());

	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.bind_info);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_play_back:
			intent = new Intent(BindInfoActivity.this,
					TracePlayBackActivity.class);
			// The play-back window starts at DateUtil.getLast24HoursDate() and ends at the current
			// time.
			String last24HoursDate = DateUtil.getLast24HoursDate();
			String endDateString = dateFormat.format(new Date());
			VehicleRollCall vehicleRollCall = new VehicleRollCall();
			// vid must be numeric or parseInt throws; when both extras exist, the record's values
			// overwrite the detail's.
			if (trailerDetail != null) {
				vehicleRollCall.vehicleId = Integer
						.parseInt(trailerDetail.vid);
				vehicleRollCall.vehiclePlantNo = trailerDetail.bindLpn;
			}
			if (trailerRecord != null) {
				vehicleRollCall.vehicleId = Integer
						.parseInt(trailerRecord.vid);
				vehicleRollCall.vehiclePlantNo = trailerRecord.bindLpn;
			}
			intent.putExtra("VehicleRollCall", vehicleRollCall);
			intent.putExtra("beginTime", last24HoursDate);
			intent.putExtra("endTime", endDateString);
			
			break;
		default:
			break;
		}
		// Only the play-back button creates an intent; other clicks are left to the base class.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 获取 挂车绑定信息
	 * 
	 * @param vid
	 * @param beginTime
	 */
	private void request(String vid, String beginTime) {
		// Not cancelable; onSuccess and onFailure each dismiss it.
		loadingDialog = new LoadingDialog(BindInfoActivity.this,
				R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new TrailerBindInfoParam(vid,
				beginTime)
				.setHttpListener(new HttpListener<TrailerBindInfoModel>() {

					@Override
					public void onSuccess(TrailerBindInfoModel result,
							Response<TrailerBindInfoModel> response) {

						// Three outcomes: a null model shows a toast, a status other than 200 goes
						// to Global.messageTip, and 200 with a non-null result fills the views.
						if (result != null) {
							if (result.status == 200) {
								TrailerBindInfo info = result.result;
								if (info != null) {
									tv_begin_time.setText(info.beginTime);

									if (!StringUtil.isEmpty(info.runMileage)) {
										// Chinese mode shows the raw value with the gongli2
										// suffix; otherwise UnitUtil converts the value and
										// supplies the unit string.
										if (MyApplication.isChinese) {
											tv_drive_mileage
													.setText(info.runMileage+getString(R.string.gongli2));
										} else {
											String runMileage = UnitUtil
													.getMileageValue(
															info.runMileage,
															BindInfoActivity.this)
													+ UnitUtil.getMileageUnit(BindInfoActivity.this);
											tv_drive_mileage
													.setText(runMileage);
										}
									} else {
										tv_drive_mileage.setText("");
									}

									// 绑定时间计算 begin time（挂车绑定的时间），end time（最后传输时间）
									if (!StringUtil.isEmpty(info.beginTime)
											&& !StringUtil
													.isEmpty(info.endTime)) {
										// Bind length is the hour difference between bind time and
										// end time, shown with an "h" suffix.
										Double diffHour = DateUtil
												.calculateDiffHour(
														info.beginTime,
														info.endTime);
										tv_bind_time_length
												.setText(diffHour + "h");
									} else {
										tv_bind_time_length.setText("");
									}

									// 静止时间
									if (!StringUtil.isEmpty(info.stopTime)) {
										// stopTime goes through StringUtil.secondTohour before the
										// "h" suffix.
										tv_motionless_time_length
												.setText(StringUtil
														.secondTohour(info.stopTime)
														+ "h");
									} else {
										tv_motionless_time_length.setText("");
									}

									// 最后传输时间
									tv_last_Transmission_time
											.setText(info.gpsTime);
									tv_begin_time.setText(info.beginTime);

									// Only accessVehicle 12 shows endTime as the unbind time; any
									// other value shows "--".
									if (info.accessVehicle == 12) {
										// 卸车时间
										tv_unbind_time.setText(info.endTime);
									} else {
										// 卸车时间
										tv_unbind_time.setText("--");
									}

									// Order matters: slot 0 is bind, 1 unbind, 2 last position,
									// and addressList entries land in the same slots, which the
									// views read at 0, 1 and 2.
									latlons.add(new Latlon(info.beginLatitude,
											info.beginLongitude));
									latlons.add(new Latlon(info.endLatitude,
											info.endLongitude));
									latlons.add(new Latlon(info.lat, info.lon));
									// Only one of the two threads is started, so only its
									// subHandler receives the follow-up messages.
									if (MyApplication.isChinese) {
										subThread = new SubThread();
										subThread.start();
									} else {
										googleSubThread = new GoogleSubThread();
										googleSubThread.start();
									}

								}
							} else {
								Global.messageTip(BindInfoActivity.this,
										result.status,
										Global.message500Type);
							}
						}else{
							Toast.makeText(BindInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
						}

						// Also reached for a null model, a non-200 status or a null result.
						loadingDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException e,
							Response<TrailerBindInfoModel> response) {
						super.onFailure(e, response);
						MyHttpExceptHandler handler = new MyHttpExceptHandler(
								BindInfoActivity.this);
						handler.handleException(e);
						Log.e("HttpException:", e.getMessage());
						loadingDialog.dismiss();
					}
				}));
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Quits the lookup threads' loopers, so that the threads end with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subThread != null && subThread.subHandler != null) {
			subThread.subHandler.getLooper().quit();
		}
		if (googleSubThread != null && googleSubThread.subHandler != null) {
			googleSubThread.subHandler.getLooper().quit();
		}
	}

	/**
	 * Background thread for the AMap lookups.
	 */
	private SubThread subThread;

	/**
	 * 获取 地址
	 * 
	 * @param latitude
	 * @param longitude
	 */
	private void getAddress(double latitude, double longitude) {
		// Reverse-geocodes one point asynchronously with AMap; the result comes back through
		// onRegeocodeSearched.
		GeocodeSearch geocodeSearch = new GeocodeSearch(this);
		geocodeSearch
				.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
					@Override
					public void onGeocodeSearched(GeocodeResult result,
							int arg1) {
					}

					@Override
					public void onRegeocodeSearched(RegeocodeResult regeocodeResult,
							int arg1) {
						// A lookup without a result adds an empty address, so the chain goes on.
						RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
						String formatAddress = regeocodeAddress == null ? "" : regeocodeAddress.getFormatAddress();
						addressList.add(formatAddress);
						// index counts points handled so far and tells the thread where to resume.
						// Example: empty bind coordinates give "" with index 1, and point 1 is
						// looked up; its callback adds an address, index 2, message arg1 2, and
						// point 2 is looked up; that callback makes three entries, fills the
						// views, then sends arg1 3, which runs no loop.
						index++;

						// 发消息启动子线程获取地理位置
						Message msg = Message.obtain();
						msg.arg1 = index;
						subThread.subHandler.sendMessage(msg);

						// 改变主线程的值
						if (addressList.size() == 3) {
							tv_bind_address.setText(addressList.get(0));
							tv_unbind_address.setText(addressList.get(1));
							tv_last_address.setText(addressList.get(2));
						}
					}
				});
		LatLonPoint point = new LatLonPoint(latitude, longitude);
		// 200f is the search radius, and GeocodeSearch.AMAP marks the point as AMap coordinates.
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200f,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(regeocodeQuery);
	}

	/**
	 * Starts the lookup chain, then keeps a looper so each callback can hand it the next index.
	 */
	private class SubThread extends Thread {
		Handler subHandler = null;

		public void run() {
			// A point with an empty latitude gets an empty placeholder so later positions stay
			// aligned; the break ensures only one lookup runs at a time.
			for (int i = 0; i < latlons.size(); i++) {
				Latlon latlon = latlons.get(i);
				if (!StringUtil.isEmpty(latlon.lat)) {
					getAddress(Double.parseDouble(latlon.lat),
							Double.parseDouble(latlon.lon));
					break;
				} else {
					index++;
					addressList.add("");
				}
			}

			// Looper.prepare must come before the Handler is created so the handler binds to this
			// thread.
			Looper.prepare();
			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					// Resumes at the index carried in arg1, with the same skip-or-lookup rule as
					// the first pass.
					for (int i = msg.arg1; i < latlons.size(); i++) {
						Latlon latlon = latlons.get(i);
						if (!StringUtil.isEmpty(latlon.lat)) {
							getAddress(Double.parseDouble(latlon.lat),
									Double.parseDouble(latlon.lon));
							break;
						} else {
							index++;
							addressList.add("");
						}
					}
				}
			};
			// Blocks this thread to handle the follow-up messages sent after each lookup, until
			// onDestroy quits the looper.
			Looper.loop();
		};
	}

	/**
	 * 海外 版本
	 */
	private GoogleSubThread googleSubThread;

	/**
	 * Same sequential chain as SubThread, but each lookup goes through getAddr.
	 */
	private class GoogleSubThread extends Thread {
		Handler subHandler = null;

		public void run() {
			for (int i = 0; i < latlons.size(); i++) {
				Latlon latlon = latlons.get(i);
				if (!StringUtil.isEmpty(latlon.lat)) {
					getAddr(Double.parseDouble(latlon.lat),
							Double.parseDouble(latlon.lon));
					break;
				} else {
					index++;
					addressList.add("");
				}
			}

			// Prepares this thread's looper before the handler is built, as in SubThread.
			Looper.prepare();
			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					for (int i = msg.arg1; i < latlons.size(); i++) {
						Latlon latlon = latlons.get(i);
						if (!StringUtil.isEmpty(latlon.lat)) {
							getAddr(Double.parseDouble(latlon.lat),
									Double.parseDouble(latlon.lon));
							break;
						} else {
							index++;
							addressList.add("");
						}
					}
				}
			};
			// Keeps the thread alive for follow-up messages until onDestroy quits the looper.
			Looper.loop();
		};
	}

	/**
	 * Looks up one point through GoogleApi; the callback appends the address and messages the
	 * Google thread to continue.
	 */
	private void getAddr(double latitude, double longitude) {
		GoogleApi g = new GoogleApi(latitude, longitude);
		g.setCallback(new GoogleApi.OnGoogleAddressCallBack() {

			@Override
			public void getAddress(String address) {
				addressList.add(address);
				index++;

				// 发消息启动子线程获取地理位置
				Message msg = Message.obtain();
				msg.arg1 = index;
				// Posts to googleSubThread, the thread started in the non-Chinese path.
				googleSubThread.subHandler.sendMessage(msg);

				// 改变主线程的值
				if (addressList.size() == 3) {
					tv_bind_address.setText(addressList.get(0));
					tv_unbind_address.setText(addressList.get(1));
					tv_last_address.setText(addressList.get(2));
				}
			}
		});
	}

	/**
	 * Coordinates in slot order: bind, unbind, last position.
	 */
	private ArrayList<Latlon> latlons = new ArrayList<Latlon>();
	/**
	 * Filled by lookup callbacks and by the threads' empty placeholders.
	 */
	private ArrayList<String> addressList = new ArrayList<String>();
	/**
	 * Count of handled points, shared by the threads and the callbacks.
	 */
	private int index = 0;

}
