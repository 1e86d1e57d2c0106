/*
 * Shows the vehicles of the current filter as status-coloured markers on an AMap map, with status
 * tabs, per-tab counts, a name search box and an address popup for the selected marker. The filter
 * lives in the shared fields pidType, pidValue, plkName and type; every way of changing it (list
 * item, search button, trailer pick, fleet switch result, tab click) rewrites those fields and
 * then calls requestNew and usually reqHomePageInfoNew. requestNew's success path replaces the
 * vehicle list and calls setMarker, which redraws all markers and, when blFilterChange is set,
 * opens the popup for the first one. A marker selection goes through a reverse-geocode lookup
 * before showPopFormBottom: AMap's GeocodeSearch for a Chinese UI, otherwise GoogleApi, with
 * currentMarker deciding which record the popup shows.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Environment;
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
import com.melrodor.smartwheelownerpoland.utils.LocalTileProvider;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.VehicleRollCallPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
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
 * Registers this instance as the map-load and marker-click callback, the AMap reverse-geocode
 * listener, the watcher of the search box and the trailer-selection listener of the popup.
 */
public class VehicleRollCallActivityGD extends BaseActivity implements
        AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener, TextWatcher,
        OnTrailerSelectedListener {
    protected ImageLoader imageLoader;
    /**
     * Obtained from the map fragment in initView; markers, camera moves and tile overlays all go
     * through it, so it must be set before setListener or setTab run.
     */
    private AMap mMap;

    /**
     * The popup currently on screen; showPopFormBottom dismisses it before creating a new one, and
     * the back button dismisses it before finishing.
     */
    VehicleRollCallPopwindow vehicleRollCallPopwindow;
    public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
    public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);
    /**
     * Created lazily by whichever of getAddress or requestNew runs first, so its text and flag
     * come from that first caller and it is shared from then on.
     */
    private LoadingDialog loadingDialog;

    Map<String, LatLng> LatLngs = new HashMap<>();
    /**
     * The list that setMarker and onMapLoaded draw; after a successful request it is the same list
     * object as vehicleRollCalls, not a copy.
     */
    ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<VehicleRollCall>();
    ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<VehicleRollCall>();
    /**
     * The vehicleId extra, or -1 when none was passed; anything else puts the page in
     * single-vehicle mode.
     */
    private int vid;

    /**
     * Status code sent with the request; setTab maps tab index 1, 2, 3, 4 to -1, 1, 0, 10.
     */
    private int type = 1;// -1全部 0下线 1上线 10丢失
    /**
     * Name text sent with the request; it is cleared whenever an id filter is chosen and set from
     * the search box by queryData.
     */
    private String plkName = "";// 车队名称 车牌号字符串
    private String pidValue = "-1";/* 车队id或车辆vid */
    /**
     * Together with pidValue, "1" filters by a vehicle id and "2" by a fleet id; queryData sets
     * both to "-1" so only plkName filters.
     */
    private String pidType = "-1";/* 1：车辆id 2:车队id */

    private GeocodeSearch geocodeSearch;
    /**
     * Written on the HTTP callback thread in reqHomePageInfoNew and read on the UI thread inside
     * runOnUiThread.
     */
    private HomePage homePage;

    private View ll_all, ll_online, ll_off, ll_loss, main_view, ll_head, ll_top_right;
    private ImageView iv_marker_icon1, iv_marker_icon2;
    private TextView tv_all, tv_online, tv_off, tv_loss, tv_bottom, tv_list_close;
    private View v_all_line, v_online_line, v_off_line, v_loss_line, ll_vehicle_number;
    private EditText et_vehicle_number_filter;
    private Button btn_vin_search;
    private ListView lv_lpn_fleet_list;

    /**
     * When true, the next setMarker opens the popup for the first marker it draws and then sets it
     * back to false; set by a list item choice and by a trailer pick.
     */
    private boolean blFilterChange = false;// 过滤条件是否有变化 用户首次进入 筛选完成后赋值true
    /**
     * Suggestions shown under the search box; onTextChanged rebuilds it on each keystroke from
     * queryTempList, the full name list.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();
    private ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<QueryLpnFleetBean>();
    private QueryLpnFleetListAdapter queryAdapter;

    private TrailerHome trailerHome;

    /**
     * The map is fetched before listeners and tabs are set up, and the filter fields are set from
     * vid before setTab, so the first request already uses them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_location);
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

        // 车架筛选与快速搜索
        et_vehicle_number_filter = (EditText) findViewById(R.id.et_vehicle_number_filter);
        // The activity itself watches the text, so every edit runs onTextChanged and refreshes the
        // suggestions.
        et_vehicle_number_filter.addTextChangedListener(VehicleRollCallActivityGD.this);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        ll_top_right = findViewById(R.id.ll_top_right);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);

        mMap.setOnMapLoadedListener(this);
        mMap.setOnMarkerClickListener(this);
        // Zoom used until data arrives; setMarker and onMapLoaded later move the camera to fit the
        // markers.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(100));

        // With a Chinese UI the map keeps its own tiles and addresses come from AMap; otherwise
        // the map language is set to English, an English tile overlay is added and the bottom text
        // is shown.
        if (MyApplication.isChinese) {
            tv_bottom.setVisibility(View.GONE);
        } else {
            mMap.setMapLanguage("en");// 地图语言
            initGoogleMap2();
            tv_bottom.setVisibility(View.VISIBLE);
        }

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        setListener();

        ll_head.setVisibility(View.VISIBLE);

        // Single-vehicle mode: pidType "1" with the vid restricts both requests to that vehicle
        // and the tab header is hidden.
        if (vid != -1) {
            pidType = "1";
            pidValue = String.valueOf(vid);
            ll_head.setVisibility(View.GONE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
        }

        // type still holds 1 here and is passed as a tab index, so tab 1 (All) is selected, type
        // becomes -1 and the first requestNew is issued.
        setTab(type);
        reqHomePageInfoNew();

        // Reuses the application's cached name list when it is non-empty; otherwise asks the
        // application to load it and fills queryTempList in the callback, so typing finds nothing
        // until that callback has run.
        if (MyApplication.getAppContext().getQueryList() != null
                && MyApplication.getAppContext().getQueryList().size() != 0) {

            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        } else {
            MyApplication.getAppContext()
                    .initQueryList(new OnQueryCarFleetListener() {

                        @Override
                        public void onQueryRes(
                                ArrayList<QueryLpnFleetBean> queryList) {
                            queryTempList.clear();
                            queryTempList.addAll(queryList);
                        }
                    });
        }
    }

    /**
     * 加载本地存储的瓦片图
     * */
    private void initGoogleMap20191005() {
        String tileFolder = Environment.getExternalStorageDirectory().getPath();
        LocalTileProvider localTileProvider = new LocalTileProvider(tileFolder + File.separator + "tiles/");
        Log.e("","地址"+tileFolder + File.separator + "tiles/%d/");
        mMap.addTileOverlay(new TileOverlayOptions()
        .tileProvider(localTileProvider));
    }

    /**
     * 使用 OpenCycleMap 瓦片图
     * */
    private void useOMCMap() {
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    final String miniPhotoUrl = "http://tile.opencyclemap.org/cycle/%d/%d/%d.png";
                    return new URL(String.format(miniPhotoUrl,z,x,y));
                }catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        tileOverlayOptions.diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/amap/OMCcache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000)
                .zIndex(-1 * 9999);
        mMap.addTileOverlay(tileOverlayOptions);
    }

    /**
     * All click listeners route to onClick; the adapter is bound to queryList, the same list
     * onTextChanged refills, which is why that method calls setData after rebuilding it.
     */
    private void setListener() {
        tv_list_close.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_off.setOnClickListener(this);
        ll_loss.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);

        queryAdapter = new QueryLpnFleetListAdapter(VehicleRollCallActivityGD.this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);

        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Hides the suggestions before the filter changes so the list does not stay open
                // over the map.
                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);
                // The watcher is removed while the chosen name is written and added back
                // afterwards, so this programmatic setText does not rerun onTextChanged and reopen
                // the suggestions.
                et_vehicle_number_filter
                        .removeTextChangedListener(VehicleRollCallActivityGD.this);
                et_vehicle_number_filter.setText(bean.getName());
                et_vehicle_number_filter
                        .addTextChangedListener(VehicleRollCallActivityGD.this);

                // idType 1 selects a vehicle filter and 2 a fleet filter; any other value leaves
                // the id filter as it was but still requests data. plkName is cleared because the
                // id replaces the name filter.
                if (bean.getIdType() == 1) {//id==1车辆
                    pidType = "1";
                    pidValue = bean.getId();

                    plkName = "";
                } else if (bean.getIdType() == 2) {//id==2车队
                    pidType = "2";
                    pidValue = bean.getId();

                    plkName = "";
                }


                // Makes the redraw triggered by this request open the popup for the first vehicle
                // found.
                blFilterChange = true;
                requestNew(type);

                reqHomePageInfoNew();

            }
        });
    }

    /**
     * 使用谷歌英文瓦片图
     * */
    private void initGoogleMap2() {
        // Serves 256-pixel tiles whose URL carries the x, y and zoom the map asks for; on a
        // malformed URL it logs and returns null for that tile.
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                String mapUrl;

                try {
                    mapUrl = String.format(
                            "http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil",
                            x, y, zoom);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                    return new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        // The overlay caches these tiles both in memory and on disk under a fixed external-storage
        // path.
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(urlTileProvider).diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000).memoryCacheEnabled(true).memCacheSize(100000));
    }

    /**
     * 普通地图
     * */
    private void initGoogleMap() {
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                String mapUrl;
                int server = new Random().nextInt(3);// 随机选择瓦片服务器
                try {
                    mapUrl = String.format(
                            "http://mt" + server + ".google.cn/vt/lyrs=m@142&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d&s=Galil",
                            x, y, zoom);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                    return new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(urlTileProvider).diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000).memoryCacheEnabled(true).memCacheSize(100000));
    }

    /**
     * 初始化正常车辆等 数据
     */
    private void initHomePageData() {
        // Fills the tab counts: All shows vehiclesTotal, Online runningVehicle, Lost trailerTotal,
        // and Off is derived as total minus running, e.g. 12 total and 9 running show 3.
        if (homePage == null)
            return;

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
            int off = homePage.vehiclesTotal - homePage.runningVehicle;
            tv_off.setText(off + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));

    }

    /**
     * Sets the page title and routes the back arrow to onClick's top_iv_left case.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_location);
        top_iv_left.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported with the same title string so the statistics service can
        // pair them.
        StatService.onPageStart(this, this.getString(R.string.vehicle_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, this.getString(R.string.vehicle_location));
    }

    /**
     * 设置地图上的marker
     */
    private void setMarker() {
        // Redraws every entry of vehicleRollCallsFilter from scratch: the map is cleared, each
        // marker view is inflated, coloured and rendered to a bitmap, and the record is attached
        // to its marker.
        mMap.clear();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        Marker firstMarker = null;
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            // Entries with an empty latitude or longitude are skipped: they get no marker and add
            // nothing to the bounds, but still count in the list size used for the camera below.
            if (!StringUtil.isEmpty(vehicleRollCall.lat)
                    && !StringUtil.isEmpty(vehicleRollCall.lon)) {
            } else {
                continue;
            }
            // Coordinates arrive as strings; text that is not a number makes parseDouble throw
            // NumberFormatException out of setMarker.
            LatLng markerLatLng = new LatLng(
                    Double.parseDouble(vehicleRollCall.lat),
                    Double.parseDouble(vehicleRollCall.lon));

            View myMarker = LayoutInflater.from(this).inflate(
                    R.layout.mymarker, null);
            ImageView iv_marker_icon = (ImageView) myMarker
                    .findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) myMarker.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) myMarker.findViewById(R.id.tv_tuogua);
            View ll_bg = myMarker.findViewById(R.id.ll_bg);

            tv_chetou.setText(vehicleRollCall.vehiclePlantNo);

            // Background colour by status: vehicleType 1 green (online), 0 red (long offline), any
            // other value such as 10 yellow (lost).
            if (vehicleRollCall.vehicleType == 1) {// 绿 在线
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_green);
            } else if (vehicleRollCall.vehicleType == 0) {// 红 长离网
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
            } else {//黄丢失
                ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
            }

            // Icon by headFlag: 0 frame, 1 head, any other value trailer, each in an online,
            // long-offline and lost variant chosen by the same vehicleType rule.
            if (vehicleRollCall.headFlag == 0) {// 车架
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.overall_online);// 在线
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.overall_long_off);// 长离网
                } else {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.overall_off);// 丢失
                }
            } else if (vehicleRollCall.headFlag == 1) {// 车头
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.head_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.head_long_off);
                } else {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.head_off);
                }
            } else {// 挂车
                if (vehicleRollCall.vehicleType == 1) {
                    iv_marker_icon.setBackgroundResource(R.drawable.gua_online);
                } else if (vehicleRollCall.vehicleType == 0) {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.gua_long_off);
                } else {
                    iv_marker_icon
                            .setBackgroundResource(R.drawable.gua_off);
                }
            }

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(markerLatLng);
            markerOption.draggable(false);
            markerOption.visible(true);
            markerOption.icon(BitmapDescriptorFactory.fromView(myMarker));
            Marker marker = mMap.addMarker(markerOption);
            // The record travels with the marker so onMarkerClick and the address callbacks can
            // get it back through getObject.
            marker.setObject(vehicleRollCall);/* 将点传到marker中 */
            boundsBuilder = boundsBuilder.include(markerLatLng);
            // The first marker drawn becomes currentMarker and can open its popup.
            if (firstMarker == null) {
                firstMarker = marker;
                currentMarker = marker;
                // With a Chinese UI the popup appears only once AMap returns the address;
                // otherwise it is shown at once with an empty address and shown again when
                // GoogleApi answers.
                if (blFilterChange) {
                    if (MyApplication.isChinese) {
                        LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
                        getAddress(latLonPoint);
                    } else {
                        LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
                        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), "");
                        double latitude = latLonPoint.getLatitude();
                        double longitude = latLonPoint.getLongitude();
                        getAddr(latitude, longitude);
                    }
                    // Reset so that later redraws under the same filter, such as a tab change, do
                    // not reopen the popup.
                    blFilterChange = false;
                }
            }
        }

        LatLngBounds bounds = boundsBuilder.build();

        // More than one entry fits the camera to all markers with 10 pixels of padding; exactly
        // one drawn marker zooms to level 15 on it; an empty list leaves the camera where it was.
        if (vehicleRollCallsFilter.size() > 1)
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));// 设置map显示范围
        else if (vehicleRollCallsFilter.size() == 1 && firstMarker != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    firstMarker.getPosition(), 15));
        }
    }

    /**
     * Grows the bounds one point at a time and moves the camera after each, so the last move fits
     * every drawn entry; if no data has arrived yet the list is empty and the camera is not moved.
     */
    @Override
    public void onMapLoaded() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            if (!StringUtil.isEmpty(vehicleRollCall.lat)
                    && !StringUtil.isEmpty(vehicleRollCall.lon)) {
            } else {
                continue;
            }
            LatLng markerLatLng = new LatLng(
                    Double.parseDouble(vehicleRollCall.lat),
                    Double.parseDouble(vehicleRollCall.lon));
            boundsBuilder = boundsBuilder.include(markerLatLng);
            LatLngBounds bounds = boundsBuilder.build();

            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));// 设置map显示范围
        }
    }

    /**
     * The selected marker: set to the first drawn marker by setMarker and to the tapped one by
     * onMarkerClick; the address callbacks read it to pick the record for the popup.
     */
    private Marker currentMarker;

    /**
     * Zooms to level 15 on the tapped marker, then starts the same address lookup as setMarker,
     * chosen by the UI language.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                currentMarker.getPosition(), 15));

        if (MyApplication.isChinese) {
            LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
            getAddress(latLonPoint);
        } else {
            LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
            showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), "");
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            getAddr(latitude, longitude);
        }

        return false;
    }

    /**
     * Only one popup is kept: the old one is dismissed before a new one is built for this record
     * and address and anchored to the bottom of the given view.
     */
    public void showPopFormBottom(View view, VehicleRollCall vehicleRollCall, String address) {
        if (vehicleRollCallPopwindow != null) {
            vehicleRollCallPopwindow.dismiss();
        }
        vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, address, 1);
        // Trailer picks in the popup come back to onTrailerSelected, which refilters the map to
        // that vehicle.
        vehicleRollCallPopwindow
                .setOnTrailerSelectedListener(VehicleRollCallActivityGD.this);
        vehicleRollCallPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 响应地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Shows the loading dialog and starts an asynchronous AMap reverse geocode within 200
        // metres of the point; onRegeocodeSearched dismisses the dialog and shows the popup.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        loadingDialog.show();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步地理编码请求
    }


    /**
     * Captures the marker selected when the lookup starts; if the user taps marker A and then B
     * before A's address returns, A's callback finds currentMarker is B and does nothing, so only
     * B's popup is shown.
     */
    private void getAddr(double latitude, double longitude) {
        final Marker lookupMarker = currentMarker;
        GoogleApi mGoogleApi = new GoogleApi(latitude, longitude);
        mGoogleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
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

    /**
     * Only reverse geocoding is requested, so forward results have nothing to handle and the body
     * is empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Code 1000 with a formatted address gives that address plus the nearby suffix string; any
     * other code or a missing address still shows the popup, with an empty address, for
     * currentMarker.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        String address = "";
        if (rCode == 1000) {// 查询成功
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress()
                        + getString(R.string.fujing);
            }
        }

        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), address);
    }

    /**
     * 获取地图数据
     */
    private void requestNew(final int type) {
        // Asynchronous load of the vehicle list for the current filter; the loading dialog is
        // dismissed on both the success and the failure path.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // type is the status code (-1, 0, 1 or 10); the id and name filters come from the fields.
        MyApplication.liteHttp
                .executeAsync(new VehicleRollCallParam(MyApplication.classCode,
                        type,
                        MyApplication.language,
                        pidValue,
                        pidType,
                        plkName)
                        .setHttpListener(
                                new HttpListener<VehicleRollCallModel>() {

                                    @Override
                                    public void onSuccess(
                                            VehicleRollCallModel result,
                                            Response<VehicleRollCallModel> response) {
                                        try {
                                            Logger.e("tony", "Req--" + response.getRequest().createFullUri() + "\nRes:" + response
                                                    .getRawString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (result != null) {
                                            // Status 200 replaces both vehicle lists with the
                                            // response's list and redraws; any other status is
                                            // reported through Global.messageTip, and a null
                                            // result shows a data-exception toast.
                                            switch (result.status) {

                                                case 200:

                                                    vehicleRollCalls = result.result;

                                                    vehicleRollCallsFilter = vehicleRollCalls;
                                                    setMarker();

                                                    break;

                                                default:
                                                    Global.messageTip(
                                                            VehicleRollCallActivityGD.this,
                                                            result.status,
                                                            Global.message500Type);
                                                    break;
                                            }

                                        } else {
                                            Toast.makeText(
                                                    VehicleRollCallActivityGD.this,
                                                    R.string.service_data_exception,
                                                    Toast.LENGTH_LONG).show();
                                        }

                                        if (loadingDialog != null)
                                            loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(HttpException e,
                                                          Response<VehicleRollCallModel> response) {
                                        // Runs the listener's default failure handling before the
                                        // application's own handler shows the error.
                                        super.onFailure(e, response);

                                        new MyHttpExceptHandler(VehicleRollCallActivityGD.this)
                                                .handleException(e);
                                        android.util.Log.e("HttpException:",
                                                e.getMessage());
                                        if (loadingDialog != null)
                                            loadingDialog.dismiss();
                                    }
                                }));

    }

    /**
     * 首页获取当前车辆状况
     */
    private void reqHomePageInfoNew() {
        // Loads the tab counts for the same pidValue, pidType and plkName as requestNew; the
        // OkHttp callbacks run off the UI thread, so parsing happens there and every view update
        // is posted through runOnUiThread.
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
                System.out.println("reqHomePageInfoNew:" + call.toString() + "--" + e
                        .toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The response body can be read only once, so it is kept in a local string for
                // both logging and parsing.
                String result = response.body().string();
                Logger.e("tony", call.request().url().toString() + "\n" + result);
                homePage = ParseUtils.parseHomePageInfo(result);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        } else {
                            ToastUtil.showShortToastCenter(VehicleRollCallActivityGD.this.getString(R.string.service_data_exception));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Case-insensitive substring match over the full name list, e.g. typing "ab" keeps a name such
     * as "XAB12"; empty text just hides the list, and no match hides it as well.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String contenttemp = s.toString();
        if (contenttemp.length() == 0) {
            setQueryViewGone();
        } else {

            queryList.clear();

            for (int i = 0; i < queryTempList.size(); i++) {

                // 忽略大小写匹配
                if ((queryTempList.get(i).getName().toLowerCase())
                        .contains(contenttemp.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }

            }

            if (queryList.size() > 0) {
                lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                tv_list_close.setVisibility(View.VISIBLE);
            } else {
                setQueryViewGone();
            }

            // 更新
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void refreshData() {
        // 此页面不加刷新
    }

    /**
     * Each tab passes its index, 1 to 4, to setTab, which turns it into the status code and
     * reloads.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_vin_search:// 搜索点击事件
                queryData();

                break;

            case R.id.tv_list_close:// 取消点击隐藏 list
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
            // Opens the fleet picker; its answer is handled in onActivityResult.
            case R.id.ll_top_right:
                Intent intent = new Intent(VehicleRollCallActivityGD.this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
        }
    }

    /**
     * 查询数据
     */
    private void queryData() {
        // Text search: the id filter is dropped, the typed text becomes plkName and setTab(1)
        // requests all statuses; blFilterChange stays false, so no popup opens automatically.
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
     * 设置选项卡
     *
     * @param index
     */
    public void setTab(int index) {
        // Underlines only the chosen tab, clears the map and requests with the mapped status; an
        // index outside 1 to 4 leaves type unchanged and no tab underlined, but the request is
        // still sent.
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        mMap.clear();
        switch (index) {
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
     * A trailer with a non-empty vid becomes a single-vehicle filter under the current status tab;
     * a null bean or empty vid changes nothing.
     */
    @Override
    public void onTrailerSelected(TrailerBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.vid)) {
            pidType = "1";
            pidValue = String.valueOf(bean.vid);
            plkName = "";

            blFilterChange = true;
            requestNew(type);

            reqHomePageInfoNew();
        }
    }

    /**
     * Acts on any request whose result code is the fleet-switch one: the team id becomes a fleet
     * filter, an empty id falls back to the application's group name as plkName, and
     * single-vehicle mode is left. Reading or casting the extra fails before any field changes, so
     * an exception leaves the filter as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            try {
                VehicleTeamsBean team = (VehicleTeamsBean) intent
                        .getSerializableExtra("result");
                pidValue = team.getId();
                pidType = "2";
                if (StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }
                vid = -1;
                // type is set to 1 and then used as a tab index, so setTab selects All and sets
                // type to -1.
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
     * Dismisses and drops the shared dialog so its window does not outlive the activity.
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
