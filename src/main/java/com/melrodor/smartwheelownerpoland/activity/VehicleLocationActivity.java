/*
 * Shows one vehicle's last reported position on a map and, in a second tab, its per-wheel tire
 * readings, refreshed every five seconds. initView reads the vehicleId extra, fetches the location
 * once through request and setMarker, and starts a Timer whose ticks reach the main thread through
 * handler. Each tire refresh is a chain of steps. requestWheelInfo stores tireInfo2,
 * getVehicleModelRequest works out which position numbers to show and builds filteringWheels,
 * initData rebuilds the ten shafts, and setData copies each wheel into its slot and hands
 * everything to the adapter. The fields tireInfo2, wheelModels, filteringWheels, carShafts and
 * backupTires carry data between these steps, so their order must be kept.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TirePressureData2Adapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;
import com.melrodor.smartwheelownerpoland.model.VehicleLocation;
import com.melrodor.smartwheelownerpoland.model.VehicleLocationModel;
import com.melrodor.smartwheelownerpoland.model.param.GetVehicleModelParam;
import com.melrodor.smartwheelownerpoland.model.param.TireInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleLocationParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own info-window adapter and map-loaded listener; setListener registers it for both.
 * The marker-click and geocode callbacks it declares have fixed or empty bodies. Tab taps reach
 * onClick because setListener passes this activity as the click listener of both tab labels.
 */
public class VehicleLocationActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Created anew on every call to request and dismissed in both of that request's callbacks, so
     * it stays up until the location reply or failure arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Rebuilt by initData on every tire refresh. Index 0 is the shaft holding positions 1 and 2,
     * indexes 1 to 3 hold positions 3 to 14, and indexes 4 to 9 hold 15 to 38, four per shaft.
     * setData addresses slots by these fixed indexes, so the list must hold all ten shafts before
     * it runs.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    /**
     * Raw intent extra. It goes as text to the location request and through Integer.parseInt for
     * the adapter and the tire requests, so a non-numeric value throws there. An empty or missing
     * value skips the adapter and every tire refresh.
     */
    public String vehicleId;
    private View ll_map;
    private ListView lv_tire_pressure_data;
    /**
     * Obtained once in initView from the map fragment; every later map call here uses it without a
     * null check.
     */
    private AMap mMap;
    /**
     * Last position parsed by setMarker. It stays null until a reply carries both coordinates and
     * keeps its old value if a later reply lacks them. onMapLoaded and setMarker both return early
     * while it is null.
     */
    private LatLng location = null;
    /**
     * Last location result that came with status 200; a non-200 reply leaves the previous value in
     * place, and setMarker then draws that one.
     */
    private VehicleLocation vehicleLocation;
    /**
     * Created in startTimer and cancelled in onDestroy. timerTask is its only task, and a Timer
     * accepts a given TimerTask only once, so any new schedule needs a fresh pair from startTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    private TextView tv_vehicle_location, tv_tire_pressure_data;
    private TirePressureData2Adapter locationTirePressureDataAdapter;
    /**
     * The same pattern both parses and re-formats gpsTime in setMarker, so a value already in this
     * shape is written back unchanged.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private GeocodeSearch geocodeSearch;
    /**
     * Last vehicle-model result. When a later reply has a null result, wheelModels is left as it
     * was and reused for that refresh.
     */
    private GetVehicleModel getVehicleModel;
    /**
     * Ordered position numbers, as strings, that the tire tab should show; this order becomes the
     * order of filteringWheels. It is filled from the comma-separated wheelModel text or, when
     * that is empty, from fixed lists chosen by headFlag.
     */
    private ArrayList<String> wheelModels = new ArrayList<>();
    /**
     * Latest tire result. requestWheelInfo writes it, and getVehicleModelRequest and initData read
     * it, so those steps only act after a successful tire reply.
     */
    private TireInfo2 tireInfo2;
    private ArrayList<TireInfo2Son> wheels = new ArrayList<>();
    /**
     * Wheels whose position number is 801, 802, 811 or 812. initData clears it, setData refills
     * it, and the adapter receives it separately from the shafts.
     */
    private ArrayList<TireInfo2Son> backupTires = new ArrayList<>();
    /**
     * One entry per wanted position, in wheelModels order. Each entry is either the reported wheel
     * whose number matches or an empty TireInfo2Son carrying only the position number.
     */
    private ArrayList<TireInfo2Son> filteringWheels = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_vehicle_location2);
        vehicleId = getIntent().getStringExtra("vehicleId");
        ll_map = findViewById(R.id.ll_map);

        // getMap needs the map fragment from the layout set just above. setListener and
        // initGoogleMap both depend on mMap being assigned here first.
        mMap = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // When MyApplication.isChinese is false, the base map labels switch to English and
        // initGoogleMap draws a tile overlay from an outside tile server on top.
        if (!MyApplication.isChinese) {
            mMap.setMapLanguage("en");
            initGoogleMap();
        }
        tv_vehicle_location = (TextView) findViewById(R.id.tv_vehicle_location);
        tv_tire_pressure_data = (TextView) findViewById(R.id.tv_tire_pressure_data);
        lv_tire_pressure_data = (ListView) findViewById(R.id.lv_tire_pressure_data);
        // The adapter is built with the numeric vehicle id. Without an id no adapter is attached,
        // and the tire refreshes are skipped as well, because both the first call below and
        // handler check for an id.
        if (!StringUtil.isEmpty(vehicleId)) {
            locationTirePressureDataAdapter = new TirePressureData2Adapter(this, Integer.parseInt(vehicleId));
            lv_tire_pressure_data.setAdapter(locationTirePressureDataAdapter);
        }
        setListener();

        // The colours mark the active tab: the tire tab starts in the hover colour, as in
        // onClick's tire case. Which of the map and the list is visible at first comes from the
        // layout.
        tv_vehicle_location.setTextColor(getResources().getColor(R.color.tab_text_color));

        tv_tire_pressure_data.setTextColor(getResources().getColor(R.color.tab_text_color_hover));

        // startTimer must come first because it creates timer and timerTask, which are null before
        // it. The first tick fires after 1000 ms and then every 5000 ms. Ticks run on the Timer's
        // own thread and only post a message.
        startTimer();
        timer.schedule(timerTask, 1000, 5000);
        // The location is fetched only here, once. The timer refreshes only the tire data, so the
        // marker does not move afterwards.
        request();

        // This first tire refresh runs only with a vehicleId. The timer ticks that follow check
        // for one as well.
        if (!StringUtil.isEmpty(vehicleId)) {
            requestWheelInfo(Integer.parseInt(vehicleId));
        }
    }

    /**
     * Adds a tile overlay whose 256 by 256 tiles are fetched from an outside tile server for each
     * x, y and zoom z the map asks for. Tiles are cached both on disk, in a fixed directory, and
     * in memory, with the sizes set below.
     */
    private void initGoogleMap() {
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {

                try {
                    Random random = new Random();
                    // The tile's x, y and z fill the three %d fields of the address, in that
                    // order.
                    String s = String.format("http://mt2.google.cn/vt/lyrs=m@142&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil", x, y, z);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + s);
                    return new URL(s);
                } catch (MalformedURLException e) {
                    // A malformed address is only printed; the method then returns null, so the
                    // map gets no tile for that x, y and z.
                    e.printStackTrace();
                }

                return null;
            }
        };

        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000);

        // 添加一个TileOverlay到地图上
        mMap.addTileOverlay(tileOverlayOptions);
    }

    /**
     * Must run after mMap and both tab labels are assigned, as initView orders it. It registers
     * this activity as the source of info-window views, the receiver of the map-loaded event, and
     * the click handler of both tabs.
     */
    public void setListener() {
        mMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
        mMap.setOnMapLoadedListener(this);
        tv_vehicle_location.setOnClickListener(this);
        tv_tire_pressure_data.setOnClickListener(this);
    }

    /**
     * 请求数据
     */
    public void request() {
        // A new dialog is made on each call. request runs once, from initView, so only one dialog
        // is shown.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleLocationParam(vehicleId, MyApplication.language).setHttpListener(new HttpListener<VehicleLocationModel>() {
            @Override
            public void onSuccess(VehicleLocationModel vehicleLocationModel, Response<VehicleLocationModel> response) {
                // Only status 200 replaces vehicleLocation. Any other status shows a message and
                // keeps the earlier value, which is null on the first reply.
                if (vehicleLocationModel.status == 200) {
                    vehicleLocation = vehicleLocationModel.result;
                } else {
                    Global.messageTip(VehicleLocationActivity.this, vehicleLocationModel.status, Global.message500Type);
                }

                // Runs on both branches. With vehicleLocation still null, setMarker fills no text
                // and, because location is still null, returns before adding a marker.
                setMarker(vehicleLocation);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error, Response<VehicleLocationModel> response) {
                super.onFailure(error, response);
                // The error goes to MyHttpExceptHandler first and is then logged. The dialog is
                // dismissed here too, so it closes after a failure as well.
                new MyHttpExceptHandler(VehicleLocationActivity.this).handleException(error);
                String errorMsg = error.getMessage();
                Log.e("onFailure", errorMsg);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Draws the vehicle as a marker whose icon is a rendered copy of the my_infowindow2 layout,
     * filled with plate number, GPS status, speed, height, fuel and time. Coordinates go through
     * Double.parseDouble, so text that is not a number throws. Each call adds a new marker and
     * removes none.
     */
    public void setMarker(VehicleLocation vehicleLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Both coordinates must be non-empty. Otherwise location keeps its earlier value, so the
        // new texts would be drawn at that earlier position.
        if (vehicleLocation != null && !StringUtil.isEmpty(vehicleLocation.latitude) && !StringUtil.isEmpty(vehicleLocation.longitude)) {
            location = new LatLng(Double.parseDouble(vehicleLocation.latitude), Double.parseDouble(vehicleLocation.longitude));
        }

        // Inflated without a parent because the view is never attached to the screen; it is only
        // rendered into the marker icon below.
        View infoContent = getLayoutInflater().inflate(R.layout.my_infowindow2, null);
        TextView tv_car_number = (TextView) infoContent.findViewById(R.id.tv_car_number);
        TextView tv_status = (TextView) infoContent.findViewById(R.id.tv_status);
        TextView tv_speed = (TextView) infoContent.findViewById(R.id.tv_speed);
        TextView tv_hight = (TextView) infoContent.findViewById(R.id.tv_hight);
        TextView tv_fuel = (TextView) infoContent.findViewById(R.id.tv_fuel);
        TextView tv_time = (TextView) infoContent.findViewById(R.id.tv_time);
        if (vehicleLocation != null) {
            tv_car_number.setText(vehicleLocation.vehiclePlantNo);
            tv_status.setText(vehicleLocation.gpsStatus);
            // An empty speed clears the field. When MyApplication.isChinese is true, the raw value
            // is shown with the R.string.kmh2 label; otherwise UnitUtil supplies both value and
            // unit, using this context to choose them.
            if (StringUtil.isEmpty(vehicleLocation.travelFinalSpeed)) {
                tv_speed.setText("");
            } else {
                if (MyApplication.isChinese) {
                    tv_speed.setText(vehicleLocation.travelFinalSpeed + getString(R.string.kmh2));
                } else {
                    tv_speed.setText(UnitUtil.getSpeedValue(vehicleLocation.travelFinalSpeed, this) + UnitUtil.getSpeedUnit(this));
                }
            }

            // Height is shown as received, with the R.string.m suffix and no conversion for either
            // language.
            if (StringUtil.isEmpty(vehicleLocation.atl)) {
                tv_hight.setText("");
            } else {
                tv_hight.setText(vehicleLocation.atl + getString(R.string.m));
            }

            // Fuel follows the speed rule: the raw value with the R.string.l suffix when isChinese
            // is true, otherwise value and unit from UnitUtil.
            if (StringUtil.isEmpty(vehicleLocation.fuel)) {
                tv_fuel.setText("");
            } else {
                if (MyApplication.isChinese) {
                    tv_fuel.setText(vehicleLocation.fuel + getString(R.string.l));
                } else {
                    tv_fuel.setText(UnitUtil.getVolumeValue(vehicleLocation.fuel, this) + UnitUtil.getVolumeUnit(this));
                }
            }

            // The raw text is set first, so it stays if the parse below fails. A parsable time is
            // re-formatted with the same pattern, so for example a single-digit month or hour
            // comes back zero-padded.
            tv_time.setText(vehicleLocation.gpsTime);

            // Any exception is swallowed here, including the one a null gpsTime causes, and the
            // raw text set on the line above stays in place.
            try {
                Date date = sdf.parse(vehicleLocation.gpsTime);
                String dateStr = sdf.format(date);
                tv_time.setText(dateStr);
            } catch (Exception e) {

            }
        }

        // The texts above are filled even when no position is known, but the marker is added only
        // once location is set.
        if (location == null) {
            return;
        }
        markerOptions.position(location);
        markerOptions.draggable(true);
        markerOptions.visible(true);
        // fromView renders the inflated layout into a bitmap once, so changing those TextViews
        // later would not change the marker.
        markerOptions.icon(BitmapDescriptorFactory.fromView(infoContent));
        Marker marker = mMap.addMarker(markerOptions);
        // The location object is attached so that code handed this marker can get it back with
        // getObject.
        marker.setObject(vehicleLocation);
    }

    /**
     * Returning null from both adapter methods leaves the info window to the map library's default
     * rendering.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        // top_tv_mid is the title view of the shared top bar provided by BaseActivity.
        top_tv_mid.setText(R.string.vehicle_location);
    }


    /**
     * Rebuilds the fixed ten-shaft layout from scratch on every tire refresh, then fills it
     * through setData. Because the Tire objects are fresh each time, a position missing from the
     * latest reply shows empty values rather than the previous tick's readings. Each Tire gets a
     * point from Global.getWheelPoint and its position number both as text and as int. It returns
     * at once while no tire reply is stored.
     */
    private void initData() {
        if (tireInfo2 == null) {
            return;
        }


        // Both lists are cleared before refilling, so setData's additions to backupTires do not
        // pile up across ticks.
        carShafts.clear();
        backupTires.clear();

        // Shaft 0 carries the plate number and only two real wheels: position 2 in the second slot
        // and position 1 in the third. Its first and fourth slots are blank Tire objects, and
        // tireCount 2 records that.
        CarShaft headFirthShaft = new CarShaft();
        headFirthShaft.isHeadFirthShaft = true;
        headFirthShaft.carNumber = tireInfo2.lpn;
        headFirthShaft.repeaterVoltageStatus = "";
        Tire ft2 = new Tire();
        headFirthShaft.firstTire = ft2;
        Tire st2 = new Tire(Global.getWheelPoint(2), "2", 2);
        headFirthShaft.secondTire = st2;
        Tire tt2 = new Tire(Global.getWheelPoint(1), "1", 1);
        headFirthShaft.thirdTire = tt2;
        Tire fot2 = new Tire();
        headFirthShaft.forthTire = fot2;
        headFirthShaft.tireCount = 2;
        carShafts.add(headFirthShaft);

        // Shafts 1 to 3 number their slots downward: the first slot holds the highest of the
        // shaft's four numbers and the fourth the lowest, here 6, 5, 4, 3.
        CarShaft headSecondShaft = new CarShaft();
        Tire ft3 = new Tire(Global.getWheelPoint(6), "6", 6);
        headSecondShaft.firstTire = ft3;
        Tire st3 = new Tire(Global.getWheelPoint(5), "5", 5);
        headSecondShaft.secondTire = st3;
        Tire tt3 = new Tire(Global.getWheelPoint(4), "4", 4);
        headSecondShaft.thirdTire = tt3;
        Tire fot3 = new Tire(Global.getWheelPoint(3), "3", 3);
        headSecondShaft.forthTire = fot3;
        carShafts.add(headSecondShaft);

        CarShaft headThirdShaft = new CarShaft();
        Tire ft4 = new Tire(Global.getWheelPoint(10), "10", 10);
        headThirdShaft.firstTire = ft4;
        Tire st4 = new Tire(Global.getWheelPoint(9), "9", 9);
        headThirdShaft.secondTire = st4;
        Tire tt4 = new Tire(Global.getWheelPoint(8), "8", 8);
        headThirdShaft.thirdTire = tt4;
        Tire fot4 = new Tire(Global.getWheelPoint(7), "7", 7);
        headThirdShaft.forthTire = fot4;
        carShafts.add(headThirdShaft);

        CarShaft headForthShaft = new CarShaft();
        Tire ft6 = new Tire(Global.getWheelPoint(14), "14", 14);
        headForthShaft.firstTire = ft6;
        Tire st6 = new Tire(Global.getWheelPoint(13), "13", 13);
        headForthShaft.secondTire = st6;
        Tire tt6 = new Tire(Global.getWheelPoint(12), "12", 12);
        headForthShaft.thirdTire = tt6;
        Tire fot6 = new Tire(Global.getWheelPoint(11), "11", 11);
        headForthShaft.forthTire = fot6;
        carShafts.add(headForthShaft);

        // The shaft flagged with isTuokaFirthShaft also carries glpn next to the plate number. It
        // and the shafts after it keep the same downward order, here 18, 17, 16, 15.
        CarShaft trailerFirthShaft = new CarShaft();
        trailerFirthShaft.isTuokaFirthShaft = true;
        trailerFirthShaft.carNumber = tireInfo2.lpn;
        trailerFirthShaft.glpn = tireInfo2.glpn;
        trailerFirthShaft.repeaterVoltageStatus = "";
        Tire fot5 = new Tire(Global.getWheelPoint(18), "18", 18);
        trailerFirthShaft.firstTire = fot5;
        Tire tt5 = new Tire(Global.getWheelPoint(17), "17", 17);
        trailerFirthShaft.secondTire = tt5;
        Tire st5 = new Tire(Global.getWheelPoint(16), "16", 16);
        trailerFirthShaft.thirdTire = st5;
        Tire ft5 = new Tire(Global.getWheelPoint(15), "15", 15);
        trailerFirthShaft.forthTire = ft5;
        carShafts.add(trailerFirthShaft);

        CarShaft trailerSecondShaft = new CarShaft();
        Tire fot7 = new Tire(Global.getWheelPoint(22), "22", 22);
        trailerSecondShaft.firstTire = fot7;
        Tire tt7 = new Tire(Global.getWheelPoint(21), "21", 21);
        trailerSecondShaft.secondTire = tt7;
        Tire st7 = new Tire(Global.getWheelPoint(20), "20", 20);
        trailerSecondShaft.thirdTire = st7;
        Tire ft7 = new Tire(Global.getWheelPoint(19), "19", 19);
        trailerSecondShaft.forthTire = ft7;
        carShafts.add(trailerSecondShaft);

        CarShaft trailerThirdShaft = new CarShaft();
        Tire fot9 = new Tire(Global.getWheelPoint(26), "26", 26);
        trailerThirdShaft.firstTire = fot9;
        Tire tt9 = new Tire(Global.getWheelPoint(25), "25", 25);
        trailerThirdShaft.secondTire = tt9;
        Tire st9 = new Tire(Global.getWheelPoint(24), "24", 24);
        trailerThirdShaft.thirdTire = st9;
        Tire ft9 = new Tire(Global.getWheelPoint(23), "23", 23);
        trailerThirdShaft.forthTire = ft9;
        carShafts.add(trailerThirdShaft);

        // Shafts 7 to 9 (positions 27 to 38) get readings only when the server's wheelModel text
        // names them, because the default lists in getVehicleModelRequest stop at 26.
        CarShaft trailerForthShaft = new CarShaft();
        Tire fot11 = new Tire(Global.getWheelPoint(30), "30", 30);
        trailerForthShaft.firstTire = fot11;
        Tire tt11 = new Tire(Global.getWheelPoint(29), "29", 29);
        trailerForthShaft.secondTire = tt11;
        Tire st11 = new Tire(Global.getWheelPoint(28), "28", 28);
        trailerForthShaft.thirdTire = st11;
        Tire ft11 = new Tire(Global.getWheelPoint(27), "27", 27);
        trailerForthShaft.forthTire = ft11;
        carShafts.add(trailerForthShaft);

        CarShaft trailerFifthShaft = new CarShaft();
        Tire fot13 = new Tire(Global.getWheelPoint(34), "34", 34);
        trailerFifthShaft.firstTire = fot13;
        Tire tt13 = new Tire(Global.getWheelPoint(33), "33", 33);
        trailerFifthShaft.secondTire = tt13;
        Tire st13 = new Tire(Global.getWheelPoint(32), "32", 32);
        trailerFifthShaft.thirdTire = st13;
        Tire ft13 = new Tire(Global.getWheelPoint(31), "31", 31);
        trailerFifthShaft.forthTire = ft13;
        carShafts.add(trailerFifthShaft);

        CarShaft trailerSixthShaft = new CarShaft();
        Tire fot15 = new Tire(Global.getWheelPoint(38), "38", 38);
        trailerSixthShaft.firstTire = fot15;
        Tire tt15 = new Tire(Global.getWheelPoint(37), "37", 37);
        trailerSixthShaft.secondTire = tt15;
        Tire st15 = new Tire(Global.getWheelPoint(36), "36", 36);
        trailerSixthShaft.thirdTire = st15;
        Tire ft15 = new Tire(Global.getWheelPoint(35), "35", 35);
        trailerSixthShaft.forthTire = ft15;
        carShafts.add(trailerSixthShaft);

        // setData reads filteringWheels, which getVehicleModelRequest filled just before it called
        // initData.
        setData(tireInfo2);
    }


    /**
     * Copies each wanted wheel's readings into the Tire slot fixed by its position number, keeps
     * spare positions apart, then hands head flag, spares and shafts to the adapter. The parameter
     * is read only for gpsTime and the adapter call; the wheels come from the filteringWheels
     * field. For a position p from 3 to 38, the shaft index is (p + 1) / 4, and the slot is
     * fourth, third, second or first as (p + 1) % 4 is 0, 1, 2 or 3. For example, p = 17 gives
     * shaft 4 and remainder 2, the second slot.
     */
    public void setData(TireInfo2 tireInfo2) {
        // Only the first shaft gets the reply's gpsTime. carShafts must already hold ten shafts,
        // which initData ensures.
        carShafts.get(0).gpsTime = tireInfo2.gpsTime;


        // Copy each wheel's readings onto its tire slot; spare positions go to the backup list
        for (int i = 0; i < filteringWheels.size(); i++) {
            TireInfo2Son wheel = filteringWheels.get(i);
            // A placeholder from getVehicleModelRequest still has a position number, so it lands
            // in its slot with empty readings.
            int wheelPositionNo = wheel.wheelPositionNo;
            // Numbers with no case below, for example 0 or 39, are skipped without any message.
            switch (wheelPositionNo) {
                case 1:
                    // tireInfo is created lazily because the Tire objects from initData start
                    // without one. wheelId and gpsTime are stored on it; the other readings go
                    // directly on the Tire.
                    if (carShafts.get(0).thirdTire.tireInfo == null) {
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(0).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(0).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(0).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(0).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(0).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(0).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(0).thirdTire.vid = wheel.vid;
                    carShafts.get(0).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(0).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;

                // Position 2 gets the same field copy as position 1, into shaft 0's second slot.
                // Shaft 0's first and fourth slots never receive data.
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null) {
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(0).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(0).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(0).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(0).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(0).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(0).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(0).secondTire.vid = wheel.vid;
                    carShafts.get(0).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(0).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                // Position 3 is the lowest of shaft 1's four numbers, so it goes to the fourth
                // slot.
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null) {
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(1).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(1).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(1).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(1).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(1).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(1).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(1).forthTire.vid = wheel.vid;
                    carShafts.get(1).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(1).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null) {
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(1).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(1).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(1).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(1).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(1).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(1).thirdTire.vid = wheel.vid;
                    carShafts.get(1).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(1).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null) {
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(1).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(1).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(1).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(1).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(1).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(1).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(1).secondTire.vid = wheel.vid;
                    carShafts.get(1).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(1).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                // Position 6, the highest on shaft 1, takes the first slot. The same
                // highest-to-first rule holds for 10, 14 and every fourth number up to 38.
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null) {
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(1).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(1).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(1).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(1).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(1).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(1).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(1).firstTire.vid = wheel.vid;
                    carShafts.get(1).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(1).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;


                // Shaft 2 takes 7 to 10 in the same order: 7 fourth, 8 third, 9 second, 10 first.
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null) {
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(2).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(2).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(2).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(2).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(2).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(2).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(2).forthTire.vid = wheel.vid;
                    carShafts.get(2).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(2).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null) {
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(2).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(2).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(2).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(2).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(2).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(2).thirdTire.vid = wheel.vid;
                    carShafts.get(2).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(2).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null) {
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(2).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(2).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(2).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(2).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(2).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(2).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(2).secondTire.vid = wheel.vid;
                    carShafts.get(2).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(2).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null) {
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(2).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(2).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(2).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(2).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(2).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(2).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(2).firstTire.vid = wheel.vid;
                    carShafts.get(2).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(2).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;

                // Shaft 3 holds 11 to 14. None of these are in the default wheelModels lists, so
                // they only get data when the server's list names them.
                case 11:
                    if (carShafts.get(3).forthTire.tireInfo == null) {
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(3).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(3).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(3).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(3).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(3).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(3).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(3).forthTire.vid = wheel.vid;
                    carShafts.get(3).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(3).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 12:
                    if (carShafts.get(3).thirdTire.tireInfo == null) {
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(3).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(3).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(3).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(3).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(3).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(3).thirdTire.vid = wheel.vid;
                    carShafts.get(3).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(3).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 13:
                    if (carShafts.get(3).secondTire.tireInfo == null) {
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(3).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(3).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(3).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(3).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(3).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(3).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(3).secondTire.vid = wheel.vid;
                    carShafts.get(3).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(3).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 14:
                    if (carShafts.get(3).firstTire.tireInfo == null) {
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(3).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(3).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(3).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(3).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(3).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(3).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(3).firstTire.vid = wheel.vid;
                    carShafts.get(3).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(3).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;

                // Shaft 4, the one flagged with isTuokaFirthShaft, takes 15 to 18.
                case 15:
                    if (carShafts.get(4).forthTire.tireInfo == null) {
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(4).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(4).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(4).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(4).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(4).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(4).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(4).forthTire.vid = wheel.vid;
                    carShafts.get(4).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(4).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 16:
                    if (carShafts.get(4).thirdTire.tireInfo == null) {
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(4).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(4).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(4).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(4).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(4).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(4).thirdTire.vid = wheel.vid;
                    carShafts.get(4).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(4).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 17:
                    if (carShafts.get(4).secondTire.tireInfo == null) {
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(4).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(4).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(4).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(4).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(4).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(4).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(4).secondTire.vid = wheel.vid;
                    carShafts.get(4).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(4).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 18:
                    if (carShafts.get(4).firstTire.tireInfo == null) {
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(4).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(4).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(4).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(4).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(4).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(4).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(4).firstTire.vid = wheel.vid;
                    carShafts.get(4).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(4).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;


                // Shaft 5 takes 19 to 22, 19 in the fourth slot and 22 in the first.
                case 19:
                    if (carShafts.get(5).forthTire.tireInfo == null) {
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(5).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(5).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(5).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(5).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(5).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(5).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(5).forthTire.vid = wheel.vid;
                    carShafts.get(5).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(5).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 20:
                    if (carShafts.get(5).thirdTire.tireInfo == null) {
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(5).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(5).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(5).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(5).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(5).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(5).thirdTire.vid = wheel.vid;
                    carShafts.get(5).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(5).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 21:
                    if (carShafts.get(5).secondTire.tireInfo == null) {
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(5).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(5).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(5).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(5).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(5).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(5).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(5).secondTire.vid = wheel.vid;
                    carShafts.get(5).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(5).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 22:
                    if (carShafts.get(5).firstTire.tireInfo == null) {
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(5).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(5).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(5).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(5).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(5).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(5).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(5).firstTire.vid = wheel.vid;
                    carShafts.get(5).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(5).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;


                // Shaft 6 takes 23 to 26, the last group present in the default lists.
                case 23:
                    if (carShafts.get(6).forthTire.tireInfo == null) {
                        carShafts.get(6).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(6).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(6).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(6).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(6).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(6).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(6).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(6).forthTire.vid = wheel.vid;
                    carShafts.get(6).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(6).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 24:
                    if (carShafts.get(6).thirdTire.tireInfo == null) {
                        carShafts.get(6).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(6).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(6).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(6).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(6).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(6).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(6).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(6).thirdTire.vid = wheel.vid;
                    carShafts.get(6).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(6).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 25:
                    if (carShafts.get(6).secondTire.tireInfo == null) {
                        carShafts.get(6).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(6).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(6).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(6).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(6).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(6).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(6).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(6).secondTire.vid = wheel.vid;
                    carShafts.get(6).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(6).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 26:
                    if (carShafts.get(6).firstTire.tireInfo == null) {
                        carShafts.get(6).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(6).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(6).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(6).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(6).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(6).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(6).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(6).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(6).firstTire.vid = wheel.vid;
                    carShafts.get(6).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(6).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;


                // Shafts 7 to 9 take 27 to 38 in the same pattern. Like 11 to 14, these need the
                // server's list.
                case 27:
                    if (carShafts.get(7).forthTire.tireInfo == null) {
                        carShafts.get(7).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(7).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(7).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(7).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(7).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(7).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(7).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(7).forthTire.vid = wheel.vid;
                    carShafts.get(7).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(7).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 28:
                    if (carShafts.get(7).thirdTire.tireInfo == null) {
                        carShafts.get(7).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(7).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(7).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(7).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(7).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(7).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(7).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(7).thirdTire.vid = wheel.vid;
                    carShafts.get(7).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(7).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 29:
                    if (carShafts.get(7).secondTire.tireInfo == null) {
                        carShafts.get(7).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(7).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(7).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(7).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(7).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(7).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(7).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(7).secondTire.vid = wheel.vid;
                    carShafts.get(7).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(7).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 30:
                    if (carShafts.get(7).firstTire.tireInfo == null) {
                        carShafts.get(7).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(7).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(7).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(7).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(7).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(7).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(7).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(7).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(7).firstTire.vid = wheel.vid;
                    carShafts.get(7).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(7).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 31:
                    if (carShafts.get(8).forthTire.tireInfo == null) {
                        carShafts.get(8).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(8).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(8).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(8).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(8).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(8).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(8).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(8).forthTire.vid = wheel.vid;
                    carShafts.get(8).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(8).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 32:
                    if (carShafts.get(8).thirdTire.tireInfo == null) {
                        carShafts.get(8).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(8).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(8).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(8).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(8).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(8).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(8).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(8).thirdTire.vid = wheel.vid;
                    carShafts.get(8).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(8).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 33:
                    if (carShafts.get(8).secondTire.tireInfo == null) {
                        carShafts.get(8).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(8).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(8).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(8).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(8).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(8).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(8).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(8).secondTire.vid = wheel.vid;
                    carShafts.get(8).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(8).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 34:
                    if (carShafts.get(8).firstTire.tireInfo == null) {
                        carShafts.get(8).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(8).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(8).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(8).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(8).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(8).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(8).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(8).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(8).firstTire.vid = wheel.vid;
                    carShafts.get(8).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(8).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 35:
                    if (carShafts.get(9).forthTire.tireInfo == null) {
                        carShafts.get(9).forthTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).forthTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(9).forthTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(9).forthTire.temperature = wheel.wheelTemperature;
                    carShafts.get(9).forthTire.pressure = wheel.wheelPressure;
                    carShafts.get(9).forthTire.warningStatus = wheel.warningStatus;
                    carShafts.get(9).forthTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(9).forthTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(9).forthTire.vid = wheel.vid;
                    carShafts.get(9).forthTire.warningTypes = wheel.warningTypes;
                    carShafts.get(9).forthTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 36:
                    if (carShafts.get(9).thirdTire.tireInfo == null) {
                        carShafts.get(9).thirdTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).thirdTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(9).thirdTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(9).thirdTire.temperature = wheel.wheelTemperature;
                    carShafts.get(9).thirdTire.pressure = wheel.wheelPressure;
                    carShafts.get(9).thirdTire.warningStatus = wheel.warningStatus;
                    carShafts.get(9).thirdTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(9).thirdTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(9).thirdTire.vid = wheel.vid;
                    carShafts.get(9).thirdTire.warningTypes = wheel.warningTypes;
                    carShafts.get(9).thirdTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 37:
                    if (carShafts.get(9).secondTire.tireInfo == null) {
                        carShafts.get(9).secondTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).secondTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(9).secondTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(9).secondTire.temperature = wheel.wheelTemperature;
                    carShafts.get(9).secondTire.pressure = wheel.wheelPressure;
                    carShafts.get(9).secondTire.warningStatus = wheel.warningStatus;
                    carShafts.get(9).secondTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(9).secondTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(9).secondTire.vid = wheel.vid;
                    carShafts.get(9).secondTire.warningTypes = wheel.warningTypes;
                    carShafts.get(9).secondTire.warningStatusNum = wheel.warningStatusNum;
                    break;
                case 38:
                    if (carShafts.get(9).firstTire.tireInfo == null) {
                        carShafts.get(9).firstTire.tireInfo = new TireInfo();
                    }
                    carShafts.get(9).firstTire.tireInfo.wheelId = wheel.wheelId;
                    carShafts.get(9).firstTire.tireInfo.gpsTime = wheel.gpsTime;
                    carShafts.get(9).firstTire.temperature = wheel.wheelTemperature;
                    carShafts.get(9).firstTire.pressure = wheel.wheelPressure;
                    carShafts.get(9).firstTire.warningStatus = wheel.warningStatus;
                    carShafts.get(9).firstTire.warningTimeLong = wheel.warningTimeLong;
                    carShafts.get(9).firstTire.mileageTotal = wheel.mileageTotal;
                    carShafts.get(9).firstTire.vid = wheel.vid;
                    carShafts.get(9).firstTire.warningTypes = wheel.warningTypes;
                    carShafts.get(9).firstTire.warningStatusNum = wheel.warningStatusNum;
                    break;

                // Spare positions are placed on no shaft; each matching wheel is appended to
                // backupTires, which initData emptied. The same wheel listed twice in
                // filteringWheels would be appended twice.
                case 801:
                case 802:
                case 811:
                case 812:

                    backupTires.add(wheel);
                    break;
            }
        }

        // The adapter gets the head flag again, then the spares, and last the rebuilt shafts
        // together with the whole reply.
        locationTirePressureDataAdapter.setHeadFlag(tireInfo2.headFlag);
        locationTirePressureDataAdapter.setBackupTires(backupTires);
        locationTirePressureDataAdapter.setData(carShafts, tireInfo2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks. A message already posted to handler is not removed by
        // this call.
        timer.cancel();
    }

    /**
     * Only builds the Timer and its task; the caller schedules them, as initView does right after.
     * Each run just posts a message with what = 1, and handler carries out the request on the
     * thread that created it.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and handleMessage runs there. Only what == 1 with a
     * non-empty vehicleId starts a tire refresh; other messages pass through with nothing done.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !StringUtil.isEmpty(vehicleId)) {
                requestWheelInfo(Integer.parseInt(vehicleId));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Second step of each tire refresh, called by requestWheelInfo after a successful reply. It
     * decides which positions to show, pairs them with the wheels in tireInfo2, and calls
     * initData, so the shafts shown change only when this request succeeds. A failure leaves the
     * previous display in place.
     */
    public void getVehicleModelRequest(String vehicleId) {
        MyApplication.liteHttp.executeAsync(new GetVehicleModelParam(vehicleId).setHttpListener(new HttpListener<GetVehicleModelModel>() {
            @Override
            public void onSuccess(GetVehicleModelModel tireInfoModel, Response<GetVehicleModelModel> response) {
                // A null body or a non-200 status ends the refresh here; a message is shown only
                // when a body exists.
                if (tireInfoModel == null || tireInfoModel.status != 200) {
                    if (tireInfoModel != null) {
                        Global.messageTip(VehicleLocationActivity.this, tireInfoModel.status, Global.message500Type);
                    }
                    return;
                }

                getVehicleModel = tireInfoModel.result;
                // With a null result, nothing below rebuilds wheelModels, so the list from the
                // previous tick is used; on the first tick that list is empty.
                if (getVehicleModel != null) {
                    wheelModels.clear();
                    // For example, the text "2,1,801" gives ["2", "1", "801"], which keeps one
                    // spare. An entry such as " 1" with a space never matches a wheel, and then
                    // Integer.parseInt throws on it further down.
                    if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                        String[] split = getVehicleModel.wheelModel.split(",");
                        wheelModels = new ArrayList<String>(Arrays.asList(split));
                    } else {
                        // A headFlag of 0 selects positions 1 to 10 and 15 to 26, a headFlag of 1
                        // only 1 to 10, and any other value only 15 to 26. Within each shaft the
                        // higher number comes first, matching the slot order in initData. Spare
                        // positions and 11 to 14 and 27 to 38 are never in these lists.
                        if (getVehicleModel.headFlag == 0) {
                            wheelModels.add("2");
                            wheelModels.add("1");
                            wheelModels.add("6");
                            wheelModels.add("5");
                            wheelModels.add("4");
                            wheelModels.add("3");
                            wheelModels.add("10");
                            wheelModels.add("9");
                            wheelModels.add("8");
                            wheelModels.add("7");
                            wheelModels.add("18");
                            wheelModels.add("17");
                            wheelModels.add("16");
                            wheelModels.add("15");
                            wheelModels.add("22");
                            wheelModels.add("21");
                            wheelModels.add("20");
                            wheelModels.add("19");
                            wheelModels.add("26");
                            wheelModels.add("25");
                            wheelModels.add("24");
                            wheelModels.add("23");

                        } else if (getVehicleModel.headFlag == 1) {
                            wheelModels.add("2");
                            wheelModels.add("1");
                            wheelModels.add("6");
                            wheelModels.add("5");
                            wheelModels.add("4");
                            wheelModels.add("3");
                            wheelModels.add("10");
                            wheelModels.add("9");
                            wheelModels.add("8");
                            wheelModels.add("7");
                        } else {
                            wheelModels.add("18");
                            wheelModels.add("17");
                            wheelModels.add("16");
                            wheelModels.add("15");
                            wheelModels.add("22");
                            wheelModels.add("21");
                            wheelModels.add("20");
                            wheelModels.add("19");
                            wheelModels.add("26");
                            wheelModels.add("25");
                            wheelModels.add("24");
                            wheelModels.add("23");
                        }
                    }
                }
                // The wheel list comes from the stored tire reply, not from this response.
                wheels = tireInfo2.wheels;
                filteringWheels.clear();

                // For each wanted position, the reported wheels are scanned in order; the first
                // match is taken and the scan stops. If the last wheel is reached without a match,
                // an empty TireInfo2Son with just that number is added instead, so filteringWheels
                // gets exactly one entry per wheelModels entry. For example, wanted ["2", "1"]
                // with reported positions [1] gives [empty 2, wheel 1].
                for (int i = 0; i < wheelModels.size(); i++) {
                    String string = wheelModels.get(i);
                    if (wheels.size() != 0) {
                        for (int j = 0; j < wheels.size(); j++) {
                            TireInfo2Son wheel = wheels.get(j);
                            // The position is compared as text, so "7" matches wheelPositionNo 7
                            // but "07" does not.
                            if (("" + wheel.wheelPositionNo).equals(string)) {
                                filteringWheels.add(wheel);
                                break;
                            } else {
                                // The placeholder is added only when checking the final wheel,
                                // after every earlier wheel failed to match.
                                if (j == wheels.size() - 1) {
                                    TireInfo2Son wheel2 = new TireInfo2Son();
                                    wheel2.wheelPositionNo = Integer.parseInt(string);
                                    filteringWheels.add(wheel2);
                                }
                            }
                        }
                    } else {
                        // With no reported wheels, every wanted position becomes a placeholder, so
                        // each wanted slot still appears, with empty readings.
                        TireInfo2Son wheel = new TireInfo2Son();
                        wheel.wheelPositionNo = Integer.parseInt(string);
                        filteringWheels.add(wheel);
                    }
                }
                tireInfo2.wheels = wheels;
                // initData returns early only when tireInfo2 is null; here it is set, so the
                // shafts are rebuilt.
                initData();
            }


            @Override
            public void onFailure(HttpException error, Response<GetVehicleModelModel> response) {
                // The error goes to MyHttpExceptHandler and the log. wheelModels, filteringWheels
                // and the shafts keep their last values until a later tick succeeds.
                super.onFailure(error, response);
                new MyHttpExceptHandler(VehicleLocationActivity.this).handleException(error);
                String errorMsg = error.getMessage();
                Log.e("onFailure", errorMsg);
            }
        }));
    }

    /**
     * 请求数据
     */
    public void requestWheelInfo(int vehicleId) {
        // First step of each tire refresh, called once from initView and then on every timer tick.
        // A 200 reply replaces tireInfo2 and starts getVehicleModelRequest for the same vehicle.
        // Any other status shows a message and ends the chain, so the display is not rebuilt that
        // tick. Each tick sends two requests one after the other, and nothing here waits for one
        // tick's chain to finish before the next tick starts.
        MyApplication.liteHttp.executeAsync(new TireInfoParam(vehicleId, MyApplication.language).setHttpListener(new HttpListener<TireInfoModel>() {
            @Override
            public void onSuccess(TireInfoModel tireInfoModel, Response<TireInfoModel> response) {
                if (tireInfoModel.status == 200) {
                    tireInfo2 = tireInfoModel.result;
                } else {
                    Global.messageTip(VehicleLocationActivity.this, tireInfoModel.status, Global.message500Type);
                    return;
                }
                // The head flag goes to the adapter right away; setData sends it again once the
                // shafts are rebuilt.
                locationTirePressureDataAdapter.setHeadFlag(tireInfo2.headFlag);
                // vehicleId here is the int parameter, turned back into text for the model
                // request.
                getVehicleModelRequest("" + vehicleId);
            }

            @Override
            public void onFailure(HttpException error, Response<TireInfoModel> response) {
                super.onFailure(error, response);
                new MyHttpExceptHandler(VehicleLocationActivity.this).handleException(error);
                String errorMsg = error.getMessage();
                Log.e("onFailure", errorMsg);
            }
        }));
    }

    /**
     * Switches between the two tabs. The location tab shows ll_map and hides the list, and the
     * tire tab does the reverse; the tapped label takes the hover colour and the other the plain
     * one. super.onClick runs first for every click, and ids not listed fall to default.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_vehicle_location:
                ll_map.setVisibility(View.VISIBLE);
                lv_tire_pressure_data.setVisibility(View.GONE);
                tv_vehicle_location.setTextColor(getResources().getColor(R.color.tab_text_color_hover));
                tv_tire_pressure_data.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case R.id.tv_tire_pressure_data:
                ll_map.setVisibility(View.GONE);
                lv_tire_pressure_data.setVisibility(View.VISIBLE);
                tv_vehicle_location.setTextColor(getResources().getColor(R.color.tab_text_color));
                tv_tire_pressure_data.setTextColor(getResources().getColor(R.color.tab_text_color_hover));
                break;
            default:
                break;
        }
    }

    /**
     * Centres the camera on the vehicle using bounds built from a single point, with 15 pixels of
     * padding. If the location reply has not arrived when the map finishes loading, location is
     * null and the camera stays where it is; setMarker does not move the camera itself.
     */
    @Override
    public void onMapLoaded() {
        if (location == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(location).build();
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Returning false keeps the map's default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    public void clearTireData() {

    }
}
