/*
 * Replays a vehicle's recorded track on an AMap map for one time range. request() fetches the
 * track and draws speed-coloured segments plus start, end, stop, fuel and trailer markers. It also
 * fills locationList with each point that has coordinates; the seek bar indexes that list, and
 * AddCarMarker moves the car marker and updates the mileage and time labels. Playback loops
 * between the runnable posted on timer and the main-thread handler, which advances the bar by the
 * chosen rate every TIME_DELAY milliseconds until it reaches its maximum. Trailer addresses are
 * looked up one at a time on a worker thread with its own Looper, each result starting the next,
 * so addressList stays aligned with trailer positions.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TracePlayBackActivity extends BaseActivity implements AMap.OnMapLoadedListener, View.OnClickListener, AMap.OnMarkerClickListener, SeekBar.OnSeekBarChangeListener,
        DateTimeDialog.OnGetDateTimeoDateListener, TextWatcher, AdapterView.OnItemClickListener,
        AMap.InfoWindowAdapter {

    /**
     * sdf is the one parsing pattern, used for gpsTime and for the begin and end extras; the other
     * three only re-format a Date that sdf produced into the date, month-day and time labels.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mdFormat = new SimpleDateFormat("MM-dd");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Holds each playback point that has both lat and lon, in server order. Seek-bar progress p
     * shows entry p - 1, and locatedPlayBack maps that same position back to its PlayBack.
     */
    private ArrayList<LatLng> locationList = new ArrayList<>();
    private ArrayList<LatLng> overspeeds = new ArrayList<>();
    private ArrayList<LatLng> speeds = new ArrayList<>();
    private ArrayList<LatLng> locationFuels = new ArrayList<>();
    private ArrayList<TracePlayBack> tracePlayBacks = new ArrayList<>();
    /**
     * Number of points the bar advances per tick (1, 2, 4 or 8, set by the speed radio group). It
     * is static, so the last choice is shared by every instance of this screen.
     */
    private static int CUR_PLAY_RATE = 1; // 当前为正常1
    private static int CUR_PLAY_SPEED = 96; // 分别为96 / 48 / 24 / 12
    private View ll_mile_time;
    private Button btn_play_back;
    private TextView tv_time;
    private TextView tv_date;
    private TextView tv_mile;
    private TextView tv_mileTotal;
    private AMap mMap;
    private Button btn_query;
    private SeekBar processBar;
    /**
     * AddCarMarker destroys whatever marker this holds before adding the next one, so the car icon
     * placed at the start by addMarkers is replaced on the first move.
     */
    private Marker marker;
    /**
     * Query range in the sdf pattern, taken from the launching intent; nothing on this screen
     * changes them, so every query and range check reuses them.
     */
    private String beginTime;
    private String endTime;
    private VehicleRollCall vehicleRollCall;
    /**
     * Vehicle used by the query button and by playBack; it comes from the intent's VehicleRollCall
     * or from a picked row in the plate list. While it is null, neither of them fetches anything.
     */
    private CarNumber currentCarNumber;
    private View ll_bottom;
    private View ll_vehicle_number;
    /**
     * Raw track points from the last successful query, including ones without coordinates;
     * request() adds mileTotal and currentMile to each.
     */
    ArrayList<PlayBack> playbacks = new ArrayList<>();
    ArrayList<TraceFuel> fuels = new ArrayList<>();
    /**
     * Hitch events of the last query; each gets its list index in position, which is also its slot
     * in latlons and addressList.
     */
    ArrayList<Trailer> trailers = new ArrayList<>();
    private boolean isOverSpeeds = false;
    private boolean isSpeeds = false;
    private TextView tv_marker_content;
    private ImageView iv_marker_icon;
    private View view_marker;
    private ListView lv_vehicle_number;
    private CarNumberAdapter carNumberAdapter;
    private EditText et_vehicle_number;
    private LoadingDialog loadingDialog;
    private DateTimeDialog dateTimeDialog;
    /**
     * One entry per trailer, with both fields empty where the trailer has no coordinates, so the
     * lookup threads can skip it and still keep one slot per trailer.
     */
    private ArrayList<Latlon> latlons = new ArrayList<>();
    /**
     * Reverse-geocoded trailer addresses, appended in trailer order by the lookup threads, with an
     * empty string for a trailer that has no coordinates or no result. getInfoWindow reads them by
     * trailer.position.
     */
    private ArrayList<String> addressList = new ArrayList<>();
    private SubThread subThread;
    /**
     * Count of address slots already filled. onSuccess resets it on the main thread, the lookup
     * thread advances it, and it is sent as arg1 to say where the next lookup starts.
     */
    private int index = 0;
    private GoogleSubThread googleSubThread;
    /**
     * Main-thread handler that schedules runnable; removing runnable from it is how playback
     * stops.
     */
    private Handler timer = new Handler();
    private int moveCameraInterval = 0;
    private TextView tv_begin_time;
    private TextView tv_end_time;
    private RadioGroup rg_speed;

    @Override
    public void initView() {
        setContentView(R.layout.activity_trace_play_back);
        // The extras are optional: without VehicleRollCall no vehicle is chosen, and nothing loads
        // until one is picked from the plate list and queried.
        vehicleRollCall = (VehicleRollCall) getIntent().getSerializableExtra("VehicleRollCall");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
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
        // Each text change fires onTextChanged, which sends a plate lookup; setting the text from
        // code below sends one as well.
        et_vehicle_number.addTextChangedListener(this);
        carNumberAdapter = new CarNumberAdapter(this);
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        mMap.setOnMapLoadedListener(this);
        mMap.setOnMarkerClickListener(this);
        // Outside Chinese mode the map labels are requested in English and the Google tile layer
        // is laid over the base map; request() lays it again after each map clear.
        if (!MyApplication.isChinese) {
            mMap.setMapLanguage("en");
            initGoogleMap();
        }
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        lv_vehicle_number.setOnItemClickListener(this);
        lv_vehicle_number.setAdapter(carNumberAdapter);
        btn_play_back = (Button) findViewById(R.id.btn_play_back);
        processBar = (SeekBar) findViewById(R.id.seekbar);
        rg_speed = (RadioGroup) findViewById(R.id.rg_speed);
        processBar.setOnSeekBarChangeListener(this);
        btn_play_back.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        mMap.setInfoWindowAdapter(this);
        mMap.setOnMarkerClickListener(this);

        // A time that fails to parse is only logged and leaves both labels as they were.
        try {
            // Each label combines the MM-dd part and the HH:mm:ss part of the same parsed value;
            // the year is left out.
            if (!StringUtil.isEmpty(endTime) && !StringUtil.isEmpty(beginTime)) {
                tv_begin_time.setText(mdFormat.format(sdf.parse(beginTime)) + " " + hmFormat.format(sdf.parse(beginTime)));
                tv_end_time.setText(mdFormat.format(sdf.parse(endTime)) + " " + hmFormat.format(sdf.parse(endTime)));
            }
        } catch (Exception e) {
            Log.e("TracePlayBackActivity", e.getMessage());
        }

        // The tick handler advances the bar by CUR_PLAY_RATE, so at x8 each tick moves eight
        // points. A change takes effect on the next tick without restarting playback.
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
                }
            }
        });

        // One playback tick only posts message 1, so the bar and the marker are changed inside
        // handler on the main thread.
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(Message.obtain(handler, 1));
            }
        };

        // A screen opened for a given vehicle starts at once. If the button shows the replay text,
        // playBack() validates the range and, with no points loaded yet, fetches the track.
        if (vehicleRollCall != null) {
            currentCarNumber = new CarNumber();
            currentCarNumber.vehicleId = vehicleRollCall.vehicleId;
            if (!StringUtil.isAnyEmpty(vehicleRollCall.vehiclePlantNo)) {
                et_vehicle_number.setText(vehicleRollCall.vehiclePlantNo);
            }
            playBack();
        }
    }

    Runnable runnable;

    @Override
    protected void onDestroy() {
        // The tick handler checks processBar for null, so a tick already queued on handler does
        // nothing after this.
        processBar = null;
        // Removing runnable before dropping timer keeps any more ticks from being scheduled.
        timer.removeCallbacks(runnable);
        timer = null;
        // Quitting a lookup thread's looper ends any address chain still running; a thread whose
        // handler has not yet been created is left as it is.
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        if (googleSubThread != null && googleSubThread.subHandler != null) {
            googleSubThread.subHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    /**
     * Draws the whole located track as one thin green line.
     */
    private void addPolyline() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(locationList);
        polylineOptions.visible(true).color(Color.GREEN).width(5f);
        mMap.addPolyline(polylineOptions);

    }

    /**
     * Draws the given points as one thin line, red when isOverSpeed is set and yellow otherwise.
     */
    private void addPolyline(ArrayList<LatLng> latLngs, boolean isOverSpeed) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngs);
        if (isOverSpeed) {
            polylineOptions.visible(true).color(Color.RED).width(5f);
        } else {
            polylineOptions.visible(true).color(Color.YELLOW).width(5f);
        }
        mMap.addPolyline(polylineOptions);

    }
    /**
     * Draws one piece of the speed-coloured track: status 2 is red, 1 is yellow and any other
     * value green, all 10 px wide. request() passes two points per call, so each call adds one
     * short line.
     */
    private void addPolyline(ArrayList<LatLng> latLngs, int status) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngs);
        if (status == 2) {
            polylineOptions.visible(true).color(Color.RED).width(10f);
        } else if (status == 1) {
            polylineOptions.visible(true).color(Color.YELLOW).width(10f);
        } else {
            polylineOptions.visible(true).color(Color.GREEN).width(10f);
        }
        mMap.addPolyline(polylineOptions);

    }



    /**
     * Adds one marker per fuel event. Each marker keeps its TraceFuel so that onMarkerClick can
     * open the fuel detail screen. Fuel records without coordinates get no marker.
     */
    private void setMarker() {
        LatLng latLng;
        MarkerOptions markerOptions1;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < fuels.size(); i++) {
            TraceFuel fuel = fuels.get(i);
            if (StringUtil.isEmpty(fuel.lat) || StringUtil.isEmpty(fuel.lon)) {
                continue;
            }
            latLng = new LatLng(Double.parseDouble(fuel.lat), Double.parseDouble(fuel.lon));
            View inflate = LayoutInflater.from(this).inflate(R.layout.mymarker3, null);
            ImageView markerIcon = (ImageView) inflate.findViewById(R.id.iv_marker_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_marker_content);
            // Status 5 is labelled as fuel added; every other status is labelled as a drop,
            // followed by the monitored amount in litres.
            if (fuel.status == 5) {
                textView.setText(getString(R.string.added_fuel2) + fuel.monitFuel + "L");
            } else {
                textView.setText(getString(R.string.subtract_fuel) + fuel.monitFuel + "L");
            }
            markerOptions1 = new MarkerOptions();
            markerOptions1.position(latLng);
            markerOptions1.draggable(true);
            markerOptions1.visible(true);
            markerOptions1.icon(BitmapDescriptorFactory.fromView(inflate));
            Marker marker = mMap.addMarker(markerOptions1);
            // onMarkerClick checks for this TraceFuel object to open the fuel screen.
            marker.setObject(fuel);
            builder = builder.include(latLng);
            builder.build();
        }
    }

    /**
     * Places the car marker and the fixed markers after the track is drawn. With no located points
     * it adds nothing, trailer markers included.
     */
    private void addMarkers() {
        MarkerOptions markerOptions = new MarkerOptions();
        if (locationList.size() > 0) {
            // The car icon is anchored at its centre and kept in marker, so AddCarMarker removes
            // it on the first move.
            markerOptions.position(locationList.get(0))
                    .title(getString(R.string.begin))
                    .snippet(" ")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.guiji)))
                    .anchor(0.5f, 0.5f);
            marker = mMap.addMarker(markerOptions);
            //途中起点
            mMap.addMarker(new MarkerOptions().position(locationList.get(0))
                    .title(getString(R.string.begin))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_start_point))));
            mMap.addMarker(new MarkerOptions().position(locationList.get(locationList.size() - 1))
                    .title(getString(R.string.end))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_route_result_end_point))));
            //途中停留
            for (int i = 0; i < playbacks.size(); i++) {
                PlayBack playBack = playbacks.get(i);
                String stopTime = playBack.stopTime;
                if (!StringUtil.isEmpty(stopTime) && !StringUtil.isEmpty(playBack.lat) && !StringUtil.isEmpty(playBack.lon)) {
                    if (!"0".equals(stopTime)) {
                        int seconds = Integer.valueOf(stopTime);
                        if (seconds > 300) {
                            mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(playBack.lat), Double.parseDouble(playBack.lon)))
                                    .title(getString(R.string.stop_car) + DateUtil.change(this, Integer.valueOf(stopTime)))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.stop_car, 20, 20))));
                        }
                    }
                }
            }

            if (trailers != null) {
                for (int i = 0; i < trailers.size(); i++) {
                    Trailer trailer = trailers.get(i);
                    if (!StringUtil.isEmpty(trailer.lat) && !StringUtil.isEmpty(trailer.lon)) {
                        LatLng latLng = new LatLng(Double.parseDouble(trailer.lat),
                                Double.parseDouble(trailer.lon));
                        Marker marker2;
                        // accessVehicle 12 picks the out icon and any other value the in icon. The
                        // attached Trailer lets getInfoWindow build its window and onMarkerClick
                        // open it.
                        if (trailer.accessVehicle == 12) {
                            marker2 = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title("")
                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_out_marker, 20, 20)))
                            );
                        } else {
                            marker2 = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title("")
                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.gua_in_marker, 20, 20)))
                            );
                        }
                        marker2.setObject(trailer);
                    }
                }
            }
        }



    }

    /**
     * Progress is 1-based: i = 1 shows locationList[0], and i = size, the bar's max, shows the
     * last point.
     */
    private void AddCarMarker(int i) {
        if (marker != null) {
            marker.destroy();
        }
        // Guards the locationList index. The matching PlayBack is the (i - 1)th point that has
        // coordinates.
        if (locationList.size() > i - 1) {
            LatLng latLng = locationList.get(i - 1);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng)
                    .visible(true)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.guiji)))
                    .anchor(0.5f, 0.5f);
            PlayBack playBack = locatedPlayBack(i - 1);
            if (!StringUtil.isEmpty(playBack.glpn)) {
                markerOptions.title(playBack.glpn);
            }
            // In Chinese mode speed and mileage show the raw values with the km units from
            // resources; otherwise UnitUtil converts each value and supplies its unit.
            if (MyApplication.isChinese) {
                markerOptions.snippet(playBack.speed + getString(R.string.kmh3));
            }else{
                markerOptions.snippet(UnitUtil.getSpeedValue(playBack.speed,this) + UnitUtil.getSpeedUnit(this));
            }
            // If gpsTime fails to parse, the catch below ends the block before the new marker is
            // added, after the labels above were already set.
            try {
                if (MyApplication.isChinese) {
                    tv_mile.setText(playBack.currentMile + getString(R.string.gongli));
                }else{
                    tv_mile.setText(UnitUtil.getMileageValue(playBack.currentMile,this) + UnitUtil.getMileageUnit(this));
                }
                if (MyApplication.isChinese) {
                    tv_mileTotal.setText("/" + playBack.mileTotal + getString(R.string.gongli));
                }else{
                    tv_mileTotal.setText("/" + UnitUtil.getMileageValue(playBack.mileTotal,this) + UnitUtil.getMileageUnit(this));
                }
                tv_date.setText("/" + ymdFormat.format(sdf.parse(playBack.gpsTime)));
                tv_time.setText(hmFormat.format(sdf.parse(playBack.gpsTime)));
                marker = mMap.addMarker(markerOptions);

                try {
                    // The marker is turned by 360 - dir; for example, dir 90 gives 270. A missing
                    // or non-numeric dir leaves the icon unrotated and the rest of the step still
                    // runs.
                    marker.setRotateAngle(360 - Float.parseFloat(playBack.dir));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (marker != null) {
                    marker.showInfoWindow();
                }
                // The camera moves only when the car leaves the visible area. It re-centres at
                // curZoom, so a zoom the user chose, such as 15, is kept after the jump.
                boolean contains = mMap.getProjection().getVisibleRegion().latLngBounds.contains(latLng);
                if (!contains) {
                    if(mMap != null){
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,curZoom));
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Returns the nth (0-based) playback with both coordinates, matching the order locationList
     * was built in. n-- runs only for located points, because && stops early. With [A, B without
     * lat, C] and n = 1, A takes n from 1 to 0 without matching, B is skipped, and C is returned.
     * If there are too few located points, it returns null.
     */
    private PlayBack locatedPlayBack(int n) {
        for (PlayBack p : playbacks) {
            if (!StringUtil.isEmpty(p.lat) && !StringUtil.isEmpty(p.lon) && n-- == 0) {
                return p;
            }
        }
        return null;
    }

    /**
     * Tests whether point lies inside the polygon by adding an invisible polygon to aMap, asking
     * it and removing it again, so the map is left as it was.
     */
    public static boolean polygonCon(AMap aMap, List<LatLng> polygon, LatLng point) {
        boolean isInclude;

        PolygonOptions options = new PolygonOptions();
        for (LatLng p : polygon) {
            options.add(p);
        }
        options.visible(false);
        Polygon polygon1 = aMap.addPolygon(options);
        isInclude = polygon1.contains(point);
        polygon1.remove();
        return isInclude;
    }


    @Override
    public void changeTopBarValue() {
        // When a plate is known, the title shrinks to 14sp and shows the plate on a second line.
        top_tv_mid.setText(R.string.trace_replay);
        if (vehicleRollCall != null && !TextUtils.isEmpty(vehicleRollCall.vehiclePlantNo)) {
            top_tv_mid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            top_tv_mid.append("\n" + vehicleRollCall.vehiclePlantNo);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so the statistics library can pair start
        // and end for each visit.
        StatService.onPageStart(this, getString(R.string.trace_replay));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.trace_replay));
    }

    @Override
    public void onMapLoaded() {
        // curZoom stays 7 until the map loads; after that it follows the zoom at the end of every
        // camera move, so AddCarMarker re-centres at whatever zoom is current.
        curZoom = mMap.getCameraPosition().zoom;
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                curZoom = mMap.getCameraPosition().zoom;
            }
        });
    }

    float curZoom = 7;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is the reset state and has no point to show; any other value, from a tick or
        // a drag, moves the car.
        if (progress != 0) {
            AddCarMarker(progress);
        }

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Milliseconds between ticks. For example, 500 points at x1 take about 500 × 96 ms ≈ 48 s; at
     * x8 they take about 63 ticks ≈ 6 s.
     */
    private final int TIME_DELAY = 96;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A query starts over: ticks stop, the button returns to the replay text and the bar
            // to 0 before the reply replaces the track.
            case R.id.btn_query:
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
            // The top-right arrow hides or shows the bottom controls and the plate bar together
            // and swaps its icon to match.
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
        }

    }

    /**
     * The button text decides the action. The replay text means stopped, so this starts playback
     * or first fetches data; any other text means playing, so this stops it.
     */
    private void playBack() {
        if (btn_play_back.getText().toString().trim().equals(getString(R.string.replay))) {
            // The range is checked before every start. When compareDate3 returns false, the order
            // warning is shown; a span over 48 hours, such as 50.5, is refused.
            if (!DateUtil.compareDate3(beginTime, endTime)) {
                Toast.makeText(this, R.string.end_time_begin_time_bigger2, Toast.LENGTH_LONG).show();
                return;
            }
            double diffHour = DateUtil.calculateDiffHour(beginTime, endTime);
            Log.e("onClick", "diffHour:" + diffHour);
            if (diffHour > 48) {
                Toast.makeText(this, R.string.end_time_begin_time_diff_48, Toast.LENGTH_LONG).show();
                return;
            }
            if (locationList.size() > 0) {
                // The bar's max equals the number of located points, so progress maps one-to-one
                // onto locationList. A bar left at its end is rewound, so a replay starts again
                // from the first point.
                processBar.setMax(locationList.size());
                if (processBar.getProgress() == processBar.getMax()) {
                    processBar.setProgress(0);
                }
                btn_play_back.setText(getString(R.string.stop));
                // The first tick comes after 10 ms; handler re-posts each later one after
                // TIME_DELAY.
                timer.postDelayed(runnable, 10);
            } else {
                // With no points yet this only fetches. onSuccess does not start playback, so the
                // user presses play again once the track is drawn.
                if (currentCarNumber != null) {
                    request(currentCarNumber.vehicleId, beginTime, endTime);
                }

            }

        } else {
            timer.removeCallbacks(runnable);
            btn_play_back.setText(getString(R.string.replay));
        }
    }

    /**
     * Fetches the track for vehicleId between the two times and rebuilds the map from it. The
     * loading dialog stays up until onSuccess finishes or onFailure runs.
     */
    private void request(int vehicleId, String beginTime, String endTime) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new TracePlayBackParam(vehicleId, beginTime, endTime).setHttpListener(new HttpListener<TracePlayBackModel>() {
            @Override
            public void onSuccess(final TracePlayBackModel tracePlayBackModel, Response<TracePlayBackModel> response) {
                // The point and trailer address lists are cleared here, and the map as well
                // once a track arrives.
                locationList.clear();
                latlons.clear();
                addressList.clear();
                index = 0;
                // A null body shows the data-exception toast; a status other than 200 is passed to
                // Global.messageTip.
                if (tracePlayBackModel != null) {
                    if (tracePlayBackModel.status == 200) {
                        TracePlayBack tracePlayBack = null;
                        tracePlayBack = tracePlayBackModel.result;
                        // Clearing the map also drops the Google tile layer, which is laid again.
                        mMap.clear();
                        if (!MyApplication.isChinese) {
                            initGoogleMap();
                        }
                        trailers = tracePlayBack.trailer;
                        if (trailers.size() > 0) {
                                for (int i = 0; i < trailers.size(); i++) {
                                    Trailer trailer = trailers.get(i);
                                    // position ties each trailer to its slot in addressList, which
                                    // getInfoWindow reads.
                                    trailer.position = i;
                                    if (!StringUtil.isEmpty(trailer.lat) && !StringUtil.isEmpty(trailer.lon)) {
                                        latlons.add(new Latlon(trailer.lat, trailer.lon));
                                    } else {
                                        latlons.add(new Latlon("", ""));
                                    }
                                }
                                // The lookup thread starts only when there are trailers. Chinese
                                // mode uses the AMap geocoder chain; other modes use the GoogleApi
                                // one.
                                if (MyApplication.isChinese) {
                                    subThread = new SubThread();
                                    subThread.start();
                                } else {
                                    googleSubThread = new GoogleSubThread();
                                    googleSubThread.start();
                                }
                        }

                        if (tracePlayBack.playbacks != null) {
                            // fuels is replaced only together with playbacks, so a reply without
                            // playbacks keeps the previous fuel list but draws no fuel markers.
                            playbacks = tracePlayBack.playbacks;
                            fuels = tracePlayBack.fuels;
                            for (int i = 0; i < tracePlayBack.playbacks.size(); i++) {
                                PlayBack playBack = tracePlayBack.playbacks.get(i);
                                isOverSpeeds = false;
                                isSpeeds = false;
                                // Mileage is made relative to the first point, using BigDecimal
                                // subtraction on the mile strings before converting to float. With
                                // first 1000.5, last 1120.0 and this point 1050.5, mileTotal is
                                // 119.5 and currentMile is 50.0.
                                BigDecimal one = new BigDecimal(tracePlayBack.playbacks.get(0).mile);
                                BigDecimal two = new BigDecimal(tracePlayBack.playbacks.get(tracePlayBack.playbacks.size() - 1).mile);
                                BigDecimal three = new BigDecimal(tracePlayBack.playbacks.get(i).mile);
                                playBack.mileTotal = two.subtract(one).floatValue() + "";
                                playBack.currentMile = three.subtract(one).floatValue() + "";
                                // Only points with both coordinates enter locationList, so a bar
                                // position and a playbacks index differ once any point lacks
                                // coordinates.
                                if (!StringUtil.isEmpty(playBack.lat) && !StringUtil.isEmpty(playBack.lon)) {
                                    LatLng latLng = new LatLng(Double.parseDouble(playBack.lat), Double.parseDouble(playBack.lon));
                                    locationList.add(latLng);
                                }
                            }
                            for (int i = 0; i < fuels.size(); i++) {
                                TraceFuel traceFuel = tracePlayBack.fuels.get(i);
                                if (!StringUtil.isEmpty(traceFuel.lat) && !StringUtil.isEmpty(traceFuel.lon)) {
                                    LatLng latLng = new LatLng(Double.parseDouble(traceFuel.lat), Double.parseDouble(traceFuel.lon));
                                    locationFuels.add(latLng);
                                }
                            }
                            setMarker();
                        }
                        if (locationList.size() > 0) {

                            try {
                                // The labels start at the first point's values. Unlike
                                // AddCarMarker, these show the bare numbers without unit text.
                                tv_mile.setText(tracePlayBack.playbacks.get(0).currentMile);
                                tv_mileTotal.setText("/" + tracePlayBack.playbacks.get(0).mileTotal);
                                tv_date.setText("/" + ymdFormat.format(sdf.parse(tracePlayBack.playbacks.get(0).gpsTime)));
                                tv_time.setText(hmFormat.format(sdf.parse(tracePlayBack.playbacks.get(0).gpsTime)));
                            } catch (Exception e) {

                            }

                            PlayBack playBack;
                            PlayBack next = null;
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            // Each located point with a located successor gets its own two-point
                            // segment coloured by this point's speed, so the colour can change at
                            // every point.
                            for (int i = 0; i < tracePlayBack.playbacks.size(); i++) {
                                playBack = tracePlayBack.playbacks.get(i);
                                if ((i + 1) >= tracePlayBack.playbacks.size()) {
                                    next = null;
                                } else {
                                    next = tracePlayBack.playbacks.get(i + 1);
                                }
                                if (!StringUtil.isEmpty(playBack.lat)
                                        && !StringUtil.isEmpty(playBack.lon)) {
                                    LatLng latLng = new LatLng(Double.parseDouble(playBack.lat),
                                            Double.parseDouble(playBack.lon));
                                    builder = builder.include(latLng);
                                    // A missing speed counts as 0 and is drawn as normal.
                                    String speed = "0";
                                    if (StringUtil.isAnyEmpty(playBack.speed)) {
                                        speed = "0";
                                    } else {
                                        speed = playBack.speed;
                                    }
                                    float v = Float.parseFloat(speed);
                                    LatLng nextLatlng = null;
                                    if (next == null || StringUtil.isEmpty(next.lat) || StringUtil.isEmpty(next.lon)) {

                                    } else {
                                        nextLatlng = new LatLng(Double.parseDouble(next.lat),
                                                Double.parseDouble(next.lon));
                                    }
                                    int status;
                                    // Over 80 is status 2 (red), above 70 up to 80 is status 1
                                    // (yellow), and 70 or below is 0 (green). For example, 75 and
                                    // 80 give yellow, and 80.1 gives red.
                                    if (v > 80) {
                                        status = 2;
                                        overSpeeds.add(latLng);
                                    } else if (v <= 80 && v > 70) {
                                        status = 1;
                                        nearlySpeeds.add(latLng);
                                    } else {
                                        normalSpeeds.add(latLng);
                                        status = 0;
                                    }
                                    switch (status) {
                                        case 2:
                                            // When the next point is missing or lacks coordinates,
                                            // no segment is drawn from this point, so the line
                                            // breaks there.
                                            if (nextLatlng != null) {
                                                overSpeeds.add(nextLatlng);
                                                addPolyline(overSpeeds, status);
                                            }
                                            break;
                                        case 1:
                                            if (nextLatlng != null) {
                                                nearlySpeeds.add(nextLatlng);
                                                addPolyline(nearlySpeeds, status);
                                            }
                                            break;
                                        case 0:
                                            if (nextLatlng != null) {
                                                normalSpeeds.add(nextLatlng);
                                                addPolyline(normalSpeeds, status);
                                            }
                                            break;
                                    }
                                    // The scratch lists are emptied after each point, so every
                                    // addPolyline call draws only its own two points.
                                    overSpeeds.clear();
                                    nearlySpeeds.clear();
                                    normalSpeeds.clear();
                                }
                            }
                            addMarkers();
                            try {
                                // The builder holds every located point, so the camera frames the
                                // whole track with 35 px padding; a failure here is only printed.
                                LatLngBounds bounds = builder.build();
                                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 35));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A track with no located points clears the map, hides the mileage row
                            // and stops any running playback.
                            Toast.makeText(TracePlayBackActivity.this, R.string.no_location_vehicle, Toast.LENGTH_LONG).show();
                            ll_mile_time.setVisibility(View.GONE);
                            mMap.clear();
                            if (timer != null) {
                                timer.removeCallbacks(runnable);
                                btn_play_back.setText(getString(R.string.replay));
                            }

                        }

                    } else {
                        Global.messageTip(TracePlayBackActivity.this, tracePlayBackModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TracePlayBackActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Runs after every branch above, so the dialog closes whether or not usable data
                // arrived.
                loadingDialog.dismiss();
            }

            @Override
            public void onEnd(Response<TracePlayBackModel> response) {
                super.onEnd(response);
                try {
                    // Logs the request URI and the raw reply once each request ends, whether it
                    // succeeded or failed.
                    Logger.e("tony", "TracePlayBackParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "TracePlayBackParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TracePlayBackModel> response) {
                super.onFailure(e, response);
                // The failure is reported through MyHttpExceptHandler and the dialog is closed;
                // the map keeps what it showed before.
                new MyHttpExceptHandler(TracePlayBackActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void getDateTime(String date, TimeType timeType) {
        switch (timeType) {
            case BeginTime:

                break;
            case EndTime:

                break;
        }
    }

    /**
     * Runs on every text change, so fast typing can have several lookups in flight; the last
     * response to arrive fills the list. An empty result, a non-200 status, a reply with no body
     * or no plate list, or a failure hides the list.
     */
    public void queryCarNumber(String plantNo) {
        MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(MyApplication.classCode, plantNo).setHttpListener(new HttpListener<CarNumberModel>() {
            @Override
            public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
                if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
                    List<CarNumber> carNumberList = carNumberModel.result;
                    int size = carNumberList.size();
                    if (size > 0) {
                        carNumberAdapter.setData(carNumberModel.result);
                        // A single match equal to the typed text hides the list, for example after
                        // a row is picked and its plate written back; a partial match keeps the
                        // list visible.
                        if (size == 1) {
                            String carNumber = et_vehicle_number.getText().toString();
                            if (carNumberModel.result.get(0).vehiclePlantNo.equals(carNumber)) {
                                lv_vehicle_number.setVisibility(View.INVISIBLE);
                            } else {
                                lv_vehicle_number.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lv_vehicle_number.setVisibility(View.VISIBLE);
                        }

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

                new MyHttpExceptHandler(TracePlayBackActivity.this).handleException(e);
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke, and every setText on the field, sends a lookup with the full current
        // text.
        queryCarNumber(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked row becomes the vehicle for the next query. Writing its plate sends one more
        // lookup, which hides the list again when that plate is the only match.
        currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
        et_vehicle_number.setText(currentCarNumber.vehiclePlantNo);
        lv_vehicle_number.setVisibility(View.GONE);
    }

    /**
     * Fuel markers open FuelChangeActivity for that event's vehicle and time span; trailer markers
     * show their custom window. Returning false leaves the map's own click handling to run as
     * well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() instanceof TraceFuel) {
            TraceFuel fuel = (TraceFuel) marker.getObject();
            Intent intent = new Intent(this, FuelChangeActivity.class);
            intent.putExtra("VehicleId", fuel.vehicleId);
            intent.putExtra("beginTime", fuel.beginTime);
            intent.putExtra("endTime", fuel.endTime);
            startActivity(intent);
        } else if (marker.getObject() instanceof Trailer) {
            marker.showInfoWindow();
        }
        return false;

    }

    /**
     * Lays a tile overlay of 256 px tiles whose provider builds one URL per tile from its x, y and
     * zoom. A URL that fails to parse is returned as null. Tiles are cached in memory and on disk.
     */
    private void initGoogleMap() {
        UrlTileProvider mAMapNaviTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                Random rd = new Random();
                URL url = null;
                String mapUrl = String.format("http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil",x,y,zoom);
                Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                try {
                    url = new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return url;
            }
        };
        mMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(mAMapNaviTileProvider)
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000));
    }

    /**
     * Returning null here, and from getInfoWindow for non-trailer markers, leaves those windows to
     * the map's default look.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Only trailer markers get a custom window. The address appears once the lookup thread has
     * filled the trailer's slot, so an early tap shows the window without one.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getObject() instanceof Trailer) {
            Trailer trailer = (Trailer) marker.getObject();
            View infoWindow = getLayoutInflater().inflate(R.layout.infowindow_gua, null);
            TextView tv_car_number = (TextView) infoWindow.findViewById(R.id.tv_car_number);
            TextView tv_action = (TextView) infoWindow.findViewById(R.id.tv_action);
            TextView tv_time = (TextView) infoWindow.findViewById(R.id.tv_time);
            TextView tv_address = (TextView) infoWindow.findViewById(R.id.tv_address);
            View ll_wheel_info = infoWindow.findViewById(R.id.ll_wheel_info);
            View ll_close = infoWindow.findViewById(R.id.ll_close);
            // The marker rides on the close button's tag, so its click handler hides the right
            // window.
            ll_close.setTag(marker);
            if (addressList.size() > trailer.position) {
                tv_address.setText(addressList.get(trailer.position));
            }
            tv_car_number.setText(trailer.bindLpn);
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
                    Marker marker = (Marker) v.getTag();
                    marker.hideInfoWindow();
                }
            });
            return infoWindow;
        }
        return null;
    }

    /**
     * Reverse-geocodes one trailer point through AMap within 200 m. The callback appends the
     * address, counts it in index and sends that index to the lookup thread, which starts the next
     * lookup. The chain therefore runs one request at a time, in trailer order.
     */
    private void getAddress(double lat, double lon) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A lookup without a result adds an empty address, so the chain goes on.
                String formatAddress = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressList.add(formatAddress);
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                // This message is what makes SubThread continue scanning from slot index.
                subThread.subHandler.sendMessage(message);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint point = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数显示范围多少米，第三个参数表示经纬度坐标系类型
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * Same chain as getAddress for non-Chinese mode: GoogleApi delivers the address and the
     * message goes to googleSubThread, so each address is appended in trailer order.
     */
    private void getAddr(double lat, double lon) {
        GoogleApi googleApi = new GoogleApi(lat, lon);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                addressList.add(address);

                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                googleSubThread.subHandler.sendMessage(message);
            }
        });
    }


    /**
     * Drives the AMap address chain. run() fills leading slots without coordinates with empty
     * strings and sends the first lookup, then turns into a Looper thread whose handler resumes
     * from msg.arg1 on each result. With latlons [A, empty, B], A is sent first. Its result makes
     * index 1, and the handler fills slot 1 with "" and sends B. B's result makes index 3, so the
     * looper quits with addressList [addrA, "", addrB].
     */
    private class SubThread extends Thread {
        Handler subHandler = null;

        @Override
        public void run() {
            for (int i = 0; i < latlons.size(); i++) {
                Latlon latlon = latlons.get(i);
                // Only lat is checked, since entries without coordinates were stored with both
                // fields empty.
                if (!StringUtil.isEmpty(latlon.lat)) {
                    getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                    break;
                } else {
                    index++;
                    addressList.add("");
                }
            }
            Looper.prepare();
            // The handler is created after Looper.prepare, so it belongs to this thread and
            // handles the geocoder results one at a time.
            subHandler = new Handler() {
                public void handleMessage(Message msg) {

                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    for (int i = msg.arg1; i < latlons.size(); i++) {
                        Latlon latlon = latlons.get(i);
                        if (!StringUtil.isEmpty(latlon.lat)) {
                            getAddress(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                            break;
                        } else {
                            index++;
                            addressList.add("");
                        }
                    }
                    // Once every slot is filled the looper quits, which ends the thread.
                    if (index >= latlons.size()) {
                        Looper.myLooper().quit();
                    }
                }
            };
            // If no trailer had coordinates, index already equals the count and the thread ends
            // without looping.
            if (index < latlons.size()) {
                Looper.loop();
            }
        }
    }

    /**
     * The same chain as SubThread, except it calls getAddr, so results come from GoogleApi and
     * messages return to this thread's handler.
     */
    private class GoogleSubThread extends Thread {
        Handler subHandler = null;

        @Override
        public void run() {
            for (int i = 0; i < latlons.size(); i++) {
                Latlon latlon = latlons.get(i);
                if (!StringUtil.isEmpty(latlon.lat)) {
                    getAddr(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                    break;
                } else {
                    index++;
                    addressList.add("");
                }
            }
            Looper.prepare();
            subHandler = new Handler() {
                public void handleMessage(Message msg) {

                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    for (int i = msg.arg1; i < latlons.size(); i++) {
                        Latlon latlon = latlons.get(i);
                        if (!StringUtil.isEmpty(latlon.lat)) {
                            getAddr(Double.parseDouble(latlon.lat), Double.parseDouble(latlon.lon));
                            break;
                        } else {
                            index++;
                            addressList.add("");
                        }
                    }
                    if (index >= latlons.size()) {
                        Looper.myLooper().quit();
                    }
                }
            };
            if (index < latlons.size()) {
                Looper.loop();
            }
        }
    }

    /**
     * Scratch lists for one two-point segment at a time; request() fills one of them per point,
     * draws it and clears all three.
     */
    private ArrayList<LatLng> overSpeeds = new ArrayList<>();
    private ArrayList<LatLng> nearlySpeeds = new ArrayList<>();
    private ArrayList<LatLng> normalSpeeds = new ArrayList<>();

    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    private BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png");
    private BitmapDescriptor mYellowTexture = BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png");
    /**
     * Runs each tick on the main thread. It advances the bar by CUR_PLAY_RATE, capped at max, and
     * re-posts runnable after TIME_DELAY; setProgress triggers onProgressChanged, which moves the
     * car. At x4 with max 100, progress 98 becomes 100, and the next tick sees the end.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (processBar != null) {
                    int progress = processBar.getProgress();
                    Log.i("aaa", progress + "");
                    // At the end no tick is re-posted, which is what stops the loop, and the
                    // button returns to the replay text.
                    if (progress != processBar.getMax()) {
                        if (processBar != null) {
                            if (progress + (CUR_PLAY_RATE * 1) > processBar.getMax()) {
                                processBar.setProgress(processBar.getMax());
                            } else {
                                processBar.setProgress(progress + (CUR_PLAY_RATE * 1));
                            }
                            timer.postDelayed(runnable, TIME_DELAY);
                        }
                    } else {
                        Button play_back = (Button) TracePlayBackActivity.this.findViewById(R.id.btn_play_back);
                        play_back.setText(TracePlayBackActivity.this.getString(R.string.replay));

                        // Checking x1 fires the radio listener set in initView, putting the step
                        // back to 1 for the next replay when x1 was not already checked.
                        rg_speed.check(R.id.rb_x1);
                    }
                }
            }

        }

    };

}
