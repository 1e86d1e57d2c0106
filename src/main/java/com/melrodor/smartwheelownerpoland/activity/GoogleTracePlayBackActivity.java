/*
 * Shows a vehicle's recorded track for a chosen time span on a Google map and replays it by moving
 * a car marker along the located points. request loads the track over HTTP, builds locationList
 * from records that have coordinates, and draws start, end, stop, trailer and fuel markers plus a
 * line coloured by speed. It also starts a worker thread that resolves trailer addresses one at a
 * time. playBack toggles a timer: each tick posts message 1 to handler, which advances the seek
 * bar by CUR_PLAY_RATE, and every progress change redraws the car from locationList and the
 * matching playbacks entry. The map arrives asynchronously, so drawing and loading wait until
 * onMapReady has set mMap.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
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
import com.google.android.gms.maps.model.PolylineOptions;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateTimeDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Latlon;
import com.melrodor.smartwheelownerpoland.model.PlayBack;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.TraceFuel;
import com.melrodor.smartwheelownerpoland.model.TracePlayBack;
import com.melrodor.smartwheelownerpoland.model.TracePlayBackModel;
import com.melrodor.smartwheelownerpoland.model.Trailer;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.TracePlayBackParam;
import com.melrodor.smartwheelownerpoland.utils.BitmapUtil;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 说明：轨迹回放
 */
public class GoogleTracePlayBackActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, AMap.OnMarkerClickListener, SeekBar.OnSeekBarChangeListener, DateTimeDialog.OnGetDateTimeoDateListener, TextWatcher, AdapterView.OnItemClickListener,GoogleMap.OnMarkerClickListener,GoogleMap.OnMapLoadedCallback {

    //车牌号查询
    private Button btn_query;
    /**
     * Every text change sends a plate query, and picking a suggestion writes the chosen plate back
     * into this field.
     */
    private EditText et_vehicle_number;
    /**
     * Vehicle whose track gets loaded; set from the roll call extra, a suggestion pick or the date
     * picker result, and read for its vehicleId by request.
     */
    private CarNumber currentCarNumber;
    private ListView lv_vehicle_number;
    private CarNumberAdapter carNumberAdapter;
    /**
     * Begin and end of the span, in the sdf pattern; playBack validates them and onActivityResult
     * replaces them.
     */
    private String beginTime;
    private String endTime;

    /**
     * Points of the records that have both lat and lon, in record order; the seek bar max equals
     * its size and progress p shows element p-1.
     */
    private ArrayList<LatLng> locationList = new ArrayList<>(); //坐标集合
    /**
     * Scratch list for one red segment: it holds the current point and the next located point, and
     * is cleared after every point.
     */
    private ArrayList<LatLng> overSpeeds = new ArrayList<>(); //超速坐标集合
    /**
     * Scratch list for one yellow segment, filled and cleared like overSpeeds.
     */
    private ArrayList<LatLng> nearlySpeeds = new ArrayList<>(); //临近超速坐标集合
    /**
     * Scratch list for one green segment, filled and cleared like overSpeeds.
     */
    private ArrayList<LatLng> normalSpeeds = new ArrayList<>(); //正常速度坐标集合
    /**
     * Fuel event points gathered by request in addition to the markers setMarker draws.
     */
    private ArrayList<LatLng> locationFuels = new ArrayList<>(); //加减油坐标结合
    private ArrayList<TracePlayBack> tracePlayBacks = new ArrayList<>();

    /**
     * Records of the last response that had non-null playbacks; getLocatedPlayBack walks them in
     * step with locationList.
     */
    ArrayList<PlayBack> playbacks = new ArrayList<>();
    /**
     * Fuel events drawn by setMarker; each marker carries its TraceFuel as tag so a click can open
     * the fuel screen.
     */
    ArrayList<TraceFuel> fuels = new ArrayList<>();


    //车辆挂车信息
    ArrayList<Trailer> trailers = new ArrayList<>();

    //反查地址用
    private ArrayList<Latlon> latlons = new ArrayList<>();
    /**
     * Resolved addresses in lookup order; entry k belongs to the trailer with position k because
     * every latlons entry appends exactly one string, empty or resolved.
     */
    private ArrayList<String> addressList = new ArrayList<>();
    /**
     * Number of latlons entries handled so far, which equals the size of addressList; it is passed
     * as arg1 so the worker resumes at the next entry, and both the main thread callbacks and the
     * worker change it.
     */
    private int index = 0;


    private TextView tv_begin_time;
    private TextView tv_end_time;
    private LoadingDialog loadingDialog;
    //日期时间选择的弹出框
    private DateTimeDialog dateTimeDialog;
    /**
     * When present, the screen opens on that vehicle and starts loading its track without a user
     * action.
     */
    private VehicleRollCall vehicleRollCall; //传递过来的车辆点呼对象

    /**
     * Moving car marker; AddCarMarker removes it and adds a new one on each progress change.
     */
    private Marker marker; //回放中的车辆marker
    private GoogleMap mMap;
    private Button btn_play_back; //轨迹回放的按钮
    private SeekBar processBar;
    /**
     * Parses the server and intent times; the other formats only build labels.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm:ss");
    private TextView tv_date,tv_time;
    private TextView tv_mile;
    private TextView tv_mileTotal;

    /**
     * Runs the playback ticks on the main thread; removing runnable from it is how playback
     * pauses.
     */
    private Handler timer = new Handler();
    private View view_marker;
    private TextView tv_marker_content;
    private RadioGroup rg_speed; //速度按钮
    /**
     * Points advanced per tick. Being static, the value is shared by every instance of this
     * activity and kept while the class stays loaded; at rate 4 a 100-point track ends after 25
     * ticks.
     */
    private static int CUR_PLAY_RATE = 1; //走动的速度，2表示走2步
    /**
     * Set together with the rate by the speed buttons; the delay between ticks comes from
     * TIME_DELAY.
     */
    private static int CUR_PLAY_SPEED = 96;//走动频率
    private ImageView iv_marker_icon; //marker的图片
    private int moveCameraInterval = 0; //多长时间移动一次地图
    /**
     * Padding in pixels around the fuel marker bounds when setMarker moves the camera.
     */
    public int Zoom = 20; //地图范围的边距

    private View ll_mile_time;
    private View ll_bottom;
    private View ll_vehicle_number;
    /**
     * Milliseconds between ticks. Each tick also sleeps 100 ms in onProgressChanged, so at rate 1
     * a tick takes about 196 ms plus drawing, roughly 19.6 s for 100 points.
     */
    private  final int TIME_DELAY = 96;
    /**
     * Started for Chinese users to resolve trailer addresses through getAddress.
     */
    private SubThread subThread;
    /**
     * Started for other users to resolve trailer addresses through getAddr.
     */
    private GoogleSubThread googleSubThread;

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_google_trace_play_back);
        // Extras VehicleRollCall, beginTime and endTime are all optional; without them the user
        // picks a plate and a span.
        vehicleRollCall = (VehicleRollCall) getIntent().getSerializableExtra("VehicleRollCall");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);


        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        btn_query = (Button) findViewById(R.id.btn_query);
        tv_mile = (TextView) findViewById(R.id.tv_mile);
        tv_mileTotal = (TextView) findViewById(R.id.tv_mileTotal);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_mile_time = findViewById(R.id.ll_mile_time);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_vehicle_number = findViewById(R.id.ll_vehicle_number);
        et_vehicle_number.addTextChangedListener(this);


        // The adapter starts empty and gets its rows from queryCarNumber replies.
        carNumberAdapter = new CarNumberAdapter(this);

        // The map is delivered later to onMapReady; until then mMap stays null.
        MapFragment mapFragment =
                    (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        rg_speed = (RadioGroup) findViewById(R.id.rg_speed);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_vehicle_number.setAdapter(carNumberAdapter);

        btn_play_back = (Button) findViewById(R.id.btn_play_back);
        processBar = (SeekBar) findViewById(R.id.seekbar);
        processBar.setOnSeekBarChangeListener(this);
        //带入进来开始按钮点击事件
        btn_play_back.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        // A sdf-pattern value is shown as MM-dd HH:mm:ss; a parse failure is logged and the labels
        // keep their layout text.
        try {
            if (!StringUtil.isEmpty(endTime) && !StringUtil.isEmpty(beginTime)) {

                tv_begin_time.setText(mdFormat.format(sdf.parse(beginTime)) + " " + hmFormat.format(sdf.parse(beginTime)));
                tv_end_time.setText(mdFormat.format(sdf.parse(endTime)) + " " + hmFormat.format(sdf.parse(endTime)));
            }
        } catch (Exception e) {
            Log.e("TracePlayBackActivity", e.getMessage());
        }

        /**
         * 说明: 轨迹回放的倍率
         */
        rg_speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The handler reads the static rate on every tick, so a change takes effect on the
                // next step, even during playback.
                switch (checkedId) {
                    case R.id.rb_x1:
                        CUR_PLAY_SPEED = 96;
                        CUR_PLAY_RATE = 1;

                        break;
                    case R.id.rb_x2:
                        CUR_PLAY_RATE = 2;
                        CUR_PLAY_SPEED = 48;
                        break;
                    case R.id.rb_x4:
                        CUR_PLAY_RATE = 4;
                        CUR_PLAY_SPEED = 24;
                        break;
                    case R.id.rb_x8:
                        CUR_PLAY_RATE = 8;
                        CUR_PLAY_SPEED = 12;
                        break;
                }
            }
        });
        //第二步
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(Message.obtain(handler, 1));
            }
        };


        //立即回放
        if (vehicleRollCall != null) {
            currentCarNumber = new CarNumber();
            currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
            if(!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)){
                et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);
                currentCarNumber.vehiclePlantNo = vehicleRollCall.vehiclePlantNo;
            }
            playBack();
        }

    }


    /**
     * 说明:添加普通速度
     */
    private void addPolyline() {
        // Draws the whole of locationList as one green line and does nothing before the map is
        // ready.
        if (mMap == null)
            return;
        PolylineOptions ooPolyline = new PolylineOptions();
        ooPolyline.addAll(locationList);
        ooPolyline.visible(true).color(Color.GREEN).width(5);
        mMap.addPolyline(ooPolyline);
    }

    //添加多段polyline
    private void addPolyline(ArrayList<LatLng> latLngList, int speedFlag) {
        // Draws one segment: flag 2 is red, 1 yellow and anything else green, all 5 px wide. It
        // uses mMap without a check, and its caller in request has already used mMap.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngList);
        if (speedFlag == 2) {
            polylineOptions.visible(true).color(Color.RED).width(5);
        } else if (speedFlag == 1) {
            polylineOptions.visible(true).color(Color.YELLOW).width(5);
        } else {
            polylineOptions.visible(true).color(Color.GREEN).width(5);
        }
        mMap.addPolyline(polylineOptions);
    }


    /**
     * 说明:添加加减油
     */
    private void setMarker() {
        // For each fuel event with coordinates, inflates mymarker3 as an icon labelled with the
        // amount: status 5 is an addition and any other status a subtraction. The bounds grow with
        // every marker and the camera moves after each one, so the last move frames every located
        // fuel point with Zoom padding; request later reframes to the whole track.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < fuels.size(); i++) {
            TraceFuel fuel = fuels.get(i);
            if (StringUtil.isEmpty(fuel.lat) || StringUtil.isEmpty(fuel.lon)) {
                continue;
            }
            LatLng latLng = new LatLng(Double.parseDouble(fuel.lat), Double.parseDouble(fuel.lon));
            // Each marker gets its own inflated view, because the view is turned into a bitmap and
            // that bitmap becomes the icon.
            View view = LayoutInflater.from(this).inflate(R.layout.mymarker3, null);
            ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
            TextView tv_marker_content = (TextView) view.findViewById(R.id.tv_marker_content);
            if (fuel.status == 5) {
                tv_marker_content.setText(getString(R.string.added_fuel2) + fuel.monitFuel + "L");
            } else {
                tv_marker_content.setText(getString(R.string.subtract_fuel) + fuel.monitFuel + "L");
            }
            //添加Marker
             MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(true);// 设置Marker可拖动
            markerOptions.visible(true);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
            mMap.addMarker(markerOptions).setTag(fuel);

            builder = builder.include(latLng);
            LatLngBounds latBounds = builder.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latBounds, Zoom));
        }
    }
    /**
     * Measures the detached view with unspecified specs to get its natural size, lays it out at
     * that size and returns its drawing cache; without the layout the view would have no size and
     * nothing to draw.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 说明:添加开始节点，结束节点，停车节点，拖车和半托车标志
     */
    private void addMarkers() {
        // Needs at least one located point; the start icon goes on the first element of
        // locationList and the end icon on the last, which is the same point when only one exists.
        if (locationList.size() > 0) {
            mMap.addMarker(new MarkerOptions().
                    position(locationList.get(0)).title(getString(R.string.begin))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_start_point))));

            mMap.addMarker(new MarkerOptions().
                    position(locationList.get(locationList.size() - 1)).title(getString(R.string.end))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_end_point))));
            //添加停车节点
            for (int i = 0; i < playbacks.size(); i++) {
                PlayBack playBack = playbacks.get(i);
                String dwellTime = playBack.stopTime; //停车时间
                // stopTime must be numeric and is skipped when empty or "0"; only values above 300
                // get a marker, so 600 shows one and 300 does not.
                if (!StringUtil.isEmpty(dwellTime) && !"0".equals(dwellTime) && !StringUtil.isEmpty(playBack.lat) && !StringUtil.isEmpty(playBack.lon)) {
                    //说明:停车时间大于300
                    int dwellTimeInt = Integer.valueOf(dwellTime);
                    if (dwellTimeInt > 300) {
                        mMap.addMarker(new MarkerOptions().
                                position(new LatLng(Double.parseDouble(playBack.lat), Double.parseDouble(playBack.lon)))
                                .title(getString(R.string.stop_car) + DateUtil.change(this, dwellTimeInt))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.stop_car, 20, 20))));
                    }
                }
            }


            //说明:添加拖车或者半拖车图标
            if (trailers != null) {
                for (int i = 0; i < trailers.size(); i++) {
                    Trailer trailer = trailers.get(i);
                    if (!StringUtil.isEmpty(trailer.lat) && !StringUtil.isEmpty(trailer.lon)) {
                        LatLng latLng = new LatLng(Double.parseDouble(trailer.lat), Double.parseDouble(trailer.lon));
                        Marker marker = null;
                        if (trailer.accessVehicle == 12) {
                            marker = mMap.addMarker(new MarkerOptions().position(latLng).title("")
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_out_marker, 20, 20))));

                        } else {
                            marker = mMap.addMarker(new MarkerOptions().position(latLng).title("")
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_in_marker, 20, 20))));
                        }
                        marker.setTag(trailer);
                    }
                }
            }

        }
    }

    /**
     * 说明:图片添加到地图
     */
    private void AddCarMarker(int progress) {
        // Progress is one-based: progress 1 shows element 0 of locationList. Values above the list
        // size leave the old marker removed and add nothing.
        if (marker != null) {
            marker.remove();
        }
        if (locationList.size() > progress - 1) {
            LatLng latLng = locationList.get(progress - 1);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng)
                    .visible(true)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qita)))
                    .anchor(0.5f, 0.5f);
            // Speed, mileage and time come from the located playbacks entry that matches the point
            // taken from locationList.
            PlayBack tracePlayBack = getLocatedPlayBack(progress - 1);
            if (!StringUtil.isEmpty(tracePlayBack.glpn)) {
                markerOption.title(tracePlayBack.glpn);
            }
            // Chinese users see the raw speed with the kmh3 suffix; otherwise UnitUtil converts
            // the value and supplies the unit.
            if (MyApplication.isChinese) {
                markerOption.snippet(tracePlayBack.speed + getString(R.string.kmh3));
            } else {
                markerOption.snippet(UnitUtil.getSpeedValue(tracePlayBack.speed,this)+UnitUtil.getSpeedUnit(this));

            }
            // If gpsTime can't be parsed, the catch skips the rest of the block, so no new car
            // marker is added after the old one was removed.
            try {
                if (MyApplication.isChinese) {
                    tv_mile.setText(tracePlayBack.currentMile + getString(R.string.gongli));
                }else{
                    tv_mile.setText(UnitUtil.getMileageValue(tracePlayBack.currentMile,this)+UnitUtil.getMileageUnit(this));
                }
                if (MyApplication.isChinese) {
                    tv_mileTotal.setText("/" + tracePlayBack.mileTotal+getString(R.string.gongli));
                }else{
                    tv_mileTotal.setText("/" +UnitUtil.getMileageValue(tracePlayBack.mileTotal,this)+UnitUtil.getMileageUnit(this));
                }
                tv_date.setText("/" + ymdFormat.format(sdf.parse(tracePlayBack.gpsTime)));
                tv_time.setText(hmFormat.format(sdf.parse(tracePlayBack.gpsTime)));
                //添加移动的车辆
                marker = mMap.addMarker(markerOption);
                if (marker != null) {
                    //显示气泡
                    marker.showInfoWindow();
                }
                if (mMap != null) {
                    // The camera follows the car at the current zoom level.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Returns the n-th record, counting from zero, that has both lat and lon, which is the same
     * filter and order that built locationList. With records A (located), B (no lat), C (located)
     * and n = 1: A fails n-- == 0 and drops n to 0, B is skipped without decrementing, and C
     * returns. It returns null when fewer located records exist.
     */
    private PlayBack getLocatedPlayBack(int n) {
        for (PlayBack playBack : playbacks) {
            if (!StringUtil.isEmpty(playBack.lat) && !StringUtil.isEmpty(playBack.lon) && n-- == 0) {
                return playBack;
            }
        }
        return null;
    }

    @Override
    public void changeTopBarValue() {
        // The title carries the plate on a second line when the screen came from a roll call with
        // a plate.
        top_tv_mid.setText(R.string.trace_replay);
        if(vehicleRollCall!=null&&!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)){
            top_tv_mid.setText(getString(R.string.trace_replay)+"\n"+vehicleRollCall.vehiclePlantNo);
        }
        // The right-hand top button opens the date picker through onClick.
        top_tv_right.setBackgroundResource(R.drawable.search2);
        top_tv_right.setOnClickListener(this);
    }

    //百度统计需要
    @Override
    protected void onResume() {
        super.onResume();
        // Starts page statistics under the trace_replay title; onPause ends the same page.
        StatService.onPageStart(this, getString(R.string.trace_replay));
    }

    //百度统计需要
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.trace_replay));
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks and stops the address workers before the activity goes away.
        timer.removeCallbacks(runnable);
        quitSubThreads();
        super.onDestroy();
    }

    /**
     * Quitting a looper ends its loop, so that worker's run returns. A worker that found no
     * located entry returned before creating subHandler, and the null check skips it.
     */
    private void quitSubThreads() {
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        if (googleSubThread != null && googleSubThread.subHandler != null) {
            googleSubThread.subHandler.getLooper().quit();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    //seekbar进度变化
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and timer ticks alike; progress 0 has no point, so the marker stays
        // as it was. Each change then blocks the calling thread for 100 ms.
        if (progress != 0) {
            AddCarMarker(progress);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //seekbar进度停止

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Gets the base class's click handling first, then handles the buttons of this screen.
        switch (v.getId()) {

            case R.id.btn_query:
                // Stopping the ticks and resetting the button text and the progress makes the next
                // playBack() start from the first point.
                timer.removeCallbacks(runnable);
                btn_play_back.setText(getString(R.string.replay));
                processBar.setProgress(0);
                // Loads only when a vehicle is chosen and the map is ready; otherwise the reset is
                // all that happens.
                if(currentCarNumber!=null&&mMap!= null){
                    // The query uses the current begin and end times.
                    request(currentCarNumber.vehicleId, beginTime, endTime);

                }

                break;
            case R.id.btn_play_back:
                playBack();

                break;
            case R.id.ll_top_right:
                // Toggles the bottom panel and the plate row together and swaps the arrow icon to
                // match.
                if (ll_bottom.getVisibility() == View.VISIBLE) {
                    top_tv_right.setBackgroundResource(R.drawable.arrow_up);
                    ll_bottom.setVisibility(View.GONE);
                    ll_vehicle_number.setVisibility(View.GONE);

                } else {
                    top_tv_right.setBackgroundResource(R.drawable.arrow_down2);
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_vehicle_number.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.top_tv_right:
                // Opens DateTimeChooseActivity with the current vehicle as CarBean; the picked
                // span and vehicle come back in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(this, DateTimeChooseActivity.class);
                if (vehicleRollCall != null&&!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
                    currentCarNumber.vehiclePlantNo=vehicleRollCall.vehiclePlantNo;
                }
                intent.putExtra("CarBean",currentCarNumber);

               // Opened with REQUEST_CODE_DATETIME; onActivityResult checks only the result code.
               startActivityForResult(intent,MyApplication.REQUEST_CODE_DATETIME);
                break;
        }
    }

    /**
     * 回放
     */
    private void playBack() {
        // Without a map, the button is disabled and the mileage row hidden; onMapReady enables
        // them again.
        if(mMap==null){
            btn_play_back.setEnabled(false);
            ll_mile_time.setVisibility(View.GONE);

           return;
        }
        btn_play_back.setEnabled(true);

        ll_mile_time.setVisibility(View.VISIBLE);
        // The button text is the play state: replay means stopped, so a press starts; any other
        // text means running, so a press pauses.
        if (btn_play_back.getText().toString().trim().equals(getString(R.string.replay))) {
            // The span must pass DateUtil.compareDate3, else a toast explains and nothing runs.
            if (!DateUtil.compareDate3(beginTime, endTime)) {
                Toast.makeText(this, R.string.end_time_begin_time_bigger2, Toast.LENGTH_LONG).show();
                return;
            }

            //时间控制在48小时以内
            double diffhour = DateUtil.calculateDiffHour(beginTime, endTime);
            Log.e("onClick", "diffHour:" + diffhour);
            if (diffhour > 48) {
                Toast.makeText(this, R.string.end_time_begin_time_diff_48, Toast.LENGTH_LONG).show();
                return;
            }
            // With a loaded track the max is refreshed; a track that has played to its end
            // restarts from 0 and a paused one resumes where it stopped.
            if (locationList.size() > 0) {
                //说明:设置进度
                processBar.setMax(locationList.size());
                //说明 重新开始
                if (processBar.getProgress() == processBar.getMax()) {
                    processBar.setProgress(0);
                }
                //说明:正在开始
                btn_play_back.setText(getString(R.string.stop));
                // The first tick comes after 10 ms; afterwards handler reschedules itself every
                // TIME_DELAY.
                timer.postDelayed(runnable, 10);
            }else if(currentCarNumber!=null){
                // No track loaded yet: fetch it. request leaves the button text on replay, so
                // another press starts playback once the data is in.
                request(currentCarNumber.vehicleId, beginTime, endTime);
            }
        } else {
            //暂停
            timer.removeCallbacks(runnable);
            btn_play_back.setText(getString(R.string.replay));
        }
    }


    /**
     * 说明:发送请求
     *
     * @param ID
     */
    private void request(int ID, String beginTime, String endTime) {
        // The loading dialog is dismissed in every success branch and on failure.
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TracePlayBackParam(ID, beginTime, endTime).setHttpListener(new HttpListener<TracePlayBackModel>() {
            @Override
            public void onSuccess(TracePlayBackModel tracePlayBackModel, Response<TracePlayBackModel> response) {
                try {
                    Logger.e("tony", "TracePlayBackParam-Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "TracePlayBackParam-Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Old points go before any branch, so a failed status or a missing track leaves no
                // points to replay.
                locationList.clear();
                if (tracePlayBackModel != null) {
                    if (tracePlayBackModel.status == 200) {
                        final TracePlayBack tracePlayBack = tracePlayBackModel.result;
                        // Clearing the map removes the old track, markers and car so the new
                        // response draws onto an empty map.
                        mMap.clear();
                        //说明:添加车辆挂车信息
                        trailers = tracePlayBack.trailer;
                        // Earlier workers are stopped before latlons, addressList and index are
                        // reset, so they don't resume from the new index.
                        quitSubThreads();
                        latlons.clear();
                        addressList.clear();
                        index = 0;
                        if(trailers.size()>0){
                            //说明:添加地理位置反查
                            for (int i = 0; i < trailers.size(); i++) {
                                Trailer trailer = trailers.get(i);
                                trailer.position = i;
                                if(!StringUtil.isEmpty(trailer.lat)&&!StringUtil.isEmpty(trailer.lon))
                                {
                                    latlons.add(new Latlon(trailer.lat,trailer.lon));
                                }else{
                                    latlons.add(new Latlon("",""));
                                }
                            }
                            // Chinese users get addresses through the geocoder of getAddress on
                            // SubThread, others through getAddr on GoogleSubThread.
                            if(MyApplication.isChinese){
                                subThread=new SubThread();
                                subThread.start();
                            }else {
                                googleSubThread=new GoogleSubThread();
                                googleSubThread.start();
                            }

                        }
                        // playbacks and fuels are replaced only when the response has playbacks;
                        // otherwise the old lists stay while locationList is already empty.
                        if (tracePlayBack.playbacks != null) {
                            playbacks = tracePlayBack.playbacks;
                            fuels = tracePlayBack.fuels;
                            //说明:存储总里程和当前里程
                            for (int i = 0; i < tracePlayBack.playbacks.size(); i++) {
                                PlayBack playBack = tracePlayBack.playbacks.get(i);
                                BigDecimal startMile = new BigDecimal(tracePlayBack.playbacks.get(0).mile);
                                BigDecimal endMile = new BigDecimal(tracePlayBack.playbacks.get(tracePlayBack.playbacks.size() - 1).mile);
                                BigDecimal currentMile = new BigDecimal(tracePlayBack.playbacks.get(i).mile);
                                playBack.mileTotal = String.valueOf(endMile.subtract(startMile).floatValue());
                                playBack.currentMile = String.valueOf(currentMile.subtract(startMile).floatValue());

                                if (!StringUtil.isEmpty(playBack.lat) && !StringUtil.isEmpty(playBack.lon)) {
                                    LatLng latLng = new LatLng(Double.parseDouble(playBack.lat), Double.parseDouble(playBack.lon));
                                    locationList.add(latLng);
                                }
                            }
                            //说明:存储加减油坐标
                            for (int i = 0; i < fuels.size(); i++) {
                                TraceFuel traceFuel = tracePlayBack.fuels.get(i);
                                if (!StringUtil.isEmpty(traceFuel.lat) && !StringUtil.isEmpty(traceFuel.lon)) {
                                    LatLng latLng = new LatLng(Double.parseDouble(traceFuel.lat), Double.parseDouble(traceFuel.lon));
                                    locationFuels.add(latLng);

                                }
                            }

                            setMarker();

                        }
                        //轨迹没有定位
                        if (locationList.size() <= 1 && locationList.size() != 1) {
                            Toast.makeText(GoogleTracePlayBackActivity.this, R.string.no_location_vehicle, Toast.LENGTH_LONG).show();
                            ll_mile_time.setVisibility(View.GONE);
                            mMap.clear();
                            // Stopping the ticks and setting the button back to replay leaves the
                            // play state consistent with a screen that has nothing to play.
                            if(timer!=null){
                                timer.removeCallbacks(runnable);
                                btn_play_back.setText(getString(R.string.replay));
                            }


                        } else {
                            try {
                                // Shows the first record's values raw, without unit conversion,
                                // until the first progress change calls AddCarMarker; a parse
                                // failure just leaves the labels as they were.
                                tv_mile.setText(tracePlayBackModel.result.playbacks.get(0).currentMile);
                                tv_mileTotal.setText("/" + tracePlayBackModel.result.playbacks.get(0).mileTotal);
                                tv_date.setText("/" + ymdFormat.format(sdf.parse(tracePlayBackModel.result.playbacks.get(0).gpsTime)));
                                tv_time.setText(hmFormat.format(sdf.parse(tracePlayBackModel.result.playbacks.get(0).gpsTime)));
                            } catch (Exception e) {
                            }
                            //添加起点和终点
                            addMarkers();
                            PlayBack curPlayBack = null;
                            LatLng curLatLng = null;
                            LatLng nextLatLng = null;
                            PlayBack nextPlayBack = null;
                            // Collects every located point so the camera can frame the whole track
                            // after the segments are drawn.
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();

                            //按速度分段绘制轨迹
                            for (int i = 0; i < tracePlayBack.playbacks.size(); i++) {
                                curPlayBack = tracePlayBack.playbacks.get(i);
                                // The last record has no successor, so nextPlayBack is null there.
                                if (i + 1 < tracePlayBack.playbacks.size()) {
                                    nextPlayBack = tracePlayBack.playbacks.get(i + 1);
                                } else {
                                    nextPlayBack = null;
                                }
                                if (!StringUtil.isEmpty(curPlayBack.lat) && !StringUtil.isEmpty(curPlayBack.lon)) {
                                    curLatLng = new LatLng(Double.parseDouble(curPlayBack.lat), Double.parseDouble(curPlayBack.lon));
                                    builder = builder.include(curLatLng);
                                    // An empty speed counts as 0 and therefore draws green.
                                    float speed = Float.parseFloat(StringUtil.isAnyEmpty(curPlayBack.speed) ? "0" : curPlayBack.speed);
                                    if (nextPlayBack != null) {
                                        if (!StringUtil.isEmpty(nextPlayBack.lat) && !StringUtil.isEmpty(nextPlayBack.lon)) {
                                            nextLatLng = new LatLng(Double.parseDouble(nextPlayBack.lat), Double.parseDouble(nextPlayBack.lon));

                                        } else {
                                            nextLatLng = null;
                                        }

                                    } else {
                                        nextLatLng = null;
                                    }

                                    //0 没有超速标志，1是有临界的标志，2是有超速的标志
                                    int speedFlag = 0;
                                    // Speeds above 80 are red, above 70 up to 80 yellow, and the
                                    // rest green: 85 gives flag 2, 75 gives 1 and 70 gives 0.
                                    if (speed > 80) {
                                        overSpeeds.add(curLatLng);
                                        speedFlag = 2;
                                    } else {
                                        if (speed <= 80 && speed > 70) {
                                            nearlySpeeds.add(curLatLng);
                                            speedFlag = 1;
                                        } else {
                                            normalSpeeds.add(curLatLng);
                                            speedFlag = 0;
                                        }
                                    }

                                    /**
                                     *需求 0:普通
                                     *1、临界
                                     *2.超速
                                     */
                                    switch (speedFlag) {
                                        case 0:
                                            if (nextLatLng != null) {
                                                normalSpeeds.add(nextLatLng);
                                                addPolyline(normalSpeeds, speedFlag);
                                            }
                                            break;
                                        case 1:
                                            if (nextLatLng != null) {
                                                nearlySpeeds.add(nextLatLng);
                                                addPolyline(nearlySpeeds, speedFlag);
                                            }

                                            break;
                                        case 2:
                                            if (nextLatLng != null) {
                                                overSpeeds.add(nextLatLng);
                                                addPolyline(overSpeeds, speedFlag);
                                            }
                                            break;
                                    }
                                    // Clearing all three lists keeps every segment at exactly two
                                    // points.
                                    overSpeeds.clear();
                                    nearlySpeeds.clear();
                                    normalSpeeds.clear();

                                }

                            }
                            try {
                                // Frames every located point with 15 px padding; an exception from
                                // the bounds or camera is only printed.
                                LatLngBounds latBounds = builder.build();
                                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latBounds, 15));
                            }catch (Exception en){
                                en.printStackTrace();
                            }


                        }
                    } else {
                        // A status other than 200 is reported through Global.messageTip, and the
                        // map and lists already cleared stay that way.
                        Global.messageTip(GoogleTracePlayBackActivity.this, tracePlayBackModel.status, Global.message500Type);
                    }
                } else {
                    // A null model gets a toast; nothing was drawn.
                    Toast.makeText(GoogleTracePlayBackActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();

                }

                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<TracePlayBackModel> response) {
                // The failure is handed to MyHttpExceptHandler for the user message and logged,
                // and the dialog closes.
                super.onFailure(e, response);
                new MyHttpExceptHandler(GoogleTracePlayBackActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }


    /**
     * 说明:获取时间的回掉函数
     */
    @Override
    public void getDateTime(String dateTime, TimeType timeType) {
        // No branch handles a time type, so a picked value changes nothing here.
        switch (timeType) {
        }
    }

    /**
     * 说明:车牌号的查询
     *
     * @param carNumber
     */
    public void queryCarNumber(String carNumber) {
        // Asks for plates matching the typed text within MyApplication.classCode; the reply
        // decides whether the suggestion list shows.
        MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(MyApplication.classCode, carNumber).setHttpListener(new HttpListener<CarNumberModel>() {
            @Override
            public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
                if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
                    int num = carNumberModel.result.size();
                    if (num > 0) {
                        carNumberAdapter.setData(carNumberModel.result);

                        //过滤数据
                        if (num == 1) {
                            String curCarNumber = et_vehicle_number.getText().toString();
                            if (carNumberModel.result.get(0).vehiclePlantNo.equals(curCarNumber)) {
                                lv_vehicle_number.setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        //显示数据
                        lv_vehicle_number.setVisibility(View.VISIBLE);
                    } else {
                        // No match, a bad status or a null result hides the list.
                        lv_vehicle_number.setVisibility(View.INVISIBLE);
                    }
                } else {
                    lv_vehicle_number.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CarNumberModel> response) {
                super.onFailure(e, response);
                // On failure the list is hidden and MyHttpExceptHandler reports the error.
                lv_vehicle_number.setVisibility(View.INVISIBLE);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(GoogleTracePlayBackActivity.this).handleException(e);
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change sends a request, including changes made by setText in code.
        queryCarNumber(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked row becomes the vehicle for the next query or playback; the text change this
        // causes runs one more plate query.
        currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
        et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
        lv_vehicle_number.setVisibility(View.GONE);
    }

    /**
     * 说明:第一步
     */


    private Runnable runnable;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int curProcess = processBar.getProgress();
                    Log.i("aaa", curProcess + "");
                    if (curProcess != processBar.getMax()) {
                        //递增
                        if (processBar != null) {
                            // The step is clamped to max: with max 10, progress 8 and rate 4, the
                            // sum 12 exceeds 10, so progress becomes 10 and the next tick ends
                            // playback.
                            if (curProcess + CUR_PLAY_RATE * 1 > processBar.getMax()) {
                                processBar.setProgress(processBar.getMax());
                            } else {
                                processBar.setProgress(curProcess + CUR_PLAY_RATE * 1);
                            }
                            // The next tick is scheduled only after progress moved, so removing
                            // runnable from timer halts the chain.
                            timer.postDelayed(runnable, TIME_DELAY);
                        }
                    } else {
                        Button btn = (Button) findViewById(R.id.btn_play_back);
                        btn.setText(getString(R.string.replay));
                        // Checking rb_x1 fires the speed listener, which puts the rate back to 1
                        // for the next playback.
                        rg_speed.check(R.id.rb_x1);
                    }
                    break;
            }
        }
    };


    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // A fuel marker opens FuelChangeActivity for that event's vehicle and span; a trailer
        // marker shows its info window. Returning false also lets the map run its default click
        // behaviour.
        if (marker.getTag() instanceof TraceFuel) { //加减油
            TraceFuel traceFuel = (TraceFuel) marker.getTag();
            Intent intent = new Intent(GoogleTracePlayBackActivity.this,FuelChangeActivity.class);
            intent.putExtra("VehicleId",traceFuel.vehicleId);
            intent.putExtra("beginTime",traceFuel.beginTime);
            intent.putExtra("endTime",traceFuel.endTime);
            startActivity(intent);
        }else if(marker.getTag() instanceof Trailer){

            marker.showInfoWindow();

        }
        return false;
    }



    /**
     * Builds the info window only for trailer markers and returns null for the others.
     */
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        if (marker.getTag() instanceof Trailer) {
            Trailer trailer = (Trailer)marker.getTag();
            View view = getLayoutInflater().inflate(R.layout.infowindow_gua,null);
            TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
            TextView tv_action = (TextView) view.findViewById(R.id.tv_action);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            View ll_wheel_info = view.findViewById(R.id.ll_wheel_info);
            View ll_close = view.findViewById(R.id.ll_close);
            ll_close.setTag(marker);
            // The address appears only once the lookup chain has reached this trailer's position;
            // before that the field keeps its layout text.
            if(addressList.size()>trailer.position){
                tv_address.setText(addressList.get(trailer.position));
            }
            tv_car_number.setText(trailer.bindLpn);
            // The action text also depends on whether accessVehicle is 12.
            if (trailer.accessVehicle == 12) {
                tv_action.setText(R.string.in_gua2);
            } else {
                tv_action.setText(R.string.out_gua2);
            }
            tv_car_number.setText(trailer.bindLpn);
            tv_time.setText(trailer.gpsTime);
            // 如果需要再widget上注册监听器，如果没有可以直接跳过，直接返回infoWindow即可
            ll_wheel_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The close button's tag holds the marker, so a click hides the info window of the
            // marker that built this view.
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Marker) v.getTag()).hideInfoWindow();
                }
            });
            return view;
        } else {
            return null;
        }
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on mMap is non-null, which playBack and the query button need before they load
        // anything.
        mMap = googleMap;
        if(mMap==null){
            btn_play_back.setEnabled(false);
            ll_mile_time.setVisibility(View.GONE);
            return;
        }
        btn_play_back.setEnabled(true);
        ll_mile_time.setVisibility(View.VISIBLE);
        mMap.setOnMarkerClickListener(this);
        // A null from getInfoWindow makes the map fall back to getInfoContents, and its null gives
        // markers other than trailers the map's default window.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return GoogleTracePlayBackActivity.this.getInfoWindow(marker);
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // onMapLoaded returns at once and has no further effect.
        mMap.setOnMapLoadedCallback(this);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        //第二步
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(Message.obtain(handler, 1));
            }
        };

        //立即回放
        if (vehicleRollCall != null) {
            currentCarNumber = new CarNumber();
            currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
            if(!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)){
                et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);

            }
            playBack();
        }



    }

    @Override
    public void onMapLoaded() {

        if (locationList.size()<=0) {
            return;
        }
    }
    /**
     * 私有方法获取地址
     * @param lat
     * @param lon
     */
    private void getAddress(double lat, double lon) {
        // Starts an asynchronous reverse geocode of one point with a radius of 200 and AMap
        // coordinates; the listener continues the chain.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int stateCode) {
                // Each result appends its address and advances index, then asks the worker thread
                // to continue from the new index.
                // A lookup without a result adds an empty address, so the chain goes on.
                String addressName = result == null || result.getRegeocodeAddress() == null ? "" : result.getRegeocodeAddress().getFormatAddress();
                addressList.add(addressName);
                index++;
                Message msg = Message.obtain();
                msg.arg1 = index;
                // Wakes SubThread's handler, which skips entries without coordinates and starts
                // the next lookup or quits its looper.
                subThread.subHandler.sendMessage(msg);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int stateCode) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private  void getAddr(double lat,double lon){
        // Each address delivered to the callback is appended and index advances, the same chain as
        // getAddress but through GoogleApi.
        GoogleApi googleApi = new GoogleApi(lat, lon);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                addressList.add(address);
                index++;
                Message msg = Message.obtain();
                msg.arg1 = index;
                // Wakes GoogleSubThread's handler to move on to the next entry.
                googleSubThread.subHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DateTimeChooseActivity answers with RESULT_CODE_DATETIME and the extras stime, etime and
        // wheelId. Other results are ignored, and the query runs only when all three are present.
        if(resultCode==MyApplication.RESULT_CODE_DATETIME){
            if(data==null){
                return;
            }
            String stime = data.getStringExtra("stime");
            String etime = data.getStringExtra("etime");
            CarNumber carNumber = (CarNumber) data.getSerializableExtra("wheelId");
            if( !StringUtil.isAnyEmpty(stime)&& !StringUtil.isAnyEmpty(etime)&&carNumber!=null){

                // The picked strings are shown as returned, not in the MM-dd HH:mm:ss form that
                // initView builds.
                tv_begin_time.setText(stime);
                tv_end_time.setText(etime);
                beginTime = stime;
                endTime = etime;
                currentCarNumber=carNumber;
                // The new span and vehicle are loaded at once, without a press of play.
                request(currentCarNumber.vehicleId, stime, etime);
            }
        }
    }


    @Override
    public boolean onMarkerClick(com.amap.api.maps2d.model.Marker marker) {
        // AMap marker clicks are not handled, and false leaves that map's default behaviour in
        // place.
        return false;
    }

    /**
     * 说明:子线程
     */
    private class SubThread extends  Thread{
        /**
         * Worker that walks latlons for getAddress. It is created on its own thread inside run and
         * is null until the first located entry was found there.
         */
        Handler subHandler = null;

        @Override
        public void run() {
            //开始子线程的时候先向父线程反查一个地址
            int i = 0;
            // Entries without coordinates get an empty address and advance index, so positions
            // stay aligned; the first located entry starts a lookup and ends the scan.
            for (; i < latlons.size(); i++) {
                Latlon latlon = latlons.get(i);
                if (!StringUtil.isEmpty(latlon.lat)) {
                    getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                    break;
                } else {
                    index++;
                    addressList.add("");
                }
            }
            // With no located entry the thread ends here without a looper, and subHandler stays
            // null.
            if (i >= latlons.size()) {
                return;
            }
            // The looper keeps the thread alive to receive one message per finished lookup.
            Looper.prepare();
            //现在只是拿到了消息循环队列
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    // arg1 is the index of the first entry not yet handled, which equals the size
                    // of addressList.
                    int mIndex = msg.arg1;
                    int i = mIndex;
                    for (; i < latlons.size(); i++) {
                        Latlon latlon = latlons.get(i);
                        if (!StringUtil.isEmpty(latlon.lat)) {
                            getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                            break;
                        } else {
                            index++;
                            addressList.add("");
                        }
                    }
                    // After the last entry the loop ends and the thread finishes.
                    if (i >= latlons.size()) {
                        getLooper().quit();
                    }

                }
            };
            Looper.loop();

        }
    }

    /**
     * 说明:子线程
     */
    private class GoogleSubThread extends  Thread{
        /**
         * Handler of the worker that runs the same walk over latlons as SubThread but resolves
         * each point through getAddr; it stays null when no entry has coordinates.
         */
        Handler subHandler = null;

        @Override
        public void run() {
            //开始子线程的时候先向父线程反查一个地址
            int i = 0;
            // Entries without coordinates get an empty address and advance index; the first
            // located entry starts getAddr and ends the scan.
            for (; i < latlons.size(); i++) {
                Latlon latlon = latlons.get(i);
                if (!StringUtil.isEmpty(latlon.lat)) {
                    getAddr(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                    break;
                } else {
                    index++;
                    addressList.add("");
                }
            }
            // With no located entry the thread ends without a looper, and subHandler stays null.
            if (i >= latlons.size()) {
                return;
            }
            Looper.prepare();
            //现在只是拿到了消息循环队列
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    // Resumes at the index sent by getAddr's callback.
                    int mIndex = msg.arg1;
                    int i = mIndex;
                    for (; i < latlons.size(); i++) {
                        Latlon latlon = latlons.get(i);
                        if (!StringUtil.isEmpty(latlon.lat)) {
                            getAddr(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                            break;
                        } else {
                            index++;
                            addressList.add("");
                        }
                    }
                    // Quitting after the last entry ends Looper.loop, so run returns.
                    if (i >= latlons.size()) {
                        getLooper().quit();
                    }

                }
            };
            Looper.loop();

        }
    }

}
