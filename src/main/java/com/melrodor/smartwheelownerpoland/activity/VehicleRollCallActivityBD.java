/*
 * Shows a fleet's vehicles as markers on a Baidu map, filtered by a status tab and by a vehicle, a
 * fleet or typed plate text, and opens a bottom popup with the tapped vehicle's details and a
 * reverse-geocoded address. The filter lives in three shared fields, pidType, pidValue and
 * plkName. A search, a dropdown pick, a trailer pick or a fleet switch rewrites them and reloads
 * both the markers (requestNew) and the count tabs (reqHomePageInfoNew); a tab click only changes
 * the status code and reloads the markers. requestNew's result replaces the vehicle list and
 * setMarker redraws the map. A tap, or a pending blFilterChange, sets currentMarker and asks the
 * GeoCoder for an address; the geocode callback then shows the popup for currentMarker, and the
 * LocationClient keeps feeding the device position into that popup.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.bean.TrailerBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.interf.OnTrailerSelectedListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.HomePage;
import com.melrodor.smartwheelownerpoland.model.TrailerHome;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCallModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleRollCallParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.VehicleRollCallPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 车辆定位界面
 */
public class VehicleRollCallActivityBD extends BaseActivity implements TextWatcher, OnTrailerSelectedListener,
		OnGetGeoCoderResultListener,
		BaiduMap.OnMapLoadedCallback,BaiduMap.OnMarkerClickListener{
	//百度地图
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
	public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);
	private TextView tv_bottom;
	private Marker currentMarker;
	private GeoCoder mBDSearch; //地址反转(具体地址)
	private ImageView iv_marker_icon1, iv_marker_icon2;
	private TextView tv_marker_content1, tv_marker_content2;
	Map<String, LatLng> LatLngs = new HashMap<>();
	/**
	 * Latest device position written by MyLocationListener; it stays at the double default of zero
	 * until the first fix, and is passed to the popup each time it is shown.
	 */
	private double myLatitude, myLongitude;
	private LocationClient mLocationClient;
	private MyLocationListener myListener = new MyLocationListener();
	private CheckBox ck_lukuang;

	protected ImageLoader imageLoader;

    /**
     * vehicleRollCalls holds the last successful request's list, and requestNew assigns that same
     * list object to vehicleRollCallsFilter, which is what setMarker draws.
     */
    ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<>();
    ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<>();
    private EditText et_vehicle_number_filter;
    private TextView tv_all;
    private TextView tv_online;
    private TextView tv_off;
    private TextView tv_loss;
    /**
     * Holds the status code sent with requestNew, not a tab index: setTab turns tabs 1 to 4 into
     * -1, 1, 0 and 10. The starting value 1 is read once by initView as a tab index, which selects
     * the All tab.
     */
    private int type = 1;
    private HomePage homePage;
    private View v_all_line;
    private View v_online_line;
    private View v_off_line;
    private View v_loss_line;
    private View ll_vehicle_number;
    private View ll_head;
    private QueryLpnFleetListAdapter queryAdapter;
    private ListView lv_lpn_fleet_list;
    /**
     * Created on the first showPopFormBottom call and reused afterwards, so the trailer listener
     * is registered once.
     */
    VehicleRollCallPopwindow vehicleRollCallPopwindow;
    private View ll_all;
    private View ll_online;
    private View ll_off;
    private View ll_loss;
    private Button btn_vin_search;
    private TrailerHome trailerHome;
    private View ll_top_right;
    private int vid; //从定位界面进入带的vid第一次加载定位的车
    private TextView tv_list_close;
    private View main_view;

    /**
     * Filter sent with both requests: plkName carries typed plate text, while pidType and pidValue
     * carry an id and its kind, "1" with a vehicle id or "2" with a fleet id. Search, list pick,
     * trailer pick and fleet switch each overwrite all three together.
     */
    private String plkName = "";
	private String pidValue = "-1";
	private String pidType = "-1";
	private LoadingDialog loadingDialog;
    /**
     * When true, the next setMarker run geocodes the first placed vehicle, which opens its popup
     * without a tap; setMarker resets it.
     */
    private boolean blFilterChange = false;
	/**
	 * Dropdown rows currently shown: the subset of queryTempList whose names match the typed text,
	 * refilled in place by onTextChanged.
	 */
	private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();

	/**
	 * The map is built first because setListener and the callbacks set here use mBaiduMap. A
	 * vehicleId extra narrows the first load to that vehicle (pidType "1") and hides the status
	 * tabs; without it the pid fields keep "-1". The suggestion source comes from the
	 * application's cached list, or from an async load whose callback fills queryTempList when it
	 * completes.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_vehicle_location_baidu);
		vid = getIntent().getIntExtra("vehicleId",-1);
		imageLoader = ImageLoader.getInstance();
		initBaidu();

		ck_lukuang = (CheckBox) findViewById(R.id.ck_lukuang);
		main_view = findViewById(R.id.main_view);
        ll_head = findViewById(R.id.ll_head);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        ll_all = findViewById(R.id.ll_all);
        v_all_line = findViewById(R.id.v_all_line);
        tv_all = (TextView)findViewById(R.id.tv_all);
        ll_online = findViewById(R.id.ll_online);
        tv_online = (TextView)findViewById(R.id.tv_online);
        v_online_line = findViewById(R.id.v_online_line);
        ll_off = findViewById(R.id.ll_off);
        tv_off = (TextView)findViewById(R.id.tv_off);
        v_off_line = findViewById(R.id.v_off_line);
        ll_loss = findViewById(R.id.ll_loss);
        tv_loss = (TextView)findViewById(R.id.tv_loss);
        v_loss_line = findViewById(R.id.v_loss_line);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
		
        et_vehicle_number_filter = (EditText)findViewById(R.id.et_vehicle_number_filter);
        et_vehicle_number_filter.addTextChangedListener(this);

        lv_lpn_fleet_list = (ListView)findViewById(R.id.lv_lpn_list);
        ll_top_right = findViewById(R.id.ll_top_right);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(this);
        tv_bottom.setVisibility(View.GONE);

        mBDSearch = GeoCoder.newInstance();
		mBDSearch.setOnGetGeoCodeResultListener(this);

		setListener();
		ll_head.setVisibility(View.VISIBLE);
		if(vid != -1) {
		    pidType = "1";
            pidValue = String.valueOf(vid);
		    ll_head.setVisibility(View.GONE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
        }

		setTab(type);
		reqHomePageInfoNew();

        // Cached list is used only when it is non-null and non-empty; otherwise initQueryList
        // fetches one and the callback copies it.
        if(MyApplication.getAppContext().getQueryList() != null && MyApplication.getAppContext().getQueryList().size() != 0) {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        } else {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> queryList) {
                    queryTempList.clear();
                    queryTempList.addAll(queryList);
                }
            });
        }
  	}

	/**
	 * Turns off rotate, double-tap zoom and overlook gestures, then starts a high-accuracy GPS
	 * location request whose results go to myListener.
	 */
	private void initBaidu() {
        mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(true);
		mBaiduMap = mMapView.getMap();
		UiSettings uiSettings = mBaiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
		uiSettings.setOverlookingGesturesEnabled(false); 

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		// A scan span of 0 asks the location client for a single fix instead of periodic updates.
		option.setScanSpan(0);// 定位间隔
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		// Wi-Fi cache timeout in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
		option.setWifiCacheTimeOut(5 * 60 * 1000);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);

		if (mLocationClient == null) {
			mLocationClient = new LocationClient(this);
		}
		mLocationClient.start();
	}

    /**
     * The tab, search, close and fleet-switch views all route to onClick. The dropdown adapter is
     * bound to queryList, which onTextChanged refills before passing it back to the adapter.
     */
    private void setListener() {
        tv_list_close.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_off.setOnClickListener(this);
        ll_loss.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);

        queryAdapter = new QueryLpnFleetListAdapter(this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);
        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                setQueryViewGone();
                QueryLpnFleetBean queryFleetBean = queryAdapter.getItem(i);
                // The watcher is detached while the chosen name is written, so onTextChanged does
                // not run again and reopen the dropdown with that name.
                et_vehicle_number_filter.removeTextChangedListener(VehicleRollCallActivityBD.this);
                et_vehicle_number_filter.setText(queryFleetBean.getName());
                et_vehicle_number_filter.addTextChangedListener(VehicleRollCallActivityBD.this);

                // Only idType 1 and 2 change the filter, each clearing plkName; for any other
                // idType the previous filter stays, and the requests below still run.
                if(queryFleetBean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = queryFleetBean.getId();
                    plkName = "";
                } else if(queryFleetBean.getIdType() == 2) {
                    pidType = "2";
                    pidValue = queryFleetBean.getId();
                    plkName = "";
                }

                // Makes the reload open the popup for the picked vehicle or fleet's first vehicle.
                blFilterChange = true;



                requestNew(type);
                reqHomePageInfoNew();
            }
        });


        // Checking the box turns on the map's traffic layer and swaps the box background to the
        // matching icon.
        ck_lukuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(mBaiduMap != null){
					mBaiduMap.setTrafficEnabled(arg1);  
				}
				if(arg1){
					ck_lukuang.setBackgroundResource(R.drawable.map_lukuang2);
				}else{
					ck_lukuang.setBackgroundResource(R.drawable.map_lukuang1);
				}
			}
		});
	}


    /**
     * Fills the four count tabs from homePage: Online shows runningVehicle, All vehiclesTotal, the
     * fourth tab trailerTotal, and Off the difference; 40 total and 25 running show 15. A count
     * whose text form is empty is shown as "-".
     */
    private void initHomePageData(){
        if(homePage != null){
            if (StringUtil.isEmpty(homePage.runningVehicle+"")) {
                tv_online.setText("-");
            } else {
                tv_online.setText(homePage.runningVehicle+"");
            }

            if (StringUtil.isEmpty(homePage.vehiclesTotal+"")) {
                tv_all.setText("-");
            } else {
                tv_all.setText(homePage.vehiclesTotal+"");
            }

            if (StringUtil.isEmpty(homePage.trailerTotal+"")) {
                tv_loss.setText("-");
            } else {
                tv_loss.setText(homePage.trailerTotal+"");
            }

            try{
                int off = homePage.vehiclesTotal - homePage.runningVehicle;
                tv_off.setText(off+"");
            }catch (Exception e){
                e.printStackTrace();
            }

			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        }
    }

	/**
	 * Back arrow is routed to onClick, which dismisses the popup before finishing.
	 */
	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText( R.string.vehicle_location);
		top_iv_left.setOnClickListener(this);
	}

    /**
     * Page-time statistics and the map's lifecycle are forwarded here, paired with onPause and
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,getString( R.string.vehicle_location));
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,getString( R.string.vehicle_location));
        mMapView.onPause();
    }

    /**
     * Redraws every vehicle in vehicleRollCallsFilter. It clears old overlays, skips entries
     * without lat or lon, and renders the mymarker layout with plate and status colours as the
     * icon. Each VehicleRollCall goes into its marker's extra bundle under "obj", so the tap and
     * geocode handlers can read it back.
     */
    private void setMarker(){
		mBaiduMap.clear();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        Marker firstMarker = null;
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall flbDetailInfo = vehicleRollCallsFilter.get(i);
            if(StringUtil.isEmpty(flbDetailInfo.lat)||StringUtil.isEmpty(flbDetailInfo.lon)){
                continue;
            }
            LatLng pos = new LatLng(Double.parseDouble(flbDetailInfo.lat),Double.parseDouble(flbDetailInfo.lon));
            View view  = LayoutInflater.from(this).inflate(R.layout.mymarker, null);  //这里的mymarker主要用来显示图标和文字
            ImageView iv_marker_icon=(ImageView)view.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
            View ll_bg = view.findViewById(R.id.ll_bg);

            tv_chetou.setText(flbDetailInfo.vehiclePlantNo);
            // vehicleType 1 picks green, 0 red and any other value yellow; the same three-way
            // split picks the online, long_off or off icon variant below.
            if(flbDetailInfo.vehicleType == 1){
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_green);
            }else if(flbDetailInfo.vehicleType == 0){
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
            }else{
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
            }
                    if(flbDetailInfo.headFlag == 0){ //整车
                        if(flbDetailInfo.vehicleType == 1){
                            iv_marker_icon.setBackgroundResource(R.drawable.overall_online);
                        }else if(flbDetailInfo.vehicleType == 0){
                            iv_marker_icon.setBackgroundResource(R.drawable.overall_long_off);
                        }else{
                            iv_marker_icon.setBackgroundResource(R.drawable.overall_off);
                        }
                    }else if(flbDetailInfo.headFlag == 1){ //车头
                        if(flbDetailInfo.vehicleType == 1){
                            iv_marker_icon.setBackgroundResource(R.drawable.head_online);
                        }else if(flbDetailInfo.vehicleType == 0){
                            iv_marker_icon.setBackgroundResource(R.drawable.head_long_off);
                        }else{
                            iv_marker_icon.setBackgroundResource(R.drawable.head_off);
                        }
                    }else{ //车挂
                        if(flbDetailInfo.vehicleType == 1){
                            iv_marker_icon.setBackgroundResource(R.drawable.gua_online);
                        }else if(flbDetailInfo.vehicleType == 0){
                            iv_marker_icon.setBackgroundResource(R.drawable.gua_long_off);
                        }else{
                            iv_marker_icon.setBackgroundResource(R.drawable.gua_off);
                        }
                    }

            // Runs after the headFlag choice, so iconType 9001, 9002, 9011 or 9012 replaces that
            // icon; any other code keeps it.
            if(flbDetailInfo.iconType == 9001) {
                if(flbDetailInfo.vehicleType == 1){
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_2);
                }else if(flbDetailInfo.vehicleType == 0){
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_3);
                }else{
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_4);
                }
            } else if(flbDetailInfo.iconType == 9002) {
                if(flbDetailInfo.vehicleType == 1){
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_2);
                }else if(flbDetailInfo.vehicleType == 0){
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_3);
                }else{
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_4);
                }
            } else if(flbDetailInfo.iconType == 9011) {
                if(flbDetailInfo.vehicleType == 1){
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_2);
                }else if(flbDetailInfo.vehicleType == 0){
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_3);
                }else{
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_4);
                }
            } else if(flbDetailInfo.iconType == 9012) {
                if(flbDetailInfo.vehicleType == 1){
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini2);
                }else if(flbDetailInfo.vehicleType == 0){
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini3);
                }else{
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini4);
                }
            }


            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(pos);
            markerOptions.draggable(false);
            markerOptions.visible(true);
            // fromView renders the inflated view into a bitmap, so the view never needs to be
            // attached to a window.
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));  //设置图标和文字（自定义Item的布局方式）
            Bundle obj = new Bundle();
            obj.putSerializable("obj",flbDetailInfo);
            Marker marker = (Marker)mBaiduMap.addOverlay(markerOptions);
            marker.setExtraInfo(obj);
            boundsBuilder.include(pos);

            // The first vehicle placed on the map becomes currentMarker, which the reverse geocode
            // result reads, and firstMarker, which the single-vehicle zoom below reads.
            if(firstMarker == null)
            {
                firstMarker = marker;
                currentMarker = marker;


                // One-shot: clearing the flag keeps later reloads, such as tab changes, from
                // reopening the popup.
                if(blFilterChange) {
                    getAddressBaidu(marker.getPosition());
                    blFilterChange = false;
                }
            }
        }
		// The size checks count all entries, including skipped ones. With two entries of which one
		// lacks coordinates, the bounds fit the single placed marker. With one entry lacking
		// coordinates, firstMarker stays null and the camera does not move.
		LatLngBounds bounds = boundsBuilder.build();
        if(vehicleRollCallsFilter.size() > 1) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        } else if(vehicleRollCallsFilter.size() == 1 && firstMarker != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(firstMarker.getPosition(), 15));
        }

	}


	/**
	 * Reuses a single popup: it refreshes the vehicle, address and device position, and shows it
	 * at the bottom only if it is hidden. The first call also registers this activity for trailer
	 * picks.
	 */
	public void showPopFormBottom(View view, VehicleRollCall vehicleRollCall, String address) {
		if(vehicleRollCallPopwindow != null){
			vehicleRollCallPopwindow.updateInfo(vehicleRollCall,address);
			vehicleRollCallPopwindow.setMyBDLatLng(myLatitude, myLongitude);
			if(!vehicleRollCallPopwindow.isShowing()) {
				vehicleRollCallPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			}
		}else{
			vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, address, 2);
			vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
			vehicleRollCallPopwindow.setMyBDLatLng(myLatitude, myLongitude);
			vehicleRollCallPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}


	/**
	 * Each fix stores the device position and, when the popup is open, pushes it there at once;
	 * fixes arriving after the map view is gone are ignored.
	 */
	private class MyLocationListener extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mMapView == null)
				return;
			
			myLatitude = location.getLatitude();
			myLongitude = location.getLongitude();
			
			if(vehicleRollCallPopwindow != null && vehicleRollCallPopwindow.isShowing())
			{
				vehicleRollCallPopwindow.setMyBDLatLng(myLatitude, myLongitude);
			}

			float radius = location.getRadius();

			String coorType = location.getCoorType();
			int locType = location.getLocType();
		}
	}

	/**
	 * Asynchronous: the result arrives in onGetReverseGeoCodeResult, which uses whatever
	 * currentMarker is at that moment, not latLng.
	 */
	public void getAddressBaidu(LatLng latLng){
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
		 .location(latLng).newVersion(0).radius(1000).pageNum(0);
		mBDSearch.reverseGeoCode(reverseGeoCodeOption);
	}

    /**
     * The parameter type shadows the field; callers pass the status code. One loading dialog is
     * created lazily and shown for each request, then dismissed in both onSuccess and onFailure.
     * Status 200 replaces the vehicle list and redraws the map; other statuses go to
     * Global.messageTip, and a null body shows a toast.
     */
    private void requestNew(int type){
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        }
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync( new VehicleRollCallParam(MyApplication.classCode, type,MyApplication.language, pidValue,pidType,plkName)
                .setHttpListener(new HttpListener<VehicleRollCallModel>(){
                    @Override
                    public void onEnd(Response<VehicleRollCallModel> response) {
                        super.onEnd(response);
                        // Logging is wrapped so that an error while building the URI or reading
                        // the raw text cannot escape onEnd.
                        try{
                            Logger.e("tony", "VehicleRollCallParam Req:" + response.getRequest().createFullUri());
							Logger.e("tony", "VehicleRollCallParam Result:" + response.getRawString());
						}catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(VehicleRollCallModel body, Response<VehicleRollCallModel> response) {
                        if (body != null) {
                            if (body.status == 200) {
                                vehicleRollCalls = body.result;
                                // Both fields now refer to the same list, so setMarker draws
                                // exactly the server's result.
                                vehicleRollCallsFilter = vehicleRollCalls;
                                setMarker();
                            } else {
                                Global.messageTip(VehicleRollCallActivityBD.this, body.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleRollCallActivityBD.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<VehicleRollCallModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleRollCallActivityBD.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Loads the counts for the current filter through OkHttp. Its callbacks run off the UI thread,
     * so toasts and view updates are posted with runOnUiThread. homePage is assigned on the
     * network thread and read inside the posted runnable.
     */
    private void reqHomePageInfoNew(){
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue,pidType,plkName, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException arg1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
                System.out.println("reqHomePageInfoNew:" + call.toString() + "--" + arg1.toString());
            }

            @Override
            public void onResponse(Call arg0, okhttp3.Response response) throws IOException {
                // The body can be read only once, so it is kept in res for both logging and
                // parsing.
                String res = response.body().string();
                Logger.e("tony", arg0.request().url().toString() + "\n" + res);
                homePage = ParseUtils.parseHomePageInfo(res);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        } else {
                            ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                        }
                    }
                });
            }

        });

    }

    /**
     * Case-insensitive substring match over queryTempList; typing "ab" keeps a name such as
     * "XAB12". Empty text, or text with no match, hides the dropdown and its close button.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        String filter = s.toString();
        if(filter.length() == 0) {
            setQueryViewGone();
        } else {
            queryList.clear();
            for (int j = 0; j < this.queryTempList.size(); j++) {
                if (this.queryTempList.get(j).getName().toLowerCase().contains(filter.toLowerCase())) {
                    queryList.add(this.queryTempList.get(j));
                }
            }
            if(queryList.size() > 0) {
                lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                tv_list_close.setVisibility(View.VISIBLE);
            } else {
                setQueryViewGone();
            }
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    /**
     * The base class handles the click first; tab views map to setTab indexes 1 to 4.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_vin_search: //查询
                queryData();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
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
			// The popup is dismissed before finish so it is not left attached to a finishing
			// window.
			case R.id.top_iv_left:
				if(vehicleRollCallPopwindow!=null)
				{
					vehicleRollCallPopwindow.dismiss();
				}
				finish();
				break;
            case R.id.ll_top_right:
                // Opens fleet selection; the chosen fleet comes back through onActivityResult.
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from","MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            default:
                break;
        }
    }

    /**
     * Plate-text search: resets the id filter to "-1", sends the typed text as plkName, and
     * reloads on the All tab along with the counts.
     */
    private void queryData() {
	    setQueryViewGone();
	    pidType = "-1";
	    pidValue = "-1";
	    plkName = et_vehicle_number_filter.getText().toString();

        setTab(1);
        reqHomePageInfoNew();
    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }


    /**
     * The map is cleared at once, so old markers vanish while the new request runs. setTab(3), for
     * example, underlines the Off tab and sends status 0. An index outside 1 to 4 leaves no tab
     * underlined and type unchanged, but still sends a request.
     */
    public void setTab(int type_) {
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        mBaiduMap.clear();

        switch (type_) {
            case 1:
                type = -1;
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                type = 1;
                v_online_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                type = 0;
                v_off_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                type = 10;
                v_loss_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        requestNew(type);
    }


    /**
     * Called from the popup when a trailer is chosen; a non-empty vid narrows both requests to
     * that vehicle on the current tab, and the flag opens its popup after the load.
     */
    @Override
    public void onTrailerSelected(TrailerBean trailerBean) {
        if(trailerBean != null && !TextUtils.isEmpty(trailerBean.vid)) {
            pidType = "1";
            pidValue = String.valueOf(trailerBean.vid);
            plkName = "";
            blFilterChange = true;

            requestNew(type);
            reqHomePageInfoNew();
        }
    }


    /**
     * Only the result code is checked. An empty fleet id falls back to the application's group
     * name as plkName. The code resets vid, shows the tabs, and sets type to 1 so that setTab(1)
     * selects All with status -1. Exceptions, such as those from a null intent or extra, are
     * printed and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH ){
            try{
                VehicleTeamsBean item = (VehicleTeamsBean) intent.getSerializableExtra("result");

                pidValue = item.getId();
                pidType = "2";
                if(StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }
                vid = -1;
                type = 1;
                ll_head.setVisibility(View.VISIBLE);
                setTab(type);
                reqHomePageInfoNew();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Listeners are removed and location is stopped before the geocoder and map are released, so
     * no callback reaches a destroyed map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
		mBaiduMap.removeMarkerClickListener(this); 
		mLocationClient.unregisterLocationListener(myListener);
		mLocationClient.stop();
		mBDSearch.destroy();
		mBaiduMap.clear();
		mMapView.onDestroy();
    }


	@Override
	public void refreshData() {

	}


	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	/**
	 * Both branches show the popup for currentMarker, with an empty address on a null or failed
	 * result. currentMarker is always set before a geocode is requested, by setMarker or by a tap,
	 * and a later tap replaces it.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			VehicleRollCall flbDetailInfo = (VehicleRollCall) currentMarker.getExtraInfo().getSerializable("obj");
			showPopFormBottom(main_view,flbDetailInfo,"");
		} else {
			VehicleRollCall flbDetailInfo = (VehicleRollCall) currentMarker.getExtraInfo().getSerializable("obj");
			showPopFormBottom(main_view,flbDetailInfo,result.getAddress());
			Logger.e("baidu",result.getAddress()+" adcode: "+result.getAdcode() );
		}
	}

	/**
	 * Adds 50 px padding on each side, then sets the traffic box off; its listener runs only if
	 * the state actually changes.
	 */
	@Override
	public void onMapLoaded() {
		mBaiduMap.setViewPadding(50, 50, 50, 50);
		ck_lukuang.setChecked(false);
	}

	/**
	 * Centres the map on the tapped marker and shows the popup at once with an empty address; the
	 * geocode result then fills the address in. Returning true consumes the tap.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if(marker==null){
			return true;
		}
		else{
			currentMarker = marker;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentMarker.getPosition()));

            VehicleRollCall flbDetailInfo = (VehicleRollCall) currentMarker.getExtraInfo().getSerializable("obj");
			showPopFormBottom(main_view,flbDetailInfo,"");
			getAddressBaidu(currentMarker.getPosition());
		}
		return true;
	}
}
