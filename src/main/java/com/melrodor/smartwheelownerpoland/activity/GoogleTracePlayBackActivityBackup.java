/*
 * Replays a vehicle's recorded track on a Google map. The vehicle and time range arrive in the
 * Intent, and request fetches the track points, fuel events and trailer events. Its success
 * handler draws the green route, the red and yellow speed runs, and the start, end, stop, trailer
 * and fuel markers. A Handler-driven timer then moves the SeekBar one point every 500 ms, and each
 * progress change moves the car marker and updates the mileage and time labels through
 * AddCarMarker. Trailer addresses are resolved one at a time on a looper thread and stored in
 * addressList by trailer position for the info windows.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mobstat.StatService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Latlon;
import com.melrodor.smartwheelownerpoland.model.PlayBack;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.TraceFuel;
import com.melrodor.smartwheelownerpoland.model.TracePlayBack;
import com.melrodor.smartwheelownerpoland.model.TracePlayBackModel;
import com.melrodor.smartwheelownerpoland.model.Trailer;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.TracePlayBackParam;
import com.melrodor.smartwheelownerpoland.utils.BitmapUtil;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The activity is its own listener for the map, the seek bar, the buttons, the plate field and the
 * plate list; mMap, locationList and playbacks are the state they all share.
 */
public class GoogleTracePlayBackActivityBackup extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, AMap.OnMarkerClickListener,
		SeekBar.OnSeekBarChangeListener, DateTimeDialog.OnGetDateTimeoDateListener, TextWatcher, AdapterView.OnItemClickListener, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnMapLoadedCallback {

	private ListView lv_vehicle_number;
	private DateTimeDialog dateTimeDialog;
	private SeekBar processBar;
	private Button btn_play_back, btn_query;
	private TextView tv_begin_time,tv_end_time, tv_mile, tv_mileTotal, tv_time, tv_date;
	private View ll_mile_time, ll_bottom, ll_vehicle_number;
	private EditText et_vehicle_number;
	private Marker marker;
	private LoadingDialog loadingDialog;
	private CarNumberAdapter carNumberAdapter;
	private CarNumber currentCarNumber;
	private GoogleMap mMap;
	private View view_marker;
	private ImageView iv_marker_icon;
	private TextView tv_marker_content;
	/**
	 * Track points in server order, only for playbacks that have both lat and lon; element i is
	 * shown at seek bar progress i + 1 and matches getLocatedPlayBack(i).
	 */
	private ArrayList<LatLng> locationList = new ArrayList<LatLng>();
	private ArrayList<LatLng> overspeeds = new ArrayList<LatLng>();
	private ArrayList<LatLng> speeds = new ArrayList<LatLng>();
	private ArrayList<LatLng> locationFuels = new ArrayList<LatLng>();
	private ArrayList<TracePlayBack> tracePlayBacks = new ArrayList<TracePlayBack>();
	/**
	 * Last fetched playback records, including those without coordinates; request adds the derived
	 * currentMile and mileTotal strings to each.
	 */
	ArrayList<PlayBack> playbacks = new ArrayList<PlayBack>();
	ArrayList<TraceFuel> fuels = new ArrayList<TraceFuel>();
	/**
	 * Trailer events from the last response; request gives each one its list position, which also
	 * indexes latlons and addressList.
	 */
	ArrayList<Trailer> trailers = new ArrayList<Trailer>();
	/**
	 * Per-point speed flags, reset for every playback in request before its speed is tested.
	 */
	private boolean isOverSpeeds = false;
	private boolean isSpeeds = false;
	/**
	 * Coordinates of each trailer in trailer order, with an empty Latlon where the trailer has
	 * none, so every list position still matches a trailer.
	 */
	private ArrayList<Latlon> latlons = new ArrayList<Latlon>();
	/**
	 * Resolved trailer addresses by trailer position; an empty string stands for a trailer without
	 * coordinates or a lookup that returned no result.
	 */
	private ArrayList<String> addressList = new ArrayList<String>();
	/**
	 * Number of trailer entries the geocoding chain has handled; it rises with each addressList
	 * add, so it equals the next position to resolve and is sent as arg1.
	 */
	private int index = 0;
	private SubThread subThread;
	private GoogleSubThread googleSubThread;
	/**
	 * Schedules runnable for the replay; removing its callbacks is how play is paused or reset.
	 */
	private Handler timer = new Handler();
	/**回放计数，超过25次时归零。*/
	private int moveCameraInterval = 0;
	/**
	 * Pattern of gpsTime and of the Intent times; the other formats only render parsed dates for
	 * the labels.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
	SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Used in setMarker as the pixel padding for the fuel-marker bounds; the track fit in request
	 * uses 15 instead.
	 */
	public int Zoom = 20;// 视野边距
	private VehicleRollCall vehicleRollCall;
	private String beginTime;
	private String  endTime;

	/**
	 * Replay step: on message 1 it moves the seek bar forward by one, which redraws the car marker
	 * through onProgressChanged, and reposts runnable 500 ms later. At the maximum it stops
	 * reposting and sets the button back to replay, so a 120-point track takes about a minute.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int curProcess = processBar.getProgress();
				Log.i("aaa", curProcess + "");
				if (curProcess == processBar.getMax()) {
					// 回放完毕
					Button btn_play = (Button) findViewById(R.id.btn_play_back);
					btn_play.setText(getString(R.string.replay));
					return;
				}
				if (processBar != null) {
					processBar.setProgress(curProcess + 1);
					timer.postDelayed(runnable, 500);
				}
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_google_trace_play_back);
		// Both times are strings in the sdf pattern and are reused unchanged by every request and
		// range check.
		vehicleRollCall = (VehicleRollCall) getIntent().getSerializableExtra("VehicleRollCall");
		beginTime = getIntent().getStringExtra("beginTime");
		endTime = getIntent().getStringExtra("endTime");
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		btn_query = (Button) findViewById(R.id.btn_query);
		tv_mile = (TextView) findViewById(R.id.tv_mile);
		tv_mileTotal = (TextView) findViewById(R.id.tv_mileTotal);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_date = (TextView) findViewById(R.id.tv_date);
		ll_mile_time = findViewById(R.id.ll_mile_time);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		ll_bottom = findViewById(R.id.ll_bottom);
		ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
		et_vehicle_number.addTextChangedListener(this);
		carNumberAdapter = new CarNumberAdapter(this);
		MapFragment mapFragment = (MapFragment)
				getFragmentManager().findFragmentById(R.id.map);
        // mMap is assigned only in onMapReady, so until then playBack and the query button return
        // without drawing.
        mapFragment.getMapAsync(this);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		lv_vehicle_number.setOnItemClickListener(this);
		lv_vehicle_number.setAdapter(carNumberAdapter);
		btn_play_back = (Button) findViewById(R.id.btn_play_back);
		processBar = (SeekBar) findViewById(R.id.seekbar);
		processBar.setOnSeekBarChangeListener(this);
		btn_play_back.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		try {
			if(!StringUtil.isEmpty(endTime) && !StringUtil.isEmpty(beginTime)){
				// Renders each time as month-day followed by hours, minutes and seconds; any parse
				// failure is logged and leaves both labels as the layout set them.
				tv_begin_time.setText(mdFormat.format(sdf.parse(beginTime)) + " " + hmFormat.format(sdf.parse(beginTime)));
				tv_end_time.setText(mdFormat.format(sdf.parse(endTime)) + " " + hmFormat.format(sdf.parse(endTime)));
			}
		} catch (Exception e) {
			Log.e("TracePlayBackActivity", e.getMessage());
		}
		// The runnable only posts message 1, so each step runs inside handler; onMapReady builds
		// an identical one.
		runnable = new Runnable() {

			@Override
			public void run() {
				// 这里添加执行跟新进度条的代码.
				handler.sendMessage(Message.obtain(handler, 1));
			}
		};
		// Unless onMapReady has already run, mMap is null here and this playBack call only
		// disables the play button and hides the mileage panel; onMapReady repeats this block once
		// the map exists.
		if (vehicleRollCall != null) {
			currentCarNumber = new CarNumber();
			currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
			if (!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
				et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);
			}
			playBack();
		}
	}

	/**
	 * Draws the whole located track as one green 5 px line; request adds the speed runs on top of
	 * it afterwards.
	 */
	private void addPolyline() {
		if (mMap == null) {
			return;
		}
		PolylineOptions polyLineOptions = new PolylineOptions();
		polyLineOptions.addAll(locationList);
		polyLineOptions.visible(true).color(Color.GREEN)
				.width(5);
		mMap.addPolyline(polyLineOptions);
	}

	/**
	 * Draws one speed run: red for points over 80, yellow for points over 70 up to 80, at the same
	 * width as the green track.
	 */
	private void addPolyline(ArrayList<LatLng> locationList, boolean isOver) {
		PolylineOptions polyLineOptions = new PolylineOptions();
		polyLineOptions.addAll(locationList);
		if (isOver) {
			polyLineOptions.visible(true).color(Color.RED).width(5);
		} else {
			polyLineOptions.visible(true).color(Color.YELLOW).width(5);
		}
		mMap.addPolyline(polyLineOptions);
	}

	/**
	 * Adds one labelled marker for each fuel event that has coordinates and tags it with its
	 * TraceFuel, so onMarkerClick can open that event's details.
	 */
	private void setMarker() {
		LatLngBounds.Builder b = LatLngBounds.builder();
		for (int i = 0; i < fuels.size(); i++) {
			TraceFuel traceFuel = fuels.get(i);
			if (StringUtil.isEmpty(traceFuel.lat) || StringUtil.isEmpty(traceFuel.lon)) {
				continue;
			}
			LatLng latLng = new LatLng(Double.parseDouble(traceFuel.lat), Double.parseDouble(traceFuel.lon));
			View view_marker = LayoutInflater.from(this).inflate(R.layout.mymarker3, null);
			ImageView iv_marker_icon = (ImageView) view_marker.findViewById(R.id.iv_marker_icon);
			TextView tv_marker_content = (TextView) view_marker.findViewById(R.id.tv_marker_content);

			// Status 5 gets the added-fuel label; every other status is shown as a fuel drop,
			// followed by monitFuel and litres.
			if (traceFuel.status == 5) {
				tv_marker_content.setText(this.getString(R.string.added_fuel2) + traceFuel.monitFuel + "L");
			} else {
				tv_marker_content.setText(this.getString(R.string.subtract_fuel) + traceFuel.monitFuel + "L");
			}
			MarkerOptions marker = new MarkerOptions();
			marker.position(latLng);
			marker.draggable(true);
			marker.visible(true);
			marker.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view_marker)));
			Marker marker2 = mMap.addMarker(marker);
			marker2.setTag(traceFuel);
			// The camera is refit after every marker to the bounds gathered so far, so the last
			// move frames all fuel markers; request refits to the whole track later.
			b = b.include(latLng);
			LatLngBounds bounds = b.build();
			mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Zoom));
		}
	}

	// 将自定义view生的marker转换成bitmap
	public static Bitmap convertViewToBitmap(View view) {
		// Measuring with UNSPECIFIED lets the inflated layout take its natural size; layout then
		// applies that size before the drawing cache captures it as the marker bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * Needs at least one located point; with exactly one, the start and end markers sit on the
	 * same spot. Stop and trailer markers are added only here, so they also need a located track.
	 */
	private void addMarkers() {
		if (locationList.size() > 0) {
			mMap.addMarker(new MarkerOptions().position(locationList.get(0)).title(getString(R.string.begin))
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.nav_route_result_start_point))));

			mMap.addMarker(
					new MarkerOptions().position(locationList.get(locationList.size() - 1)).title(getString(R.string.end))
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.nav_route_result_end_point))));
			for (int i = 0; i < playbacks.size(); i++) {
				String stopTime = playbacks.get(i).stopTime;
				// "0" is skipped before parsing, and only values above 300 get a stop marker,
				// placed at that point's own lat/lon.
				if (!StringUtil.isEmpty(stopTime) && !"0".equals(stopTime)) {
					// Integer.valueOf throws on a non-numeric stopTime, which would end the
					// success handler before the remaining drawing steps.
					int stopTimeInt = Integer.valueOf(stopTime);
					PlayBack stopPlayBack = playbacks.get(i);
					if(stopTimeInt > 300 && !StringUtil.isEmpty(stopPlayBack.lat) && !StringUtil.isEmpty(stopPlayBack.lon)){
						mMap.addMarker(new MarkerOptions()
								.position(new LatLng(Double.parseDouble(stopPlayBack.lat), Double.parseDouble(stopPlayBack.lon)))
								.title(getString(R.string.stop_car) + DateUtil.change(this, stopTimeInt))
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(this.getResources(),
										R.drawable.stop_car, 20, 20))));
					}
				}
			}

			// Each trailer marker keeps its Trailer as the tag, which getInfoWindow reads to build
			// the window and to find the address by position.
			if (trailers != null) {
				for (int i = 0; i < trailers.size(); i++) {
					Trailer trailer = trailers.get(i);
					if (!StringUtil.isEmpty(trailer.lat) && !StringUtil.isEmpty(trailer.lon)) {
						LatLng latLng = new LatLng(Double.parseDouble(trailer.lat), Double.parseDouble(trailer.lon));
						Marker markerTrailer;
						// accessVehicle 12 picks the out icon; any other value picks the in icon.
						if (trailer.accessVehicle == 12) {
							// 出挂
							markerTrailer = mMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory
									.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.gua_out_marker, 20, 20))));
						} else {
							// 入挂
							markerTrailer = mMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory
									.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(this.getResources(), R.drawable.gua_in_marker, 20, 20))));
						}
						markerTrailer.setTag(trailer);
					}
				}
			}
		}
	}

	/**
	 * 添加车反馈点
	 * @param location
	 *            当前进度，从1开始
	 */
	private void AddCarMarker(int location) {
		// Progress 1 selects locationList.get(0) and the first playback with coordinates; progress
		// equal to size selects the last point.
		if (marker != null)
			marker.remove();// 清除上一个车标记
		// Progress past the last loaded point adds no marker, and the old marker has already been
		// removed by then.
		if (locationList.size() > (location - 1)) {// 防止越界
			LatLng latlng = locationList.get(location - 1);
			MarkerOptions markerOptions = new MarkerOptions().position(latlng).visible(true).draggable(false)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qita))).anchor(0.5f, 0.5f);
			// Indexing playbacks directly would drift once any record lacks coordinates. For
			// playbacks A (no lat/lon), B and C, locationList holds B and C, and progress 1 must
			// describe B, which getLocatedPlayBack(0) returns by skipping A.
			PlayBack playBack = getLocatedPlayBack(location - 1);
			if (!StringUtil.isEmpty(playBack.glpn)) {
				markerOptions.title(playBack.glpn);
			}
			// In the Chinese locale the raw km/h and km values are shown; otherwise UnitUtil
			// converts both the value and the unit.
			if(MyApplication.isChinese) {
				markerOptions.snippet(playBack.speed + this.getString(R.string.kmh3));
			}else{
				markerOptions.snippet(UnitUtil.getSpeedValue(playBack.speed,this) + UnitUtil.getSpeedUnit(this));
			}
			try {
				if(MyApplication.isChinese) {
					tv_mile.setText(playBack.currentMile + this.getString(R.string.gongli));
				}else{
					tv_mile.setText(UnitUtil.getMileageValue(playBack.currentMile,this) + UnitUtil.getMileageUnit(this));
				}
				if(MyApplication.isChinese) {
					tv_mileTotal.setText("/" + playBack.mileTotal + this.getString(R.string.gongli));
				}else{
					tv_mileTotal.setText("/" + UnitUtil.getMileageValue(playBack.mileTotal,this) + UnitUtil.getMileageUnit(this));
				}
				// A gpsTime that doesn't parse throws here, so the car marker for this step isn't
				// added and the labels keep the mileage set just above.
				tv_date.setText("/" + ymdFormat.format(sdf.parse(playBack.gpsTime)));
				tv_time.setText(hmFormat.format(sdf.parse(playBack.gpsTime)));
				marker = mMap.addMarker(markerOptions);
				if (marker != null) {
					marker.showInfoWindow();// 显示窗口
				}
				moveCameraInterval++;
				if (moveCameraInterval > 25) {
					moveCameraInterval = 0;
				}
			} catch (Exception e) {
			}
		}
	}

	/** Returns the n-th playback that has both lat and lon, matching locationList.get(n). */
	private PlayBack getLocatedPlayBack(int n) {
		// n is decremented only for located records, after the comparison. With n at 1, the first
		// located record turns it to 0 and the second one matches; null comes back when there are
		// fewer located records than that.
		for (PlayBack p : playbacks) {
			if (!StringUtil.isEmpty(p.lat) && !StringUtil.isEmpty(p.lon) && n-- == 0) {
				return p;
			}
		}
		return null;
	}

	@Override
	public void changeTopBarValue() {
		// The plate is added on a second line when the Intent supplied one.
		this.top_tv_mid.setText(R.string.trace_replay);
		if (vehicleRollCall != null && !StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
			this.top_tv_mid.setText(this.getString(R.string.trace_replay) + "\n" + vehicleRollCall.vehiclePlantNo);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end use the same page label, so the analytics library can pair them.
		StatService.onPageStart(this, this.getString(R.string.trace_replay));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, this.getString(R.string.trace_replay));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable and message 1 stops the replay from touching views after
		// destroy; quitting the loopers ends the geocoding threads.
		timer.removeCallbacks(runnable);
		handler.removeMessages(1);
		quitSubThreads();
	}

	private Runnable runnable;

	@Override
	public void refreshData() {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 comes from a reset and draws nothing, so the previous car marker stays until
		// the next step. The 100 ms sleep runs on the thread that delivers the change, for timer
		// steps and user drags alike.
		if (progress != 0)
			AddCarMarker(progress);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		// super.onClick handles the shared top-bar clicks first.
		super.onClick(v);
		switch (v.getId()) {
		// Stops any replay and rewinds to 0 before reloading the same vehicle and time range;
		// setProgress(0) reaches onProgressChanged, which skips drawing.
		case R.id.btn_query:// 重置
			timer.removeCallbacks(runnable);
			btn_play_back.setText(getString(R.string.replay));
			processBar.setProgress(0);
			if (currentCarNumber == null || mMap == null) {
				return;
			}
			request(currentCarNumber.vehicleId, beginTime, endTime);
			break;
		case R.id.btn_play_back:
			playBack();
			break;
		// Shows or hides the bottom panel and the plate row together and flips the arrow to match.
		case R.id.ll_top_right:
			if (ll_bottom.getVisibility() == View.VISIBLE) {
				top_tv_right.setBackgroundResource(R.drawable.arrow_up);
				ll_bottom.setVisibility(View.GONE);
				ll_vehicle_number.setVisibility(View.GONE);
			} else {
				top_tv_right.setBackgroundResource(R.drawable.arrow_down2);
				ll_bottom.setVisibility(View.VISIBLE);
				ll_vehicle_number.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The button label serves as the play state: the replay text means stopped, and a press
	 * starts; any other text means playing, and a press pauses.
	 */
	private void playBack() {
		// Without a map nothing can be drawn, so play is disabled and the mileage panel hidden.
		if (mMap == null) {
			btn_play_back.setEnabled(false);
			ll_mile_time.setVisibility(View.GONE);
			return;
		}
		btn_play_back.setEnabled(true);
		ll_mile_time.setVisibility(View.VISIBLE);
		if (btn_play_back.getText().toString().trim().equals(getString(R.string.replay))) {// 开始回放
			// The range check also runs when points are cached; a rejected pair shows the toast
			// and neither starts a replay nor fetches.
			if (!DateUtil.compareDate3(beginTime, endTime)) {
				Toast.makeText(this, R.string.end_time_begin_time_bigger2, Toast.LENGTH_LONG).show();
				return;
			}
			double diffHour = DateUtil.calculateDiffHour(beginTime, endTime);
			Log.e("onClick", "diffHour:" + diffHour);
			// A span of exactly 48 hours is accepted; 48.5 is rejected.
			if (diffHour > 48) {
				Toast.makeText(this, R.string.end_time_begin_time_diff_48, Toast.LENGTH_LONG).show();
				return;
			}
			// 如果已经查询过，点击重放时，不再查询，直接在从locationList中获取点
			if (locationList.size() > 0) {
				// Max equals the point count, so progress values 1 to size cover every point; a
				// finished replay restarts from 0.
				processBar.setMax(locationList.size());
				if (processBar.getProgress() == processBar.getMax()) {
					processBar.setProgress(0);
				}
				btn_play_back.setText(getString(R.string.stop));
				// The 10 ms delay makes the first step run almost at once; later steps come every
				// 500 ms from handler.
				timer.postDelayed(runnable, 10);
			} else {
				// Nothing is cached yet, so this press only fetches: request leaves the label on
				// replay, and the replay starts on the next press. With no vehicle chosen, the
				// press does nothing.
				if (currentCarNumber != null) {
					request(currentCarNumber.vehicleId, beginTime, endTime);
				}
			}
		} else {// 暂停
			timer.removeCallbacks(runnable);
			btn_play_back.setText(getString(R.string.replay));
		}
	}

	/**
	 * Fetches the track for one vehicle and time range; the success handler replaces all map
	 * content, while the seek bar max is set only by the next playBack.
	 */
	private void request(int vehicleId, String beginTime2, String endTime2) {
		loadingDialog.show();
		TracePlayBackParam tracePlayBackParam = new TracePlayBackParam(vehicleId, beginTime2, endTime2);
		MyApplication.liteHttp.executeAsync(tracePlayBackParam.setHttpListener(new HttpListener<TracePlayBackModel>() {
			@Override
			public void onSuccess(TracePlayBackModel tracePlayBackModel, Response<TracePlayBackModel> response) {
				try{
					Logger.e("tony", "TracePlayBackParam-Req:" + response.getRequest().createFullUri());
					Logger.e("tony", "TracePlayBackParam-Result:" + response.getRawString());
				}catch (Exception e){
					e.printStackTrace();
				}
				// The track points and trailer lookups are rebuilt per request; the bar max is
				// taken from this list on the next playBack.
				locationList.clear();
				// The earlier geocoding loopers are quit before latlons, addressList and index
				// start again from empty, since all three index the trailer positions of this
				// response.
				quitSubThreads();
				latlons.clear();
				addressList.clear();
				index = 0;
				if(tracePlayBackModel != null) {
					if (tracePlayBackModel.status == 200) {
						TracePlayBack result = tracePlayBackModel.result;
						mMap.clear();
						trailers = result.trailer;
						if (trailers != null && trailers.size() > 0) {
							for (int i = 0; i < trailers.size(); i++) {
								Trailer trailer = trailers.get(i);
								// position ties this trailer to its latlons and addressList
								// entries; an empty Latlon keeps the slot for a trailer without
								// coordinates.
								trailer.position = i;
								if (!StringUtil.isEmpty(trailer.lat) && !StringUtil.isEmpty(trailer.lon)) {
									latlons.add(new Latlon(trailer.lat, trailer.lon));
								} else {
									latlons.add(new Latlon("", ""));
								}
							}
							// The Chinese locale resolves addresses with the AMap geocoder, other
							// locales through GoogleApi; quitSubThreads ends either chain.
							if (MyApplication.isChinese) {
								subThread = new SubThread();
								subThread.start();
							} else {
								googleSubThread = new GoogleSubThread();
								googleSubThread.start();
							}
						}
						if (result.playbacks != null) {
							playbacks = result.playbacks;
							fuels = result.fuels;
							for (int i = 0; i < result.playbacks.size(); i++) {
								PlayBack playback = result.playbacks.get(i);
								isOverSpeeds = false;
								isSpeeds = false;
								// Mileage is made relative to the first record: for first 1200.5,
								// last 1350.0 and current 1300.0, mileTotal is 149.5 and
								// currentMile 99.5. Each mile must be a decimal string, or the
								// BigDecimal constructor throws.
								BigDecimal beginMile = new BigDecimal(result.playbacks.get(0).mile);
								BigDecimal endMile = new BigDecimal(result.playbacks.get(result.playbacks.size() - 1).mile);
								BigDecimal currentMile = new BigDecimal(result.playbacks.get(i).mile);
								playback.mileTotal = String.valueOf(endMile.subtract(beginMile).floatValue());
								playback.currentMile = String.valueOf(currentMile.subtract(beginMile).floatValue());
								// Only records with both coordinates become track points, which is
								// why getLocatedPlayBack skips the others.
								if (!StringUtil.isEmpty(playback.lat) && !StringUtil.isEmpty(playback.lon)) {
									LatLng latLng = new LatLng(Double.parseDouble(playback.lat), Double.parseDouble(playback.lon));
									locationList.add(latLng);
								}
							}
							for (int i = 0; i < fuels.size(); i++) {
								TraceFuel fuel = result.fuels.get(i);
								if (!StringUtil.isEmpty(fuel.lat) && !StringUtil.isEmpty(fuel.lon)) {
									LatLng lat_lng = new LatLng(Double.parseDouble(fuel.lat), Double.parseDouble(fuel.lon));
									locationFuels.add(lat_lng);
								}
							}
							// Fuel markers are placed before the track is drawn, and the track's
							// camera fit below replaces theirs.
							setMarker();
						}
						// The condition holds only for an empty list; a single point goes to the
						// drawing branch. mMap.clear here also removes the fuel markers just
						// added.
						if (locationList.size() <= 1 && locationList.size() != 1) {
							Toast.makeText(GoogleTracePlayBackActivityBackup.this, R.string.no_location_vehicle, Toast.LENGTH_LONG).show();
							ll_mile_time.setVisibility(View.GONE);
							mMap.clear();
							if (timer != null) {
								timer.removeCallbacks(runnable);
								btn_play_back.setText(getString(R.string.replay));
							}
						} else {
							try {
								// The first record's figures are shown raw, without unit
								// conversion, until AddCarMarker replaces them.
								tv_mile.setText(result.playbacks.get(0).currentMile);
								tv_mileTotal.setText("/" + result.playbacks.get(0).mileTotal);
								tv_date.setText("/" + ymdFormat.format(sdf.parse(result.playbacks.get(0).gpsTime)));
								tv_time.setText(hmFormat.format(sdf.parse(result.playbacks.get(0).gpsTime)));
							} catch (Exception e) {
							}
							addPolyline();
							addMarkers();
							LatLngBounds.Builder b = LatLngBounds.builder();
							// Speed runs: for speeds 60, 85, 90, 75, 72, 65, a red line joins the
							// 85 and 90 points and closes at 75. A yellow line joins the 75 and 72
							// points and closes at 65. The stretch from 90 to 75 stays green only.
							for (int i = 0; i < result.playbacks.size(); i++) {
								PlayBack playback = result.playbacks.get(i);
								// Resetting both flags means a point with no speed ends any open
								// run.
								isOverSpeeds = false;
								isSpeeds = false;
								if (!StringUtil.isEmpty(playback.lat) && !StringUtil.isEmpty(playback.lon)) {
									LatLng latLng = new LatLng(Double.parseDouble(playback.lat), Double.parseDouble(playback.lon));
									b = b.include(latLng);
									String speedStr = playback.speed;
									if (!StringUtil.isEmpty(speedStr)) {
										float speed = Float.parseFloat(speedStr);
										// Points above 80 join the red run, and points above 70 up
										// to 80 join the yellow run. A run is drawn when a point
										// outside its band or the track's end ends it, and only with at least two
										// points, since a polyline needs two.
										if (speed > 80) {
											isOverSpeeds = true;
										} else if (speed > 70) {
											isSpeeds = true;
										}
									}
									if (isOverSpeeds) {
										overspeeds.add(latLng);
									} else {
										if (overspeeds.size() > 1) {
											addPolyline(overspeeds, true);
										}
										overspeeds.clear();
									}
									if (isSpeeds) {
										speeds.add(latLng);
									} else {
										if (speeds.size() > 1) {
											addPolyline(speeds, false);
										}
										speeds.clear();
									}
								}
							}
							// Runs still open at the last point are drawn here, then the shared
							// lists are emptied for the next request.
							if (overspeeds.size() > 1) {
								addPolyline(overspeeds, true);
							}
							overspeeds.clear();
							if (speeds.size() > 1) {
								addPolyline(speeds, false);
							}
							speeds.clear();
							try {
								// build throws when no point was included; the catch then leaves
								// the camera where it was.
								LatLngBounds bounds = b.build();
								mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// For a non-200 status, locationList is already empty but the map keeps
						// its previous drawing.
						Global.messageTip(GoogleTracePlayBackActivityBackup.this, tracePlayBackModel.status, Global.message500Type);
					}
				}else{
					Toast.makeText(GoogleTracePlayBackActivityBackup.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				// Dismissed on every success path, whatever the status.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<TracePlayBackModel> response) {
				super.onFailure(e, response);
				// A failed request leaves the lists and the map as they were.
				new MyHttpExceptHandler(GoogleTracePlayBackActivityBackup.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}

	@Override
	public void getDateTime(String dateTime, TimeType timeType) {
		switch (timeType) {
		case BeginTime:

			break;
		case EndTime:

			break;
		default:
			break;
		}
	}

	/**
	 * Sends the typed text with MyApplication.classCode and loads the returned vehicles into the
	 * choice list.
	 */
	public void queryCarNumber(String carNumber) {
		QueryCarNumberParam carNumberParam = new QueryCarNumberParam(MyApplication.classCode, carNumber);
		MyApplication.liteHttp.executeAsync(carNumberParam.setHttpListener(new HttpListener<CarNumberModel>() {
			@Override
			public void onSuccess(final CarNumberModel carNumberModel, Response<CarNumberModel> r) {
				// The list is shown only when there is a choice to make; an empty result, a
				// non-200 status or a reply with no body or no plate list hides it.
				if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
					int size = carNumberModel.result.size();
					if (size > 0) {
						carNumberAdapter.setData(carNumberModel.result);
						// 如果只返回一个车辆，并且进行轨迹回放中查询的就是这个车辆
						if (size == 1) {
							String vehiclePlantNo = et_vehicle_number.getText().toString();
							if (carNumberModel.result.get(0).vehiclePlantNo.equals(vehiclePlantNo)) {
								lv_vehicle_number.setVisibility(View.INVISIBLE);
							} else {
								lv_vehicle_number.setVisibility(View.VISIBLE);
							}
						} else {
							lv_vehicle_number.setVisibility(View.VISIBLE);
						}
					} else {
						lv_vehicle_number.setVisibility(View.INVISIBLE);
					}
				} else {
					lv_vehicle_number.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onFailure(HttpException e, Response<CarNumberModel> r) {
				super.onFailure(e, r);
				lv_vehicle_number.setVisibility(View.INVISIBLE);
				Log.e("onFailure", e.getMessage());
				new MyHttpExceptHandler(GoogleTracePlayBackActivityBackup.this).handleException(e);
			}
		}));
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Every change, including setText from initView and onItemClick, sends a query with the
		// full current text.
		queryCarNumber(arg0.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen vehicle takes effect on the next query or play press. The list is hidden with
		// GONE here, while query results switch it between INVISIBLE and VISIBLE.
		currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
		et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
		lv_vehicle_number.setVisibility(View.GONE);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Fuel markers open the fuel-change screen for that event's vehicle and time window;
		// trailer markers show their custom window. Returning false keeps the map's default click
		// handling, which also centres the marker and shows its info window.
		if (marker.getTag() instanceof TraceFuel) {
			TraceFuel traceFuel = (TraceFuel) marker.getTag();
			Intent intent = new Intent(this, FuelChangeActivity.class);
			intent.putExtra("VehicleId", traceFuel.vehicleId);
			intent.putExtra("beginTime", traceFuel.beginTime);
			intent.putExtra("endTime", traceFuel.endTime);
			startActivity(intent);
		} else if (marker.getTag() instanceof Trailer) {
			marker.showInfoWindow();
		}
		return false;
	}

	/**
	 * AMap geocoding chain: run looks up the first trailer that has coordinates, and each reply's
	 * message resumes the scan at arg1. For T0 without coordinates, then T1 and T2, run adds an
	 * empty address for T0 and looks up T1. T1's reply makes index 2, the handler looks up T2, and
	 * the reply with index 3 ends the scan; the looper then idles until quitSubThreads.
	 */
	private class SubThread extends Thread {
		Handler subHandler = null;

		@Override
		public void run() {
			for (int i = 0; i < latlons.size(); i++) {
				Latlon latlon = latlons.get(i);
				if (!StringUtil.isEmpty(latlon.lat)) {
					getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
					break;
				} else {
					index++;
					addressList.add("");
				}
			}
			Looper.prepare();

			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					// Resumes at arg1, the count of addresses already added, and stops after
					// starting one lookup, so only one reply is pending and addresses are added in
					// trailer order.
					for (int i = msg.arg1; i < latlons.size(); i++) {
						Latlon latlon = latlons.get(i);
						if (!StringUtil.isEmpty(latlon.lat)) {
							getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
							break;
						} else {
							index++;
							addressList.add("");
						}
					}

				}
			};
			Looper.loop();
		}
	}

	// Google 地图解析经纬度
	private class GoogleSubThread extends Thread {
		Handler subHandler = null;

		@Override
		public void run() {
			for (int i = 0; i < latlons.size(); i++) {
				Latlon latlon = latlons.get(i);
				if (!StringUtil.isEmpty(latlon.lat)) {
					double lat = Double.parseDouble(latlon.lat);
					double lng = Double.parseDouble(latlon.lon);
					getAddr(lat,lng);
					break;
				} else {
					index++;
					addressList.add("");
				}
			}
			Looper.prepare();
			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					for (int i = msg.arg1; i < latlons.size(); i++) {
						Latlon latlon = latlons.get(i);
						if (!StringUtil.isEmpty(latlon.lat)) {
							double lat = Double.parseDouble(latlon.lat);
							double lng = Double.parseDouble(latlon.lon);
							getAddr(lat,lng);
							break;
						} else {
							index++;
							addressList.add("");
						}
					}

				}
			};
			Looper.loop();
		}
	}

	@Override
	public boolean onMarkerClick(com.amap.api.maps2d.model.Marker amarker) {
		return false;
	}

	/**
	 * Builds the trailer window from the plate, action, time and, once resolved, the address at
	 * trailer.position; until the chain reaches that position, the address view keeps its layout
	 * text. Any other marker gets null, so the map falls back to getInfoContents and then to its
	 * default window.
	 */
	public View getInfoWindow(Marker marker) {
		if (marker.getTag() instanceof Trailer) {
			Trailer trailer = (Trailer) marker.getTag();
			View view = getLayoutInflater().inflate(R.layout.infowindow_gua, null);

			TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
			TextView tv_action = (TextView) view.findViewById(R.id.tv_action);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_address = (TextView) view.findViewById(R.id.tv_address);

			View ll_wheel_info = view.findViewById(R.id.ll_wheel_info);
			View ll_close = view.findViewById(R.id.ll_close);
			// The close view carries its marker as the tag, so the listener hides the right
			// window.
			ll_close.setTag(marker);
			if (addressList.size() > trailer.position) {
				tv_address.setText(addressList.get(trailer.position));
			}
			tv_car_number.setText(trailer.bindLpn);
			if (trailer.accessVehicle == 12) {// 出挂
				tv_action.setText(R.string.in_gua2);
			} else {// 入挂
				tv_action.setText(R.string.out_gua2);
			}
			tv_car_number.setText(trailer.bindLpn);
			tv_time.setText(trailer.gpsTime);
			ll_wheel_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			ll_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((Marker) v.getTag()).hideInfoWindow();
				}
			});

			return view;
		}
		return null;
	}

	private void getAddr(double lat, double lng) {
		// Google path of the chain: the callback stores the address, counts it and sends the new
		// index to googleSubThread, so the next trailer is looked up.
		GoogleApi googleApi = new GoogleApi(lat, lng);
		googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
			@Override
			public void getAddress(String address) {
				addressList.add(address);
				index++;
				Message messages = Message.obtain();
				messages.arg1 = index;
				googleSubThread.subHandler.sendMessage(messages);
			}
		});
	}

	private void quitSubThreads() {
		// Quitting a thread's looper lets its run method return; a thread is quit only once its
		// subHandler exists.
		if (subThread != null && subThread.subHandler != null) {
			subThread.subHandler.getLooper().quit();
		}
		if (googleSubThread != null && googleSubThread.subHandler != null) {
			googleSubThread.subHandler.getLooper().quit();
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Stores the map, then sets up marker clicks, map-loaded, zoom controls and the trailer
		// info window before repeating initView's runnable setup and first playBack, which now
		// finds the map.
		this.mMap=googleMap;
		if (mMap== null) {
			btn_play_back.setEnabled(false);
			ll_mile_time.setVisibility(View.GONE);
			return;
		}
		btn_play_back.setEnabled(true);
		ll_mile_time.setVisibility(View.VISIBLE);
		mMap.setOnMarkerClickListener(this);
		mMap.setOnMapLoadedCallback(this);
		mMap.getUiSettings().setZoomControlsEnabled(true);
		// Only getInfoWindow is customised; returning null from getInfoContents lets markers other
		// than trailers use the default window.
		mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				return GoogleTracePlayBackActivityBackup.this.getInfoWindow(marker);
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});

		runnable = new Runnable() {
			@Override
			public void run() {
				// 这里添加执行跟新进度条的代码.
				handler.sendMessage(Message.obtain(handler, 1));
			}
		};
		if (vehicleRollCall != null) {
			currentCarNumber = new CarNumber();
			currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
			if (!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
				et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);
			}
			playBack();
		}
	}

	private void getAddress(double lat, double lng) {
		// AMap path: one GeocodeSearch per point; its reply adds the address and sends the next
		// index to subThread.
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

				// Same chain as the Google path, driving subThread. 200 is the search radius
				// around the point.
				// A lookup without a result adds an empty address, so the chain goes on.
				String address = result == null || result.getRegeocodeAddress() == null ? "" : result.getRegeocodeAddress().getFormatAddress();
				addressList.add(address);
				index++;
				Message messages = Message.obtain();
				messages.arg1 = index;
				subThread.subHandler.sendMessage(messages);
			}

			@Override
			public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
			}
		});

		LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(regeocodeQuery);
	}

	@Override
	public void onMapLoaded() {
		locationList.size();
	}
}
