/*
 * Shows one vehicle's position on an AMap 2D map and opens a bottom popup with its details and
 * street address. initView reads a TraceInfo from the intent and puts it in
 * vehicleRollCallsFilter. setMarker draws a custom marker for each entry, fits the camera and
 * starts an address lookup. When MyApplication.isChinese is false, map labels switch to English, a
 * web tile overlay is added, and addresses come from GoogleApi instead of AMap reverse geocoding.
 * Each address path ends in showPopFormBottom with currentMarker's TraceInfo. onResume and onPause
 * bracket page statistics.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.UrlTileProvider;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mobstat.StatService;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.utils.AMapUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ThingLocationPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ThingLocationActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
		GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * AMap reverse geocoder. This activity is its listener, so results arrive in
	 * onRegeocodeSearched.
	 */
	private GeocodeSearch geocodeSearch;
	private TraceInfo traceInfo;
	private ImageView iv_marker_icon2;
	private TextView tv_marker_content2;
	private ImageView iv_marker_icon1;
	private TextView tv_marker_content1;
	Map<String, LatLng> LatLngs = new HashMap<String, LatLng>();
	public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
	public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);
	protected ImageLoader imageLoader;
	private LoadingDialog loadingDialog;
	private AMap mMap;
	private View main_view;
	/**
	 * Last marker added by setMarker. Popups read its TraceInfo through getObject, so it must be
	 * set before any address result arrives.
	 */
	private Marker currentMarker;
	/**
	 * Entries to draw on the map. initView adds exactly one, the intent's TraceInfo.
	 */
	ArrayList<TraceInfo> vehicleRollCallsFilter = new ArrayList<TraceInfo>();

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void initView() {
		setContentView(R.layout.activity_thing_location);
		// setMarker later parses this object's lat and lon strings with Double.parseDouble, so
		// missing or non-numeric values throw NumberFormatException there.
		traceInfo = (TraceInfo) getIntent().getSerializableExtra("TraceInfo");
		imageLoader = ImageLoader.getInstance();
		mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		main_view = findViewById(R.id.main_view);
		mMap.setOnMapLoadedListener(this);
		mMap.setOnMarkerClickListener(this);
		if (!MyApplication.isChinese) {
			mMap.setMapLanguage("en");
			initGoogleMap();
		}
		// The geocoder must exist before setMarker runs, because setMarker calls getAddress on the
		// Chinese path.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		vehicleRollCallsFilter.add(traceInfo);
		setMarker();
		checkSelfPermission();
	}

	/**
	 * Requests CALL_PHONE at runtime only when it is not granted and the device is on API 23 or
	 * later; older versions grant it at install. The request uses code 111.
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
	 * Replaces the base map with 256×256 web tiles whose URL is built from the tile's x, y and
	 * zoom. A malformed URL logs the error and returns null for that tile. Tiles are cached both
	 * on disk, at a fixed external-storage path, and in memory.
	 */
	private void initGoogleMap() {
		// 使用谷歌地图瓦片图层
		UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
			@Override
			public URL getTileUrl(int x, int y, int z) {
				String mapUrl = "";
				try {
					new Random();
					mapUrl = String.format(
							"http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil", x, y, z);

					Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
					return new URL(mapUrl);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return null;
				}
			}

		};
		mMap.addTileOverlay(new TileOverlayOptions()
				.tileProvider(urlTileProvider).diskCacheEnabled(true)
				.diskCacheDir("/storage/emulated/0/demo/cache") // 设置地图的缓存文件的地址
				.diskCacheSize(100000) // 设置最大的缓存数据空间
				.memoryCacheEnabled(true) // 设置内存缓存可以利用
				.memCacheSize(100000)); // 设置最大的缓存空间。
	}

	/**
	 * For each entry, inflates the mymarker layout, fills in the plate (lpn) and, only when
	 * non-empty, the second plate (glpn), and picks an icon. It renders that view as the marker
	 * bitmap, refits the camera and starts an address lookup for the marker.
	 */
	private void setMarker() {
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
			TraceInfo info = vehicleRollCallsFilter.get(i);
			double lat = Double.parseDouble(info.lat);
			double lon = Double.parseDouble(info.lon);
			LatLng latLng = new LatLng(lat, lon);

			View marker = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
			ImageView iv_marker_icon = (ImageView) marker.findViewById(R.id.iv_marker_icon);
			TextView tv_chetou = (TextView) marker.findViewById(R.id.tv_chetou);
			TextView tv_tuogua = (TextView) marker.findViewById(R.id.tv_tuogua);
			tv_chetou.setText(info.lpn);
			if (!StringUtil.isEmpty(info.glpn)) {
				tv_tuogua.setText(info.glpn);
				tv_tuogua.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so the empty row takes no space in the marker
				// bitmap.
				tv_tuogua.setVisibility(View.GONE);

			}
			try {
				// Takes the last path segment of icon and strips ".jpg" to get a drawable name,
				// e.g. "img/car1.jpg" gives "car1". An unknown name yields id 0 and getDrawable
				// throws, so the catch falls back to qita.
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
			markerOption.draggable(true);// 设置Marker可拖动
			markerOption.visible(true);
			// Renders the inflated view into a bitmap. Later changes to the view do not update the
			// marker.
			markerOption.icon(BitmapDescriptorFactory.fromView(marker));
			Marker marker1 = mMap.addMarker(markerOption);
			// Attaches the TraceInfo so the popup callbacks can get it back through getObject.
			marker1.setObject(info);

			// The bounds grow with each entry and the camera is refit every iteration with 10 px
			// padding. With one entry the bounds are a single point.
			boundsBuilder = boundsBuilder.include(latLng);
			LatLngBounds bounds = boundsBuilder.build();

			mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			// Set before the lookup starts, so the lookup callbacks find this marker's TraceInfo.
			currentMarker = marker1;
			if (MyApplication.isChinese) {
				getAddress(AMapUtil.convertToLatLonPoint(marker1.getPosition()));
			} else {
				getAddr(marker1.getPosition().latitude, marker1.getPosition().longitude);
			}
		}
	}

	/**
	 * Fits the camera to all entries again once the map reports it has loaded, repeating the fit
	 * from setMarker.
	 */
	@Override
	public void onMapLoaded() {

		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
			TraceInfo info = vehicleRollCallsFilter.get(i);

			double lat = Double.parseDouble(info.lat);
			double lon = Double.parseDouble(info.lon);
			LatLng latLng = new LatLng(lat, lon);
			boundsBuilder = boundsBuilder.include(latLng);
		}

		LatLngBounds bounds = boundsBuilder.build();

		mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Opens the popup right away with an empty address, then looks up the tapped marker's
	 * position, which opens a second popup when the address arrives. The popup uses
	 * currentMarker's data, not the tapped marker's. Returning false lets the map's default marker
	 * handling run.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		showPopFormBottom(main_view, (TraceInfo) currentMarker.getObject(), "");
		if (MyApplication.isChinese) {
			getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
		} else {
			getAddr(marker.getPosition().latitude, marker.getPosition().longitude);
		}
		return false;
	}

	/**
	 * Each call creates and shows a new ThingLocationPopwindow anchored to the bottom of the given
	 * view.
	 */
	public void showPopFormBottom(View view, TraceInfo tra, String address) {
		ThingLocationPopwindow menuWindow = new ThingLocationPopwindow(this, tra, address);
		menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Creates a GoogleApi for the coordinates and registers a callback that opens the popup with
	 * the returned address.
	 */
	private void getAddr(double latitude, double longitude) {
		GoogleApi googleApi = new GoogleApi(latitude, longitude);
		googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {

			@Override
			public void getAddress(String address) {
				showPopFormBottom(main_view, (TraceInfo) currentMarker.getObject(), address);
			}
		});
	}

	public void getAddress(final LatLonPoint latLonPoint) {

		// Searches within 200 m, using AMap coordinates rather than raw GPS. The result arrives
		// asynchronously in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		String text = "";
		// 1000 is AMap's success code. On any other code, or a missing formatted address, text
		// stays empty, but the popup is still shown.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				text = result.getRegeocodeAddress().getFormatAddress() + getString(R.string.fujing);
			}
		}

		showPopFormBottom(main_view, (TraceInfo) currentMarker.getObject(), text);

	}

	/**
	 * Only reverse geocoding is requested in this activity, so forward results need no handling.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void refreshData() {

	}

}
