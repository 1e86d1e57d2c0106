/*
 * Shows one vehicle's trace record as a custom marker on an AMap 2D map and opens a bottom popup
 * with its address. initView reads the TraceInfo extra and wires the map and geocoder listeners.
 * When the app language is not Chinese, it also adds a URL tile overlay with English labels. It
 * then builds the marker. MyApplication.isChinese picks one of two asynchronous address lookups:
 * AMap reverse geocoding, answered in onRegeocodeSearched, or GoogleApi, answered through its
 * callback. Both end in showPopFormBottom, which reads the shared currentMarker; setMarker sets it
 * before the first lookup starts.
 */
package com.melrodor.smartwheelownerpoland.activity;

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

public class ThingLocationActivityGD extends BaseActivity implements
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
		GeocodeSearch.OnGeocodeSearchListener {
	public static final LatLng JiMei = new LatLng(24.572874, 118.100869);//集美街道的经纬度
	public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);//海沧街道的经纬度
	private AMap mMap;

	Map<String, LatLng> LatLngs = new HashMap<String, LatLng>();
	private Marker currentMarker;
	/**
	 * Traces to draw; initView adds only the intent's TraceInfo, so the map shows a single marker.
	 */
	ArrayList<TraceInfo> vehicleRollCallsFilter = new ArrayList<TraceInfo>();
	private TraceInfo traceInfo;
	private GeocodeSearch geocodeSearch;
	private View main_view;
	private TextView tv_marker_content1;
	private TextView tv_marker_content2;
	private ImageView iv_marker_icon1;
	private ImageView iv_marker_icon2;
	protected ImageLoader imageLoader;
	private LoadingDialog loadingDialog;
	/**
	 * Set in onDestroy; showPopFormBottom checks it so a geocoding answer that arrives late does
	 * not open a popup on a finishing activity.
	 */
	private boolean destroyed;

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void initView() {
		setContentView(R.layout.activity_thing_location);

		// Precondition: the launching intent carries a TraceInfo under "TraceInfo" whose lat and
		// lon parse as doubles, since setMarker and onMapLoaded parse them.
		traceInfo = (TraceInfo) getIntent().getSerializableExtra("TraceInfo");

		imageLoader = ImageLoader.getInstance();
		// 获取地图控制器
		mMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(
				R.id.map)).getMap();
		// Root view used as the anchor for every bottom popup.
		main_view = findViewById(R.id.main_view);
		mMap.setOnMapLoadedListener(this);
		mMap.setOnMarkerClickListener(this);
		if(!MyApplication.isChinese){
			mMap.setMapLanguage(AMap.ENGLISH);
		     initGoogleMap();
		}
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// Must be filled before setMarker, which iterates it, and before onMapLoaded fits the
		// camera to it.
		vehicleRollCallsFilter.add(traceInfo);
		setMarker();
		checkSelfPermission();	
	}
	/**
	 * Asks for the call-phone permission with request code 111, but only on API 23 and up, where
	 * runtime requests exist.
	 */
	private void checkSelfPermission() {
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[] { android.Manifest.permission.CALL_PHONE }, 111);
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
	private void initGoogleMap() {
		// Serves 256x256 tiles; each call formats the tile's x, y and zoom into the URL template
		// and returns null if the URL cannot be built.
		UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
		    @Override
		    public URL getTileUrl(int x, int y, int z) {
		        try {
		            Random random = new Random();
		            String s= String.format("http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil"
		                    , x, y, z);
		            Log.e("VehicleRollCallActivity", "mapUrl:"+s);
		            return new URL(s);
		        } catch (MalformedURLException e) {
		            e.printStackTrace();
		            return null;
		        } 
		    }
		};
		// Caches fetched tiles on disk and in memory so panning back over an area does not refetch
		// them.
		mMap.addTileOverlay(new TileOverlayOptions()
		        .tileProvider(tileProvider)
		        .diskCacheEnabled(true)
		        .diskCacheDir("/storage/emulated/0/demo/cache")
		        .diskCacheSize(100000)
		        .memoryCacheEnabled(true)
		        .memCacheSize(100000));
	}

	/**
	 * For each trace, inflates the marker layout, fills in the plate text and icon, renders it as
	 * the marker bitmap and attaches the TraceInfo as the marker's object. It then fits the camera
	 * to all markers added so far, with 10 px padding, and starts an address lookup.
	 */
	private void setMarker() {
		// 实例化一个 LatLngBounds 的 Builder
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
			TraceInfo traceInfo = vehicleRollCallsFilter.get(i);
			LatLng ll = new LatLng(Double.parseDouble(traceInfo.lat),
					Double.parseDouble(traceInfo.lon));
			View view = LayoutInflater.from(this).inflate(R.layout.mymarker,null);
			ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
			TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
			TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
			tv_chetou.setText(traceInfo.lpn);
			// The second plate line is shown only when glpn is non-empty; otherwise GONE removes
			// its space from the marker.
			if(!StringUtil.isEmpty(traceInfo.glpn)){
				tv_tuogua.setText(traceInfo.glpn);
				tv_tuogua.setVisibility(View.VISIBLE);
			}else{
				tv_tuogua.setVisibility(View.GONE);
			}
			try {

				// Keeps the file name after the last slash and strips ".jpg", e.g. "a/b/truck.jpg"
				// gives "truck", which is looked up as a drawable name.
				String replaceFullName = traceInfo.icon.substring(traceInfo.icon.lastIndexOf("/")
						+ 1, traceInfo.icon.length()).replaceAll(".jpg", "");

				// getIdentifier returns 0 when no drawable has that name; getDrawable(0) then
				// throws Resources.NotFoundException, and the catch falls back to the qita icon.
				int image = getResources().getIdentifier(replaceFullName, "drawable", getPackageName());

				Drawable drawable = getResources().getDrawable(image);
				if (drawable != null) {
					iv_marker_icon.setImageDrawable(drawable);
				} else {
					iv_marker_icon.setBackgroundResource(R.drawable.qita);
				}
			} catch (Exception e) {
				iv_marker_icon.setBackgroundResource(R.drawable.qita);
			}
			MarkerOptions ooA = new MarkerOptions();
			ooA.position(ll);
			ooA.draggable(true);

			ooA.visible(true);
			 // fromView snapshots the view into a bitmap, so changing the inflated views
			 // afterwards does not update the marker.
			 ooA.icon(BitmapDescriptorFactory.fromView(view));
			Marker marker = mMap.addMarker(ooA);
			// Lets onMarkerClick and the address callbacks get the TraceInfo back from the marker.
			marker.setObject(traceInfo);
			// 把经纬度放入到builder里面
			 builder = builder.include(ll);
			// 创建 LatLngBounds
			 LatLngBounds bounds = builder.build();
			 mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			 // After the loop this holds the last marker added; every address callback shows that
			 // marker's TraceInfo.
			 currentMarker = marker;
	      if(MyApplication.isChinese){
				getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
			}else{
				getAddr(marker.getPosition().latitude, marker.getPosition().longitude);
			}
		}

	}


	/**
	 * Repeats the camera fit over all listed traces once the map reports it is loaded.
	 */
	@Override
	public void onMapLoaded() {
		// 实例化一个 LatLngBounds 的 Builder
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
			TraceInfo traceInfo = vehicleRollCallsFilter.get(i);
			LatLng ll = new LatLng(Double.parseDouble(traceInfo.lat),
					Double.parseDouble(traceInfo.lon));
			// 把经纬度放入到builder里面
			builder = builder.include(ll);
		}
		// 创建 LatLngBounds
		LatLngBounds bounds = builder.build();
		 mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that callbacks arriving afterwards see it.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Opens the popup at once with an empty address; the lookup below opens another popup once
		// the address arrives.
		showPopFormBottom(main_view, (TraceInfo)currentMarker.getObject(), "");
		if(MyApplication.isChinese){
			getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
		}else{
			getAddr(marker.getPosition().latitude, marker.getPosition().longitude);
		}

		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}


	/**
	 * Builds a new popup on every call, so each address answer shows its own popup.
	 */
	public void showPopFormBottom(View view, TraceInfo traceInfo,String poiName) {	
		if (destroyed) {
			return;
		}
		ThingLocationPopwindow vmp = new ThingLocationPopwindow(ThingLocationActivityGD.this,traceInfo,poiName);
		vmp.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void refreshData() {
	}

	/**
	 * Asks GoogleApi for an address; its callback shows the popup with whatever string it returns.
	 */
	private void getAddr(double lat,double lon) {
		new GoogleApi(lat, lon).setCallback(new GoogleApi.OnGoogleAddressCallBack() {
			
			@Override
			public void getAddress(String addr) {
				showPopFormBottom(main_view, (TraceInfo)currentMarker.getObject(), addr);
			}
		});
	}

	/**
	 * 响应逆地理编码
	 */
	public void getAddress(final LatLonPoint latLonPoint) {
		// Searches within 200 m of the point, with the point given in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		// The result arrives later in onRegeocodeSearched.
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		String poiName = "";
		// The address is used only for result code 1000; any other code or missing address still
		// opens the popup, with an empty address.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// Appends the localized fujing string after the formatted address.
				poiName = result.getRegeocodeAddress().getFormatAddress() +getString(R.string.fujing);
			} 
		} 
		showPopFormBottom(main_view, (TraceInfo)currentMarker.getObject(), poiName);
	}

	/**
	 * Left empty because only reverse lookups are issued.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
