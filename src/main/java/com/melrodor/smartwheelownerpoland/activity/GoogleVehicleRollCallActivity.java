/*
 * Shows a fleet's vehicles as markers on a Google map, filtered by a status tab and by a scope of
 * company, group or single vehicle, and opens a bottom popup with the tapped vehicle's details and
 * an address looked up from its coordinates. The map must be ready first: onMapReady starts either
 * request for one vehicle or setTab plus reqHomePageInfoNew, and each finished vehicle request
 * hands its list to setMarker, which redraws the map. The scope lives in pidValue, pidType and
 * plkName, which the search box, suggestion list, fleet switch result and trailer callback rewrite
 * before fetching again. Address lookups after a filter change go through GoogleApi and after a
 * marker tap through Baidu, and both read currentMarker when they answer.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.google.maps.android.clustering.ClusterManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.MyItem;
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
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCallModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleRollCallParam;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.VehicleRollCallPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own map-ready, marker-click, AMap geocode, text-watcher and trailer-selection
 * listener, so each of those callbacks arrives on one of this activity's methods.
 */
public class GoogleVehicleRollCallActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, TextWatcher, OnTrailerSelectedListener {
    /**
     * Null until onMapReady runs; setMarker and setTab call it without a null check, so they may
     * only run after that point.
     */
    private GoogleMap mMap;
    public static final LatLng JiMei = new LatLng(24.572874,
            118.100869);
    public static final LatLng HaiCang = new LatLng(24.492512,
            118.036364);
    /**
     * Tab headers for the four status filters; ll_head holds them and is hidden when the screen
     * opens for a single vehicle.
     */
    private View ll_all, ll_online, ll_off, ll_loss, ll_head, ll_top_right;
    private TextView tv_all, tv_off, tv_online, tv_loss, tv_navi;
    private View v_all_line, v_online_line, v_off_line, v_loss_line;
    private VehicleRollCallPopwindow vehicleRollCallPopwindow;
    private View main_view;
    private LoadingDialog loadingDialog;
    /**
     * Starts as its own list, but after each successful fetch it points at the same list object as
     * vehicleRollCalls, and setMarker draws only this field.
     */
    private ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<>();//过滤后
    private ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<>();//过滤前
    private EditText et_vehicle_number_filter;
    /**
     * Used both as a tab index and as a status value. Its first value 1 is passed to setTab as the
     * All tab, which turns it into the status -1; after that it always holds -1, 1, 0 or 10.
     */
    private int type = 1;//默认显示全部车
    /**
     * Vehicle id from the "vehicleId" extra; -1 means no single vehicle was asked for, and
     * onMapReady then opens the full list.
     */
    private int vid = -1;
    private GeocodeSearch geocodeSearch;
    private HomePage homePage;
    private ListView lv_lpn_fleet_list;
    private Button btn_vin_search;
    /**
     * Plate text sent with requestNew and reqHomePageInfoNew; it is empty unless a typed search or
     * a fleet switch with an empty id sets it.
     */
    private String plkName = "";
    /**
     * Together with pidType and plkName this forms the scope of every request; "-1" in both means
     * the company-wide view.
     */
    private String pidValue = "-1";//公司（车队）id
    private String pidType = "-1";//公司-1,车队1,车辆2
    /**
     * When true, the next setMarker opens the popup for the first vehicle it draws and fetches
     * that vehicle's address, then clears the flag.
     */
    private boolean blFilterChange = false;
    private QueryLpnFleetListAdapter queryAdapter;
    /**
     * Backing list for the suggestion ListView; onTextChanged refills it with matches from
     * queryTempList.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();
    private ClusterManager<MyItem> mClusterManager;
    private CheckBox ck_lukuang;
    private GeoCoder mBDSearch;
    private TextView tv_list_close;
    /**
     * The marker whose vehicle the popup shows; the address callbacks and the navigation button
     * all read it.
     */
    private Marker currentMarker;
    protected ImageLoader imageLoader;

    @Override
    public void initView() {
        // Layout must be set before any findViewById below, and getMapAsync only schedules
        // onMapReady, so no request is made from this method.
        setContentView(R.layout.activity_google_vehicle_roll_call);
        vid = getIntent().getIntExtra("vehicleId", -1);
        imageLoader = ImageLoader.getInstance();
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        ck_lukuang = (CheckBox) findViewById(R.id.ck_lukuang);
        tv_navi = (TextView) findViewById(R.id.tv_navi);
        main_view = findViewById(R.id.rela_main_view);
        ll_head = findViewById(R.id.ll_head);
        ll_top_right = findViewById(R.id.ll_top_right);
        ll_all = findViewById(R.id.ll_all);
        v_all_line = findViewById(R.id.v_all_line);
        tv_all = (TextView) findViewById(R.id.tv_all);
        ll_online = findViewById(R.id.ll_online);
        tv_online = (TextView) findViewById(R.id.tv_online);
        v_online_line = findViewById(R.id.v_online_line);
        ll_off = findViewById(R.id.ll_off);
        tv_off = (TextView) findViewById(R.id.tv_off);
        v_off_line = findViewById(R.id.v_off_line);
        ll_loss = findViewById(R.id.ll_loss);
        tv_loss = (TextView) findViewById(R.id.tv_loss);
        v_loss_line = findViewById(R.id.v_loss_line);
        et_vehicle_number_filter = (EditText) findViewById(R.id.et_vehicle_number_filter);
        et_vehicle_number_filter.addTextChangedListener(this);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        // 利用高德地图逆解析地址
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //百度地图api
        bdGeoSearch();
        setListener();
        // The suggestion source comes from the application cache when it already has entries;
        // otherwise the application loads it and the callback fills queryTempList later, so
        // suggestions stay empty until that answer arrives.
        if (MyApplication.getAppContext().getQueryList() != null && MyApplication.getAppContext().getQueryList().size() != 0) {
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
     * Creates the Baidu geocoder that answers getAddressBaidu; the geocoder is released in
     * onDestroy.
     */
    private void bdGeoSearch() {
        mBDSearch = GeoCoder.newInstance();
        mBDSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), "");
                } else {
                    showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), reverseGeoCodeResult.getAddress());
                    Logger.e("tony", "Google_use-baidu-api:" + reverseGeoCodeResult.getAddress() + " adcode: " + reverseGeoCodeResult.getAdcode());
                }

            }
        });
    }

    /**
     * Routes all view clicks to onClick, wires the suggestion list and the traffic toggle; the
     * adapter starts on the shared queryList object that onTextChanged refills.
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
                QueryLpnFleetBean bean = queryAdapter.getItem(i);
                // Filling the box programmatically would fire onTextChanged and reopen the
                // suggestions, so the watcher is detached and only attached again 2000 ms later.
                et_vehicle_number_filter.removeTextChangedListener(GoogleVehicleRollCallActivity.this);
                et_vehicle_number_filter.setText(bean.getName());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et_vehicle_number_filter.addTextChangedListener(GoogleVehicleRollCallActivity.this);
                    }
                }, 2000);
                // Only idType 1 and 2 change the scope; any other idType keeps the previous scope
                // but still triggers the reload below.
                if (bean.getIdType() == 1) {//车队
                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = "";
                } else if (bean.getIdType() == 2) {//车辆
                    pidType = "2";
                    pidValue = bean.getId();
                    plkName = "";
                }
                // Makes the reloaded setMarker open the popup for the picked entry's first drawn
                // vehicle.
                blFilterChange = true;
                requestNew(type);
                reqHomePageInfoNew();
            }
        });
        ck_lukuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox can be toggled before the map exists, so only the icon changes
                // until mMap is set.
                if (mMap != null) {
                    mMap.setTrafficEnabled(isChecked);
                }
                if (isChecked) {
                    ck_lukuang.setBackgroundResource(R.drawable.map_lukuang2);
                } else {
                    ck_lukuang.setBackgroundResource(R.drawable.map_lukuang1);
                }

            }
        });
        tv_navi.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_location);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scope becomes the chosen bean's id as type "2", and the tab resets to All.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_FLEET_SWITCH is acted on, whatever request code started the activity. A missing
        // extra or bean throws inside the try, is logged, and leaves the current filter unchanged.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            try {
                //更换车队后
                VehicleTeamsBean bean = (VehicleTeamsBean) data.getSerializableExtra("result");
                pidValue = bean.getId();
                pidType = "2";
                // An empty id falls back to searching by the group name held in
                // MyApplication.groupName.
                if (StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }
                // Clearing vid and showing the tab header returns the screen from single-vehicle
                // mode to list mode; setTab(1) then fetches with status -1.
                vid = -1;
                type = 1;
                ll_head.setVisibility(View.VISIBLE);
                setTab(type);
                reqHomePageInfoNew();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported in pairs with the same title so the analytics service
        // can time the page.
        StatService.onPageStart(this, getString(R.string.vehicle_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.vehicle_location));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBDSearch is created in initView, so it is non-null once the activity has started; the
        // check covers a destroy before that.
        if (mBDSearch != null) {
            mBDSearch.destroy();
        }
    }

    /**
     * Rebuilds every marker from vehicleRollCallsFilter and fits the camera around them;
     * mMap.clear() first removes the old markers, so calling it twice does not duplicate them.
     */
    private void setMarker() {
        mMap.clear();
        View view;
        Marker marker;
        LatLng position;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoint = false;
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            // Vehicles without a latitude or longitude get no marker and do not count toward the
            // camera bounds.
            if (StringUtil.isEmpty(vehicleRollCall.lat) || StringUtil.isEmpty(vehicleRollCall.lon)) {
                continue;
            }
            position = new LatLng(Double.parseDouble(vehicleRollCall.lat), Double.parseDouble(vehicleRollCall.lon));
            view = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
            ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
            View ll_bg = view.findViewById(R.id.ll_bg);
            tv_chetou.setText(vehicleRollCall.vehiclePlantNo);
            // vehicleType 1 gives the green plate, 0 red, and any other value yellow; the same
            // three-way split picks each icon below.
            if (vehicleRollCall.vehicleType == 1) {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_green);
            } else if (vehicleRollCall.vehicleType == 0) {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
            } else {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
            }
            // headFlag 0, 1 and any other value pick the overall, head or gua icon sets.
            if (vehicleRollCall.headFlag == 0) {
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_off);
                }
            } else if (vehicleRollCall.headFlag == 1) {//车头
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_off);
                }
            } else {//挂车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_off);
                }
            }
            // When iconType is one of the listed codes, this second choice replaces the icon
            // picked from headFlag; any other iconType keeps that icon.
            if (vehicleRollCall.iconType == 9001) {//公交车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.gongjiao_4);
                }
            } else if (vehicleRollCall.iconType == 9002) {//大巴
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.daba_4);
                }
            } else if (vehicleRollCall.iconType == 9011) {//大货车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.dahuo_4);
                }
            } else if (vehicleRollCall.iconType == 9012) {//水泥车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.shuini4);
                }
            } else if (vehicleRollCall.iconType == 9302) {//挂车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.guache_y2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.guache_y3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.guache_y4);
                }
            } else if (vehicleRollCall.iconType == 9101) {//管车头
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.guanchetou2);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.guanchetou3);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.guanchetou4);
                }
            }
            MarkerOptions options = new MarkerOptions();
            options.position(position);
            options.draggable(false);
            options.visible(true);
            // Each marker icon is the inflated view rendered to a bitmap, so plate text and colors
            // are baked into the image.
            options.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
            marker = mMap.addMarker(options);
            // The tag carries the vehicle so click and address callbacks can rebuild the popup
            // from the marker alone.
            marker.setTag(vehicleRollCall);
            builder.include(position);
            hasPoint = true;
            // Only the first drawn vehicle opens the popup, because the flag is cleared right
            // after; it shows at once with no address, and getAddr fills it in later.
            if (blFilterChange) {
                currentMarker = marker;
                LatLonPoint latLonPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
                showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), "");
                //谷歌 获取地址
                getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                blFilterChange = false;
            }
        }
        // The camera moves only when at least one vehicle was drawn. Otherwise the view stays
        // where it was.
        if (hasPoint) {
            LatLngBounds bounds = builder.build();
            // Padding in pixels around the bounds: 5 when the list has one entry, 1 when it has
            // more. The size check counts entries skipped for missing coordinates, so two entries
            // with one position still use 1.
            int height = 5;
            if (vehicleRollCallsFilter.size() > 1) {
                height = 1;
            }
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, height));
        }
    }

    /**
     * 将自定义的view转化为bitmap
     *
     * @param view 自定义view
     * @return bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED measure specs let the view take its own content size; measure and layout
        // must both come before buildDrawingCache, or the cache would have zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.currentMarker = marker;
        LatLonPoint latLonPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), "");
        // 逆解析地址
        getAddressBaidu(new com.baidu.mapapi.model.LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        return false;
    }

    /**
     * Reuses an open popup by updating its contents; when none exists or it has been closed, a new
     * one is built, given this activity as trailer listener and shown at the bottom.
     */
    public void showPopFormBottom(View parent, VehicleRollCall vehicleRollCall, String addr) {
        if (null != vehicleRollCallPopwindow) {
            if (vehicleRollCallPopwindow.isShowing() == false) {
                vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, addr, 3);
                vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
                vehicleRollCallPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else {
                vehicleRollCallPopwindow.updateInfo(vehicleRollCall, addr);
            }
        } else {
            vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, addr, 3);
            vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
            vehicleRollCallPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Radius 200 metres in the AMap coordinate system; the answer comes back in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 谷歌地图逆地址编码
     *
     * @param lat
     * @param lon
     */
    private void getAddr(double lat, double lon) {
        // Remembers which marker the lookup is for, so a late answer can be matched against
        // currentMarker.
        final Marker requestedMarker = currentMarker;
        GoogleApi googleApi = new GoogleApi(lat, lon);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String addr) {
                // If another marker was clicked in the meantime, this address is dropped.
                if (requestedMarker != currentMarker) {
                    return;
                }
                showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), addr);
            }
        });
        googleApi.queryLocation();
    }

    public void getAddressBaidu(com.baidu.mapapi.model.LatLng latLonPoint) {
        // Searches within 1000 metres and the first result page; onGetReverseGeoCodeResult
        // receives the answer.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption()
                .location(latLonPoint)
                .newVersion(0)
                .radius(1000)
                .pageNum(0);
        mBDSearch.reverseGeoCode(option);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String addr = "";
        // Only rCode 1000 with a formatted address produces text, followed by the fujing string;
        // any other outcome still refreshes the popup, with an empty address.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addr = result.getRegeocodeAddress().getFormatAddress()
                        + getString(R.string.fujing);
            }
        }
        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), addr);
    }

    /**
     * Fetches vehicles by pid alone; onMapReady uses it for the single-vehicle screen. A fresh
     * loading dialog is shown and is dismissed on success, on an error status and on failure
     * alike.
     */
    private void request(int vehicleState, String pid) {
        loadingDialog = new LoadingDialog(this, R.string.xlistview_header_hint_loading, false);
        loadingDialog.show();
        VehicleRollCallParam vehicleRollCallParam = new VehicleRollCallParam(MyApplication.classCode,
                vehicleState, MyApplication.language, pid);
        MyApplication.liteHttp.executeAsync(vehicleRollCallParam.setHttpListener(new HttpListener<VehicleRollCallModel>() {
            @Override
            public void onSuccess(VehicleRollCallModel data, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                if (data != null) {
                    // A status of 200 replaces both lists with the result and redraws; any other
                    // status goes to Global.messageTip and leaves the current markers.
                    if (data.status == 200) {
                        vehicleRollCalls = data.result;
                        vehicleRollCallsFilter = vehicleRollCalls;
                        setMarker();
                    } else {
                        Global.messageTip(GoogleVehicleRollCallActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(GoogleVehicleRollCallActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(GoogleVehicleRollCallActivity.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Same flow as request, but sends the full scope (pidValue, pidType, plkName) with the given
     * status value.
     */
    private void requestNew(int vehicleState) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        VehicleRollCallParam vehicleRollCallParam = new VehicleRollCallParam(MyApplication.classCode,
                vehicleState, MyApplication.language, pidValue, pidType, plkName);
        MyApplication.liteHttp.executeAsync(vehicleRollCallParam.setHttpListener(new HttpListener<VehicleRollCallModel>() {

            @Override
            public void onSuccess(VehicleRollCallModel data, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                try {
                    // Logging failures are caught so they cannot stop the result handling below.
                    Logger.e("tony", "GoogleVehicleRollCallActivity--REQ:" + response.getRequest().createFullUri() + "\n" + "GoogleVehicleRollCallActivity--Res:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    if (data.status == 200) {
                        vehicleRollCalls = data.result;
                        vehicleRollCallsFilter = vehicleRollCalls;
                        setMarker();
                    } else {
                        Global.messageTip(GoogleVehicleRollCallActivity.this, data.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(GoogleVehicleRollCallActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(GoogleVehicleRollCallActivity.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String lpnLike = s.toString();
        if (lpnLike.length() == 0) {
            setQueryViewGone();
        } else {
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(lpnLike.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                setQueryViewVisible();
            } else {
                setQueryViewGone();
            }
            // queryList is the same object the adapter already holds, and setData is called again
            // with it after each refill.
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 启动谷歌地图导航
     */
    private void startNavi(LatLng endLatLng) {
        // The destination is written as "latitude,longitude" in driving mode, and ACTION_VIEW lets
        // whichever app handles the link start navigation.
        String mapUri = "https://www.google.com/maps/dir/?api=1&mode=driving" + "&destination=" + endLatLng.latitude
                + "," + endLatLng.longitude;
        Uri mapUrl = Uri.parse(mapUri);
        Intent naviIntent = new Intent();
        naviIntent.setAction(Intent.ACTION_VIEW);
        naviIntent.setData(mapUrl);
        startActivity(naviIntent);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the cases below cover this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_top_right:
                // The result comes back through onActivityResult with RESULT_CODE_FLEET_SWITCH.
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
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
            case R.id.tv_navi:
                // Navigation needs a selected marker; before any marker is chosen the button does
                // nothing.
                if (currentMarker != null && currentMarker.getPosition() != null) {
                    startNavi(currentMarker.getPosition());
                }
                break;
            case R.id.btn_vin_search:
                queryData();
                break;
            case R.id.btn_filter_lpn:
                // Both filter-clear buttons reset the scope to company-wide, hide themselves, and
                // reload the tab matching the current status, e.g. status 0 maps to tab 3, which
                // sets status 0 again.
                plkName = ""; //车牌号置空
                pidType = "-1";//pyType === -1 公司; pyType === 1 车队; pyType === 2 车辆
                pidValue = "-1";//相应的车队id，车辆id或公司id
                blFilterChange = true;
                v.setVisibility(View.GONE);
                setQueryViewGone();
                setTab(tabOfType(type));
                reqHomePageInfoNew();
                break;
            case R.id.btn_filter_team:
                pidType = "-1";//pyType === -1 公司; pyType === 1 车队; pyType === 2 车辆
                pidValue = "-1";//相应的车队id，车辆id或公司id
                plkName = ""; //车牌号置空
                blFilterChange = true;
                v.setVisibility(View.GONE);
                setQueryViewGone();
                setTab(tabOfType(type));
                reqHomePageInfoNew();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
        }
    }

    /**
     * Inverse of the mapping in setTab: status 1, 0 and 10 give tabs 2, 3 and 4, and anything
     * else, such as -1, gives the All tab 1.
     */
    private int tabOfType(int vehicleType) {
        switch (vehicleType) {
            case 1:
                return 2;
            case 0:
                return 3;
            case 10:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * A typed search drops any group or vehicle scope and sends the box text as plate filter,
     * under the All tab.
     */
    private void queryData() {
        setQueryViewGone();
        pidType = "-1";
        pidValue = "-1";
        plkName = et_vehicle_number_filter.getText().toString();
        setTab(1);
        reqHomePageInfoNew();
    }

    /**
     * 切换车辆状态标签并重新请求车辆数据
     */
    public void setTab(int idType) {
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        // Markers are removed before the new list arrives, so a failed fetch leaves the map empty.
        mMap.clear();
        switch (idType) {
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
        }
        requestNew(type);
    }

    /**
     * 主页面的各种车辆状态
     */
    private void reqHomePageInfoNew() {
        // The OkHttp callbacks run off the main thread; parsing happens there and the views are
        // touched only inside runOnUiThread.
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Logger.e("tony", call.request().url().toString() + "\n" + res);
                // homePage is a field, so the UI runnable reads whatever value it holds when it
                // runs.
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
     * 填充各种状态的车辆数据
     */
    private void initHomePageData() {
        if (homePage != null) {
            // Numbers are turned into text before the empty check; the values shown are the counts
            // as received.
            if (StringUtil.isEmpty(homePage.runningVehicle + "")) {
                tv_online.setText("-");
            } else {
                tv_online.setText(homePage.runningVehicle + "");
            }
            if (StringUtil.isEmpty(homePage.vehiclesTotal + "")) {
                tv_all.setText("-");
            } else {
                tv_all.setText(homePage.vehiclesTotal + "");
            }
            if (StringUtil.isEmpty(homePage.trailerTotal + "")) {
                tv_loss.setText("-");
            } else {
                tv_loss.setText(homePage.trailerTotal + "");
            }
            try {
                // Off count is derived, e.g. 10 vehicles in total with 7 running shows 3.
                int off = homePage.vehiclesTotal - homePage.runningVehicle;
                tv_off.setText(off + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        }

    }

    /**
     * 获取谷歌地图http的请求
     */
    private void testGoogleHttp() {
        // Sends a fixed directions query and only logs the raw body; failures are ignored.
        HttpReqUtils.getInstance().reqTestURL("https://maps.googleapis.com/maps/api/directions/json?origin=成都&destination=深圳&language=zh-CN", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.e("tony", "谷歌地图：" + response.body().string());
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Unchecking the toggle at start keeps the traffic layer and its icon in the off state for
        // the new map.
        ck_lukuang.setChecked(false);
        mMap.setOnMarkerClickListener(this);
        // With a vehicle id the screen opens for that vehicle alone, with status -1 and the tab
        // header hidden; otherwise it loads counts and the All tab.
        if (vid != -1) {
            pidType = "1";
            pidValue = String.valueOf(vid);
            request(-1, String.valueOf(vid));
            ll_head.setVisibility(View.GONE);
        } else {//默认显示全部
            ll_head.setVisibility(View.VISIBLE);
            reqHomePageInfoNew();
            setTab(type);
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * 选中挂车后的回调
     */
    @Override
    public void onTrailerSelected(TrailerBean trailerBean) {
        // A trailer pick from the popup narrows the scope to that trailer's vid as type "1" and
        // reloads with the current status; a null bean or empty vid is ignored.
        if (null != trailerBean && !TextUtils.isEmpty(trailerBean.vid)) {
            pidType = "1";
            pidValue = String.valueOf(trailerBean.vid);
            plkName = "";
            blFilterChange = true;
            requestNew(type);
            reqHomePageInfoNew();
        }
    }

    /**
     * The list and its close label are always hidden and shown together.
     */
    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    private void setQueryViewVisible() {
        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
        tv_list_close.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the parsed matches in the suggestion list, or hides it when there are none; parsing
     * runs on the OkHttp thread and the views change on the UI thread.
     */
    private okhttp3.Callback lpnQueryLikeCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast(getString(R.string.service_data_exception));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String res = response.body().string();
            Logger.e("tony", "lpn_like_query:" + res);
            final ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(res);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (queryLpnFleetBeans.size() > 0) {
                        setQueryViewVisible();
                        queryAdapter.setData(queryLpnFleetBeans);
                    } else setQueryViewGone();
                }
            });
        }
    };

}
