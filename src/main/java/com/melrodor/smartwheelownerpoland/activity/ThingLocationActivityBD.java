/*
 * Shows one vehicle's position on a Baidu map and its details in a bottom popup. initView reads a
 * TraceInfo from the intent, sets up the map view with zoom buttons on and rotate, double-tap-zoom
 * and overlook gestures off, creates a GeoCoder, and calls setMarker. Each marker carries its
 * TraceInfo in a Bundle under "obj". A tap makes that marker currentMarker, zooms to it, shows the
 * popup with no address and starts a reverse geocode. onGetReverseGeoCodeResult then reopens the
 * popup with the address. onDestroy releases the listener, geocoder, overlays and map view.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mobstat.StatService;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ThingLocationPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ThingLocationActivityBD extends BaseActivity implements OnGetGeoCoderResultListener,
		BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private TraceInfo traceInfo;
	protected ImageLoader imageLoader;
	/**
	 * Baidu geocoder. It is created in initView, reports to this activity, and is destroyed in
	 * onDestroy.
	 */
	private GeoCoder mSearch;
	private View main_view;
	private Marker currentMarker;
	/**
	 * initView adds exactly one entry, the intent's TraceInfo.
	 */
	private ArrayList<TraceInfo> vehicleRollCallsFilter = new ArrayList<TraceInfo>();

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void initView() {
		setContentView(R.layout.activity_thing_location_baidu);
		traceInfo = (TraceInfo) getIntent().getSerializableExtra("TraceInfo");
		imageLoader = ImageLoader.getInstance();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(true);
		mBaiduMap = mMapView.getMap();
		UiSettings uiSettings = mBaiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
		uiSettings.setOverlookingGesturesEnabled(false);

		main_view = findViewById(R.id.main_view);
		mBaiduMap.setOnMapLoadedCallback(this);
		mBaiduMap.setOnMarkerClickListener(this);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		vehicleRollCallsFilter.add(traceInfo);
		setMarker();
		checkSelfPermission();
	}

	/**
	 * Same CALL_PHONE runtime request as the AMap screen: only when not granted and on API 23 or
	 * later, with code 111.
	 */
	private void checkSelfPermission() {
		// 需要检测的权限（注意这里只检测单个权限，不关心是否同时拥有读权限）
		String permission = Manifest.permission.CALL_PHONE;
		// 检测是否有权限（主动检测是否有相应的权限）
		int checkSelfPermission = ActivityCompat.checkSelfPermission(this, permission);
		// 没有拨打电话权限
		if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
			// 请求权限
			if (Build.VERSION.SDK_INT >= 23) {
				int REQUEST_CODE_CONTACT = 111;
				String[] permissions = { Manifest.permission.CALL_PHONE };
				requestPermissions(permissions, REQUEST_CODE_CONTACT);
			}
		}
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.thing_location);

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.thing_location));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.thing_location));
	}

	/**
	 * Builds one non-draggable marker per entry from the mymarker layout and stores the entry in a
	 * Bundle. It then centers the map, but does not start an address lookup; that happens only on
	 * tap.
	 */
	private void setMarker() {
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
			TraceInfo info = vehicleRollCallsFilter.get(i);
			double lat = Double.parseDouble(info.lat);
			double lon = Double.parseDouble(info.lon);
			LatLng latLng = new LatLng(lat, lon);

			View markerView = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
			ImageView iv_marker_icon = (ImageView) markerView.findViewById(R.id.iv_marker_icon);
			TextView tv_chetou = (TextView) markerView.findViewById(R.id.tv_chetou);
			TextView tv_tuogua = (TextView) markerView.findViewById(R.id.tv_tuogua);
			tv_chetou.setText(info.lpn);
			if (!StringUtil.isEmpty(info.glpn)) {
				tv_tuogua.setText(info.glpn);
				tv_tuogua.setVisibility(View.VISIBLE);
			} else {
				tv_tuogua.setVisibility(View.GONE);

			}
			try {
				// For example, "img/car1.jpg" becomes "car1". An unknown name gives id 0,
				// getDrawable throws, and the catch uses qita.
				String drawableName = info.icon.substring(info.icon.lastIndexOf("/") + 1, info.icon.length())
						.replaceAll(".jpg", "");
				int resId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
				Drawable drawable = getResources().getDrawable(resId);
				if (drawable != null) {
					iv_marker_icon.setImageDrawable(drawable);
				} else {
					iv_marker_icon.setBackgroundResource(R.drawable.qita);
				}
			} catch (Exception e) {
				iv_marker_icon.setBackgroundResource(R.drawable.qita);
			}
			final MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(latLng);
			markerOption.draggable(false);// 设置Marker不可拖动
			markerOption.visible(true);
			markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
			// The "obj" key must match the lookups in onMarkerClick and onGetReverseGeoCodeResult.
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", info);

			// addOverlay returns an Overlay. Because the options are MarkerOptions, the cast to
			// Marker holds.
			Marker marker1 = (Marker) mBaiduMap.addOverlay(markerOption);
			marker1.setExtraInfo(bundle);
			boundsBuilder = boundsBuilder.include(latLng);
			LatLngBounds bounds = boundsBuilder.build();
			currentMarker = marker1;
			// With two or more entries the map fits all points seen so far. With exactly one, it
			// centers on that marker at zoom 15.
			if (vehicleRollCallsFilter.size() > 1) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
			} else if (vehicleRollCallsFilter.size() == 1) {
				if (currentMarker != null) {
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentMarker.getPosition(), 15));
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Removes the click listener and destroys the geocoder before clearing overlays and destroying
	 * the map view, so no callbacks reach a released map.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBaiduMap.removeMarkerClickListener(this);
		// 释放地理编码检索
		mSearch.destroy();
		mBaiduMap.clear();
		mMapView.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result returns silently, so the popup opened on tap keeps its empty
		// address.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// Uses currentMarker, which onMarkerClick sets before starting the search, so the address
		// goes with the most recently tapped marker.
		showPopFormBottom(main_view, (TraceInfo) currentMarker.getExtraInfo().getSerializable("obj"),
				result.getAddress());
		Logger.e("baidu", result.getAddress() + " adcode: " + result.getAdcode());
	}

	@Override
	public void onMapLoaded() {
		// Keeps 50 px of padding on each side of the map once it has loaded.
		mBaiduMap.setViewPadding(50, 50, 50, 50);
	}

	/**
	 * A null marker is ignored. Returning true marks the tap as handled, so the map does not apply
	 * its own marker behavior.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker == null) {
			return true;
		}
		currentMarker = marker;
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(currentMarker.getPosition(), 15);
		mBaiduMap.setMapStatus(msu);
		showPopFormBottom(main_view, (TraceInfo) currentMarker.getExtraInfo().getSerializable("obj"), "");
		getAddressBaidu(currentMarker.getPosition());
		return true;
	}

	public void showPopFormBottom(View view, TraceInfo tra, String address) {
		ThingLocationPopwindow menuWindow = new ThingLocationPopwindow(this, tra, address);
		menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	public void getAddressBaidu(LatLng latLng) {
		// Searches within 1000 m of the point and asks for the first result page.
		ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latLng).newVersion(0).radius(1000).pageNum(0);
		mSearch.reverseGeoCode(option);
	}

	/**
	 * Left empty: this screen has no data to reload.
	 */
	@Override
	public void refreshData() {
		
	}

}
