/*
 * Shows the current fleet's vehicles as markers on an AMap map and keeps a per-status count header
 * above them. Three fields, pidType, pidValue and plkName, scope every request, and the tab index,
 * the search box, a list-item pick, a trailer pick and a fleet-switch result each reset them.
 * After a reset, requestNew reloads the vehicle list and reqHomePageInfoNew reloads the counts.
 * When a vehicle list arrives it replaces the shared lists and setMarker redraws the map. A marker
 * tap or a flagged filter change opens a bottom popup, whose address comes either from AMap
 * reverse geocoding or from an asynchronous GoogleApi lookup, depending on
 * MyApplication.isChinese.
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
 * 车辆定位
 */
public class VehicleRollCallActivity extends BaseActivity implements
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener, TextWatcher, OnTrailerSelectedListener {
    public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
    public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);
    /**
     * Obtained once in initView and used by nearly every method afterwards; setTab clears it, so
     * it must exist before the first setTab call.
     */
    private AMap mMap;
    protected ImageLoader imageLoader;
    private LoadingDialog loadingDialog;
    Map<String, LatLng> LatLngs = new HashMap<String, LatLng>();
    ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<VehicleRollCall>();
    ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<VehicleRollCall>();
    /**
     * Holds two meanings: initView and onActivityResult pass it to setTab as a tab index (1 =
     * all), while setTab overwrites it with the request code it chooses. Starting at 1, setTab(1)
     * turns it into -1.
     */
    private int type = 1;
    /**
     * The marker whose popup is showing. getAddr compares against it to drop stale address
     * lookups, and onRegeocodeSearched reads its vehicle.
     */
    private Marker currentMarker = null;

    private TextView tv_all, tv_online, tv_off, tv_loss;
    private View v_all_line, v_online_line, v_off_line, v_loss_line;
    private TextView tv_marker_content1;
    private TextView tv_marker_content2;
    private ImageView iv_marker_icon1, iv_marker_icon2;
    private View main_view;
    private HomePage homePage;
    private TrailerHome trailerHome;
    private View ll_head;
    private View ll_all, ll_online, ll_off, ll_loss;
    private TextView tv_bottom;
    private EditText et_vehicle_number_filter;
    private GeocodeSearch geocodeSearch;
    VehicleRollCallPopwindow vehicleRollCallPopwindow;
    /**
     * Request scope shared by both requests. "-1" in pidValue and pidType means no id filter;
     * plkName carries typed search text or a fleet name instead.
     */
    private String plkName = "";
    private String pidValue = "-1";
    private String pidType = "-1";
    private View ll_top_right;// 右上角事件
    private Button btn_vin_search;// 搜索按钮
    private ListView lv_lpn_fleet_list;// 搜索列表
    private TextView tv_list_close;// 搜索时
    /**
     * Set to true just before a request that narrows the scope. The next setMarker then opens the
     * first vehicle's popup and clears the flag.
     */
    private boolean blFilterChange = false;// 搜索变化
    private QueryLpnFleetListAdapter queryAdapter;
    /**
     * Rows currently shown in the search dropdown, filtered out of queryTempList in onTextChanged.
     * The adapter is handed this same list instance.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();
    /**
     * The "vehicleId" intent extra, or -1 when the screen opens for the whole fleet; a fleet
     * switch resets it to -1.
     */
    private int vid;
    private View ll_vehicle_number;// 车辆搜索布局


    /**
     * Wires the views, picks the tile setup by language, applies an optional single-vehicle scope
     * from the intent and fires the first two requests.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_location);
        vid = getIntent().getIntExtra("vehicleId", -1);
        imageLoader = ImageLoader.getInstance();
        mMap = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map)).getMap();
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
        // The activity itself is the watcher; onTextChanged drives the search dropdown.
        et_vehicle_number_filter.addTextChangedListener(this);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        ll_top_right = findViewById(R.id.ll_top_right);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        mMap.setOnMapLoadedListener(this);
        mMap.setOnMarkerClickListener(this);
        mMap.moveCamera(CameraUpdateFactory.zoomTo(100));
        // Chinese users get the default AMap tiles with the bottom text hidden. Everyone else gets
        // English labels, an extra URL tile overlay and the bottom text shown.
        if (MyApplication.isChinese) {
            tv_bottom.setVisibility(View.GONE);
        } else {
            mMap.setMapLanguage("en");
            initGoogleMap2();
            tv_bottom.setVisibility(View.VISIBLE);
        }


        // Reverse-geocode results come back through onRegeocodeSearched on this activity.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Must run before setTab, because the list-item handler and the query adapter it creates
        // are used once results and typing arrive.
        setListener();
        ll_head.setVisibility(View.VISIBLE);
        // With a vehicle id in the intent, the scope becomes that single vehicle (pidType "1") and
        // the status header is hidden, since per-status tabs add nothing for one vehicle.
        if (vid != -1) {
            pidType = "1";
            pidValue = String.valueOf(vid);
            ll_head.setVisibility(View.GONE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
        }
        // type is still 1 here, so this selects the "all" tab and requests with type -1.
        setTab(type);
        reqHomePageInfoNew();

        // The searchable names come from an app-wide cache. If it is empty, they are fetched and
        // copied in later by the callback, so until then typing finds no matches. Otherwise the
        // cached list is copied at once.
        if (MyApplication.getAppContext().getQueryList() == null || MyApplication.getAppContext().getQueryList().size() == 0) {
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

    private void initGoogleMap20191005() {
        String path = Environment.getExternalStorageDirectory().getPath();
        // init定制的图层
        LocalTileProvider urlTileProvider = new LocalTileProvider(
                path + File.separator + "tiles/");
        Log.e("", "地址" + path + File.separator + "tiles/" + "%d/");

        mMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(urlTileProvider));
    }

    private void useOMCMap() {
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(new UrlTileProvider(256, 256) {

                    @Override
                    public URL getTileUrl(int x, int y, int z) {
                        try {
                            return new URL(String.format("http://tile.opencyclemap.org/cycle/%d/%d/%d.png", z, x, y));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
        tileOverlayOptions.diskCacheEnabled(true);
        tileOverlayOptions.diskCacheDir("/storage/emulated/0/amap/OMCcache").diskCacheSize(100000);
        tileOverlayOptions.memoryCacheEnabled(true).memCacheSize(100000);
        tileOverlayOptions.zIndex(-9999);


        mMap.addTileOverlay(tileOverlayOptions);
    }


    /**
     * Attaches click handling for the tabs, the search button, the list close text and the
     * top-right fleet switch, all routed to onClick. Also binds the search dropdown to queryList.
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
        // Picking a suggestion narrows the scope to that entry's id and reloads both the markers
        // and the counts. The tab stays as it was, because requestNew reuses the current type.
        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                setQueryViewGone();
                QueryLpnFleetBean queryLpnFleetBean = queryAdapter.getItem(i);
                // The watcher is detached while the chosen name is written into the box, so that
                // programmatic text does not rerun onTextChanged and reopen the dropdown.
                et_vehicle_number_filter.removeTextChangedListener(VehicleRollCallActivity.this);
                et_vehicle_number_filter.setText(queryLpnFleetBean.getName());
                et_vehicle_number_filter.addTextChangedListener(VehicleRollCallActivity.this);
                // idType 1 uses the same pidType as a single vehicle from the intent, and idType 2
                // the same as a fleet-switch result. Any other idType leaves the previous scope
                // untouched but still reloads.
                if (queryLpnFleetBean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = queryLpnFleetBean.getId();
                    plkName = "";
                } else if (queryLpnFleetBean.getIdType() == 2) {
                    pidType = "2";
                    pidValue = queryLpnFleetBean.getId();
                    plkName = "";
                }
                blFilterChange = true;
                requestNew(type);
                reqHomePageInfoNew();
            }
        });
    }

    /**
     * Adds a 256-pixel URL tile overlay on top of the AMap base map. getTileUrl formats x, y and z
     * into the template, and returns null if the URL cannot be built.
     */
    private void initGoogleMap2() {
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {

                try {

                    String mapUrl = String.format("http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil", x, y, z);//Google地图URL
                    Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                    return new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;

            }
        };
        // Disk and memory caching are enabled with fixed sizes, and tiles are written to a fixed
        // external-storage path.
        mMap.addTileOverlay(new
                TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheEnabled(true)//是否使用默认的磁盘缓存
                .diskCacheDir("/storage/emulated/0/demo/cache")// 磁盘缓存的路径
                .diskCacheSize(100000)//磁盘缓存的容量大小
                .memoryCacheEnabled(true)//是否使用内存缓存
                .memCacheSize(100000));
    }

    private void initGoogleMap() {
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    Random r = new Random();
                    //google普通矢量图
                    String mapUrl = String.format("http://mt" + r.nextInt(3) +
                            ".google.cn/vt/lyrs=m@142&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d&s=Galil", x, y, z);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                    return new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        mMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheEnabled(true)//是否使用默认的磁盘缓存
                .diskCacheDir("/storage/emulated/0/demo/cache")// 磁盘缓存的路径
                .diskCacheSize(100000)//磁盘缓存的容量大小
                .memoryCacheEnabled(true)//是否使用内存缓存
                .memCacheSize(100000));

    }

    /**
     * 初始化主页数据
     */
    private void initHomePageData() {
        // Copies the latest counts into the four header tabs; nothing changes while homePage is
        // null. The offline tab is derived rather than read, for example 12 vehicles in total with
        // 5 running shows 7.
        if (homePage != null) {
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
                // Any exception while computing the difference is printed, and the offline tab
                // keeps its previous text.
                int tmp_off = homePage.vehiclesTotal - homePage.runningVehicle;
                tv_off.setText(tmp_off + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        }
    }

    /**
     * Sets the title and routes the back arrow to onClick, which closes the popup before
     * finishing.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_location);
        top_iv_left.setOnClickListener(this);
    }

    /**
     * 统计Activity开始时间
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.vehicle_location));
    }

    /**
     * 统计Activity结束时间
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.vehicle_location));
    }

    /**
     * 地图上添加marker
     */
    private void setMarker() {
        // Rebuilds every marker from vehicleRollCallsFilter, fits the camera to them, and, when
        // blFilterChange is set, opens the popup for the first vehicle placed.
        mMap.clear();// 清空所有的marker
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Marker firstMarker = null;
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            // Entries without both coordinates get no marker. A non-numeric lat or lon makes
            // Double.parseDouble throw NumberFormatException out of this method.
            if (!StringUtil.isEmpty(vehicleRollCall.lat)
                    && !StringUtil.isEmpty(vehicleRollCall.lon)) {
                LatLng markerLatLng = new LatLng(Double.parseDouble(vehicleRollCall.lat),
                        Double.parseDouble(vehicleRollCall.lon));
                // Each marker is a small inflated layout showing the plate text over a colored
                // badge, rendered into a bitmap by BitmapDescriptorFactory.fromView below.
                View view = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_marker_icon);
                TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
                TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
                View ll_bg = view.findViewById(R.id.ll_bg);
                tv_chetou.setText(vehicleRollCall.vehiclePlantNo);
                // The badge color follows vehicleType: 1 gives green, 0 gives red, and any other
                // value gives yellow.
                if (vehicleRollCall.vehicleType == 1) {
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_green);
                } else if (vehicleRollCall.vehicleType == 0) {
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
                } else {
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
                }
                // headFlag picks the icon family (0, 1 or anything else), and vehicleType picks
                // the variant within it.
                if (vehicleRollCall.headFlag == 0) {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.overall_online);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.overall_long_off);
                    } else {
                        imageView.setBackgroundResource(R.drawable.overall_off);
                    }
                } else if (vehicleRollCall.headFlag == 1) {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.head_online);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.head_long_off);
                    } else {
                        imageView.setBackgroundResource(R.drawable.head_off);
                    }
                } else {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.gua_online);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.gua_long_off);
                    } else {
                        imageView.setBackgroundResource(R.drawable.gua_off);
                    }
                }
                // These iconType values override the family chosen above, because a later
                // setBackgroundResource replaces the earlier one. For example, headFlag 1,
                // vehicleType 0 and iconType 9002 end on daba_3.
                if (vehicleRollCall.iconType == 9001) {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.gongjiao_2);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.gongjiao_3);
                    } else {
                        imageView.setBackgroundResource(R.drawable.gongjiao_4);
                    }
                } else if (vehicleRollCall.iconType == 9002) {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.daba_2);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.daba_3);
                    } else {
                        imageView.setBackgroundResource(R.drawable.daba_4);
                    }
                } else if (vehicleRollCall.iconType == 9011) {
                    if (vehicleRollCall.vehicleType == 1) {
                        imageView.setBackgroundResource(R.drawable.dahuo_2);
                    } else if (vehicleRollCall.vehicleType == 0) {
                        imageView.setBackgroundResource(R.drawable.dahuo_3);
                    } else {
                        imageView.setBackgroundResource(R.drawable.dahuo_4);
                    }
                }
                MarkerOptions options = new MarkerOptions();
                options.position(markerLatLng);
                options.draggable(false);
                options.visible(true);

                options.icon(BitmapDescriptorFactory.fromView(view));
                // The vehicle is attached to its marker so onMarkerClick and the popup code can
                // read it back with getObject.
                Marker marker = mMap.addMarker(options);
                // 加载marker的时候保存当前的车辆
                marker.setObject(vehicleRollCall);
                builder = builder.include(markerLatLng);
                // Only the first vehicle placed on the map becomes currentMarker and can open its
                // popup automatically.
                if (firstMarker == null) {
                    firstMarker = marker;
                    currentMarker = marker;
                    // Uses the same two address paths as onMarkerClick, but without moving the
                    // camera.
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
        }
        LatLngBounds latLngBounds = builder.build();
        // The choice counts every entry in the list, including ones skipped for missing
        // coordinates. More than one entry fits them all with 10 pixels of padding, and exactly
        // one zooms to level 15 on its marker.
        if (vehicleRollCallsFilter.size() > 1) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
        } else if (vehicleRollCallsFilter.size() == 1){
            if(firstMarker != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstMarker.getPosition(), 15));
            }
        }
    }

    @Override
    public void refreshData() {
    }


    /**
     * When the map finishes loading, moves the camera to cover the vehicles that have coordinates,
     * using 10 pixels of padding.
     */
    @Override
    public void onMapLoaded() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);

            if ((StringUtil.isEmpty(vehicleRollCall.lat) || StringUtil.isEmpty(vehicleRollCall.lon))) {
                continue;
            }
            builder = builder.include(new LatLng(
                    Double.parseDouble(vehicleRollCall.lat),
                    Double.parseDouble(vehicleRollCall.lon)));
            LatLngBounds latLngBounds = builder.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
        }
    }

    /**
     * Selecting a marker makes it current, zooms to level 15 on it and starts the address lookup
     * that fills the popup.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), 15));
        // Outside Chinese mode the popup opens at once with an empty address, and getAddr reopens
        // it when the text arrives. In Chinese mode the popup waits for onRegeocodeSearched behind
        // a loading dialog.
        if (!MyApplication.isChinese) {
            LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(marker.getPosition());
            showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), "");
            getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        } else {
            getAddress(AMapUtil.convertToLatLonPoint(marker.getPosition()));
        }
        // Returning false leaves the map's default marker-click handling in place after this code
        // runs.
        return false;
    }


    /**
     * Keeps at most one popup open: any previous one is dismissed before a new one is built, so an
     * address update is shown by replacing the whole popup.
     */
    public void showPopFormBottom(View anchor, VehicleRollCall vehicleRollCall, String address) {
        if (vehicleRollCallPopwindow != null) {
            vehicleRollCallPopwindow.dismiss();
        }
        vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, address, 1);
        // A trailer chosen inside the popup comes back through onTrailerSelected, which rescopes
        // the map to that trailer.
        vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
        vehicleRollCallPopwindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Starts an AMap reverse-geocode for the point; the answer arrives in onRegeocodeSearched,
        // which also dismisses this dialog.
        if (loadingDialog == null) {
            // The dialog field is shared with requestNew, so its text and cancel flag come from
            // whichever method created it first.
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 异步获取google地址
     *
     * @param lat
     * @param lon
     */
    private void getAddr(double lat, double lon) {
        // The marker is captured now, so a reply can be matched against whatever is current when
        // it arrives.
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

    /**
     * Shows the popup for currentMarker whatever the outcome. Only rCode 1000 with a non-null
     * formatted address fills the address, with a string resource appended; any other result
     * leaves it empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String address = "";
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress() + getString(R.string.fujing);

            }
        }
        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getObject(), address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 请求最新数据
     */
    private void requestNew(int type) {
        // Loads the vehicle list for the given status code and the current scope fields, then
        // redraws the markers. The loading dialog is dismissed on every success branch and on
        // failure.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        }
        loadingDialog.show();

        VehicleRollCallParam param = new
                VehicleRollCallParam(MyApplication.classCode, type,
                MyApplication.language, pidValue, pidType, plkName);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(
                new HttpListener<VehicleRollCallModel>() {

                    @Override
                    public void onSuccess(VehicleRollCallModel datas,
                                          Response<VehicleRollCallModel> response) {
                        try {
                            Logger.e("robin", "Req--" + response.getRequest().createFullUri() + "\nRes:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        VehicleRollCallModel vehicleRollCallModel = datas;
                        if (vehicleRollCallModel != null) {
                            if (vehicleRollCallModel.status == 200) {
                                // The reply list replaces both fields, which then refer to the
                                // same list object, so a change through either one is seen by the
                                // other.
                                vehicleRollCalls = vehicleRollCallModel.result;
                                // 存储
                                vehicleRollCallsFilter = vehicleRollCalls;
                                setMarker();

                            } else {
                                // Any non-200 status shows a message and leaves the map as it is;
                                // a tab switch has already cleared it by this point.
                                Global.messageTip(VehicleRollCallActivity.this,
                                        vehicleRollCallModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleRollCallActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    // Network or parse failures go to the shared exception handler, and the error
                    // message is logged.
                    @Override
                    public void onFailure(HttpException e, Response<VehicleRollCallModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleRollCallActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }));

    }

    /**
     * 车辆数统计结果
     */
    private void reqHomePageInfoNew() {
        // Fetches the header counts for the current scope. okhttp delivers callbacks off the main
        // thread, so every UI change is posted with runOnUiThread.
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
                System.out.println("reqHomePageInfoNew:" + call.toString() + "--" + e.toString());
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body is read and parsed on the callback thread, and homePage is assigned
                // here before the UI runnable reads it.
                String body = response.body().string();
                Logger.e("robin", call.request().url().toString() + "\n" + body);
                homePage = ParseUtils.parseHomePageInfo(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        } else {
                            // A reply that does not parse, leaving homePage null, shows the same
                            // toast as a network failure.
                            ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filters queryTempList into queryList by case-insensitive substring match. For example,
     * typing "ab" keeps the name "XAB-12". An empty box, or a filter with no matches, hides the
     * dropdown.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String filter = s.toString();
        if (filter.length() == 0) {
            setQueryViewGone();
            return;
        }
        queryList.clear();
        for (int i = 0; i < queryTempList.size(); i++) {
            if (queryTempList.get(i).getName().toLowerCase().contains(filter.toLowerCase())) {
                queryList.add(queryTempList.get(i));
            }
        }
        if (queryList.size() > 0) {
            lv_lpn_fleet_list.setVisibility(View.VISIBLE);
            tv_list_close.setVisibility(View.VISIBLE);
        } else {
            setQueryViewGone();
        }
        // The adapter is given the refilled list even when the dropdown is hidden.
        queryAdapter.setData(queryList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch below covers only ids set up by
        // this activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_vin_search:
                // 查询按钮
                queryData();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
            // Tab order: all, online, offline, and a fourth tab whose count shows trailerTotal.
            // setTab maps each one to a request code.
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
                // The popup is dismissed before finish so it is not left showing over a closing
                // window.
                if (vehicleRollCallPopwindow != null) {
                    vehicleRollCallPopwindow.dismiss();
                }
                finish();

                break;
            case R.id.ll_top_right:
                // 切换车队
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                // The fleet picker's answer is handled in onActivityResult.
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            default:
                break;
        }
    }

    /**
     * 有条件的查询数据
     */
    private void queryData() {
        // Searches by the typed text. Any id scope is dropped and the text goes out as plkName,
        // then the "all" tab reloads the markers and the counts follow. blFilterChange is not set,
        // so no popup opens automatically.
        setQueryViewGone();
        pidType = "-1";
        pidValue = "-1";
        plkName = et_vehicle_number_filter.getText().toString();
        setTab(1);
        reqHomePageInfoNew();
    }

    /**
     * 设置搜索时布局隐藏
     */
    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    /**
     * Underlines the chosen tab, clears the map and requests that tab's vehicles. Index 1 sends
     * -1, 2 sends 1, 3 sends 0 and 4 sends 10. Any other index keeps the previous type but still
     * clears the map and requests again.
     */
    public void setTab(int index) {
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        mMap.clear();// 更换tab时清空地图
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
            default:
                break;
        }
        // The request always uses the current scope fields, so set those before calling setTab.
        requestNew(type);

    }

    /**
     * Narrows the map to the single vehicle chosen in the popup, keeping the current tab. A null
     * bean or an empty vid does nothing.
     */
    @Override
    public void onTrailerSelected(TrailerBean trailerBean) {
        if (trailerBean == null || TextUtils.isEmpty(trailerBean.vid)) {
            return;
        }
        pidType = "1";
        pidValue = String.valueOf(trailerBean.vid);
        plkName = "";
        // Set before the request so setMarker opens the popup for the vehicle once it is redrawn.
        blFilterChange = true;
        requestNew(type);
        reqHomePageInfoNew();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. Any exception while reading the result, a
        // null intent included, is printed and the result is ignored.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            try {
                VehicleTeamsBean teamsBean = (VehicleTeamsBean) data.getSerializableExtra("result");
                pidValue = teamsBean.getId();
                pidType = "2";
                // When the fleet id is empty, the app-wide group name is sent as plkName instead.
                if (StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }
                // Clears any single-vehicle scope from the intent, shows the status header again
                // and resets type to the "all" tab index, which setTab turns into -1.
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
     * Dismisses and drops the shared loading dialog so it is not left showing once the activity is
     * destroyed.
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
