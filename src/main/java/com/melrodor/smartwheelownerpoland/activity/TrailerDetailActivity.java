/*
 * Shows one trailer's detail screen: its online state, today's mileage, record and alarm counts,
 * mount state, a map marker and readable bind and current addresses. initView reads the
 * TrailerManagement extra, sets up the map (with a tile overlay when the app is not in Chinese)
 * and starts request. A successful response fills the views, picks addressTag and starts SubThread
 * (AMap reverse geocoding) or GoogleSubThread (GoogleApi). The lookups run in sequence: the first
 * address callback bumps index and posts it to the helper thread's handler, which then asks for
 * the current-location address. Tapping the rows or the map opens the related screens, passing the
 * detail or management data.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerDetail;
import com.melrodor.smartwheelownerpoland.model.TrailerDetailModel;
import com.melrodor.smartwheelownerpoland.model.TrailerManagement;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.param.TrailerDetailParam;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener for the views wired in setListener and for map taps;
 * BaseActivity.onClick runs first for every click.
 */
public class TrailerDetailActivity extends BaseActivity implements AMap.OnMapClickListener {

    private TextView tv_mileage;
    private TextView tv_bind_address;
    private TextView tv_vehicle_number;
    private TextView tv_bind_time;
    private TextView tv_current_address;
    private TextView tv_reord;
    private TextView tv_alarm_cont;
    private TextView tv_status;
    private ImageView iv_phone;
    private ImageView iv_status;
    private TrailerManagement trailerManagement;
    private SubThread subThread;
    private GoogleSubThread googleSubThread;
    private View ll_trailer_status;
    private View ll_record;
    private View ll_alarm_count;
    private TrailerDetail trailerDetail;
    private LoadingDialog loadingDialog;
    private TextView tv_bind_time_title;
    private TextView tv_bind_address_title;
    private TextView tv_trailer_status;
    /**
     * Addresses in the order their lookups answered; with addressTag 1, index 0 holds the bind or
     * unbind address and index 1 the current one.
     */
    private ArrayList<String> addressList = new ArrayList<>();
    private AMap mMap;
    private Resources resources;
    /**
     * Count of finished lookups in the chained mode; only the value 1 makes a helper thread start
     * the current-location lookup.
     */
    private int index;
    // 1: bind and current address, 2: current address only, 3: bind address only
    private int addressTag = 1;

    /**
     * Titles the top bar with the trailer's plate (lpn) from the intent extra, so initView must
     * have read trailerManagement first.
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(trailerManagement.lpn);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_trailer_detail);
        // Every later step reads this extra (plate, vid, bindLpn, vehicleType), so the caller must
        // put a TrailerManagement under this key.
        trailerManagement = (TrailerManagement) getIntent().getSerializableExtra("TrailerManagement");

        // The map fragment must already exist in the layout; setListener and setMarker use mMap.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMap();

        iv_status = (ImageView) findViewById(R.id.iv_status);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);
        tv_bind_address = (TextView) findViewById(R.id.tv_bind_address);
        tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
        tv_bind_time = (TextView) findViewById(R.id.tv_bind_time);
        tv_current_address = (TextView) findViewById(R.id.tv_current_address);
        ll_alarm_count = findViewById(R.id.ll_alarm_count);
        tv_reord = (TextView) findViewById(R.id.tv_reord);
        ll_trailer_status = findViewById(R.id.ll_trailer_status);
        ll_record = findViewById(R.id.ll_record);
        tv_alarm_cont = (TextView) findViewById(R.id.tv_alarm_cont);
        tv_trailer_status = (TextView) findViewById(R.id.tv_trailer_status);
        tv_bind_time_title = (TextView) findViewById(R.id.tv_bind_time_title);
        tv_bind_address_title = (TextView) findViewById(R.id.tv_bind_address_title);
        resources = getResources();

        // Non-Chinese sessions get English map labels plus the extra tile overlay from
        // initGoogleMap2.
        if (!MyApplication.isChinese) {
            mMap.setMapLanguage("en");
            initGoogleMap2();
        }

        // vehicleType 1 shows a green online dot, 0 a gray off dot, and any other value a red loss
        // dot.
        if (trailerManagement.vehicleType == 1) {
            iv_status.setBackgroundResource(R.drawable.green_circle);
            tv_status.setText(R.string.online);
            tv_status.setTextColor(resources.getColor(R.color.c_00a804));
        } else if (trailerManagement.vehicleType == 0) {
            iv_status.setBackgroundResource(R.drawable.gray_circle);
            tv_status.setTextColor(resources.getColor(R.color.c_fd8f06));
            tv_status.setText(R.string.off);
        } else {
            iv_status.setBackgroundResource(R.drawable.red_circle);
            tv_status.setTextColor(resources.getColor(R.color.c_f40314));
            tv_status.setText(R.string.loss);
        }

        tv_vehicle_number.setText(trailerManagement.bindLpn);
        setListener();
        // Loads the detail for this vehicle id; the views below stay empty until the response
        // arrives.
        request(trailerManagement.vid);
    }

    private void setListener() {
        ll_trailer_status.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        mMap.setOnMapClickListener(this);
        iv_phone.setOnClickListener(this);
        ll_alarm_count.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quits each helper thread's looper so its Looper.loop returns and the thread ends with
        // the activity.
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        if (googleSubThread != null && googleSubThread.subHandler != null) {
            googleSubThread.subHandler.getLooper().quit();
        }
    }

    private void request(String vid) {
        // The dialog is shown here and dismissed once on every response path, success or failure.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        TrailerDetailParam trailerDetailParam = new TrailerDetailParam(vid);
        trailerDetailParam.setHttpListener(new HttpListener<TrailerDetailModel>() {
            @Override
            public void onSuccess(TrailerDetailModel trailerDetailModel, Response<TrailerDetailModel> response) {
                if (trailerDetailModel != null) {
                    // Only status 200 fills the screen; any other status goes to
                    // Global.messageTip, and a null body shows a toast.
                    if (trailerDetailModel.status == 200) {
                        trailerDetail = trailerDetailModel.result;
                        setMarker(trailerDetail);
                        if (MyApplication.isChinese) {
                            // The Chinese UI shows the raw value with a fixed unit string, while
                            // other languages convert the value and unit through UnitUtil.
                            tv_mileage.setText(trailerDetail.mileTodayTotal + getString(R.string.gongli2));
                        } else {
                            tv_mileage.setText(UnitUtil.getMileageValue(trailerDetail.mileTodayTotal, TrailerDetailActivity.this)
                                    + UnitUtil.getMileageUnit(TrailerDetailActivity.this));
                        }
                        tv_reord.setText(trailerDetail.trailerTotal + "");
                        tv_alarm_cont.setText(trailerDetail.alarmTotal + "");
                        // accessVehicle 12 is shown as unmounted, with end time and end
                        // coordinates; any other value is shown as mounting, with begin time and
                        // begin coordinates.
                        if (trailerDetail.accessVehicle == 12) {
                            tv_trailer_status.setText(R.string.unmounted);
                            tv_trailer_status.setTextColor(resources.getColor(R.color.c_fd8f06));
                            tv_bind_time_title.setText(R.string.unbind_time2);
                            tv_bind_address_title.setText(R.string.unbind_address2);
                            tv_bind_time.setText(trailerDetail.endTime);
                            // Both coordinates present gives tag 1; end latitude missing but
                            // current lat present gives 2; otherwise 3. Example: endLatitude ""
                            // and lat "" make the outer test true and the inner test true, so tag
                            // 3, and SubThread then skips the lookup because endLatitude is empty.
                            if (StringUtil.isEmpty(trailerDetail.endLatitude) || StringUtil.isEmpty(trailerDetail.lat)) {
                                if (!StringUtil.isEmpty(trailerDetail.endLatitude) || StringUtil.isEmpty(trailerDetail.lat)) {
                                    addressTag = 3;
                                } else {
                                    addressTag = 2;
                                }
                            } else {
                                addressTag = 1;
                            }
                        } else {
                            tv_trailer_status.setText(R.string.mounting);
                            tv_bind_time_title.setText(R.string.bind_tiime);
                            tv_bind_address_title.setText(R.string.bind_address);
                            tv_bind_time.setText(trailerDetail.beginTime);
                            tv_trailer_status.setTextColor(resources.getColor(R.color.c_00a804));
                            // Same choice as the unmounted branch, using the begin latitude
                            // instead of the end latitude.
                            if (StringUtil.isEmpty(trailerDetail.beginLatitude) || StringUtil.isEmpty(trailerDetail.lat)) {
                                if (!StringUtil.isEmpty(trailerDetail.beginLatitude) || StringUtil.isEmpty(trailerDetail.lat)) {
                                    addressTag = 3;
                                } else {
                                    addressTag = 2;
                                }
                            } else {
                                addressTag = 1;
                            }
                        }
                        // The phone icon looks active only when the detail carries a driver phone;
                        // onClick checks the number again before opening the dialog.
                        if (!StringUtil.isEmpty(trailerDetail.driverPhone)) {
                            iv_phone.setBackgroundResource(R.drawable.info_on);
                            iv_phone.setOnClickListener(TrailerDetailActivity.this);
                        } else {
                            iv_phone.setBackgroundResource(R.drawable.info_off);
                        }
                        // The helper thread is started only after trailerDetail and addressTag are
                        // set, because its run method reads both.
                        if (MyApplication.isChinese) {
                            subThread = new SubThread();
                            subThread.start();
                        } else {
                            googleSubThread = new GoogleSubThread();
                            googleSubThread.start();
                        }
                    } else {
                        Global.messageTip(TrailerDetailActivity.this, trailerDetailModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TrailerDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<TrailerDetailModel> response) {
                // Lets MyHttpExceptHandler report the error to the user, logs it and closes the
                // loading dialog.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TrailerDetailActivity.this);
                myHttpExceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        });
        MyApplication.liteHttp.executeAsync(trailerDetailParam);
    }

    /**
     * Places one custom marker at the current position and centres the camera on it; nothing is
     * drawn when lat or lon is empty.
     */
    private void setMarker(TrailerDetail trailerDetail) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng latLng = null;
        if (!StringUtil.isEmpty(trailerDetail.lat) && !StringUtil.isEmpty(trailerDetail.lon)) {
            latLng = new LatLng(Double.parseDouble(trailerDetail.lat), Double.parseDouble(trailerDetail.lon));
            // The marker icon is a view inflated from mymarker, showing the tractor plate with the
            // second label hidden.
            View view = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
            ImageView iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) view.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) view.findViewById(R.id.tv_tuogua);
            view.findViewById(R.id.ll_bg);
            tv_tuogua.setVisibility(View.GONE);
            if (trailerManagement != null) {
                tv_chetou.setText(trailerManagement.lpn);
            }
            iv_marker_icon.setBackgroundResource(R.drawable.qita);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(true);
            markerOptions.visible(true);
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            Marker marker = mMap.addMarker(markerOptions);
            marker.setObject(trailerDetail);
            // The bounds hold a single point, so the camera centres on the marker with 10 pixels
            // of padding.
            LatLngBounds bounds = boundsBuilder.include(latLng).build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Opens the roll-call screen for this vehicle, choosing the class by
        // MyApplication.mapSwitch (0 picks the BD variant); only the vehicle id goes into the
        // intent.
        if (trailerManagement != null) {
            Intent intent = null;
            if (MyApplication.mapSwitch == 0) {
                intent = new Intent(this, VehicleRollCallActivityBD.class);
            } else {
                intent = new Intent(this, VehicleRollCallActivity.class);
            }
            VehicleNumber vehicleNumber = new VehicleNumber();
            vehicleNumber.lpn = trailerManagement.lpn;
            vehicleNumber.id = trailerManagement.vid;
            vehicleNumber.headFlag = 3;
            vehicleNumber.lat = trailerManagement.lat;
            vehicleNumber.lon = trailerManagement.lon;
            intent.putExtra("vehicleId", vehicleNumber.id);
            startActivity(intent);
        }
    }

    /**
     * Reverse-geocodes one point with AMap; the answer comes back through the listener, which in
     * tag 1 drives the next step of the chain.
     */
    private void getAddress(double v, double v1) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A lookup without a result adds an empty address, so the chain goes on.
                String formatAddress = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressList.add(formatAddress);
                // In tag 1, both labels are filled once two addresses exist; each answer raises
                // index and posts it, so the first answer (index 1) triggers the current-location
                // lookup and the second (index 2) is ignored by the handler.
                if (addressTag == 1) {
                    if (addressList.size() > 1) {
                        tv_bind_address.setText(addressList.get(0));
                        tv_current_address.setText(addressList.get(1));
                    }
                    index++;
                    Message message = Message.obtain();
                    message.arg1 = index;
                    subThread.subHandler.sendMessage(message);
                } else if (addressTag == 2) {
                    tv_current_address.setText(formatAddress);
                } else {
                    tv_bind_address.setText(formatAddress);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        LatLonPoint latLonPoint = new LatLonPoint(v, v1);
        // Searches within 200 metres of the point, in AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * GoogleApi counterpart of getAddress, with the same tag rules; this callback posts index to
     * googleSubThread on every answer, whatever the tag.
     */
    private void getAddr(double v, double v1) {
        GoogleApi googleApi = new GoogleApi(v, v1);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                addressList.add(address);
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                googleSubThread.subHandler.sendMessage(message);
                if (addressTag == 1) {
                    if (addressList.size() > 1) {
                        tv_bind_address.setText(addressList.get(0));
                        tv_current_address.setText(addressList.get(1));
                    }
                } else if (addressTag == 2) {
                    tv_current_address.setText(address);
                } else {
                    tv_bind_address.setText(address);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        // Clicks on any view not matched here leave intent null, so nothing is started.
        switch (v.getId()) {
            case R.id.iv_phone:
                // Does nothing until the detail has loaded with a driver phone.
                if (trailerDetail != null && !StringUtil.isEmpty(trailerDetail.driverPhone)) {
                    new MessagePhoneDialog(this, trailerDetail.driverPhone).show();
                }
                break;
            case R.id.ll_trailer_status:
                if (trailerDetail == null) {
                    break;
                }
                // Refuses to open the bind info, with a toast, when the time it needs is empty:
                // beginTime when accessVehicle is 12, endTime when it is 11.
                if (trailerDetail.accessVehicle == 12) {
                    if (StringUtil.isEmpty(trailerDetail.beginTime)) {
                        Toast.makeText(this, R.string.not_bind_info, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (trailerDetail.accessVehicle == 11) {
                    if (StringUtil.isEmpty(trailerDetail.endTime)) {
                        Toast.makeText(this, R.string.not_bind_info, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                intent = new Intent(this, BindInfoActivity.class);
                // Copies vid and bindLpn from the list item into the detail before passing it on,
                // because the next screen reads them from TrailerDetail.
                trailerDetail.vid = trailerManagement.vid;
                trailerDetail.bindLpn = trailerManagement.bindLpn;
                intent.putExtra("TrailerDetail", trailerDetail);
                break;
            case R.id.ll_record:
                if (trailerDetail == null) {
                    break;
                }
                intent = new Intent(this, TrailerRecordActivity.class);
                trailerDetail.vid = trailerManagement.vid;
                trailerDetail.bindLpn = trailerManagement.bindLpn;
                intent.putExtra("TrailerDetail", trailerDetail);
                break;
            // The alarm row needs no loaded detail; it passes the original TrailerManagement
            // extra.
            case R.id.ll_alarm_count:
                intent = new Intent(this, CurrentAlarmActivity.class);
                intent.putExtra("TrailerManagement", trailerManagement);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Background thread that starts the AMap lookups and then keeps a looper running, so
     * getAddress's callback can ask it for the second lookup.
     */
    private class SubThread extends Thread {
        Handler subHandler = null;

        @Override
        public void run() {
            // Tag 1 first looks up the bind or unbind point, picked by accessVehicle; the current
            // point follows through the handler.
            if (addressTag == 1) {
                if (trailerDetail.accessVehicle == 12) {
                    getAddress(Double.parseDouble(trailerDetail.endLatitude), Double.parseDouble(trailerDetail.endLongitude));
                } else {
                    getAddress(Double.parseDouble(trailerDetail.beginLatitude), Double.parseDouble(trailerDetail.beginLongitude));
                }
            } else if (addressTag == 2) {
                getAddress(Double.parseDouble(trailerDetail.lat), Double.parseDouble(trailerDetail.lon));
            } else {
                // Tag 3 looks up only when the bind or unbind latitude is present, so with no
                // coordinates at all no lookup runs.
                if (trailerDetail.accessVehicle == 12) {
                    if (!StringUtil.isEmpty(trailerDetail.endLatitude)) {
                        getAddress(Double.parseDouble(trailerDetail.endLatitude), Double.parseDouble(trailerDetail.endLongitude));
                    }
                } else {
                    if (!StringUtil.isEmpty(trailerDetail.beginLatitude)) {
                        getAddress(Double.parseDouble(trailerDetail.beginLatitude), Double.parseDouble(trailerDetail.beginLongitude));
                    }
                }
            }
            // The handler is created only after the first lookup is issued; it must exist before
            // the first answer is posted to it.
            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    int arg1 = msg.arg1;
                    // After the first address arrives, look up the current location once
                    if (arg1 == 1 && !StringUtil.isEmpty(trailerDetail.lat)) {
                        getAddress(Double.parseDouble(trailerDetail.lat), Double.parseDouble(trailerDetail.lon));
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Same flow as SubThread, but each lookup goes through getAddr and GoogleApi instead of AMap.
     */
    private class GoogleSubThread extends Thread {
        Handler subHandler = null;

        @Override
        public void run() {
            // The tag choices are the same as in SubThread.run, so a change to one should be
            // matched in the other.
            if (addressTag == 1) {
                if (trailerDetail.accessVehicle == 12) {
                    getAddr(Double.parseDouble(trailerDetail.endLatitude), Double.parseDouble(trailerDetail.endLongitude));
                } else {
                    getAddr(Double.parseDouble(trailerDetail.beginLatitude), Double.parseDouble(trailerDetail.beginLongitude));
                }
            } else if (addressTag == 2) {
                getAddr(Double.parseDouble(trailerDetail.lat), Double.parseDouble(trailerDetail.lon));
            } else {
                if (trailerDetail.accessVehicle == 12) {
                    if (!StringUtil.isEmpty(trailerDetail.endLatitude)) {
                        getAddr(Double.parseDouble(trailerDetail.endLatitude), Double.parseDouble(trailerDetail.endLongitude));
                    }
                } else {
                    if (!StringUtil.isEmpty(trailerDetail.beginLatitude)) {
                        getAddr(Double.parseDouble(trailerDetail.beginLatitude), Double.parseDouble(trailerDetail.beginLongitude));
                    }
                }
            }
            // As in SubThread, the first getAddr answer posts to subHandler, so the looper and
            // handler must be ready by then.
            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    int arg1 = msg.arg1;
                    // After the first address arrives, look up the current location once
                    if (arg1 == 1 && !StringUtil.isEmpty(trailerDetail.lat)) {
                        getAddr(Double.parseDouble(trailerDetail.lat), Double.parseDouble(trailerDetail.lon));
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Adds a 256 by 256 tile overlay on top of the AMap base map, with disk and memory caching of
     * the fetched tiles.
     */
    private void initGoogleMap2() {
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int i, int i1, int i2) {
                try {
                    Random random = new Random();
                    String needGotType = "m@142";
                    String mapUrl = String.format("http://mt2.google.cn/vt/lyrs=%s&hl=en&gl=en&x=%d&y=%d&z=%d&s=Galil",
                            needGotType, i, i1, i2);
                    Log.e("VehicleRollCallActivity", "mapUrl:" + mapUrl);
                    return new URL(mapUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL is logged and null is returned to the tile provider for that
                // tile.
                return null;
            }
        };

        // Both caches are turned on with size 100000, and the disk cache uses a fixed directory on
        // external storage.
        mMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(urlTileProvider)
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000));
    }
}
