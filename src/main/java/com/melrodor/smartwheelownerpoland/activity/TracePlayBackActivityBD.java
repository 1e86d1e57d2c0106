/*
 * Shows a vehicle's recorded track on a map and replays it. The intent supplies a vehicle and a
 * time range. request fetches the track, and onSuccess builds locationList, speed-colored
 * segments, fuel, stop and trailer markers, and a car marker. Playback runs as a loop: the play
 * button posts runnable on timer, runnable sends message 1 to handler, and handler advances the
 * seek bar by CUR_PLAY_RATE and reposts. onProgressChanged then moves the car marker to the
 * matching point. The play button's label doubles as the play state, and typing a plate fills a
 * pick list that sets currentCarNumber.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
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
import com.melrodor.hellocharts_library.util.DisplayUtil;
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
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 百度版轨迹回放
 */
public class TracePlayBackActivityBD extends BaseActivity implements OnGetGeoCoderResultListener,
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, DateTimeDialog.OnGetDateTimeoDateListener, TextWatcher,
        android.widget.AdapterView.OnItemClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private SeekBar processBar;
    private RadioGroup rg_speed;
    private ImageView iv_marker_icon;
    private TextView tv_marker_content;
    private Button btn_play_back;
    /**
     * Points that have both lat and lon, in playback order. Position i belongs to the i-th located
     * PlayBack, which getLocatedPlayBack finds. The seek bar's maximum is set to this list's size,
     * so progress p shows point p-1.
     */
    private ArrayList<LatLng> locationList = new ArrayList<LatLng>();
    private ArrayList<LatLng> overspeeds = new ArrayList<LatLng>();
    private ArrayList<LatLng> speeds = new ArrayList<LatLng>();
    private ArrayList<LatLng> locationFuels = new ArrayList<LatLng>();
    private ArrayList<TracePlayBack> tracePlayBacks = new ArrayList<TracePlayBack>();
    /**
     * Replaced by the server's list on each successful request. Entries keep their order,
     * including those without coordinates, and onSuccess writes mileTotal and currentMile into
     * each one.
     */
    ArrayList<PlayBack> playbacks = new ArrayList<PlayBack>();
    /**
     * Fuel events of the last result; setMarker places one marker per event that has coordinates.
     */
    ArrayList<TraceFuel> fuels = new ArrayList<TraceFuel>();
    /**
     * Trailer events of the last result, each given its list index as position. This can become
     * null when the result carries none, which addMarkers checks.
     */
    ArrayList<Trailer> trailers = new ArrayList<Trailer>();
    private boolean isOverSpeeds = false;
    private boolean isSpeeds = false;
    private Button btn_query;
    private EditText et_vehicle_number;
    private ListView lv_vehicle_number;
    private CarNumberAdapter carNumberAdapter;
    private GeoCoder mSearch;
    private Runnable runnable;
    private ArrayList<Latlon> latlons = new ArrayList<Latlon>();
    /**
     * Read in onMarkerClick by trailer position. onSuccess adds an empty string only for trailers
     * without coordinates, so a trailer's address shows only when this list already has an entry
     * at its position.
     */
    private ArrayList<String> addressList = new ArrayList<String>();
    private LoadingDialog loadingDialog;
    private TextView tv_mile, tv_mileTotal, tv_time, tv_date;
    private View ll_mile_time, ll_bottom, ll_vehicle_number;
    private TextView tv_begin_time, tv_end_time;
    private DateTimeDialog dateTimeDialog;
    private VehicleRollCall vehicleRollCall;
    private String beginTime, endTime;
    private Button button;
    private int index = 0;
    /**
     * Runs the playback loop: runnable is posted here, and onDestroy removes it before setting
     * this field to null.
     */
    private Handler timer = new Handler();
    /**
     * The car marker created in addMarkers. moveCarMarker moves and rotates it, so playback needs
     * addMarkers to have run first.
     */
    private Marker moveMarker;
    private View view_marker;
    private int moveCameraInterval = 0;
    /**
     * Parses server times such as gpsTime, beginTime and endTime; the formats below only render
     * values parsed with this one.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat ymdhmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Scratch lists used in onSuccess. Each holds the current point and the next one for a single
     * segment, and all three are cleared after every point.
     */
    private ArrayList<LatLng> overSpeeds = new ArrayList<LatLng>();
    private ArrayList<LatLng> nearlySpeeds = new ArrayList<LatLng>();
    private ArrayList<LatLng> normalSpeeds = new ArrayList<LatLng>();
    /**
     * Arrow textures for the three speed levels, drawn by addPolyline(ArrayList, int).
     */
    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    private BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png");
    private BitmapDescriptor mYellowTexture = BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png");

    /**
     * Static, so the chosen rate carries over to later openings of this screen in the same process
     * until a finished playback checks rb_x1 again.
     */
    private static int CUR_PLAY_RATE = 1;// 当前播放速率：每次进度条前进的步数 1/2/4/8
    private static int CUR_PLAY_SPEED = 96;
    /**
     * Delay in milliseconds between playback ticks. At x4, a track of 100 points takes 25 ticks,
     * about 2.4 seconds, because the rate changes the step and not this delay.
     */
    private final int TIME_DELAY = 96;

    /**
     * Reads the vehicle and time range from the intent, binds views and listeners, and, when a
     * vehicle was passed, starts loading its track.
     */
    @Override
    public void initView() {

        setContentView(R.layout.activity_trace_play_back_baidu);

        // The intent's VehicleRollCall and both times are the only source of the vehicle and
        // range; beginTime and endTime use the yyyy-MM-dd HH:mm:ss pattern of sdf.
        vehicleRollCall = (VehicleRollCall) getIntent().getSerializableExtra("VehicleRollCall");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");

        Logger.e("tony",SDKInitializer.getCoordType().name());

        rg_speed = (RadioGroup) findViewById(R.id.rg_speed);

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

        // The text watcher sends a vehicle query on every change, including the setText calls made
        // below and in onItemClick.
        et_vehicle_number.addTextChangedListener(this);
        carNumberAdapter = new CarNumberAdapter(this);

        mMapView = (MapView) findViewById(R.id.bmapView);

        mMapView.showZoomControls(true);
        mBaiduMap = mMapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);// 设置双击缩放时，地图中心点是否可变化
        uiSettings.setOverlookingGesturesEnabled(false);// 设置双指上/下滑时，地图是否可俯视（3D效果）


        // 地图载入完成的回调
        mBaiduMap.setOnMapLoadedCallback(this);
        // 点击车辆图标的处理
        mBaiduMap.setOnMarkerClickListener(this);
        // 地址编码
        mSearch = GeoCoder.newInstance();
        // 设置地址编码的回调
        mSearch.setOnGetGeoCodeResultListener(this);

        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_vehicle_number.setAdapter(carNumberAdapter);

        btn_play_back = (Button) findViewById(R.id.btn_play_back);
        processBar = (SeekBar) findViewById(R.id.seekbar);
        processBar.setOnSeekBarChangeListener(this);
        btn_play_back.setOnClickListener(this);
        btn_query.setOnClickListener(this);

        mBaiduMap.setOnMarkerClickListener(this);

        // The labels show the range as MM-dd HH:mm:ss. A parse failure only logs and leaves the
        // labels as they were.
        try {
            if (!StringUtil.isEmpty(endTime) && !StringUtil.isEmpty(beginTime)) {
                tv_begin_time.setText(mdFormat.format(sdf.parse(beginTime)) + " " + hmFormat.format(sdf.parse(beginTime)));
                tv_end_time.setText(mdFormat.format(sdf.parse(endTime)) + " " + hmFormat.format(sdf.parse(endTime)));
            }
        } catch (Exception e) {
            Log.e("TracePlayBackActivity", e.getMessage());
        }
        // Each choice sets how many seek bar steps one tick adds: 1, 2, 4 or 8.
        rg_speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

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
                    default:
                        break;
                }
            }
        });

        // The runnable does no work itself; it hands message 1 to handler, which runs one playback
        // tick.
        runnable = new Runnable() {
            public void run() {
                handler.sendMessage(Message.obtain(handler, 1));
            }
        };
        // Only the vehicle id is taken from the intent. Setting the plate text also fires a
        // vehicle query. When the button reads replay and no points are loaded yet, playBack runs
        // the date checks and then requests the track.
        if (vehicleRollCall != null) {
            currentCarNumber = new CarNumber();
            currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
            if (!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
                et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);
            }
            playBack();
        }
    }

    /**
     * Draws all located points as one green line. Fewer than two points draw nothing.
     */
    private void addPolyline() {
        if (locationList.size() < 2) {
            return;
        }

        PolylineOptions p = new PolylineOptions();
        p.points(locationList);
        p.visible(true).color(Color.GREEN).width(10);
        mBaiduMap.addOverlay(p);
    }

    /**
     * <p>添加折线</p><br>
     *
     * @param overSpeeds
     * @param speedFlag
     */
    @Deprecated
    private void addPolyline(ArrayList<LatLng> overSpeeds, boolean speedFlag) {
        // Draws the given points as a solid line, red when speedFlag is true and yellow otherwise.
        PolylineOptions p = new PolylineOptions();
        p.points(overSpeeds);
        if (speedFlag) {
            p.visible(true).color(Color.RED).width(10);
        } else {
            p.visible(true).color(Color.YELLOW).width(10);
        }
        mBaiduMap.addOverlay(p);
    }

    /**
     * <p>添加折线</p><br>
     *
     * @param overSpeeds
     * @param speedLevel 超速等级：如果speedLevel
     *                   为2，代表超速，使用红色纹理线；如果为1，代表超速警告（70<x<=80）使用黄色纹理线；其他，使用绿色纹理线;
     */
    private void addPolyline(ArrayList<LatLng> overSpeeds, int speedLevel) {
        // Every level uses width 15 and a dotted line; only the texture differs. onSuccess passes
        // two-point lists, so each call adds one segment overlay.
        PolylineOptions p = new PolylineOptions();
        p.points(overSpeeds);

        if (speedLevel == 2) {
            p.width(15).dottedLine(true).customTexture(mRedTexture);
        } else if (speedLevel == 1) {
            p.width(15).dottedLine(true).customTexture(mYellowTexture);
        } else {
            p.width(15).dottedLine(true).customTexture(mGreenTexture);
        }
        mBaiduMap.addOverlay(p);
    }

    /**
     * Adds a marker for each fuel event, showing the amount in litres with an added or taken-out
     * label. The TraceFuel is stored under key obj, and onMarkerClick uses it to open the fuel
     * change screen.
     */
    private void setMarker() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < fuels.size(); i++) {
            TraceFuel markerInfo = fuels.get(i);
            // Fuel records without coordinates get no marker.
            if (StringUtil.isEmpty(markerInfo.lat) || StringUtil.isEmpty(markerInfo.lon)) {
                continue;
            }
            final LatLng latlng = new LatLng(Double.parseDouble(markerInfo.lat), Double.parseDouble(markerInfo.lon));
            View markerView2 = LayoutInflater.from(this).inflate(R.layout.mymarker3, null);
            ImageView iv_marker_icon = (ImageView) markerView2.findViewById(R.id.iv_marker_icon);
            TextView tv_marker_content = (TextView) markerView2.findViewById(R.id.tv_marker_content);
            // Status 5 is shown as fuel added; every other status is shown as fuel taken out.
            if (markerInfo.status == 5) {
                tv_marker_content.setText(getString(R.string.added_fuel2) + markerInfo.monitFuel + "L");
            } else {
                tv_marker_content.setText(getString(R.string.subtract_fuel) + markerInfo.monitFuel + "L");
            }
            OverlayOptions option = new MarkerOptions().position(latlng).draggable(false).visible(true).icon(BitmapDescriptorFactory.fromView(markerView2));
            Marker addedMarker = (Marker) mBaiduMap.addOverlay(option);
            Bundle b = new Bundle();
            b.putSerializable("obj", markerInfo);
            addedMarker.setExtraInfo(b);
            builder = builder.include(latlng);
            builder.build();
        }
    }


    /**
     * Adds the car marker, start and end markers, stop markers and trailer markers. Clickable
     * markers keep their data under key obj, and onMarkerClick picks what to show by that value's
     * type. Nothing is added when no point is located.
     */
    private void addMarkers() {

        MarkerOptions currentMarker = new MarkerOptions();

        if (locationList.size() > 0) {
            // The car marker is anchored at its center, so setRotate turns it in place. Its window
            // button reads begin until the first move changes the text.
            currentMarker.position(locationList.get(0)).title(getString(R.string.begin))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.guiji)))
                    .anchor(0.5f, 0.5f);
            button = new Button(getApplicationContext());
            button.setGravity(Gravity.CENTER);
            button.setWidth(DisplayUtil.dip2px(this, 60f));
            button.setHeight(DisplayUtil.dip2px(this, 30f));
            button.setBackgroundResource(R.drawable.popup);
            button.setText(R.string.begin);
            button.setTextColor(getResources().getColor(R.color.comm_text_black_color));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            currentMarker.infoWindow(new InfoWindow(button, locationList.get(0), -50));
            Bundle moveMarkerExtra = new Bundle();
            // The car marker's obj is the first PlayBack.
            PlayBack playBack = playbacks.get(0);
            moveMarkerExtra.putSerializable("obj", playBack);
            moveMarker = (Marker) mBaiduMap.addOverlay(currentMarker);
            moveMarker.setExtraInfo(moveMarkerExtra);
            mBaiduMap.hideInfoWindow();
            // The start marker shares the first point with the car marker; the end marker is added
            // only when there are two or more points.
            mBaiduMap.addOverlay(new MarkerOptions().position(locationList.get(0)).title(getString(R.string.begin)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_start_point))));
            if (locationList.size() > 1) {
                mBaiduMap.addOverlay(new MarkerOptions().position(locationList.get(locationList.size() - 1)).title(getString(R.string.end)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_end_point))));
            }

            for (int i = 0; i < playbacks.size(); i++) {
                String strStopTime = playbacks.get(i).stopTime;
                // Only stops longer than 300 get a marker. The marker is placed at the
                // playback's own coordinates; playbacks without them are skipped.
                if (!StringUtil.isEmpty(strStopTime) && !"0".equals(strStopTime) && !StringUtil.isEmpty(playbacks.get(i).lat) && !StringUtil.isEmpty(playbacks.get(i).lon)) {
                    int stopTime = Integer.valueOf(strStopTime);
                    if (stopTime > 300) {
                        Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(Double.parseDouble(playbacks.get(i).lat), Double.parseDouble(playbacks.get(i).lon))).title(getString(R.string.stop_car) + DateUtil.change(this, stopTime))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.stop_car, 20, 20))));
                        Bundle bundle = new Bundle();
                        // A stop marker's obj is its label text, a String, which onMarkerClick
                        // shows in a small window.
                        bundle.putSerializable("obj", getString(R.string.stop_car) + DateUtil.change(this, stopTime));
                        marker.setExtraInfo(bundle);
                    }
                }
            }


            // Trailer markers use gua_out_marker when accessVehicle is 12 and gua_in_marker
            // otherwise, with the Trailer itself as obj.
            if (trailers != null) {
                for (int i = 0; i < trailers.size(); i++) {
                    Trailer markerInfo = trailers.get(i);
                    if (StringUtil.isEmpty(markerInfo.lat) || StringUtil.isEmpty(markerInfo.lon)) {
                        continue;
                    }

                    final LatLng latlng = new LatLng(Double.parseDouble(markerInfo.lat), Double.parseDouble(markerInfo.lon));
                    Marker marker = null;

                    if (markerInfo.accessVehicle == 12) {
                        marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(latlng).title("")
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_out_marker, 20, 20))));
                    } else {
                        marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(latlng).title("")
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_in_marker, 20, 20))));
                    }

                    Bundle b = new Bundle();
                    b.putSerializable("obj", markerInfo);
                    marker.setExtraInfo(b);
                }
            }


        }


    }

    /**
     * Maps a locationList index back to its PlayBack by counting only playbacks that have both lat
     * and lon. n rises only when both are present, because && stops before ++n. With playbacks A
     * (no coordinates), B, C, index 0 gives B and index 1 gives C. An index past the last located
     * one gives null.
     */
    private PlayBack getLocatedPlayBack(int locationIndex) {
        int n = -1;
        for (PlayBack p : playbacks) {
            if (!StringUtil.isEmpty(p.lat) && !StringUtil.isEmpty(p.lon) && ++n == locationIndex) {
                return p;
            }
        }
        return null;
    }

    /**
     * Moves the car marker to the point for a seek bar value, rotates it to the heading, and shows
     * the speed in its window. It also recenters the map when the car leaves the view and updates
     * the mileage and time labels. Value p maps to index p-1, so with 10 points progress 1 shows
     * the first point and 10 the last.
     */
    private void moveCarMarker(int seekBarValue) {
        seekBarValue = seekBarValue - 1;
        // Values beyond the list are ignored, which covers a seek bar maximum still left from an
        // earlier, longer track.
        if (seekBarValue > locationList.size() - 1)
            return;
        LatLng latLng = locationList.get(seekBarValue);
        // The playback is found by counting only points with coordinates, because onSuccess
        // leaves points without lat/lon out of locationList.
        PlayBack pb = getLocatedPlayBack(seekBarValue);
        if (button == null) {
            button = new Button(getApplicationContext());
            button.setGravity(Gravity.CENTER);
            button.setWidth(DisplayUtil.dip2px(this, 60f));
            button.setHeight(DisplayUtil.dip2px(this, 30f));
            button.setBackgroundResource(R.drawable.popup);
            button.setTextColor(getResources().getColor(R.color.comm_text_black_color));
        }
        String speed;
        // When MyApplication.isChinese is set, the raw speed is shown with a km/h label; otherwise
        // it is converted through UnitUtil.
        if(MyApplication.isChinese) {
            speed = pb.speed + getString(R.string.kmh3);
        } else {
            speed = UnitUtil.getSpeedValue(pb.speed,this) + UnitUtil.getSpeedUnit(this);
        }
        button.setText(speed);
        moveMarker.setPosition(latLng);
        float dir = 0;
        try {
            // The heading becomes 360 minus dir, so dir 90 becomes 270. If dir is missing or not a
            // number, the exception is caught and the marker keeps its last rotation.
            dir = 360 - Float.parseFloat(pb.dir);
            moveMarker.setRotate(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moveMarker.updateInfoWindowPosition(latLng); // 更新 infowindow坐标
        mBaiduMap.hideInfoWindow();
        moveMarker.showInfoWindow(new InfoWindow(button, latLng, -50));

        // 车辆移出屏幕可视区域时移动地图中心
        Point center = mBaiduMap.getMapStatus().targetScreen;
        Point location = mBaiduMap.getProjection().toScreenLocation(latLng);
        // targetScreen is the screen point of the map center, so 1.8 times it leaves a margin.
        // With center x at 540, the car may sit between 0 and 972 before the map recenters on it.
        if (location.x < 0 || location.x > (center.x * 1.8) || location.y < 0 || location.y > (center.y * 1.8)) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
        try {
            // The mileage values are the trip-relative strings written in onSuccess. If gpsTime
            // fails to parse, the date and time labels stay unchanged while the mileage labels are
            // already set.
            if(MyApplication.isChinese){
                tv_mile.setText(pb.currentMile + getString(R.string.gongli));
            }else{
                tv_mile.setText(UnitUtil.getMileageValue(pb.currentMile,this) + UnitUtil.getMileageUnit(this));
            }
            if(MyApplication.isChinese) {
                tv_mileTotal.setText("/" + pb.mileTotal + getString(R.string.gongli));
            }else{
                tv_mileTotal.setText("/" + UnitUtil.getMileageValue(pb.mileTotal,this) + UnitUtil.getMileageUnit(this));
            }
            tv_date.setText("/" + ymdFormat.format(sdf.parse(pb.gpsTime)));
            tv_time.setText(hmFormat.format(sdf.parse(pb.gpsTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds the plate on a second line when the intent carried one.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.trace_replay);
        if (vehicleRollCall != null && !TextUtils.isEmpty(vehicleRollCall.vehiclePlantNo)) {
            //因为有车牌号，所以中间的字体设小一点
            top_tv_mid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            top_tv_mid.append("\n" + vehicleRollCall.vehiclePlantNo);
        }
    }

    /**
     * Forwards resume and pause to the map view, and opens and closes a statistics page visit
     * under the same title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 百度统计
        StatService.onPageStart(this, getString(R.string.trace_replay));
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 百度统计
        StatService.onPageEnd(this, getString(R.string.trace_replay));
        mMapView.onPause();
    }

    /**
     * Fires both for drags and for the playback timer's setProgress, so both paths move the
     * marker. Progress 0 is skipped because it would map to index -1. The calling thread then
     * pauses 80 ms after every change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress > 0)
            moveCarMarker(progress);
        try {
            Thread.sleep(80);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Top-right toggles the bottom controls and the plate row together, and the arrow icon
            // follows their state.
            case R.id.ll_top_right:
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
            case R.id.btn_query:
                // A new query stops playback and resets the label and progress.
                timer.removeCallbacks(runnable);
                btn_play_back.setText(getString(R.string.replay));
                processBar.setProgress(0);
                if (currentCarNumber != null) {
                    request(currentCarNumber.vehicleId, beginTime, endTime);
                }

                break;
            case R.id.btn_play_back:
                playBack();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles playback, using the button label as state: the label replay means stopped. Starting
     * validates the range, then either begins the tick loop over loaded points or, when none are
     * loaded, requests the track. A second press then starts playback.
     */
    private void playBack() {
        if (btn_play_back.getText().toString().trim().equals(getString(R.string.replay))) {
            // The range must pass DateUtil.compareDate3 and span at most 48 hours. A 49-hour range
            // shows a toast, and nothing is requested.
            if (!DateUtil.compareDate3(beginTime, endTime)) {
                Toast.makeText(this, R.string.end_time_begin_time_bigger2, Toast.LENGTH_LONG).show();
                return;
            } else {
                double diffHour = DateUtil.calculateDiffHour(beginTime, endTime);
                Log.e("onClick", "diffHour:" + diffHour);
                if (diffHour > 48) {
                    Toast.makeText(this, R.string.end_time_begin_time_diff_48, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (locationList.size() > 0) {
                // The maximum is refreshed on each start so it matches the newest track. A
                // finished run restarts from 0 instead of ending at once.
                processBar.setMax(locationList.size());
                if (processBar.getProgress() == processBar.getMax()) {
                    processBar.setProgress(0);
                }

                btn_play_back.setText(getString(R.string.stop));
                // The first tick runs after 5 ms; later ticks are spaced by TIME_DELAY.
                timer.postDelayed(runnable, 5);
            } else {
                if (currentCarNumber != null) {
                    request(currentCarNumber.vehicleId, beginTime, endTime);
                }
            }

        } else {
            // Stopping only removes the pending tick. Progress stays where it is, so the next
            // start resumes from there.
            timer.removeCallbacks(runnable);
            btn_play_back.setText(getString(R.string.replay));
        }
    }

    /**
     * Shows a loading dialog and fetches the track for a vehicle and range asynchronously. The
     * dialog is dismissed at the end of onSuccess and in onFailure.
     */
    private void request(int currentVehicleId, String beginTime, String endTime) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TracePlayBackParam(currentVehicleId, beginTime, endTime).setHttpListener(new HttpListener<TracePlayBackModel>() {
            @Override
            public void onEnd(Response<TracePlayBackModel> r) {
                super.onEnd(r);
                try {
                    Logger.e("tony", "TracePlayBackParam Req:"+ r.getRequest().createFullUri());
                    Logger.e("tony", "TracePlayBackParam Result:"+ r.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(TracePlayBackModel models, Response<TracePlayBackModel> response) {
                // Only locationList and the map overlays are reset here. The other lists filled in
                // this method keep growing across requests.
                locationList.clear();
                mBaiduMap.clear();
                if (null != models) {
                    // Only status 200 is treated as data; other statuses go to Global.messageTip.
                    if (models.status == 200) {
                        TracePlayBack playBack = models.result;
                        trailers = playBack.trailer;

                        // Each trailer records its list index as position so its window can look
                        // up addressList. Trailers without coordinates add an empty address.
                        if (trailers != null && trailers.size() > 0) {
                            for (int i = 0; i < trailers.size(); i++) {

                                Trailer trailer = trailers.get(i);
                                trailer.position = i;
                                if (StringUtil.isEmpty(trailer.lat) || StringUtil.isEmpty(trailer.lon)) {
                                    addressList.add("");
                                    continue;
                                }
                                latlons.add(new Latlon(trailer.lat, trailer.lon));
                            }
                        }
                        if (null != playBack.playbacks) {
                            playbacks = playBack.playbacks;
                            fuels = playBack.fuels;
                            // Each playback gets its mileage relative to the first record. Only
                            // located playbacks enter locationList, keeping the order
                            // getLocatedPlayBack relies on.
                            for (int i = 0; i < playBack.playbacks.size(); i++) {
                                PlayBack pb = playBack.playbacks.get(i);
                                isOverSpeeds = false;
                                isSpeeds = false;


                                // 返回的里程为累计值，需要减去起点里程
                                BigDecimal firstMile = new BigDecimal(playBack.playbacks.get(0).mile);
                                BigDecimal lastMile = new BigDecimal(playBack.playbacks.get(playBack.playbacks.size() - 1).mile);
                                BigDecimal currentMile = new BigDecimal(playBack.playbacks.get(i).mile);
                                // With first mile 1200.5, last 1250.5 and current 1210.5,
                                // mileTotal becomes 50.0 and currentMile 10.0. The first record's
                                // currentMile is always 0.0.
                                pb.mileTotal = String.valueOf(lastMile.subtract(firstMile).floatValue());
                                pb.currentMile = String.valueOf(currentMile.subtract(firstMile).floatValue());

                                // Mileage is set before this check, so records without coordinates
                                // still carry mileage values.
                                if (StringUtil.isEmpty(pb.lat) || StringUtil.isEmpty(pb.lon)) {
                                    continue;
                                }
                                LatLng point = new LatLng(Double.parseDouble(pb.lat), Double.parseDouble(pb.lon));
                                locationList.add(point);
                            }

                            // Located fuel events are also collected into locationFuels before
                            // setMarker draws their markers.
                            for (int i = 0; i < fuels.size(); i++) {
                                TraceFuel markerInfo = playBack.fuels.get(i);
                                if (StringUtil.isEmpty(markerInfo.lat) || StringUtil.isEmpty(markerInfo.lon)) {
                                    continue;
                                }
                                LatLng latlng = new LatLng(Double.parseDouble(markerInfo.lat), Double.parseDouble(markerInfo.lon));
                                locationFuels.add(latlng);
                            }
                            setMarker();
                        }
                        // The condition means at least one located point.
                        if (locationList.size() > 1 || locationList.size() == 1) {
                            try {
                                // The first record's mileage is shown here as raw strings, without
                                // the unit suffix that moveCarMarker adds.
                                tv_mile.setText(playBack.playbacks.get(0).currentMile);
                                tv_mileTotal.setText("/" + playBack.playbacks.get(0).mileTotal);

                                tv_date.setText("/" + ymdFormat.format(sdf.parse(playBack.playbacks.get(0).gpsTime)));
                                tv_time.setText(hmFormat.format(sdf.parse(playBack.playbacks.get(0).gpsTime)));
                            } catch (Exception e) {

                            }

                            LatLngBounds.Builder builder = new LatLngBounds.Builder();

                            // Each located point draws one segment to the next record, colored by
                            // this point's speed: above 80 red, above 70 up to 80 yellow,
                            // otherwise green. A speed of 75 gives a yellow segment. No segment is
                            // drawn from the last record or when the next record lacks
                            // coordinates.
                            for (int i = 0; i < playBack.playbacks.size(); i++) {
                                PlayBack firstPlayBack = playBack.playbacks.get(i);
                                PlayBack secondPlayBack = null;
                                if (i + 1 < playBack.playbacks.size()) {
                                    secondPlayBack = playBack.playbacks.get(i + 1);
                                }

                                if (StringUtil.isEmpty(firstPlayBack.lat) || StringUtil.isEmpty(firstPlayBack.lon)) {
                                    continue;
                                }

                                LatLng latLng = new LatLng(Double.parseDouble(firstPlayBack.lat), Double.parseDouble(firstPlayBack.lon));
                                builder = builder.include(latLng);
                                // A missing speed counts as 0, which falls in the green level.
                                float nowSpeed = Float.parseFloat(StringUtil.isAnyEmpty(firstPlayBack.speed) ? "0" : firstPlayBack.speed);
                                LatLng nextLatLng = null;
                                if (secondPlayBack != null && !StringUtil.isEmpty(secondPlayBack.lat) && !StringUtil.isEmpty(secondPlayBack.lon)) {
                                    nextLatLng = new LatLng(Double.parseDouble(secondPlayBack.lat), Double.parseDouble(secondPlayBack.lon));
                                }
                                int speedLevel = 0;
                                if (nowSpeed > 80) {
                                    speedLevel = 2;
                                    overSpeeds.add(latLng);
                                } else if (nowSpeed <= 80 && nowSpeed > 70) {
                                    speedLevel = 1;
                                    nearlySpeeds.add(latLng);
                                } else {
                                    speedLevel = 0;
                                    normalSpeeds.add(latLng);
                                }
                                switch (speedLevel) {
                                    case 0:
                                        if (nextLatLng != null) {
                                            normalSpeeds.add(nextLatLng);
                                            addPolyline(normalSpeeds, speedLevel);
                                        }
                                        break;
                                    case 1:
                                        if (nextLatLng != null) {
                                            nearlySpeeds.add(nextLatLng);
                                            addPolyline(nearlySpeeds, speedLevel);
                                        }
                                        break;
                                    case 2:
                                        if (nextLatLng != null) {
                                            overSpeeds.add(nextLatLng);
                                            addPolyline(overSpeeds, speedLevel);
                                        }

                                        break;
                                    default:
                                        break;

                                }

                                // Clearing after each point keeps every list at two points or
                                // fewer, so segments never join across points.
                                overSpeeds.clear();
                                nearlySpeeds.clear();
                                normalSpeeds.clear();

                            }

                            // addMarkers reads playbacks and trailers, both replaced above in this
                            // call.
                            addMarkers();

                            try {
                                // Fits the map to every located point. A build failure is caught
                                // and leaves the camera unchanged.
                                LatLngBounds bounds = builder.build();
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // With no located point, the mileage row is hidden and any running
                            // playback is stopped.
                            Toast.makeText(TracePlayBackActivityBD.this, R.string.no_location_vehicle, Toast.LENGTH_LONG).show();
                            ll_mile_time.setVisibility(View.GONE);
                            mBaiduMap.clear();
                            if (timer != null) {
                                timer.removeCallbacks(runnable);
                                btn_play_back.setText(getString(R.string.replay));
                            }
                        }

                    } else {
                        Global.messageTip(TracePlayBackActivityBD.this, models.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TracePlayBackActivityBD.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

                loadingDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException e, Response<TracePlayBackModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TracePlayBackActivityBD.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Runs one playback tick per message 1. At the end, it resets the label and checks rb_x1,
     * whose listener sets the rate back to 1. Otherwise it adds CUR_PLAY_RATE steps and reposts
     * runnable after TIME_DELAY.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // processBar is null after onDestroy, which ends the loop if a message is still
                // queued.
                if (processBar == null) {
                    return;
                }
                int value = processBar.getProgress();
                Log.i("aaa", "" + value);
                if (value == processBar.getMax()) {
                    btn_play_back.setText(getString(R.string.replay));
                    rg_speed.check(R.id.rb_x1);
                    return;
                }
                if (processBar != null) {
                    // Steps past the end are clamped: value 7 at rate 4 with maximum 10 goes to
                    // 10, and the next tick then sees the end.
                    if ((value + 1 * CUR_PLAY_RATE) > processBar.getMax()) {
                        processBar.setProgress(processBar.getMax());
                    } else {
                        processBar.setProgress(value + 1 * CUR_PLAY_RATE);


                    }
                    timer.postDelayed(runnable, TIME_DELAY);
                }
            }
        }
    };
    /**
     * The vehicle for the next query, set from the intent's VehicleRollCall in initView or from a
     * list pick in onItemClick. While it is null, btn_query and playBack send no request.
     */
    private CarNumber currentCarNumber;


    /**
     * A chosen date does not change beginTime or endTime for either type.
     */
    @Override
    public void getDateTime(String datetime, TimeType currentTimeType) {
        switch (currentTimeType) {
            case BeginTime:
                break;
            case EndTime:
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {

    }


    /**
     * Fetches vehicles matching the typed prompt for MyApplication.classCode and shows them in the
     * drop-down list. A single match equal to the current text keeps the list hidden, so picking
     * an item, which sets the text and queries again, does not reopen it. Empty, failed or non-200
     * results hide the list.
     */
    public void queryCarNumber(String prompt) {

        MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(MyApplication.classCode, prompt).setHttpListener(new HttpListener<CarNumberModel>() {
            @Override
            public void onSuccess(CarNumberModel models, Response<CarNumberModel> response) {
                if (models != null && models.status == 200 && models.result != null) {
                    int totalCnt = models.result.size();
                    if (totalCnt > 0) {
                        carNumberAdapter.setData(models.result);
                        if (totalCnt == 1) {
                            String str = et_vehicle_number.getText().toString();
                            if (models.result.get(0).vehiclePlantNo.equals(str)) {
                                lv_vehicle_number.setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        lv_vehicle_number.setVisibility(View.VISIBLE);
                    } else {
                        lv_vehicle_number.setVisibility(View.INVISIBLE);
                    }
                } else {
                    lv_vehicle_number.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<CarNumberModel> response) {
                super.onFailure(e, response);
                lv_vehicle_number.setVisibility(View.INVISIBLE);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(TracePlayBackActivityBD.this).handleException(e);
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every change to the text sends a query with the whole current text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        queryCarNumber(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Picking a vehicle only selects it; the track is loaded when btn_query is pressed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarNumber currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
        this.currentCarNumber = currentCarNumber;
        et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
        lv_vehicle_number.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the type of the marker's obj. A TraceFuel opens FuelChangeActivity for its
     * vehicle and time range, a Trailer shows a window with plate, action, time and address, and a
     * String shows the stop-time text. The method returns true in every case.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker == null || marker.getExtraInfo() == null) {
            return true;
        }
        if (marker.getExtraInfo().getSerializable("obj") == null) {
            return true;
        }

        Serializable obj = marker.getExtraInfo().getSerializable("obj");
        if (obj instanceof TraceFuel) {
            TraceFuel traceFuel = (TraceFuel) obj;
            Intent intent = new Intent(this, FuelChangeActivity.class);
            intent.putExtra("VehicleId", traceFuel.vehicleId);
            intent.putExtra("beginTime", traceFuel.beginTime);
            intent.putExtra("endTime", traceFuel.endTime);
            startActivity(intent);
        } else if (obj instanceof Trailer) {
            Trailer trailer = (Trailer) obj;

            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.infowindow_gua, null);

            TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
            TextView tv_action = (TextView) view.findViewById(R.id.tv_action);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            View ll_wheel_info = view.findViewById(R.id.ll_wheel_info);
            View ll_close = view.findViewById(R.id.ll_close);
            // ll_close carries the marker as its tag; its click only hides the window.
            ll_close.setTag(marker);
            if (addressList.size() > trailer.position) {
                tv_address.setText(addressList.get(trailer.position));
            }
            tv_car_number.setText(trailer.bindLpn);
            // accessVehicle 12 shows in_gua2; any other value shows out_gua2.
            if (trailer.accessVehicle == 12) {
                tv_action.setText(R.string.in_gua2);

            } else {
                tv_action.setText(R.string.out_gua2);
            }

            tv_car_number.setText(trailer.bindLpn);
            tv_time.setText(trailer.gpsTime);

            ll_wheel_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ll_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });

            InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -47);
            mBaiduMap.showInfoWindow(mInfoWindow);

            return true;

        } else if (obj instanceof String) {
            View markerView2 = LayoutInflater.from(this).inflate(R.layout.mymarker_stoptime, null);
            Button btn_stoptime = (Button) markerView2.findViewById(R.id.btn_stoptime);
            btn_stoptime.setText(obj.toString());
            btn_stoptime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            InfoWindow mInfoWindow = new InfoWindow(markerView2, marker.getPosition(), -70);
            mBaiduMap.showInfoWindow(mInfoWindow);
            return true;
        }

        return true;
    }

    /**
     * Stops the loop before releasing the map. processBar is nulled so a queued tick returns
     * early, and the pending runnable is removed before timer is nulled. The geocoder and map view
     * are released after that.
     */
    @Override
    protected void onDestroy() {
        mBaiduMap.removeMarkerClickListener(this);
        processBar = null;

        timer.removeCallbacks(runnable);
        timer = null;
        mSearch.destroy();
        mBaiduMap.clear();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    /**
     * Logs the address only when the lookup succeeded; nothing else here reads the result.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            Logger.e("baidu", result.getAddress() + " adcode: " + result.getAdcode());
            return;
        }
    }

    /**
     * Sets 50-pixel padding on each side of the map view once the map has loaded.
     */
    @Override
    public void onMapLoaded() {
        mBaiduMap.setViewPadding(50, 50, 50, 50);
    }

    /**
     * Starts an asynchronous reverse geocode around the point with radius 1000. The answer arrives
     * in onGetReverseGeoCodeResult.
     */
    public void getAddressBaidu(LatLng ptCenter) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(ptCenter).newVersion(0).radius(1000).pageNum(0);

        mSearch.reverseGeoCode(reverseGeoCodeOption);

    }
}
