/*
 * Shows fleet vehicles as clustered markers on a Google map, with status tabs, a plate and fleet
 * search box, and a bottom popup for the tapped vehicle. initView wires the views and loads the
 * search candidates; onMapReady then either loads the one vehicle passed in the intent or loads
 * the summary counts and the first tab. Each filter change (tab, search pick, fleet switch,
 * trailer pick) rewrites the shared pidType, pidValue, plkName and type fields and calls
 * requestNew, and all but a plain tab change also call reqHomePageInfoNew; their results redraw
 * the markers and the tab counts. A marker tap opens the popup at once and shows it again with the
 * address when the lookup answers. setTab and setMarker need mMap and mClusterManager, which exist
 * only after onMapReady.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.baidu.mobstat.StatService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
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
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 车辆定位
 * use GoogleMap
 */

public class GoogleVehicleRollCallActivitySec extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, TextWatcher,
        OnTrailerSelectedListener,
        ClusterManager.OnClusterClickListener<VehicleRollCall>,
        ClusterManager.OnClusterInfoWindowClickListener<VehicleRollCall>,
        ClusterManager.OnClusterItemClickListener<VehicleRollCall>,
        ClusterManager.OnClusterItemInfoWindowClickListener<VehicleRollCall> {

    protected ImageLoader imageLoader;
    /**
     * Each status tab has a clickable container, an underline shown only while that tab is
     * selected, and a text view holding its count.
     */
    private View ll_all, ll_online, ll_off, ll_loss;
    private View v_all_line, v_online_line, v_off_line, v_loss_line;
    private TextView tv_all, tv_online, tv_off, tv_loss;
    /**
     * Kept so that a new popup can dismiss the one already open.
     */
    private VehicleRollCallPopwindow vehicleRollCallPopwindow;
    private GoogleMap mMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Markers are drawn from this list; after each successful roll-call request it refers to the
     * same list object as vehicleRollCalls.
     */
    private ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<>();
    private ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<>();

    private ListView lv_lpn_fleet_list;
    /**
     * Last marker tapped; an address answer that belongs to any other marker is ignored.
     */
    private Marker currentMarker;
    private View main_view;

    private HomePage homePage;
    private View ll_top_right, ll_head;

    /**
     * Status code sent with requestNew: -1 all, 1 online, 0 offline, 10 the loss tab, as set by
     * setTab. Its starting value 1 is later handed to setTab as a tab number, which selects the
     * all tab and turns it into -1.
     */
    private int type = 1;

    /**
     * Vehicle id from the launching intent; -1 means none was given, which makes onMapReady use
     * the normal multi-vehicle mode.
     */
    private int vid = -1;
    /**
     * plkName, pidValue and pidType together form the current filter sent with requestNew and
     * reqHomePageInfoNew; "-1" in both pid fields with an empty plkName means no filter. pidType
     * "1" marks a vehicle or plate id and "2" a fleet id.
     */
    private String plkName = "";
    private String pidValue = "-1";
    private String pidType = "-1";
    private boolean blFilterChange = false;
    /**
     * Matches shown in the search dropdown; the adapter is given this same list, so onTextChanged
     * refills it in place.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();
    /**
     * All search candidates, plates and fleets, that typed text is matched against; filled once in
     * initView.
     */
    private ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<>();

    private QueryLpnFleetListAdapter queryAdapter;

    /**
     * Created in mapCluster during onMapReady; null before that.
     */
    private ClusterManager<VehicleRollCall> mClusterManager;
    private LoadingDialog loadingDialog;
    private Button btn_vin_search;
    private TextView tv_list_close;
    private EditText et_vehicle_number_filter;

    public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
    public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);


    @Override
    public void initView() {
        // Views are looked up before setListener runs, since it attaches listeners to them; the
        // map arrives later through onMapReady, so nothing here touches mMap.
        setContentView(R.layout.activity_google_vehicle_roll_call);
        vid = getIntent().getIntExtra("vehicleId", -1);

        imageLoader = ImageLoader.getInstance();

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; the map is delivered later to onMapReady on this activity.
        mapFragment.getMapAsync(this);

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
        // The activity itself watches the search box, so every keystroke reaches onTextChanged.
        et_vehicle_number_filter.addTextChangedListener(this);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        //**<设置监听
        setListener();

        //**<从APP中创建的数据加载，不需要再去网络获取数据
        if (MyApplication.getAppContext().getQueryList() == null || MyApplication.getAppContext().getQueryList().size() == 0) {
            //**<APP中创建的数据不存在，则联网获取数据
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> lpnFleetBeans) {
                    // Any earlier candidates are replaced; onTextChanged reads only queryTempList,
                    // so matches can appear only once this has run.
                    queryTempList.clear();
                    queryTempList.addAll(lpnFleetBeans);
                }
            });
        } else {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }
    }

    private void setListener() {
        tv_list_close.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_off.setOnClickListener(this);
        ll_loss.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);

        // The adapter starts with queryList, the same list object that onTextChanged clears and
        // refills.
        queryAdapter = new QueryLpnFleetListAdapter(this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);
        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean queryLpnFleetBean = queryAdapter.getItem(position);
                // The watcher is removed so that writing the chosen name into the box does not
                // rerun the filter and reopen the dropdown; it is attached again 2000 ms later on
                // the main thread.
                et_vehicle_number_filter.removeTextChangedListener(GoogleVehicleRollCallActivitySec.this);
                et_vehicle_number_filter.setText(queryLpnFleetBean.getName());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et_vehicle_number_filter.addTextChangedListener(GoogleVehicleRollCallActivitySec.this);
                    }
                }, 2000);

                // idType 1 stands for a plate and 2 for a fleet; any other value keeps the
                // previous filter fields but still reloads below.
                if (queryLpnFleetBean.getIdType() == 1) {
                    //**<车牌
                    pidType = "1";
                    pidValue = queryLpnFleetBean.getId();
                    plkName = "";
                } else if (queryLpnFleetBean.getIdType() == 2) {
                    //**<车队
                    pidType = "2";
                    pidValue = queryLpnFleetBean.getId();
                    plkName = "";
                }

                blFilterChange = true;
                // The marker request keeps the current status type while the counts are reloaded
                // for the new filter.
                requestNew(type);
                reqHomePageInfoNew();
            }
        });
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_location);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_FLEET_SWITCH is handled, whatever the requestCode. data must carry a
        // VehicleTeamsBean under "result"; if it is missing, the exception is caught and only
        // printed.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            //**<车队级回传
            try {
                VehicleTeamsBean teamsBean = (VehicleTeamsBean) data.getSerializableExtra("result");
                pidValue = teamsBean.getId();
                pidType = "2";
                // With an empty fleet id the group name held in MyApplication is sent as plkName
                // in place of an id.
                if (StringUtil.isAnyEmpty(pidValue)) {
                    plkName = MyApplication.groupName;
                } else {
                    plkName = "";
                }

                // A fleet switch leaves single-vehicle mode: vid is cleared and the header is
                // shown again. type 1 is passed to setTab as tab number 1, so the all tab is
                // selected and type becomes -1; setTab needs the map to be ready.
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
        // Page start and page end are reported under the same string so the statistics service can
        // pair them.
        StatService.onPageStart(this, getString(R.string.vehicle_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.vehicle_location));
    }

    private void setMarker() {
        // Map and cluster manager are both emptied first so markers from the previous result do
        // not stay on screen.
        mMap.clear();
        mClusterManager.clearItems();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < vehicleRollCallsFilter.size(); i++) {
            VehicleRollCall vehicleRollCall = vehicleRollCallsFilter.get(i);
            // Vehicles lacking either coordinate are left off the map; lat and lon are strings
            // that parseDouble must be able to read as decimals.
            if (!StringUtil.isEmpty(vehicleRollCall.lat) && !StringUtil.isEmpty(vehicleRollCall.lon)) {
                LatLng gg = new LatLng(Double.parseDouble(vehicleRollCall.lat), Double.parseDouble(vehicleRollCall.lon));

                View layoutView = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
                ImageView iv_marker_icon = (ImageView) layoutView.findViewById(R.id.iv_marker_icon);
                TextView tv_chetou = (TextView) layoutView.findViewById(R.id.tv_chetou);
                TextView tv_tuogua = (TextView) layoutView.findViewById(R.id.tv_tuogua);
                View ll_bg = layoutView.findViewById(R.id.ll_bg);

                tv_chetou.setText(vehicleRollCall.vehiclePlantNo);
                // The marker the user sees is drawn by VehicleRollCallRenderer once the manager
                // clusters the items added here.
                mClusterManager.addItem(vehicleRollCall);
                if (vehicleRollCall.vehicleType == 1) { //**<在线状态
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_green);
                } else if (vehicleRollCall.vehicleType == 0) {//离线则设置离线背景
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_red);
                } else {
                    //**<停留状态
                    ll_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
                }

                // headFlag 0, 1 and any other value pick the whole-vehicle, tractor-head or
                // trailer icon set, and vehicleType picks the online, long-offline or stopped icon
                // within that set.
                if (vehicleRollCall.headFlag == 0) {  //**<车
                    if (vehicleRollCall.vehicleType == 1) { //**<在线状态
                        iv_marker_icon.setBackgroundResource(R.drawable.overall_online);
                    } else if (vehicleRollCall.vehicleType == 0) {//离线则设置离线背景
                        iv_marker_icon.setBackgroundResource(R.drawable.overall_long_off);
                    } else {
                        //**<停留状态
                        iv_marker_icon.setBackgroundResource(R.drawable.overall_off);
                    }
                } else if (vehicleRollCall.headFlag == 1) {  //**<车头
                    if (vehicleRollCall.vehicleType == 1) { //**<在线状态
                        iv_marker_icon.setBackgroundResource(R.drawable.head_online);
                    } else if (vehicleRollCall.vehicleType == 0) {//离线则设置离线背景
                        iv_marker_icon.setBackgroundResource(R.drawable.head_long_off);
                    } else {
                        //**<停留状态
                        iv_marker_icon.setBackgroundResource(R.drawable.head_off);
                    }
                } else {  //**<拖挂
                    if (vehicleRollCall.vehicleType == 1) { //**<在线状态
                        iv_marker_icon.setBackgroundResource(R.drawable.gua_online);
                    } else if (vehicleRollCall.vehicleType == 0) {//离线则设置离线背景
                        iv_marker_icon.setBackgroundResource(R.drawable.gua_long_off);
                    } else {
                        //**<停留状态
                        iv_marker_icon.setBackgroundResource(R.drawable.gua_off);
                    }
                }
            }
        }
        // cluster() groups all items added above and renders them in one pass.
        mClusterManager.cluster();
    }

    public static Bitmap convertViewToBitmap(View view) {
        // An UNSPECIFIED spec with size 0 lets the view take its own preferred size, which is then
        // used to lay it out at the origin before the drawing cache is built and returned as the
        // bitmap.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A cluster of several vehicles carries no vehicle; it keeps the map's default click.
        if (marker.getTag() == null) {
            return false;
        }
        // Remembered so getAddr can tell whether a later address still belongs to this tap.
        currentMarker = marker;
        LatLonPoint latLonPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);

        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), "");  //**<设置一个Pop，显示扎标信息，待地址回来，更改地址信息
        getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // Returning false keeps the map's default marker behaviour after the popup is opened.
        return false;
    }

    public void showPopFormBottom(View view, VehicleRollCall vehicleRollCall, String address) {
        // Any open popup is dismissed first, so the second call that brings the address replaces
        // the first popup instead of stacking on it.
        if (vehicleRollCallPopwindow != null) {
            vehicleRollCallPopwindow.dismiss();
        }
        vehicleRollCallPopwindow = new VehicleRollCallPopwindow(this, vehicleRollCall, address, 3);
        vehicleRollCallPopwindow.setOnTrailerSelectedListener(this);
        vehicleRollCallPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 响应地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The request runs asynchronously; its answer comes back in onRegeocodeSearched, which
        // shows it for currentMarker.
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    private void getAddr(double lat, double lng) {
        // The marker tapped now is captured so the callback can compare it with currentMarker when
        // the address arrives.
        final Marker requestedMarker = currentMarker;
        GoogleApi googleApi = new GoogleApi(lat, lng);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                // If another marker was clicked in the meantime, this address is dropped.
                if (requestedMarker != currentMarker) {
                    return;
                }
                showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), address);
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String addressName = "";
        // Only result code 1000 with a non-null formatted address yields text, followed by the
        // fujing string; any other outcome shows the popup again with an empty address.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress() + getString(R.string.fujing);
            }
        }
        showPopFormBottom(main_view, (VehicleRollCall) currentMarker.getTag(), addressName);  //**<设置一个Pop，显示扎标信息，待地址回来，更改地址信息
    }

    /**
     * Loads the roll call for one plate number only, without the pid filter fields; onMapReady
     * uses it for the vehicle passed in the intent.
     */
    private void request(final int vehicleType, final String plateNo) {
        loadingDialog = new LoadingDialog(this, R.string.xlistview_header_hint_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleRollCallParam(MyApplication.classCode, vehicleType, MyApplication.language,
                plateNo).
                setHttpListener(new HttpListener<VehicleRollCallModel>() {

                    @Override
                    public void onSuccess(VehicleRollCallModel vehicleRollCallModel, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                        // A null model or a status other than 200 leaves the current markers
                        // untouched and only shows a message.
                        if (vehicleRollCallModel != null) {
                            if (vehicleRollCallModel.status == 200) {
                                // Both lists are set to the same result list, and setMarker
                                // redraws the map from it.
                                vehicleRollCalls = vehicleRollCallModel.result;
                                vehicleRollCallsFilter = vehicleRollCalls;
                                setMarker();
                            } else {
                                Global.messageTip(GoogleVehicleRollCallActivitySec.this, vehicleRollCallModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(GoogleVehicleRollCallActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(GoogleVehicleRollCallActivitySec.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }

                }));
    }

    /**
     * Same flow as request, but filtered by pidValue, pidType and plkName; each filter change here
     * goes through this method.
     */
    private void requestNew(final int vehicleType) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleRollCallParam(MyApplication.classCode, vehicleType, MyApplication.language,
                pidValue, pidType, plkName).
                setHttpListener(new HttpListener<VehicleRollCallModel>() {

                    @Override
                    public void onSuccess(VehicleRollCallModel vehicleRollCallModel, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                        // The log call is wrapped so that a failure while building the log text
                        // cannot skip the marker update below.
                        try {
                            Logger.e("trace", "GoogleVehicleRollCallActivity--REQ:" + response.getRequest().createFullUri() + "\n" +
                                    "GoogleVehicleRollCallActivity--Res:" + response.getRawString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (vehicleRollCallModel != null) {
                            if (vehicleRollCallModel.status == 200) {
                                vehicleRollCalls = vehicleRollCallModel.result;
                                vehicleRollCallsFilter = vehicleRollCalls;
                                setMarker();
                            } else {
                                Global.messageTip(GoogleVehicleRollCallActivitySec.this, vehicleRollCallModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(GoogleVehicleRollCallActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(GoogleVehicleRollCallActivitySec.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }

                }));
    }

    /**
     * OkHttp callback for a server-side plate search: it runs off the main thread, so parsing
     * happens there and view changes are posted with runOnUiThread.
     */
    private Callback lpnQueryLikeCallback = new Callback() {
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
            // A response body can be read only once, so the string is kept and reused for both
            // logging and parsing.
            String jsonStr = response.body().string();
            Logger.e("trace", "lpn_like_query:" + jsonStr);
            final ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(jsonStr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter gets the parsed list directly, not queryList; an empty result
                    // hides the dropdown.
                    if (queryLpnFleetBeans.size() > 0) {
                        setQueryViewVisible();
                        queryAdapter.setData(queryLpnFleetBeans);
                    } else {
                        setQueryViewGone();
                    }
                }
            });
        }
    };

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text only hides the dropdown; queryList keeps its last matches.
        String filterStr = s.toString();
        if (filterStr.length() == 0) {
            setQueryViewGone();
        } else {
            //**<筛选
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(filterStr.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                setQueryViewVisible();
            } else {
                setQueryViewGone();
            }
            // setData runs even when nothing matched, so the adapter always shows the latest
            // queryList.
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; ids not listed below have no further effect
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_vin_search:
                queryData();
                break;
            case R.id.btn_filter_lpn:
                // Both filter buttons clear the whole filter, hide themselves and reload the
                // current status tab; tabOfType turns type back into the tab number that setTab
                // expects.
                plkName = "";
                pidType = "-1";
                pidValue = "-1";
                blFilterChange = true;
                view.setVisibility(View.GONE);
                setQueryViewGone();
                setTab(tabOfType(type));
                reqHomePageInfoNew();
                break;
            case R.id.btn_filter_team:
                pidType = "-1";
                pidValue = "-1";
                plkName = "";
                blFilterChange = true;
                view.setVisibility(View.GONE);
                setQueryViewGone();
                setTab(tabOfType(type));
                reqHomePageInfoNew();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
            case R.id.ll_all:
                // Tabs 1 to 4 become status codes -1, 1, 0 and 10 inside setTab, which also
                // reloads the markers.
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
            case R.id.ll_top_right:
                // The chosen fleet comes back through onActivityResult with
                // RESULT_CODE_FLEET_SWITCH.
                Intent intent = new Intent(GoogleVehicleRollCallActivitySec.this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
        }
    }

    /**
     * Inverse of the mapping in setTab: type 0 gives tab 3, and setTab(3) sets type back to 0; any
     * other type, including -1, gives the all tab, which maps back to -1.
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
     * A typed search sends the text as plkName with no pid filter and always switches to the all
     * tab, which also reloads the markers.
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
     * Needs mMap, so it can run only after onMapReady. Each call clears the map, marks one
     * underline and reloads through requestNew; a tab number outside 1 to 4 marks no underline and
     * reuses the previous type.
     */
    public void setTab(int tab) {
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        mMap.clear();
        switch (tab) {
            case 1:  //**<全部
                type = -1;
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:  //**<在线
                type = 1;
                v_online_line.setVisibility(View.VISIBLE);
                break;
            case 3:  //**<离线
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
     * Loads the summary counts for the current filter; the parse runs on the OkHttp thread and the
     * homePage field is set there before the views are updated on the main thread.
     */
    private void reqHomePageInfoNew() {
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new Callback() {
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
                String jsonStr = response.body().string();
                Logger.e("trace", call.request().url().toString() + "\n" + jsonStr);
                // homePage is replaced even when parsing yields null; the tab counts then keep
                // their old text and only a toast is shown.
                homePage = ParseUtils.parseHomePageInfo(jsonStr);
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
     * Online, all and the loss tab take their counts straight from the model and show "-" when the
     * string form of a count is empty.
     */
    private void initHomePageData() {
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
                // Offline is derived rather than read: with 10 vehicles in total and 7 running,
                // the offline tab shows 3.
                int offLine = homePage.vehiclesTotal - homePage.runningVehicle;
                tv_off.setText(offLine + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses UK number symbols for this format only; the default locale is left as it is.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.UK));
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mapCluster must run first because it creates the cluster manager that setTab and
        // setMarker use.
        mMap = googleMap;
        mapCluster();
        // The map keeps one marker click listener, so this replaces the cluster manager set in
        // mapCluster and marker taps reach onMarkerClick here.
        mMap.setOnMarkerClickListener(this);
        // With a vehicle id the header with tabs and counts is hidden and only that vehicle is
        // loaded; otherwise the counts load and setTab receives type 1, which selects the all tab.
        if (vid != -1) {
            pidType = "1";
            pidValue = vid + "";
            request(-1, vid + "");
            ll_head.setVisibility(View.GONE);
        } else {
            ll_head.setVisibility(View.VISIBLE);
            reqHomePageInfoNew();
            setTab(type);
        }
    }

    private void mapCluster() {
        // The renderer is set before any clustering so every marker is drawn by
        // VehicleRollCallRenderer.
        mClusterManager = new ClusterManager<VehicleRollCall>(this, mMap);
        mClusterManager.setRenderer(new VehicleRollCallRenderer());
        // Camera idle events let the manager regroup markers after each pan or zoom.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);

        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        mClusterManager.cluster();
    }

    @Override
    public void onTrailerSelected(TrailerBean trailerBean) {
        // Called from the popup when a trailer is picked; a trailer with an empty vid is ignored,
        // otherwise it becomes a single-vehicle filter while the status tab stays as it is.
        if (trailerBean != null && !TextUtils.isEmpty(trailerBean.vid)) {
            pidType = "1";
            pidValue = trailerBean.vid + "";
            plkName = "";
            blFilterChange = true;
            requestNew(type);
            reqHomePageInfoNew();
        }
    }

    @Override
    public void refreshData() {

    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    private void setQueryViewVisible() {
        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
        tv_list_close.setVisibility(View.VISIBLE);
    }

    /**
     * Returning false here and in onClusterItemClick leaves the cluster manager's default click
     * handling in place.
     */
    @Override
    public boolean onClusterClick(Cluster<VehicleRollCall> cluster) {
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<VehicleRollCall> cluster) {
    }

    @Override
    public boolean onClusterItemClick(VehicleRollCall vehicleRollCall) {
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(VehicleRollCall vehicleRollCall) {
    }

    /**
     * Draws single vehicles as text icons with their plate number and groups as an icon showing
     * the group size.
     */
    private class VehicleRollCallRenderer extends DefaultClusterRenderer<VehicleRollCall> {
        /**
         * Separate generators keep the single-item text layout and the cluster layout apart, since
         * each holds its own content view.
         */
        private final IconGenerator mIconGenerator = new IconGenerator(getApplicationContext());
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());
        private TextView mTextView;

        public VehicleRollCallRenderer() {
            super(getApplicationContext(), mMap, mClusterManager);
            mClusterIconGenerator.setContentView(getLayoutInflater().inflate(
                    R.layout.mymarker, null));
            // One TextView is reused for every item icon; its text is set just before each icon is
            // generated.
            mTextView = new TextView(getApplicationContext());
            mIconGenerator.setContentView(mTextView);
        }

        @Override
        protected void onBeforeClusterItemRendered(VehicleRollCall vehicleRollCall, MarkerOptions markerOptions) {
            // Marker icon and title show the plate number
            mTextView.setText(vehicleRollCall.vehiclePlantNo);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon())).title(vehicleRollCall.vehiclePlantNo);
        }

        @Override
        protected void onClusterItemRendered(VehicleRollCall clusterItem, Marker marker) {
            super.onClusterItemRendered(clusterItem, marker);
            // The tag links the drawn marker back to its vehicle; onMarkerClick reads it, and
            // markers without a tag are clusters.
            marker.setTag(clusterItem);
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<VehicleRollCall> cluster, MarkerOptions markerOptions) {
            new ArrayList<>(Math.min(4, cluster.getSize()));
            // The count is drawn into the inflated marker layout, for example "5" for a group of
            // five vehicles.
            Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        /**
         * Two vehicles close enough to group already show as one icon labelled "2".
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Only groups of two or more items are drawn as a cluster
            return cluster.getSize() > 1;
        }
    }
}
