/*
 * Shows one vehicle's last reported GPS position as a custom marker on a Google map and, in a
 * second tab, a list of its tire readings laid out by axle. When the map becomes ready a single
 * location request runs, and its response is drawn into an inflated info view that is rendered to
 * a bitmap and used as the marker icon. Tire data is fetched once at start and then on every timer
 * tick, which the handler turns into a request on the main thread; each tire response chains a
 * vehicle-model request whose wheel-position list pads the reported wheels with empty entries.
 * initData then rebuilds a fixed six-axle layout and setData copies each reading into its slot
 * before the adapter gets the result. The fields tireInfo2, wheelModels and carShafts carry state
 * between these chained callbacks, and onDestroy stops the timer and drops queued ticks.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Of the three callback interfaces, only the map-ready callback does work here; the marker-click
 * callback keeps the default behaviour and both geocode callbacks have empty bodies.
 */
public class GoogleVehicleLocationActivity extends BaseActivity implements
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Null until onMapReady runs; setMarker dereferences it, which is why the location request is
     * started from onMapReady.
     */
    private GoogleMap mMap;
    private VehicleLocationModel vehicleLocationModel;
    /**
     * Vehicle id taken from the launching intent; it is parsed with Integer.parseInt wherever tire
     * data is requested, so when not empty it must be a plain decimal string.
     */
    public String vehicleId;
    /**
     * Created and shown for each location request and dismissed in both of its callbacks; tire
     * polling does not use it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Latest vehicle-model result; its wheelModel string or, when that is empty, its headFlag
     * decides which wheel positions get placeholder entries.
     */
    private GetVehicleModel getVehicleModel;
    /**
     * Six axles rebuilt by initData on each vehicle-model response; setData relies on indexes 0 to
     * 5 existing, in the order initData adds them.
     */
    private List<CarShaft> carShafts = new ArrayList<CarShaft>();

    /**
     * Last position taken from a location response; it is kept when a later response has no
     * coordinates, so setMarker then reuses the old point, and it stays null until a response
     * carries both values.
     */
    private LatLng location = null;
    private GeocodeSearch geocodeSearch;
    /**
     * Result of the last successful location request; setMarker is also called with it after a
     * non-200 status, so it may still hold an older value or null.
     */
    private VehicleLocation vehicleLocation;

    private TextView tv_vehicle_location;
    private TextView tv_tire_pressure_data;
    private ListView lv_tire_pressure_data;
    /**
     * Latest tire response; its wheels list is padded in place with placeholder positions by the
     * vehicle-model callback before initData reads it.
     */
    private TireInfo2 tireInfo2;
    /**
     * Only created when vehicleId is non-empty; every path that uses it starts from a tire
     * request, which is itself only made for a non-empty id.
     */
    private TirePressureData2Adapter locationTirePressureDataAdapter;
    /**
     * Same pattern parses and re-formats gpsTime in setMarker, so a time that parses is shown in
     * exactly this layout.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Fires timerTask on its own background thread; the task only posts a message, so the request
     * itself starts on the handler's thread.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Wheel positions expected for the vehicle, as decimal strings: either the server's
     * comma-separated wheelModel or a default set chosen by headFlag.
     */
    private ArrayList<String> wheelModels = new ArrayList<String>();
    /**
     * After each vehicle-model response this refers to the same list object as tireInfo2.wheels,
     * not a copy.
     */
    private ArrayList<TireInfo2Son> wheels = new ArrayList<TireInfo2Son>();

    /**
     * Map container shown by the location tab and hidden by the tire tab.
     */
    private View ll_map;


    /**
     * Sets up views, the tire list adapter and periodic tire polling; the map and the location
     * request are driven separately through onMapReady.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_google_vehicle_location);
        vehicleId = getIntent().getStringExtra("vehicleId");
        ll_map=findViewById(R.id.ll_map);

        tv_vehicle_location = (TextView) findViewById(R.id.tv_vehicle_location);
        tv_tire_pressure_data = (TextView) findViewById(R.id.tv_tire_pressure_data);
        lv_tire_pressure_data = (ListView) findViewById(R.id.lv_tire_pressure_data);

        // With an empty id no adapter is set, and neither the request below nor the timer-driven
        // ones are made, so the list stays empty.
        if (!StringUtil.isEmpty(vehicleId)) {
            locationTirePressureDataAdapter = new TirePressureData2Adapter(this, Integer.parseInt(vehicleId));
            lv_tire_pressure_data.setAdapter(locationTirePressureDataAdapter);
        }
        setListener();

        // Starts with the tire-pressure label in the highlight colour; the visibility of the map
        // and the list comes from the layout until a tab is clicked.
        tv_vehicle_location.setTextColor(getResources().getColor(R.color.tab_text_color));
        tv_tire_pressure_data.setTextColor(getResources().getColor(R.color.tab_text_color_hover));

    /* 定时器 */
        startTimer();
    /*执行定时器*/
        timer.schedule(timerTask, 1000, 5000);


        // Fetches tire data right away; the timer scheduled above first fires after 1000 ms and
        // then every 5000 ms, repeating this same request through the handler.
        if (!StringUtil.isEmpty(vehicleId))
            requestWheelInfo(Integer.parseInt(vehicleId));
    }

    /**
     * Both tab labels report to this activity's onClick, which switches between the map and the
     * list.
     */
    public void setListener() {
        tv_vehicle_location.setOnClickListener(this);
        tv_tire_pressure_data.setOnClickListener(this);
    }

    /**
     * Fetches the vehicle's position once and draws it; it runs only from onMapReady, so mMap is
     * already set when setMarker uses it. The loading dialog stays up until either callback
     * dismisses it.
     */
    public void request() {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleLocationParam(vehicleId, MyApplication.language).setHttpListener(new HttpListener<VehicleLocationModel>() {
            @Override
            public void onSuccess(VehicleLocationModel t, Response<VehicleLocationModel> response) {
                // A non-200 status only shows a message and leaves vehicleLocation as it was, so
                // the marker below is drawn from the previous result, or skipped when there was no
                // earlier position.
                if (t.status == 200) {
                    vehicleLocation = t.result;
                } else {
                    Global.messageTip(GoogleVehicleLocationActivity.this, t.status, Global.message500Type);
                }
                setMarker(vehicleLocation);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleLocationModel> response) {
                // On a transport failure no marker is drawn; the shared exception handler reports
                // the error and the dialog is closed so the screen is not left covered.
                super.onFailure(e, response);
                new MyHttpExceptHandler(GoogleVehicleLocationActivity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * Fills the text fields of an inflated info layout from the given location, renders that
     * layout to a bitmap for the marker icon, adds the marker and moves the camera onto the point.
     * Null or missing coordinates fall back to the previously stored location.
     */
    public void setMarker(VehicleLocation vehicleLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Both coordinate strings must be present to replace location; they go through
        // Double.parseDouble, which throws on text that is not a number.
        if (vehicleLocation != null && !StringUtil.isEmpty(vehicleLocation.latitude) && !StringUtil.isEmpty(vehicleLocation.longitude))
            location = new LatLng(Double.parseDouble(vehicleLocation.latitude), Double.parseDouble(vehicleLocation.longitude));
        // Inflated with no parent because it is never attached to the window; convertViewToBitmap
        // measures and lays it out by itself.
        View view = getLayoutInflater().inflate(R.layout.my_infowindow2, null);
        TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        TextView tv_hight = (TextView) view.findViewById(R.id.tv_hight);
        TextView tv_fuel = (TextView) view.findViewById(R.id.tv_fuel);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

        if (vehicleLocation != null) {
            tv_car_number.setText(vehicleLocation.vehiclePlantNo);
            tv_status.setText(vehicleLocation.gpsStatus);

            // An empty value clears the field instead of showing a bare unit.
            if (StringUtil.isEmpty(vehicleLocation.travelFinalSpeed))
                tv_speed.setText("");
            else {
                // Chinese locale shows the raw value with the kmh2 string resource; otherwise
                // UnitUtil converts the value and supplies the unit for this context.
                if (MyApplication.isChinese)
                    tv_speed.setText(vehicleLocation.travelFinalSpeed + getString(R.string.kmh2));
                else
                    tv_speed.setText(UnitUtil.getSpeedValue(vehicleLocation.travelFinalSpeed, this) + UnitUtil.getSpeedUnit(this));
            }
            if (StringUtil.isEmpty(vehicleLocation.atl))
                tv_hight.setText("");
            else
                tv_hight.setText(vehicleLocation.atl + getString(R.string.m));
            if (StringUtil.isEmpty(vehicleLocation.fuel))
                tv_fuel.setText("");
            else {
                // Same split as speed: raw value plus the l string resource for Chinese, UnitUtil
                // conversion and unit otherwise.
                if (MyApplication.isChinese)
                    tv_fuel.setText(vehicleLocation.fuel + getString(R.string.l));
                else
                    tv_fuel.setText(UnitUtil.getVolumeValue(vehicleLocation.fuel,this) + UnitUtil.getVolumeUnit(this));
            }
            // The raw text is set first so it stays visible when parsing fails; the empty catch
            // keeps that raw value.
            tv_time.setText(vehicleLocation.gpsTime);
            try {
                // DateFormat.parse reads from the start and ignores trailing text, so a time with
                // extra characters after the seconds is shown re-formatted without them.
                Date dt = sdf.parse(vehicleLocation.gpsTime);
                tv_time.setText(sdf.format(dt));
            } catch (Exception e) {
            }

        }

        // Without any known position no marker is added and the camera is not moved; the filled
        // info view is simply discarded.
        if (location == null)
            return;
        markerOptions.position(location);
        markerOptions.draggable(true);
        markerOptions.visible(true);
        // The whole info view becomes the marker image, so the vehicle details are visible on the
        // map without tapping.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        Marker marker = mMap.addMarker(markerOptions);
        // The location object rides on the marker as its tag so marker-related code can read it
        // back.
        marker.setTag(vehicleLocation);

        // Bounds of a single point with 10 px padding, so the camera is centred on the vehicle
        // rather than fitted to an area.
        LatLngBounds bounds = new LatLngBounds.Builder().include(location).build();

        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * 将一个放在xml文件中的View转相应的Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take the size its content wants; without measure and layout an
        // unattached view has zero size and yields no cache image.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The returned bitmap is the view's own drawing cache, built here from the just-laid-out
        // view.
        view.buildDrawingCache();
        // 使用getDrawingCache()方法获得视图的缓存图像即可
        return view.getDrawingCache();

    }

    @Override
    public void changeTopBarValue() {
        // Sets the shared top bar title for this screen.
        top_tv_mid.setText(R.string.vehicle_location);
    }

    /**
     * Rebuilds carShafts as six fixed axles by position number: a two-tire head axle (1, 2), two
     * four-tire axles (3 to 6, 7 to 10), a first trailer axle (15 to 18) and two more (19 to 22,
     * 23 to 26). Positions 11 to 14 have no slot. Returns early before any tire response has
     * arrived, leaving the previous layout in place.
     */
    private void initData() {
        if (tireInfo2 == null)
            return;
        carShafts.clear();

        // Head axle: only the middle two slots hold tires, position 2 in the second slot and 1 in
        // the third; the outer slots get empty Tire objects and tireCount is 2.
        CarShaft carShafts1 = new CarShaft();
        carShafts1.isHeadFirthShaft = true;
        carShafts1.carNumber = tireInfo2.lpn;
        carShafts1.repeaterVoltageStatus = "";
        carShafts1.firstTire = new Tire();
        carShafts1.secondTire = new Tire(Global.getWheelPoint(2), "2", 2);
        carShafts1.thirdTire = new Tire(Global.getWheelPoint(1), "1", 1);
        carShafts1.forthTire = new Tire();
        carShafts1.tireCount = 2;
        carShafts.add(carShafts1);

        CarShaft carShafts2 = new CarShaft();
        // Within each four-tire axle the first slot holds the highest number and the fourth the
        // lowest, here 6, 5, 4, 3; setData relies on this same mapping.
        carShafts2.firstTire = new Tire(Global.getWheelPoint(6), "6", 6);
        carShafts2.secondTire = new Tire(Global.getWheelPoint(5), "5", 5);
        carShafts2.thirdTire = new Tire(Global.getWheelPoint(4), "4", 4);
        carShafts2.forthTire = new Tire(Global.getWheelPoint(3), "3", 3);
        carShafts.add(carShafts2);

        CarShaft carShafts3 = new CarShaft();
        carShafts3.firstTire = new Tire(Global.getWheelPoint(10), "10", 10);
        carShafts3.secondTire = new Tire(Global.getWheelPoint(9), "9", 9);
        carShafts3.thirdTire = new Tire(Global.getWheelPoint(8), "8", 8);
        carShafts3.forthTire = new Tire(Global.getWheelPoint(7), "7", 7);
        carShafts.add(carShafts3);

        CarShaft carShafts4 = new CarShaft();
        // First trailer axle carries both the plate number and the glpn value, just as the head
        // axle carries the plate.
        carShafts4.isTuokaFirthShaft = true;
        carShafts4.carNumber = tireInfo2.lpn;
        carShafts4.glpn = tireInfo2.glpn;
        carShafts4.repeaterVoltageStatus = "";
        carShafts4.firstTire = new Tire(Global.getWheelPoint(18), "18", 18);
        carShafts4.secondTire = new Tire(Global.getWheelPoint(17), "17", 17);
        carShafts4.thirdTire = new Tire(Global.getWheelPoint(16), "16", 16);
        carShafts4.forthTire = new Tire(Global.getWheelPoint(15), "15", 15);
        carShafts.add(carShafts4);

        CarShaft carShafts5 = new CarShaft();
        carShafts5.firstTire = new Tire(Global.getWheelPoint(22), "22", 22);
        carShafts5.secondTire = new Tire(Global.getWheelPoint(21), "21", 21);
        carShafts5.thirdTire = new Tire(Global.getWheelPoint(20), "20", 20);
        carShafts5.forthTire = new Tire(Global.getWheelPoint(19), "19", 19);
        carShafts.add(carShafts5);

        CarShaft carShafts6 = new CarShaft();
        carShafts6.firstTire = new Tire(Global.getWheelPoint(26), "26", 26);
        carShafts6.secondTire = new Tire(Global.getWheelPoint(25), "25", 25);
        carShafts6.thirdTire = new Tire(Global.getWheelPoint(24), "24", 24);
        carShafts6.forthTire = new Tire(Global.getWheelPoint(23), "23", 23);
        carShafts.add(carShafts6);


        // Copies the readings into the freshly built slots and pushes them to the adapter.
        setData(tireInfo2);
    }

    /**
     * Copies each wheel reading of data into the slot initData made for its position, then hands
     * the axles and data to the adapter. carShafts must already hold the six axles from initData,
     * since slots are reached by fixed index.
     */
    public void setData(TireInfo2 data) {
        // Only the head axle gets the response-level GPS time; each tire gets its own time inside
        // tireInfo.
        carShafts.get(0).gpsTime = data.gpsTime;
        // These locals shadow the fields wheelModels and wheels; the loop reads data.wheels, not
        // the field lists.
        ArrayList<TireInfo2Son> wheelModels = data.wheels;
        for (int i = 0; i < wheelModels.size(); i++) {
            TireInfo2Son wheels = wheelModels.get(i);
            // Position-to-slot mapping mirrors initData: for example position 7 goes to
            // carShafts.get(2).forthTire and position 15 to carShafts.get(3).forthTire. Positions
            // without a case, such as 11 to 14 or above 26, are skipped, and a repeated position
            // overwrites the earlier entry's values.
            switch (wheels.wheelPositionNo) {//胎位
                case 1:
                    // Creates the per-tire info holder if the Tire has none, then copies id and
                    // time into it and the readings onto the Tire itself; placeholder entries just
                    // copy their default field values.
                    if (carShafts.get(0).thirdTire.tireInfo == null)//胎位信息
                        carShafts.get(0).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(0).thirdTire.tireInfo.wheelId = wheels.wheelId;//胎id
                    carShafts.get(0).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(0).thirdTire.temperature = wheels.wheelTemperature;//胎温
                    carShafts.get(0).thirdTire.pressure = wheels.wheelPressure;//胎压
                    carShafts.get(0).thirdTire.warningStatus = wheels.warningStatus;//胎状态
                    carShafts.get(0).thirdTire.warningTimeLong = wheels.warningTimeLong;//胎状态持续时间
                    carShafts.get(0).thirdTire.mileageTotal = wheels.mileageTotal;//行驶公里
                    carShafts.get(0).thirdTire.warningTypes = wheels.warningTypes;//告警类型
                    break;
                case 2:
                    if (carShafts.get(0).secondTire.tireInfo == null)
                        carShafts.get(0).secondTire.tireInfo = new TireInfo();
                    carShafts.get(0).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(0).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(0).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(0).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(0).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(0).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(0).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(0).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 3:
                    if (carShafts.get(1).forthTire.tireInfo == null)
                        carShafts.get(1).forthTire.tireInfo = new TireInfo();
                    carShafts.get(1).forthTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(1).forthTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(1).forthTire.temperature = wheels.wheelTemperature;
                    carShafts.get(1).forthTire.pressure = wheels.wheelPressure;
                    carShafts.get(1).forthTire.warningStatus = wheels.warningStatus;
                    carShafts.get(1).forthTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(1).forthTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(1).forthTire.warningTypes = wheels.warningTypes;
                    break;
                case 4:
                    if (carShafts.get(1).thirdTire.tireInfo == null)
                        carShafts.get(1).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(1).thirdTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(1).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(1).thirdTire.temperature = wheels.wheelTemperature;
                    carShafts.get(1).thirdTire.pressure = wheels.wheelPressure;
                    carShafts.get(1).thirdTire.warningStatus = wheels.warningStatus;
                    carShafts.get(1).thirdTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(1).thirdTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(1).thirdTire.warningTypes = wheels.warningTypes;
                    break;
                case 5:
                    if (carShafts.get(1).secondTire.tireInfo == null)
                        carShafts.get(1).secondTire.tireInfo = new TireInfo();
                    carShafts.get(1).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(1).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(1).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(1).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(1).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(1).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(1).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(1).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 6:
                    if (carShafts.get(1).firstTire.tireInfo == null)
                        carShafts.get(1).firstTire.tireInfo = new TireInfo();
                    carShafts.get(1).firstTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(1).firstTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(1).firstTire.temperature = wheels.wheelTemperature;
                    carShafts.get(1).firstTire.pressure = wheels.wheelPressure;
                    carShafts.get(1).firstTire.warningStatus = wheels.warningStatus;
                    carShafts.get(1).firstTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(1).firstTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(1).firstTire.warningTypes = wheels.warningTypes;
                    break;
                case 7:
                    if (carShafts.get(2).forthTire.tireInfo == null)
                        carShafts.get(2).forthTire.tireInfo = new TireInfo();
                    carShafts.get(2).forthTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(2).forthTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(2).forthTire.temperature = wheels.wheelTemperature;
                    carShafts.get(2).forthTire.pressure = wheels.wheelPressure;
                    carShafts.get(2).forthTire.warningStatus = wheels.warningStatus;
                    carShafts.get(2).forthTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(2).forthTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(2).forthTire.warningTypes = wheels.warningTypes;
                    break;
                case 8:
                    if (carShafts.get(2).thirdTire.tireInfo == null)
                        carShafts.get(2).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(2).thirdTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(2).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(2).thirdTire.temperature = wheels.wheelTemperature;
                    carShafts.get(2).thirdTire.pressure = wheels.wheelPressure;
                    carShafts.get(2).thirdTire.warningStatus = wheels.warningStatus;
                    carShafts.get(2).thirdTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(2).thirdTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(2).thirdTire.warningTypes = wheels.warningTypes;
                    break;
                case 9:
                    if (carShafts.get(2).secondTire.tireInfo == null)
                        carShafts.get(2).secondTire.tireInfo = new TireInfo();
                    carShafts.get(2).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(2).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(2).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(2).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(2).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(2).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(2).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(2).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 10:
                    if (carShafts.get(2).firstTire.tireInfo == null)
                        carShafts.get(2).firstTire.tireInfo = new TireInfo();
                    carShafts.get(2).firstTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(2).firstTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(2).firstTire.temperature = wheels.wheelTemperature;
                    carShafts.get(2).firstTire.pressure = wheels.wheelPressure;
                    carShafts.get(2).firstTire.warningStatus = wheels.warningStatus;
                    carShafts.get(2).firstTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(2).firstTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(2).firstTire.warningTypes = wheels.warningTypes;
                    break;
                case 15:
                    if (carShafts.get(3).forthTire.tireInfo == null)
                        carShafts.get(3).forthTire.tireInfo = new TireInfo();
                    carShafts.get(3).forthTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(3).forthTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(3).forthTire.temperature = wheels.wheelTemperature;
                    carShafts.get(3).forthTire.pressure = wheels.wheelPressure;
                    carShafts.get(3).forthTire.warningStatus = wheels.warningStatus;
                    carShafts.get(3).forthTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(3).forthTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(3).forthTire.warningTypes = wheels.warningTypes;
                    break;
                case 16:
                    if (carShafts.get(3).thirdTire.tireInfo == null)
                        carShafts.get(3).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(3).thirdTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(3).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(3).thirdTire.temperature = wheels.wheelTemperature;
                    carShafts.get(3).thirdTire.pressure = wheels.wheelPressure;
                    carShafts.get(3).thirdTire.warningStatus = wheels.warningStatus;
                    carShafts.get(3).thirdTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(3).thirdTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(3).thirdTire.warningTypes = wheels.warningTypes;
                    break;
                case 17:
                    if (carShafts.get(3).secondTire.tireInfo == null)
                        carShafts.get(3).secondTire.tireInfo = new TireInfo();
                    carShafts.get(3).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(3).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(3).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(3).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(3).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(3).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(3).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(3).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 18:
                    if (carShafts.get(3).firstTire.tireInfo == null)
                        carShafts.get(3).firstTire.tireInfo = new TireInfo();
                    carShafts.get(3).firstTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(3).firstTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(3).firstTire.temperature = wheels.wheelTemperature;
                    carShafts.get(3).firstTire.pressure = wheels.wheelPressure;
                    carShafts.get(3).firstTire.warningStatus = wheels.warningStatus;
                    carShafts.get(3).firstTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(3).firstTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(3).firstTire.warningTypes = wheels.warningTypes;
                    break;
                case 19:
                    if (carShafts.get(4).forthTire.tireInfo == null)
                        carShafts.get(4).forthTire.tireInfo = new TireInfo();
                    carShafts.get(4).forthTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(4).forthTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(4).forthTire.temperature = wheels.wheelTemperature;
                    carShafts.get(4).forthTire.pressure = wheels.wheelPressure;
                    carShafts.get(4).forthTire.warningStatus = wheels.warningStatus;
                    carShafts.get(4).forthTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(4).forthTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(4).forthTire.warningTypes = wheels.warningTypes;
                    break;
                case 20:
                    if (carShafts.get(4).thirdTire.tireInfo == null)
                        carShafts.get(4).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(4).thirdTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(4).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(4).thirdTire.temperature = wheels.wheelTemperature;
                    carShafts.get(4).thirdTire.pressure = wheels.wheelPressure;
                    carShafts.get(4).thirdTire.warningStatus = wheels.warningStatus;
                    carShafts.get(4).thirdTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(4).thirdTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(4).thirdTire.warningTypes = wheels.warningTypes;
                    break;
                case 21:
                    if (carShafts.get(4).secondTire.tireInfo == null)
                        carShafts.get(4).secondTire.tireInfo = new TireInfo();
                    carShafts.get(4).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(4).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(4).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(4).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(4).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(4).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(4).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(4).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 22:
                    if (carShafts.get(4).firstTire.tireInfo == null)
                        carShafts.get(4).firstTire.tireInfo = new TireInfo();
                    carShafts.get(4).firstTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(4).firstTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(4).firstTire.temperature = wheels.wheelTemperature;
                    carShafts.get(4).firstTire.pressure = wheels.wheelPressure;
                    carShafts.get(4).firstTire.warningStatus = wheels.warningStatus;
                    carShafts.get(4).firstTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(4).firstTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(4).firstTire.warningTypes = wheels.warningTypes;
                    break;
                case 23:
                    if (carShafts.get(5).forthTire.tireInfo == null)
                        carShafts.get(5).forthTire.tireInfo = new TireInfo();
                    carShafts.get(5).forthTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(5).forthTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(5).forthTire.temperature = wheels.wheelTemperature;
                    carShafts.get(5).forthTire.pressure = wheels.wheelPressure;
                    carShafts.get(5).forthTire.warningStatus = wheels.warningStatus;
                    carShafts.get(5).forthTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(5).forthTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(5).forthTire.warningTypes = wheels.warningTypes;
                    break;
                case 24:
                    if (carShafts.get(5).thirdTire.tireInfo == null)
                        carShafts.get(5).thirdTire.tireInfo = new TireInfo();
                    carShafts.get(5).thirdTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(5).thirdTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(5).thirdTire.temperature = wheels.wheelTemperature;
                    carShafts.get(5).thirdTire.pressure = wheels.wheelPressure;
                    carShafts.get(5).thirdTire.warningStatus = wheels.warningStatus;
                    carShafts.get(5).thirdTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(5).thirdTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(5).thirdTire.warningTypes = wheels.warningTypes;
                    break;
                case 25:
                    if (carShafts.get(5).secondTire.tireInfo == null)
                        carShafts.get(5).secondTire.tireInfo = new TireInfo();
                    carShafts.get(5).secondTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(5).secondTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(5).secondTire.temperature = wheels.wheelTemperature;
                    carShafts.get(5).secondTire.pressure = wheels.wheelPressure;
                    carShafts.get(5).secondTire.warningStatus = wheels.warningStatus;
                    carShafts.get(5).secondTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(5).secondTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(5).secondTire.warningTypes = wheels.warningTypes;
                    break;
                case 26:
                    if (carShafts.get(5).firstTire.tireInfo == null)
                        carShafts.get(5).firstTire.tireInfo = new TireInfo();
                    carShafts.get(5).firstTire.tireInfo.wheelId = wheels.wheelId;
                    carShafts.get(5).firstTire.tireInfo.gpsTime = wheels.gpsTime;
                    carShafts.get(5).firstTire.temperature = wheels.wheelTemperature;
                    carShafts.get(5).firstTire.pressure = wheels.wheelPressure;
                    carShafts.get(5).firstTire.warningStatus = wheels.warningStatus;
                    carShafts.get(5).firstTire.warningTimeLong = wheels.warningTimeLong;
                    carShafts.get(5).firstTire.mileageTotal = wheels.mileageTotal;
                    carShafts.get(5).firstTire.warningTypes = wheels.warningTypes;
                    break;
            }
        }
        // Head flag and axles both come from this same response, so the adapter gets a matching
        // pair.
        locationTirePressureDataAdapter.setHeadFlag(data.headFlag);
        locationTirePressureDataAdapter.setData(carShafts, data);
    }


    public void clearTireData() {
    }

    @Override
    public void refreshData() {

    }

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity,
     * the main thread, and requests start there rather than on the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // the timer runs even without a vehicle id, so only poll when one is set
            if (msg.what == 1 && !StringUtil.isEmpty(vehicleId)) {
                requestWheelInfo(Integer.parseInt(vehicleId));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returning false leaves the map's default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Stores the map, hides the zoom buttons and only then starts the location request, because
     * setMarker adds the marker through mMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(false);
        request();
    }

    /**
     * Only creates the timer and task; initView schedules them right after, so this must run
     * before that schedule call.
     */
    private void startTimer() {


        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // A new message is built each tick; what = 1 is the only value the handler acts
                // on.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

    }

    /**
     * Cancelling the timer prevents new ticks, and clearing the handler drops ticks already
     * queued, so those do not start further tire requests.
     */
    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //获取车型
    public void getVehicleModelRequest(final String vehicleId) {
        // Fetches the vehicle's wheel layout and merges it with the latest tire response: builds
        // the list of expected positions, adds an empty TireInfo2Son for each expected position
        // the response lacks, then rebuilds and fills the axles. It runs only after a successful
        // tire response, so tireInfo2 is set when it is read here.
        MyApplication.liteHttp.executeAsync(new GetVehicleModelParam(vehicleId).setHttpListener(new HttpListener<GetVehicleModelModel>() {
            @Override
            public void onSuccess(GetVehicleModelModel t, Response<GetVehicleModelModel> response) {
                // A null body does nothing; a non-200 status only shows a message and leaves the
                // list and axles untouched.
                if (t != null && t.status == 200) {
                    getVehicleModel = t.result;
                    // If the result is null, wheelModels keeps the list from the previous response
                    // and the padding below still runs with it.
                    if (getVehicleModel != null) {
                        if (!StringUtil.isEmpty(getVehicleModel.wheelModel)) {
                            // Server list wins when present, e.g. "2,1,6,5" becomes ["2", "1",
                            // "6", "5"]; entries are compared as text with each wheel's position
                            // and later parsed as ints, so they must be plain digits.
                            String[] strArr = getVehicleModel.wheelModel.split(",");
                            wheelModels = new ArrayList<String>(Arrays.asList(strArr));
                        } else {
                            // rebuilt on every poll, so start from an empty list
                            wheelModels.clear();
                            // headFlag 0: all 22 positions, head axles then trailer axles, in the
                            // same slot order as initData.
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
                                // headFlag 1: only the 10 head positions 1 to 10.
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
                                // Any other headFlag: only the 12 trailer positions 15 to 26.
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

                    // add an empty entry for every model position that has no reported wheel
                    wheels = tireInfo2.wheels;
                    // wheels is now the very list inside tireInfo2, so the additions below change
                    // tireInfo2 directly. Example: reported positions 1 and 2 with headFlag 1 and
                    // no server list leave 2 and 1 matched and add placeholders for 6, 5, 4, 3,
                    // 10, 9, 8 and 7, giving ten entries.
                    for (int i = 0; i < wheelModels.size(); i++) {
                        String wheelModel=wheelModels.get(i);
                        // An empty list has nothing to compare against, so each expected position
                        // is added directly.
                        if (wheels.size() == 0) {
                            TireInfo2Son son = new TireInfo2Son();
                            son.wheelPositionNo = Integer.parseInt(wheelModel);
                            wheels.add(son);
                        } else {
                            for (int j = 0; j < wheels.size(); j++) {
                                // Positions are matched by their decimal text, so a model entry
                                // like "03" would not match position 3.
                                String wheelPositionNo=""+wheels.get(j).wheelPositionNo;
                                if (wheelPositionNo.equals(wheelModel))
                                    break;
                                // Reaching the last entry without a match appends a placeholder;
                                // the list then grows by one, the loop visits that new entry,
                                // finds it equal and breaks, so each missing position is added
                                // once.
                                if (j == wheels.size() - 1) {
                                    TireInfo2Son son = new TireInfo2Son();
                                    son.wheelPositionNo = Integer.parseInt(wheelModel);
                                    wheels.add(son);
                                }
                            }
                        }
                    }

                    // Reassigns the same list object, so tireInfo2 is not changed by this step.
                    tireInfo2.wheels = wheels;

                    // initData rebuilds the axles and calls setData, which reaches the adapter, so
                    // each successful model response refreshes the list.
                    initData();
                } else if (t != null) {
                    Global.messageTip(GoogleVehicleLocationActivity.this, t.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetVehicleModelModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(GoogleVehicleLocationActivity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Fetches current tire readings for the vehicle; on success the chain continues with
     * getVehicleModelRequest, so the list only updates after both responses have arrived.
     */
    public void requestWheelInfo(final int vehicleId) {
        MyApplication.liteHttp.executeAsync(new TireInfoParam(vehicleId, MyApplication.language).setHttpListener(new HttpListener<TireInfoModel>() {
            @Override
            public void onSuccess(TireInfoModel t, Response<TireInfoModel> response) {
                if (t.status == 200) {
                    tireInfo2 = t.result;
                    // The head flag reaches the adapter now, before the axles are rebuilt; setData
                    // sets it again from the same response.
                    locationTirePressureDataAdapter.setHeadFlag(tireInfo2.headFlag);
                    // The int id is turned back into a string for the model request.
                    getVehicleModelRequest("" + vehicleId);
                } else {
                    Global.messageTip(GoogleVehicleLocationActivity.this, t.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TireInfoModel> response) {
                // Failures are reported and logged; the timer keeps polling, so the next tick
                // tries again.
                super.onFailure(e, response);
                new MyHttpExceptHandler(GoogleVehicleLocationActivity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Switches tabs by toggling the map container and the list and swapping the highlight colour
     * of the two labels.
     */
    @Override
    public void onClick(View view) {
        // Lets the base activity handle its own clicks before the tab ids are checked.
        super.onClick(view);
        switch (view.getId()) {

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
}
