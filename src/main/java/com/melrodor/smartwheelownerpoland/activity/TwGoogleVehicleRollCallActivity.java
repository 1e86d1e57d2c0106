/*
 * Shows a fleet's vehicles as status-coloured markers on a Google map, with four status tabs and
 * their counts, a local plate and fleet search box, and a bottom pop-up for the tapped vehicle.
 * initView wires the views and the broadcast receiver, and only onMapReady starts loading, because
 * setTab and setMarker both need mMap. Tab changes, search picks, fleet switches, trailer picks
 * and chip cancels all edit the shared pidType, pidValue and plkName filter, then call requestNew
 * for markers and reqHomePageInfoNew for counts. A marker tap opens the pop-up at once and opens
 * it again when the reverse-geocoded address arrives.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own map, marker, geocoder, text-watcher and trailer-pick listener, so every
 * callback below reads and writes the same activity fields.
 */
public class TwGoogleVehicleRollCallActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,GeocodeSearch.OnGeocodeSearchListener, TextWatcher,OnTrailerSelectedListener {

    public static final LatLng JiMei = new LatLng(24.572874, 118.100869);
    public static final LatLng HaiCang = new LatLng(24.492512, 118.036364);
    private GoogleMap mMap;
    private View ll_head,ll_all,ll_online,ll_off,ll_loss,main_view;
    private View v_all_line,v_online_line,v_off_line,v_loss_line;
    private TextView tv_all,tv_online,tv_off,tv_loss,tv_bottom;
    Map<String, LatLng> LatLngs = new HashMap<>();
    private EditText et_vehicle_number_filter;
    private TextView tv_list_close;
    /**
     * vehicleRollCalls holds the last server list and vehicleRollCallsFilter is what setMarker
     * draws; after a fetch both point at the same list, and only the broadcast receiver gives the
     * filter a separate subset.
     */
    ArrayList<VehicleRollCall> vehicleRollCallsFilter = new ArrayList<VehicleRollCall>();
    ArrayList<VehicleRollCall> vehicleRollCalls = new ArrayList<VehicleRollCall>();
    /**
     * Status code sent with the list request; setTab maps tabs 1 to 4 to -1, 1, 0 and 10, so the
     * starting 1 becomes -1 once onMapReady calls setTab(1).
     */
    private int type = 1;
    /**
     * Vehicle id from the vehicleId extra; -1 means no single vehicle was asked for and the tabbed
     * view is used.
     */
    private int vid = -1;
    private GeocodeSearch geocodeSearch;
    /**
     * Last tapped marker; the geocode callbacks read its tag, so they rely on a tap having
     * happened first.
     */
    private Marker currentMarker;
    private LoadingDialog loadingDialog;
    private TextView tv_marker_content1,tv_marker_content2;
    private ImageView iv_marker_icon1,iv_marker_icon2;
    protected ImageLoader imageLoader;
    private HomePage homePage;
    private View ll_vehicle_number,ll_top_right;

    private ListView lv_lpn_fleet_list;
    private TextView btn_filter_lpn, btn_filter_team;
    private QueryLpnFleetListAdapter queryAdapter;
    private RefreshDateReceiver refreshDateReceiver;

    /**
     * plkName is only non-empty after a fleet switch returns an empty team id, when it carries the
     * application's group name.
     */
    private String plkName= "";

    /**
     * pidType "-1" means no filter, "1" a single plate or vehicle id in pidValue, "2" a fleet id
     * in pidValue; both requests send these values.
     */
    private String  pidValue = "-1";
    private String  pidType = "-1";
    private boolean blFilterChange = false;
    /**
     * queryTempList is the full candidate list of plates and fleets loaded in initView; queryList
     * is the subset matching the typed text and is the adapter's data.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();
    private ArrayList<QueryLpnFleetBean> queryTempList = new ArrayList<QueryLpnFleetBean>();

    /**
     * Handles a server-side fuzzy search reply: the body is read and parsed on the OkHttp worker
     * thread, and only the view changes are posted to the UI thread.
     */
    private okhttp3.Callback lpnQueryLikeCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast(
                            TwGoogleVehicleRollCallActivity.this.getString(R.string.service_data_exception));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String resp = response.body().string();
            Logger.e("dev", "lpn_like_query:" + resp);
            final ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(resp);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty result hides the list instead of showing it empty.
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
    public void initView() {
        setContentView(R.layout.activity_google_vehicle_roll_call_tw);
        vid = getIntent().getIntExtra("vehicleId", -1);
        imageLoader = ImageLoader.getInstance();
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // Loading continues in onMapReady; nothing that touches mMap may run before that callback.
        mapFragment.getMapAsync(this);
        main_view = findViewById(R.id.main_view);
        ll_head = findViewById(R.id.ll_head);
        ll_top_right = findViewById(R.id.ll_top_right);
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
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        // Each keystroke runs onTextChanged, which filters the local candidate list.
        et_vehicle_number_filter.addTextChangedListener(this);

        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_filter_lpn = (TextView) findViewById(R.id.btn_filter_lpn);
        btn_filter_team = (TextView) findViewById(R.id.btn_filter_team);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        setListener();
        refreshDateReceiver = new RefreshDateReceiver();
        // Registered here and unregistered in onDestroy; the broadcast narrows the drawn markers
        // to one plate.
        registerReceiver(refreshDateReceiver, new IntentFilter("com.melrodor.smart.vehicle.search"));

        // The application's cached list is used when it has entries; otherwise the application
        // loads it and queryTempList is filled when the listener fires, so typing before then
        // finds no matches.
        if(MyApplication.getAppContext().getQueryList() != null
                && MyApplication.getAppContext().getQueryList().size() != 0) {

            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }else {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> onQueryList) {

                    queryTempList.clear();
                    queryTempList.addAll(onQueryList);
                }
            });
        }
    }

    private void setListener() {

        tv_list_close.setOnClickListener(this);

        ll_all.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_off.setOnClickListener(this);
        ll_loss.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);
        btn_filter_lpn.setOnClickListener(this);
        btn_filter_team.setOnClickListener(this);

        queryAdapter = new QueryLpnFleetListAdapter(this);
        // The adapter starts on the empty queryList, which onTextChanged fills in place.
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);

        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) { //点击查询出来的车队/车牌名称

                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);
                // The watcher is detached around setText so that writing the chosen name does not
                // run onTextChanged and reopen the list.
                et_vehicle_number_filter.removeTextChangedListener(TwGoogleVehicleRollCallActivity.this);
                et_vehicle_number_filter.setText(bean.getName());
                et_vehicle_number_filter.addTextChangedListener(TwGoogleVehicleRollCallActivity.this);

                // idType 1 selects a plate and shows the plate chip, idType 2 a fleet and the
                // fleet chip; any other value leaves the filter unchanged but still refetches.
                if (bean.getIdType() == 1) {
                    pidType = "1";  //车牌
                    pidValue = bean.getId();
                    plkName = "";

                    String val = getString(R.string.selected_vin_mao) + bean.getName() +
                            "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                    btn_filter_lpn.setText(Html.fromHtml(val));
                    btn_filter_lpn.setVisibility(View.VISIBLE);
                } else if (bean.getIdType() == 2) {
                    pidType = "2";  //车队
                    pidValue = bean.getId();
                    plkName = "";
                    String val = getString(R.string.selected_fleet_mao) + bean.getName() +
                            "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                    btn_filter_team.setText(Html.fromHtml(val));
                    btn_filter_team.setVisibility(View.VISIBLE);
                }
                blFilterChange = true;
                // Markers and tab counts are both refetched with the new filter so the map and the
                // counters agree.
                requestNew(type);
                reqHomePageInfoNew();
            }
        });
    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    private void setQueryViewVisible() {

        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
        tv_list_close.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_list);
        // Tapping the title is handled in onClick and opens the motorcade list.
        top_tv_mid.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the fleet-switch result code is handled; any exception on the way, for example
            // from a missing result extra, is caught and printed.
            if(resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
                VehicleTeamsBean team = (VehicleTeamsBean) data.getSerializableExtra("result");
                pidValue = team.getId();
                pidType = "2";
                // A non-empty team id filters by id; an empty id falls back to filtering by the
                // group name.
                if (!StringUtil.isAnyEmpty(pidValue)) {
                    plkName = "";
                } else {
                    plkName = MyApplication.groupName;
                }
                // Clearing vid and setting type back to 1 returns the screen to tabbed mode.
                vid = -1;
                type = 1;
                ll_head.setVisibility(View.VISIBLE);
                String val = getString(R.string.selected_fleet_mao) + team.getName() +
                        "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                btn_filter_team.setText(Html.fromHtml(val));
                btn_filter_team.setVisibility(View.VISIBLE);

                // setTab(1) selects the all tab, sets type to -1 and reloads the markers with the
                // new fleet filter.
                setTab(type);
                reqHomePageInfoNew();
            }
        }catch (Exception ex){

            ex.printStackTrace();
        }

    }

    /**
     * 百度分析-------
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name, so each visible
        // period is recorded once.
        StatService.onPageStart(this,getString(R.string.vehicle_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,getString(R.string.vehicle_location));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshDateReceiver);
    }

    private void setMarker() {
        // Each redraw starts from an empty map, so markers from an earlier tab or filter never
        // remain.
        mMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i = 0; i< vehicleRollCallsFilter.size(); i++){
            VehicleRollCall item = vehicleRollCallsFilter.get(i);
            // Records without coordinates are skipped; the rest must hold decimal text, as
            // Double.parseDouble throws otherwise.
            if (StringUtil.isEmpty(item.lat) || StringUtil.isEmpty(item.lon)) {continue;}
            LatLng latLng = new LatLng(Double.parseDouble(item.lat), Double.parseDouble(item.lon));
            View view = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
            ImageView marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
            View v_bg = view.findViewById(R.id.ll_bg);
            tv_chetou.setText(item.vehiclePlantNo);

            // vehicleType picks the plate background: 1 green, 0 red, anything else yellow.
            if (item.vehicleType==1){
                v_bg.setBackgroundResource(R.drawable.vehicle_number_green);
            } else if (item.vehicleType==0){
                v_bg.setBackgroundResource(R.drawable.vehicle_number_red);
            } else {
                v_bg.setBackgroundResource(R.drawable.vehicle_number_yellow);
            }

            // headFlag picks the icon family (0 overall, 1 head, any other gua) and vehicleType
            // its state, so headFlag 1 with vehicleType 0 gives head_long_off.
            if (item.headFlag==0){
                if (item.vehicleType==1){
                    marker_icon.setBackgroundResource(R.drawable.overall_online);
                } else if (item.vehicleType==0){
                    marker_icon.setBackgroundResource(R.drawable.overall_long_off);
                } else {
                    marker_icon.setBackgroundResource(R.drawable.overall_off);
                }
            } else if (item.headFlag==1){
                if (item.vehicleType==1){
                    marker_icon.setBackgroundResource(R.drawable.head_online);
                } else if (item.vehicleType==0){
                    marker_icon.setBackgroundResource(R.drawable.head_long_off);
                } else {
                    marker_icon.setBackgroundResource(R.drawable.head_off);
                }
            } else {
                if (item.vehicleType==1){
                    marker_icon.setBackgroundResource(R.drawable.gua_online);
                } else if (item.vehicleType==0){
                    marker_icon.setBackgroundResource(R.drawable.gua_long_off);
                } else {
                    marker_icon.setBackgroundResource(R.drawable.gua_off);
                }
            }

            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.draggable(false);
            //设置 MarkerOptions 对象是否代表一个 Marker。每个 Marker 在添加到该地图之后，此属性将自动设置为 true。
            options.visible(true);
            // The inflated layout is never attached to a window, so it is rendered to a bitmap to
            // serve as the marker icon.
            options.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
            // The record is kept as the marker tag; onMarkerClick and the geocode callbacks read
            // it back.
            mMap.addMarker(options).setTag(item);
            // The bounds grow with each marker and the camera moves after each one with 10 px
            // padding, so after the loop it frames every drawn vehicle; with nothing drawable the
            // camera stays where it was.
            builder= builder.include(latLng);
            LatLngBounds bounds = builder.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,10));
        }
    }

    //将view转化成bitmap
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural content size, and layout then gives it
        // that size at the origin so the drawing cache has a non-empty area to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Stored before the address request so getAddr can later tell whether this is still the
        // tapped marker.
        currentMarker = marker;
        LatLonPoint latLonPoint = new LatLonPoint(currentMarker.getPosition().latitude, currentMarker.getPosition().longitude);
        // The pop-up opens at once with an empty address and is opened again when the address
        // arrives.
        showPopFormBottom(main_view, (VehicleRollCall)currentMarker.getTag(), "");
        getAddr(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // Returning false lets the map also run its default marker behaviour, centring on the
        // marker and showing its info window.
        return false;
    }

    public void showPopFormBottom(View v, VehicleRollCall vr, String addr) {
        // A new pop-up is built on every call with this activity as its trailer listener, so a
        // trailer picked there reaches onTrailerSelected; the 3 is passed through as is.
        VehicleRollCallPopwindow window = new VehicleRollCallPopwindow(this, vr, addr, 3);
        window.setOnTrailerSelectedListener(this);
        // 参数决定popWindow显示的位置
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    // 解析经纬度
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The result arrives asynchronously in onRegeocodeSearched, which opens the pop-up for
        // currentMarker.
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /**
     * 谷歌地址解析
     */
    private void getAddr(double lat, double lon) {
        // The marker at request time is captured so the callback can compare it with the one
        // tapped most recently.
        final Marker requestedMarker = currentMarker;
        GoogleApi api = new GoogleApi(lat,lon);
        api.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {

                // If another marker was clicked in the meantime, this address is dropped.
                if (requestedMarker != currentMarker) {
                    return;
                }
                showPopFormBottom(main_view, (VehicleRollCall)currentMarker.getTag(), address);
            }
        });
    }

    // 地址回调
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String addressName = "";
        // Only result code 1000 with a formatted address fills the text; on any other outcome the
        // pop-up still opens, with an empty address.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress()+getString(R.string.fujing); // 逆转地里编码不是每次都可以得到对应地图上的opi
            }
        }
        showPopFormBottom(main_view, (VehicleRollCall)currentMarker.getTag(), addressName);
    }

    /**
     * Single-vehicle load used when the screen is opened with a vehicleId: it sends the status
     * code and the value but not the pid type or name.
     */
    private void request(int type1,String value) {
        // A new dialog is created for each call and dismissed in both the success and the failure
        // path.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        VehicleRollCallParam model = new VehicleRollCallParam(MyApplication.classCode,
                type1, MyApplication.language,value);
        model.setHttpListener(new HttpListener<VehicleRollCallModel>() {
            @Override
            public void onSuccess(VehicleRollCallModel data, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                if (data!=null){
                    if (data.status==200){
                        // Status 200 replaces the list and makes the drawn list the same object;
                        // any other status goes to Global.messageTip and leaves the old markers.
                        vehicleRollCalls = data.result;
                        vehicleRollCallsFilter = vehicleRollCalls;
                        setMarker();
                    }else{
                        Global.messageTip(TwGoogleVehicleRollCallActivity.this,
                                data.status, Global.message500Type);
                    }
                }else{
                    Toast.makeText(TwGoogleVehicleRollCallActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TwGoogleVehicleRollCallActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(model);
    }
    /**
     * Main list request: every tab switch, search pick, fleet switch and trailer pick goes through
     * here with the tab's status code and the shared pidValue, pidType and plkName filter.
     */
    private void requestNew(int type1) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        VehicleRollCallParam model = new VehicleRollCallParam(MyApplication.classCode,
                type1, MyApplication.language, pidValue,pidType,plkName);
        model.setHttpListener(new HttpListener<VehicleRollCallModel>() {
            @Override
            public void onSuccess(VehicleRollCallModel data, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                if (data!=null){
                    if (data.status==200){
                        // The drawn list becomes the full server list, undoing any narrowing made
                        // by the broadcast receiver.
                        vehicleRollCalls = data.result;
                        vehicleRollCallsFilter = vehicleRollCalls;
                        setMarker();
                    }else{
                        Global.messageTip(TwGoogleVehicleRollCallActivity.this,
                                data.status, Global.message500Type);
                    }
                }else{
                    Toast.makeText(TwGoogleVehicleRollCallActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<VehicleRollCallModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TwGoogleVehicleRollCallActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(model);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Filtering is local and case-insensitive: typing "wx" keeps "WX123" and "Fleet WX" but
        // drops "KR9"; text with no match hides the list.
        String text = sequence.toString();
        if (text.length() == 0) {
            setQueryViewGone();
        } else {
            // queryList is rebuilt from scratch on each change and is the same object the adapter
            // holds.
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                setQueryViewVisible();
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
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }


    /**
     * Narrows the drawn markers to records whose plate contains the pidValue extra, using the
     * already loaded list and no server request.
     */
    private class RefreshDateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the box runs onTextChanged with empty text, which hides the suggestion
            // list.
            et_vehicle_number_filter.setText("");
            String plateNumber = intent.getStringExtra("pidValue");
            ArrayList<VehicleRollCall> result = new ArrayList<VehicleRollCall>();
            for (int i = 0; i< vehicleRollCalls.size(); i++){
                VehicleRollCall vr = vehicleRollCalls.get(i);
                // Matching is a case-sensitive substring test and a pop-up opens for each match,
                // so several matches open several pop-ups.
                if (vr.vehiclePlantNo.contains(plateNumber)) {
                    result.add(vr);
                    showPopFormBottom(main_view, vr, "");
                }
            }
            // A new list is assigned, so vehicleRollCalls keeps the full set for later broadcasts
            // until the next server load replaces both.
            vehicleRollCallsFilter = result;
            mMap.clear();
            setMarker();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before any load, since setTab and setMarker call into mMap.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        // A vehicleId extra switches to single-vehicle mode: the filter is set to that id, the
        // tabs and counts are hidden and request is sent with status -1.
        if (vid != -1) {
            pidType = "1";
            pidValue = String.valueOf(vid);
            request(-1, String.valueOf(vid));
            ll_head.setVisibility(View.GONE);
        }else {
            ll_head.setVisibility(View.VISIBLE);
            // Otherwise counts and the first tab load; type is still 1 here, so setTab(1) picks
            // the all tab and sends status -1.
            reqHomePageInfoNew();
            setTab(type);
        }
    }

    @Override
    public void onTrailerSelected(TrailerBean trailerBean) {

        // A null trailer or an empty vid is ignored.
        if (trailerBean == null || TextUtils.isEmpty(trailerBean.vid)) return;

        // The chosen trailer becomes a single-vehicle filter for the current tab, and the counts
        // are refreshed with it.
        pidType = "1";
        pidValue = String.valueOf(trailerBean.vid);
        plkName = "";
        blFilterChange = true;
        requestNew(type);
        reqHomePageInfoNew();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Cancelling either chip clears the whole pid filter, not only its own kind, then
            // reloads the current tab and refreshes the counts.
            case R.id.btn_filter_lpn:
                plkName = "";
                pidType = "-1";
                pidValue = "-1";
                blFilterChange = true;

                view.setVisibility(View.GONE);
                setQueryViewGone();
                // tabOfType turns the stored status back into the tab that produced it, so the
                // same tab stays selected.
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
            case R.id.top_tv_mid:
                startActivity(new Intent(this, MyMotorcadeActivity.class));
                break;
            // Opens fleet selection; its reply comes back through onActivityResult.
            case R.id.ll_top_right:

                Intent intent = new Intent(TwGoogleVehicleRollCallActivity.this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
        }
    }

    /**
     * Inverse of the mapping in setTab: 1 gives tab 2, 0 tab 3, 10 tab 4, and any other value,
     * including -1 for all, tab 1.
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

    // 设置选中状态
    public void setTab(int index) {
        // All underlines are hidden first so exactly one shows for indexes 1 to 4; any other index
        // shows none and keeps type, yet still reloads.
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_loss_line.setVisibility(View.INVISIBLE);
        // mMap must already be set, which in the main path holds because the first setTab comes
        // from onMapReady.
        mMap.clear();
        switch (index) {
            case 1:
                type =-1;
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                type =1;
                v_online_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                type =0;
                v_off_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                type =10;
                v_loss_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Each tab change refetches from the server rather than filtering the loaded list.
        requestNew(type);
    }

    /**
     * 我的车辆-----------------
     */
    private void reqHomePageInfoNew() {
        // The counts use the same pid filter as the marker list, so both reflect the same fleet or
        // vehicle.
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue,pidType,
                plkName,new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(
                                TwGoogleVehicleRollCallActivity.this.getString(R.string.service_data_exception));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String resp = response.body().string();
                Logger.e("dev", call.request().url().toString() + "\n" + resp);

                // homePage is written on the worker thread and read in the posted runnable; a null
                // parse shows the error toast and keeps the old counts.
                homePage = ParseUtils.parseHomePageInfo(resp);
                TwGoogleVehicleRollCallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        } else {
                            ToastUtil.showShortToastCenter(
                                    TwGoogleVehicleRollCallActivity.this.getString(R.string.service_data_exception));
                        }
                    }
                });
            }
        });
    }

    private void initHomePageData() {

        // 在线统计
        if (homePage != null) {

            if (StringUtil.isEmpty(homePage.runningVehicle+"")) {
                tv_online.setText("-");
            } else {
                tv_online.setText(homePage.runningVehicle+"");
            }

            // 车辆总数统计
            if (StringUtil.isEmpty(homePage.vehiclesTotal+"")) {
                tv_all.setText("-");
            } else {
                tv_all.setText(homePage.vehiclesTotal+"");
            }

            // 拖挂总数统计
            if (StringUtil.isEmpty(homePage.trailerTotal+"")) {
                // The fourth tab shows the trailer total.
                tv_loss.setText("-");
            } else {
                tv_loss.setText(homePage.trailerTotal+"");
            }

            try {
                // The offline count is derived, not sent: 25 vehicles with 18 running shows 7.
                int val = homePage.vehiclesTotal - homePage.runningVehicle;
                tv_off.setText(val+"");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            String pattern = "0.00";
            DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.UK));
        }
    }
}
