/*
 * Plans a driving route between a start and an end point on a Baidu map, then hands it to the
 * installed Baidu Maps app. A location client sends a fix every five seconds; each fix updates the
 * my-location layer and starts a reverse geocode. The geocode result fills the start field with
 * the current address, on the first fix and when the position moves. Tapping a field or car button
 * opens a chooser; onActivityResult writes the returned coordinates and label into the start or
 * end pair that matches the request code. The route is only opened once both pairs hold a non-zero
 * point and a non-empty name.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

public class BaiduNaviActivity extends BaseActivity implements
		BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {

	private LocationClient mLocationClient;
	private BaiduMap mBaiduMap;
	private MapView mMapView;

	private TextView tv_location_car_start, tv_location_car_end, tv_start_navi;
	private CheckBox ck_lukuang;

	private Marker currentMarker;

	private TextView et_pos_start, et_pos_end;

	/**
	 * Start and end names passed to the route planner; baiduNavi needs both to be non-empty.
	 */
	private String sAddr = "", eAddr = "";
	private GeoCoder mBDSearch;

	/**
	 * (0,0) means not chosen. baiduNavi refuses to route while either point is still (0,0), and
	 * onActivityResult never writes (0,0) into them.
	 */
	private LatLng sLatlng, eLatlng;

	/**
	 * Latest fix from the location listener, used when the chooser returns the my-position result.
	 */
	private LatLng myLatlng = new LatLng(0, 0);
	private String myAddr = "";

	@Override
	public void initView() {
		setContentView(R.layout.activity_baidu_navi);
		initBaidu();
		initVal();
		setListener();
	}

	private void initVal() {
		tv_location_car_start = (TextView) findViewById(R.id.tv_location_car_start);
		tv_location_car_end = (TextView) findViewById(R.id.tv_location_car_end);
		ck_lukuang = (CheckBox) findViewById(R.id.ck_lukuang);
		tv_start_navi = (TextView) findViewById(R.id.tv_start_navi);
		et_pos_start = (TextView) findViewById(R.id.et_pos_start);
		et_pos_end = (TextView) findViewById(R.id.et_pos_end);

		sLatlng = new LatLng(0, 0);
		eLatlng = new LatLng(0, 0);
	}

	private void setListener() {
		ck_lukuang
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Traffic overlay follows the checkbox, and the icon is swapped to show
						// the state.
						if (mBaiduMap != null)
							mBaiduMap.setTrafficEnabled(isChecked);
						if (isChecked)
							ck_lukuang
									.setBackgroundResource(R.drawable.map_lukuang2);
						else
							ck_lukuang
									.setBackgroundResource(R.drawable.map_lukuang1);
					}
				});
		et_pos_start.setOnClickListener(this);
		et_pos_end.setOnClickListener(this);
		tv_start_navi.setOnClickListener(this);
		tv_location_car_start.setOnClickListener(this);
		tv_location_car_end.setOnClickListener(this);

		// The geocoder reports asynchronously to onGetReverseGeoCodeResult, which is where the
		// start field gets its text.
		mBDSearch = GeoCoder.newInstance();
		mBDSearch.setOnGetGeoCodeResultListener(this);
	}

	private void initBaidu() {
		this.mMapView = (MapView) findViewById(R.id.bmapView);
		this.mMapView.showZoomControls(true);
		this.mBaiduMap = this.mMapView.getMap();
		// The my-location layer must be on for setMyLocationData in the listener to draw.
		this.mBaiduMap.setMyLocationEnabled(true);
		UiSettings uiSettings = this.mBaiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
		uiSettings.setOverlookingGesturesEnabled(false);

		this.mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Asks for a fix every 5000 ms, so a reverse geocode is started about every five seconds
		// while the activity lives.
		option.setScanSpan(5000);
		this.mLocationClient.setLocOption(option);
		MyLocationListener listener = new MyLocationListener();
		this.mLocationClient.registerLocationListener(listener);

		this.mLocationClient.start();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(getString(R.string.navigation));
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Runs for every fix from the location client. It updates the location layer and myLatlng, and
	 * starts a reverse geocode for that point.
	 */
	public class MyLocationListener extends BDAbstractLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The null check on mMapView skips fixes that arrive after onDestroy has cleared the
			// map view.
			if (location != null && mMapView != null) {
				MyLocationData data = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(location.getDirection())
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(data);

				// firstTime is cleared only when the geocode result comes back, so fixes that
				// arrive before that also recentre the map and overwrite the start point.
				if (firstTime) {
					sLatlng = new LatLng(data.latitude, data.longitude);
					mBaiduMap
							.animateMapStatus(MapStatusUpdateFactory
									.newLatLng(new LatLng(data.latitude,
											data.longitude)));
				}
				myLatlng = new LatLng(data.latitude, data.longitude);
				getAddressBaidu(myLatlng);
			}
		}
	};

	/**
	 * True until the first reverse geocode result; it lets the first fix set the start point and
	 * field.
	 */
	private boolean firstTime = true;
	/**
	 * Position at which the start field was last filled. The start value (-1,-1) differs from any
	 * fix, so the first comparison always counts as a move.
	 */
	private LatLng lastLatlng = new LatLng(-1, -1);

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map view is destroyed and set to null. The geocoder is
		// released, and any route-plan state is cleared.
		this.mLocationClient.stop();
		this.mBaiduMap.setMyLocationEnabled(false);
		this.mMapView.onDestroy();
		this.mMapView = null;
		this.mBDSearch.destroy();
		BaiduMapRoutePlan.finish(this);
		super.onDestroy();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Returns true in every case to consume the tap; a real marker also centres the map on its
		// position.
		if (marker == null)
			return true;
		currentMarker = marker;
		if (mBaiduMap != null) {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newLatLng(currentMarker.getPosition()));
		}

		return true;
	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.et_pos_start:
		case R.id.et_pos_end:
			choosePlace(v);
			break;
		case R.id.tv_location_car_start:
			toCarSelActivity(1);
			break;
		case R.id.tv_location_car_end:
			toCarSelActivity(2);
			break;
		case R.id.tv_start_navi:
			// Routing needs the Baidu Maps app installed; if it is missing only a tip is shown.
			if (Global.isAvilible(this, "com.baidu.BaiduMap")) {
				baiduNavi();
			} else {
				ToastUtil.showShortToastCenter(getString(R.string.tip_pls_bdmap));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 1 asks for the start point and 2 for the end point. The request code chosen here tells
	 * onActivityResult which pair to fill.
	 */
	private void toCarSelActivity(int actionId) {
		Intent intent2 = new Intent(this, ChooseCarPosActivity.class);
		switch (actionId) {
		case 1:
			startActivityForResult(intent2, MyApplication.REQ_BD_START);
			break;
		case 2:
			startActivityForResult(intent2, MyApplication.REQ_BD_END);
			break;
		default:
			break;
		}
	}

	private void choosePlace(View v) {
		Intent intent = new Intent(this, ChoosePlaceActivityBD.class);
		// The current address is offered to the place chooser, so it can return it as the
		// my-position result.
		if (!StringUtil.isAnyEmpty(myAddr)) {
			intent.putExtra("myaddr", myAddr);
		}
		if (v == et_pos_start)
			startActivityForResult(intent, MyApplication.REQ_BD_START);
		else if (v == et_pos_end)
			startActivityForResult(intent, MyApplication.REQ_BD_END);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
		if (res != null && !StringUtil.isAnyEmpty(res.getAddress())) {
			myAddr = getString(R.string.my_location) + " " + res.getAddress();
			// && binds before ||, so the start field changes on the first result or when latitude
			// and longitude both differ from lastLatlng. A move in only one coordinate leaves the
			// start field unchanged.
			if (firstTime || (lastLatlng.latitude != myLatlng.latitude) && (lastLatlng.longitude != myLatlng.longitude)) {
				sAddr = getString(R.string.my_location) + " " + res.getAddress();
				et_pos_start.setText(sAddr);
				firstTime = false;
				lastLatlng = myLatlng;
			}
		} else {
			// With no address text the label becomes just the my-location string, under the same
			// rule for when the start field is replaced.
			myAddr = getString(R.string.my_location);
			if (firstTime || (lastLatlng.latitude != myLatlng.latitude) && (lastLatlng.longitude != myLatlng.longitude)) {
				sAddr = getString(R.string.my_location);
				et_pos_start.setText(sAddr);
				firstTime = false;
				lastLatlng = myLatlng;
			}
		}
	}

	public void getAddressBaidu(LatLng latlng) {
		// Looks up the address within a 1000 m radius, first page of results; the answer goes to
		// onGetReverseGeoCodeResult.
		ReverseGeoCodeOption op = new ReverseGeoCodeOption().location(latlng)
				.newVersion(0).radius(1000).pageNum(0);
		mBDSearch.reverseGeoCode(op);
	}

	private void baiduNavi() {
		// Stops silently when either point is still (0,0) or either name is empty, so the user
		// gets no message.
		if ((sLatlng.latitude == 0 && sLatlng.longitude == 0)
				|| (eLatlng.longitude == 0 && eLatlng.latitude == 0))
			return;

		if ((TextUtils.isEmpty(sAddr) || TextUtils.isEmpty(eAddr))) {
			return;
		}

		RouteParaOption para = new RouteParaOption().startPoint(sLatlng)
				.endPoint(eLatlng);
		para.startName(sAddr).endName(eAddr);
		// Opening the external route is wrapped in a try block, so an exception from it is printed
		// and the screen stays open.
		try {
			BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no returned data the current start and end values stay as they are.
		if(data == null)
			return;
		LatLng loca_latlng = new LatLng(0, 0);
		String add = "", cit = "";
		String lpn = "";
		// The result code picks the source: my position reuses myAddr and myLatlng, a car position
		// reads the serialized fleet entry, and any other code is read as a picked place.
		if (resultCode == MyApplication.RES_MYPOS) {
			add = myAddr;
			loca_latlng = myLatlng;
		} else if (resultCode == MyApplication.RES_CARPOS) {
			if(data != null && data.getSerializableExtra("MyMotorcade") != null){
				MyMotorcade ll = (MyMotorcade) data.getSerializableExtra("MyMotorcade");
				lpn = ll.lpn + " ";
				// The car's coordinates come as decimal strings and are parsed here; its plate
				// number, plus a space, becomes the label prefix.
				loca_latlng = new LatLng(Double.parseDouble(ll.lat), Double.parseDouble(ll.lon));
			}
			if(data != null && data.getStringExtra("address") != null){
				add = data.getStringExtra("address");
			}
		} else {
			if(data != null && data.getStringExtra("address") != null){
				String address = data.getStringExtra("address");
				if(data != null && data.getStringExtra("city") != null){
					cit = data.getStringExtra("city");
				}
				String district = data.getStringExtra("district");
				if(StringUtil.isAnyEmpty(district))
					district = "";
				// Part order follows the locale. City "A", district "B" and address "C" give "ABC"
				// in Chinese and "C B A" otherwise.
				if(MyApplication.isChinese){
					ToastUtil.showShortToastCenter(cit + "|" + district + "|" + address);
					add = cit + district + address;
				}else{
					add = address + " " + district + " " + cit;
					ToastUtil.showShortToastCenter(address + "|" + district + "|" + cit);
				}
				// A missing lat or lng extra reads as 0; a (0,0) result then leaves the stored
				// point as it was.
				loca_latlng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
				Logger.e("jordan", address + " " + cit + " " + loca_latlng.latitude + ", " + loca_latlng.longitude);
			}
		}
		// Applies the plate prefix from any result that carries a fleet entry, not only the
		// car-position one.
		if(data != null && data.getSerializableExtra("MyMotorcade") != null)
			lpn = ((MyMotorcade) data.getSerializableExtra("MyMotorcade")).lpn + " ";
		switch (requestCode) {
		case MyApplication.REQ_BD_START:
			// The point and label are updated on their own, so a result with coordinates but no
			// address changes only the point.
			if(loca_latlng.longitude != 0 || loca_latlng.latitude != 0)
				sLatlng = loca_latlng;
			if(!TextUtils.isEmpty(add)){
				sAddr = lpn + add;
				et_pos_start.setText(sAddr);
			}
			break;
		case MyApplication.REQ_BD_END:
			// The end branch writes the label first and then the point; the same non-empty and
			// non-zero checks as the start branch apply.
			if(!TextUtils.isEmpty(add)){
				eAddr = lpn + add;
				et_pos_end.setText(eAddr);
			}
			if(loca_latlng.longitude != 0 || loca_latlng.latitude != 0)
				eLatlng = loca_latlng;
			break;
		default:
			break;
		}
	}
	
}
