/*
 * Shows fleet vehicles as markers on an AMap map and lets the user narrow them by status tab, by a
 * searched plate or group name, by a chosen trailer or by a fleet picked on another screen. Each
 * filter change updates the shared fields type, pidType, pidValue and plkName. requestNew then
 * reloads the vehicle list and redraws markers in setMarker, while reqHomePageInfoNew refreshes
 * the count labels. Tapping a marker reverse-geocodes its position and opens a bottom popup: AMap
 * geocoding is used when MyApplication.isChinese is set, otherwise GoogleApi. Both network
 * callbacks close the shared loading dialog.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melrodor.smartwheelownerpoland.utils.AMapUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.VehicleRollCallPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * Registers itself as the map-loaded and marker-click listener, the reverse-geocode listener, the
 * text watcher of the search box and the trailer-selected listener of the popup, so every callback
 * below works on the same activity fields.
 */
public class VehicleRollCallActivityBackup extends BaseActivity implements  AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, TextWatcher, OnTrailerSelectedListener {
    private AMap mMap;
    public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);// 厦门海沧  高德坐标
    public static final LatLng JiMei = new LatLng(24.572874, 118.100869); // 厦门集美

    private GeocodeSearch geocodeSearch;
    Map<String, LatLng> LatLngs = new HashMap<String, LatLng>();
    ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<>();
    ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<>();
    private Marker currentMarker;
    private TextView tv_bottom;
    VehicleRollCallPopwindow vehicleRollCallPopwindow;
    private LoadingDialog loadingDialog;
    private View main_view;
    protected ImageLoader imageLoader;

    private ImageView iv_marker_icon1;
    private ImageView iv_marker_icon2;
    private TextView tv_marker_content1;
    private TextView tv_marker_content2;

    /**
     * Status code sent to the server, set only through setTab: tab 1 gives -1, tab 2 gives 1, tab
     * 3 gives 0 and tab 4 gives 10.
     */
    private int type = 1;
    /**
     * Free-text plate or group filter sent with each request. It is emptied whenever an id filter
     * is chosen, so only one kind of filter is normally active.
     */
    private String plkName = "";
    /**
     * Id of the selected vehicle or group; "-1" together with pidType "-1" means no id filter.
     */
    private String pidValue = "-1";
    /**
     * Kind of id held in pidValue: "1" when it is a vehicle id and "2" when it is a group id from
     * the suggestion list or the fleet switch screen.
     */
    private String pidType = "-1";

    /**
     * Set before a reload that the user triggered by choosing a specific vehicle or group.
     * setMarker then opens the popup for the first drawn marker and clears this flag.
     */
    private boolean blFilterChange = false;

    private View ll_head;
    private TrailerHome trailerHome;

    private TextView tv_all;
    private TextView tv_online;
    private TextView tv_off;
    private TextView tv_loss;

    private View v_all_line, v_online_line, v_off_line, v_loss_line;

    private View ll_vehicle_number, ll_all, ll_online, ll_off, ll_loss;
    private View ll_top_right;

    private EditText et_vehicle_number_filter;//车牌/组别
    private ListView lv_lpn_fleet_list;
    private TextView tv_list_close;
    private Button btn_vin_search;

    /**
     * Vehicle id passed in the "vehicleId" extra, or -1 when the screen opens for the whole fleet.
     */
    private int vid;


    private QueryLpnFleetListAdapter queryAdapter;
    /**
     * Suggestions shown under the search box, rebuilt on every keystroke from queryTempList. The
     * adapter is given this same list instance.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();//查询
    private HomePage homePage;


    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_location);
        // A vehicle id from the caller restricts the first request to that vehicle and hides the
        // filter header further down.
        vid = getIntent().getIntExtra("vehicleId", -1);
        imageLoader = ImageLoader.getInstance();
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        main_view = findViewById(R.id.main_view);
        ll_head = findViewById(R.id.ll_head);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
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
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        et_vehicle_number_filter = (EditText) findViewById(R.id.et_vehicle_number_filter);
        // The activity watches the search box itself, so onTextChanged receives every edit.
        et_vehicle_number_filter.addTextChangedListener(this);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        ll_top_right = findViewById(R.id.ll_top_right);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        mMap.setOnMapLoadedListener(this);
        mMap.setOnMarkerClickListener(this);
        // The zoom is only a starting value; setMarker and onMapLoaded move the camera again once
        // vehicle positions are known.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(100));
        // In English mode the map labels are switched to English and a tile overlay is added on
        // top; tv_bottom is shown only in that mode.
        if (MyApplication.isChinese) {
            tv_bottom.setVisibility(View.GONE);
        } else {
            mMap.setMapLanguage("en");
            initGoogleMap2();
            tv_bottom.setVisibility(View.VISIBLE);
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        setListener();
        ll_head.setVisibility(View.VISIBLE);

        // pidType "1" with the vehicle id filters both requests to one vehicle; without an id the
        // header with tabs and search stays visible.
        if (vid != -1) {
            pidType = "1";
            pidValue = String.valueOf(vid);
            ll_head.setVisibility(View.GONE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
        }
        // The map must already be assigned at this point, because setTab clears it before starting
        // the first vehicle request; the home-page counts are requested right after.
        setTab(type);
        reqHomePageInfoNew();

        // Suggestion source: the app-wide list is reused when it already has entries. Otherwise it
        // is loaded asynchronously, and queryTempList stays empty until onQueryRes fills it, so
        // typing before then shows no suggestions.
        if (MyApplication.getAppContext().getQueryList() == null||MyApplication.getAppContext().getQueryList().size()==0) {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> list) {
                    queryTempList.clear();
                    queryTempList.addAll(list);
                }
            });
        } else {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }
    }

    /**
     * Routes clicks on the tabs, the close label, the top-right button and the search button to
     * onClick. It also attaches the suggestion adapter and handles taps on suggestions.
     */
    private void setListener(){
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);

                // The watcher is removed while the chosen name is written into the box; otherwise
                // onTextChanged would filter again and reopen the list that was just hidden.
                et_vehicle_number_filter.removeTextChangedListener(VehicleRollCallActivityBackup.this);
                et_vehicle_number_filter.setText(bean.getName());
                et_vehicle_number_filter.addTextChangedListener(VehicleRollCallActivityBackup.this);
                // idType 1 filters by vehicle and idType 2 by group; any other idType leaves the
                // previous id filter as it was but still reloads.
                if (bean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = "";
                } else if (bean.getIdType() == 2) {
                    pidType = "2";
                    pidValue = bean.getId();
                    plkName = "";
                }
                // Marks the reload as user-driven so setMarker opens the popup for the first
                // result; the tab stays as it is because requestNew is called with the current
                // type.
                blFilterChange = true;
                requestNew(type);
                reqHomePageInfoNew();
            }
        });
    }

    /**
     * Lays a 256x256 raster tile layer with English labels over the AMap base map, with disk and
     * memory caching enabled.
     */
    private void initGoogleMap2() {
        // Builds each tile address from the x, y and zoom that the map supplies; for example tile
        // x=3, y=5, z=4 fills those three values into the template.
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    String urlString = String.format("http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil", x, y, z);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + urlString);
                    return new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A null URL is returned only after the template fails to parse as a URL.
                return null;
            }
        };
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(urlTileProvider) // 设置瓦片图层的提供者
                .diskCacheEnabled(true) // 打开硬盘缓存开关
                .diskCacheDir("/storage/emulated/0/demo/cache") // 设置硬盘缓存路径
                .diskCacheSize(100000) // 设置硬盘缓存大小
                .memoryCacheEnabled(true) // 打开内存缓存开关
                .memCacheSize(100000)); // 设置内存缓存大小
    }

    /**
     * Same tile layer as initGoogleMap2 but with Chinese labels and a host picked at random per
     * tile.
     */
    private void initGoogleMap() {
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    // nextInt(3) yields 0, 1 or 2, so tiles are spread over the hosts mt0, mt1 and
                    // mt2.
                    String urlString = String.format(
                            "http://mt" +
                                    new Random().nextInt(3) +
                                    ".google.cn/vt/lyrs=m@142&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d&s=Galil", x, y, z);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + urlString);
                    return new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(urlTileProvider) // 设置瓦片图层的提供者
                .diskCacheEnabled(true) // 打开硬盘缓存开关
                .diskCacheDir("/storage/emulated/0/demo/cache") // 设置硬盘缓存路径
                .diskCacheSize(100000) // 设置硬盘缓存大小
                .memoryCacheEnabled(true) // 打开内存缓存开关
                .memCacheSize(100000)); // 设置内存缓存大小
    }

    /**
     * Writes the totals from the last home-page response into the four tab labels and returns
     * without changes when no response has been parsed yet.
     */
    private void initHomePageData(){
        if (homePage == null) {
            return;
        }
        if(StringUtil.isEmpty(""+homePage.runningVehicle)){
            tv_online.setText("-");
        }else{
            tv_online.setText(""+homePage.runningVehicle);
        }
        if(StringUtil.isEmpty(""+homePage.vehiclesTotal)){
            tv_all.setText("-");
        }else{
            tv_all.setText(""+homePage.vehiclesTotal);
        }
        if(StringUtil.isEmpty(""+homePage.trailerTotal)){
            tv_loss.setText("-");
        }else{
            tv_loss.setText(""+homePage.trailerTotal);
        }
        try{
            // The offline count is derived rather than sent: with 50 vehicles in total and 32
            // running the label shows 18.
            int value = homePage.vehiclesTotal-homePage.runningVehicle;
            tv_off.setText(""+value);
        }catch(Exception e){
            e.printStackTrace();
        }

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));

    }



    /**
     * Sets the title and makes the back arrow in the top bar go through onClick.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_location);
        top_iv_left.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Page start and end are reported in onResume and onPause under the same title string, so the
     * two calls pair up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.vehicle_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.vehicle_location));
    }

    /**
     * Redraws all markers from vehicleRollCallsFilter and fits the camera to them. Records with an
     * empty latitude or longitude are skipped but still count toward the list size.
     */
    private void setMarker() {
        // Clearing first keeps markers from earlier requests off the map.
        mMap.clear();
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        Marker firstMarker = null;
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            // Coordinates come as strings; only non-empty pairs are parsed and drawn.
            if (StringUtil.isEmpty(vehicleRollCall.lat) || StringUtil.isEmpty(vehicleRollCall.lon)) {
                continue;
            }
            final double lat = Double.parseDouble(vehicleRollCall.lat);
            final double lon = Double.parseDouble(vehicleRollCall.lon);
            LatLng newLat = new LatLng(lat, lon);
            View view = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
            ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
            View ll_bg = view.findViewById(R.id.ll_bg);
            tv_chetou.setText(vehicleRollCall.vehiclePlantNo);
            // The plate label color follows vehicleType: 1 green, 0 red, and any other value
            // yellow.
            if (vehicleRollCall.vehicleType == 1) {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_green); //在线
            } else if (vehicleRollCall.vehicleType == 0) {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
            } else {
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
            }
            // The icon is picked by headFlag and vehicleType together; any headFlag other than 0
            // or 1 uses the trailer icons.
            if (vehicleRollCall.headFlag == 0) { //0:整车 1:车头 2:挂车
                if (vehicleRollCall.vehicleType == 1) {//0：离线 1.在线
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.overall_off);
                }
            } else if (vehicleRollCall.headFlag == 1) {
                if (vehicleRollCall.vehicleType == 1) {//0：离线 1.在线
                    iv_marker_icon.setBackgroundResource(R.drawable.head_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_off);
                }
            } else {
                if (vehicleRollCall.vehicleType == 1) {//0：离线 1.在线
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_long_off);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_off);
                }
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(newLat);
            markerOptions.draggable(false);
            markerOptions.visible(true);
            // The inflated layout is turned into a bitmap icon, so the view is not kept after this
            // point.
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            final Marker marker = mMap.addMarker(markerOptions);
            // The record is attached to the marker so marker clicks and geocode results can read
            // it back with getObject.
            marker.setObject(vehicleRollCall);
            b = b.include(newLat);
            // The first marker drawn becomes currentMarker and can open its popup.
            if (firstMarker == null) {
                firstMarker = marker;
                currentMarker = marker;

                // The popup opens by itself only after a user-chosen filter, and only once per
                // reload because the flag is reset right away.
                if (blFilterChange) {
                    if (!MyApplication.isChinese) {
                        LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
                        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), "");
                        getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    } else {
                        getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
                    }
                    blFilterChange = false;
                }
            }
        }

        // Camera rule: more than one record fits all drawn points with 10 px padding, and exactly
        // one drawn record zooms to level 15 on it. For example, 3 records where one has no
        // coordinates still fit the bounds of the other 2.
        LatLngBounds bounds = b.build();
        if (vehicleRollCallsFilter.size() > 1) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        } else if (vehicleRollCallsFilter.size() == 1 && firstMarker != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstMarker.getPosition(), 15));
        }
    }

    /**
     * Fits the camera to the filtered vehicles when the map finishes loading. This matters only if
     * the list is already filled by then; otherwise setMarker positions the camera later.
     */
    @Override
    public void onMapLoaded() {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            if (StringUtil.isEmpty(vehicleRollCall.lat) || StringUtil.isEmpty(vehicleRollCall.lon)) {
                continue;
            }
            final double lat = Double.parseDouble(vehicleRollCall.lat);
            final double lon = Double.parseDouble(vehicleRollCall.lon);
            LatLng newLat = new LatLng(lat, lon);
            b = b.include(newLat);
            // The bounds are rebuilt and applied on every pass, so the last move, which covers all
            // points with coordinates, is the one that stays.
            LatLngBounds bounds = b.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    /**
     * Makes the tapped marker current, zooms to level 15 on it and starts the address lookup that
     * opens or refreshes the popup.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), 15));
        if (!MyApplication.isChinese) {
            LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
            showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), "");
            getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        } else {
            getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
        }
        // Returning false does not mark the click as consumed by this listener.
        return false;
    }

    /**
     * At most one popup is kept: any open one is dismissed before a new one is built for the
     * record and address and shown at the bottom of v.
     */
    public void showPopFormBottom(View v, VehicleRollCall vehicleRollCall, String address) {
        if (vehicleRollCallPopwindow != null) {
            vehicleRollCallPopwindow.dismiss();
        }
        vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, address, 1);
        vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
        vehicleRollCallPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts an AMap reverse-geocode for the point and shows the loading dialog;
     * onRegeocodeSearched dismisses it and opens the popup.
     */
    public void getAddress(LatLonPoint latLonPoint) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
        // Searches within 200 meters of the point, treating it as AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 将经纬度转换成具体地址
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private void getAddr(double lat, double lon) {
        // Remembers which marker this lookup is for, because the address arrives later. A popup
        // with an empty address is already showing and is replaced when the address returns.
        final Marker lookupMarker = currentMarker;
        new GoogleApi(lat, lon).setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                // Ignored when another marker was selected after this lookup started.
                if (lookupMarker != currentMarker) {
                    return;
                }
                showPopFormBottom(main_view, (VehicleRollCall) lookupMarker.getObject(), address);
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Runs after getAddress. It always shows the popup for whichever marker is current at this
     * moment, using an empty address on failure.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // On success the address gets the text of R.string.fujing appended; any other rCode, or a
        // missing address, leaves it empty.
        String addressName = "";
        // 1000: 逆地理编码成功
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress()
                        + getString(R.string.fujing);
            }
        }
        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), addressName);
    }

    /**
     * 获取车辆位置信息
     *
     * @param type  0：离线 1：在线 -1:全部车辆 10：失联车辆
     */
    private void requestNew(int type) {
        // The dialog is shared with getAddress and created only once, so its message and third
        // argument come from whichever method creates it first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();
        // The request carries the class code, the status type, the language and the id and text
        // filters; the listener then redraws markers or reports the error.
        VehicleRollCallParam param = new VehicleRollCallParam(MyApplication.classCode, type, MyApplication.language, pidValue, pidType, plkName).setHttpListener(new HttpListener<VehicleRollCallModel>() {
            @Override
            public void onSuccess(VehicleRollCallModel model, Response<VehicleRollCallModel> response) {
                try {
                    Logger.e("tony", "Req--" + response.getRequest().createFullUri() + "\nRes:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    if (model.status == 200) {
                        // Both lists then refer to the same result object, and setMarker draws
                        // from it.
                        vehicleRollCalls = model.result;
                        vehicleRollCallsFilter = vehicleRollCalls;
                        setMarker();
                    } else {
                        // A parsed response with a status other than 200 shows the server message
                        // and leaves the current markers as they are.
                        Global.messageTip(VehicleRollCallActivityBackup.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(VehicleRollCallActivityBackup.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleRollCallModel> response) {
                // The dialog is closed on failure too, so it does not stay on screen after a
                // network error.
                super.onFailure(e, response);
                new MyHttpExceptHandler(VehicleRollCallActivityBackup.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        MyApplication.liteHttp.executeAsync(param);
    }


    /**
     * Requests the counts for the current id and text filters with OkHttp. Its callbacks run off
     * the main thread, so all view work is posted through runOnUiThread.
     */
    private void reqHomePageInfoNew() {
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A request failure only shows a toast; the labels keep their previous values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         *  请求异常
                         */
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
                System.out.println("reqHomePageInfoNew:"+call.toString()+"--"+e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read and parsed on the callback thread; homePage is replaced even
                // when parsing yields null, and the UI step then shows an error toast instead of
                // updating.
                String jsonStr = response.body().string();
                Logger.e("tony", call.request().url().toString() + "\n" + jsonStr);
                homePage = ParseUtils.parseHomePageInfo(jsonStr);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        }else{/**
                         *  请求异常
                         */
                            ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                        }

                    }
                });
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filters the suggestions live as the user types and hides the list when the box is empty or
     * nothing matches.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        if (str.length() == 0) {
            setQueryViewGone();
        } else {
            // Rebuilt from scratch on every change, so the result depends only on the current text
            // and not on earlier edits.
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                // Matching is a case-insensitive substring test: typing "abc" matches a name
                // "XABC1".
                if (queryTempList.get(i).getName().toLowerCase().contains(str.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                tv_list_close.setVisibility(View.VISIBLE);
            } else {
                setQueryViewGone();
            }
            queryAdapter.setData(queryList);
        }
    }

    /**
     * Tab taps map to positions 1 to 4 in setTab. The back arrow closes any popup before
     * finishing, and the top-right button opens the fleet picker, whose result arrives in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_vin_search:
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
            case R.id.top_iv_left:
                if (vehicleRollCallPopwindow != null) {
                    vehicleRollCallPopwindow.dismiss();
                }
                finish();
                break;
            case R.id.ll_top_right:
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;

        }
    }

    /**
     * Searches by the typed text: the id filters are reset to "-1", the text becomes plkName, and
     * the screen jumps to the all tab, which triggers the vehicle request.
     */
    private void queryData() {
        setQueryViewGone();

        pidType = "-1";
        pidValue = "-1";
        // The text is taken as typed, so an empty box sends an empty name with no id filter.
        plkName = et_vehicle_number_filter.getText().toString();
        setTab(1);
        reqHomePageInfoNew();
    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    /**
     * Switches the status tab: it maps the position to the server type, underlines only the chosen
     * tab, clears the map and reloads. Positions outside 1 to 4 keep the previous type and leave
     * no underline.
     */
    public void setTab(int position) {
        switch (position) {
            case 1:
                type = -1;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 0;
                break;
            case 4:
                type = 10;
                break;
        }
        // All four underlines are hidden first so that exactly one is visible after the second
        // switch for a valid position.
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        // The old markers disappear at once instead of staying until the new response arrives.
        mMap.clear();
        switch (position) {
            case 1:
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                v_online_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                v_off_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                v_loss_line.setVisibility(View.VISIBLE);
                break;
        }
        // Only the vehicle list is reloaded here; callers that change filters call
        // reqHomePageInfoNew themselves.
        requestNew(type);
    }

    /**
     * Called from the popup when a trailer is chosen. It switches to a vehicle-id filter on that
     * trailer's vid, keeps the current tab and reloads both the list and the counts.
     */
    @Override
    public void onTrailerSelected(TrailerBean trailer) {
        // A null trailer or an empty vid is ignored, so the current filter stays.
        if (trailer != null && !TextUtils.isEmpty(trailer.vid)) {
            pidType = "1";
            pidValue = String.valueOf(trailer.vid);
            plkName = "";

            blFilterChange = true;

            requestNew(type);
            reqHomePageInfoNew();
        }
    }

    /**
     * Handles the fleet picker result: it applies the chosen group as the filter, shows the header
     * again and returns to the all tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            try {
                // Failures here, such as a missing intent or extra, are caught and printed, and
                // the previous filters remain.
                VehicleTeamsBean vehicleTeamsBean = (VehicleTeamsBean) data.getSerializableExtra("result");
                pidValue = vehicleTeamsBean.getId();
                pidType = "2";
                // When the chosen group has no id, the app-wide group name is sent as the text
                // filter instead.
                if (StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }

                // Leaves any single-vehicle mode from the launching intent. Because type is set to
                // 1 and passed to setTab, the result is the all tab with type -1.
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

    /**
     * Dismisses and drops the shared loading dialog so it is not left attached to the closed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
