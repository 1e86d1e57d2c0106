/*
 * Shows one TraceInfo from the launching intent as a custom marker on a Google map, with a bottom
 * popup that gives its address. initView requests the map asynchronously, and onMapReady stores it
 * and calls setMarker. setMarker renders an inflated layout into the marker icon, centres the
 * camera and starts a GoogleApi address lookup. The lookup callback stores the text in addressStr
 * and posts to popupHandler, which rebuilds the popup 100 ms later unless the activity is
 * destroyed. Tapping a marker shows the popup at once with an empty address and runs the lookup
 * again, so the popup is replaced when the address arrives.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.utils.BitmapUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ThingLocationPopwindow;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoogleThingLocationActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Read from the "TraceInfo" extra and passed to each popup. When it is null, setMarker adds
     * nothing and no address lookup starts.
     */
    private TraceInfo traceInfo;
    private GoogleMap mMap;
    /**
     * Last marker placed or tapped. onMarkerClick reads its tag back as the TraceInfo for the
     * popup.
     */
    private Marker currentMarker;
    /**
     * Reverse geocoder whose results arrive in onRegeocodeSearched. Queries are sent through
     * getAddress(LatLonPoint).
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Anchor view that every popup is shown against, at the bottom of the screen.
     */
    private View main_view;

    /**
     * Only the latest popup is held, so it can be dismissed before a replacement is built and
     * again in onDestroy.
     */
    private ThingLocationPopwindow thingLocationPopwindow;
    protected ImageLoader imageLoader;

    @Override
    public void initView() {
        setContentView(R.layout.activity_google_thing_location);

        traceInfo = (TraceInfo) getIntent().getSerializableExtra("TraceInfo");
        imageLoader = ImageLoader.getInstance();
        main_view = findViewById(R.id.main_view);
        // Obtain the MapFragment and get notified when the map is ready to be used.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map exists only after onMapReady, and setMarker uses mMap, so marker setup must stay
        // in that callback.
        mapFragment.getMapAsync(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        checkSelfPermission();

    }

    /**
     * Requests CALL_PHONE with request code 111 when it is not granted. The SDK check is needed
     * because Activity.requestPermissions exists only from API 23, and older versions grant the
     * permission at install time.
     */
    private void checkSelfPermission() {
        //android6.0需要实时获取拨打电话权限
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);

            }
        }
    }

    /**
     * Must run after mMap is set. lat and lon go through Double.parseDouble, so a null value
     * throws NullPointerException and a non-numeric one throws NumberFormatException, and neither
     * is caught here.
     */
    private void setMarker() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (traceInfo != null) {
            LatLng latLng = new LatLng(Double.parseDouble(traceInfo.lat), Double.parseDouble(traceInfo.lon));

            //获取标记图标，拖车和车头的marker不一样
            View inflate = LayoutInflater.from(this).inflate(R.layout.mymarker, null);
            ImageView iv_marker_icon = (ImageView) inflate.findViewById(R.id.iv_marker_icon);
            TextView tv_chetou = (TextView) inflate.findViewById(R.id.tv_chetou);
            TextView tv_tuogua = (TextView) inflate.findViewById(R.id.tv_tuogua);
            tv_chetou.setText(traceInfo.lpn);
            // The second plate label is shown only when glpn is non-empty. Otherwise it is GONE,
            // so it takes no room in the rendered bitmap.
            if (!StringUtil.isEmpty(traceInfo.glpn)) {
                tv_tuogua.setText(traceInfo.glpn);
                tv_tuogua.setVisibility(View.VISIBLE);
            } else {
                tv_tuogua.setVisibility(View.GONE);
            }
            try {

                // Builds a drawable name from the icon path: "a/b/car_red.jpg" becomes
                // "car_red.jpg" after the last slash, then "car_red". replaceAll takes a regex, so
                // the "." matches any character before "jpg".
                String imgName = traceInfo.icon.substring(traceInfo.icon.lastIndexOf("/") + 1, traceInfo.icon.length()).replaceAll(".jpg", "");
                // getIdentifier returns 0 when no drawable has that name. getDrawable(0) then
                // throws Resources.NotFoundException, which the catch below handles.
                int icon = getResources().getIdentifier(imgName, "drawable", getPackageName());
                Drawable drawable = getResources().getDrawable(icon);
                if (drawable != null) {
                    iv_marker_icon.setImageDrawable(drawable);
                } else {
                    iv_marker_icon.setBackgroundResource(R.drawable.qita);
                }
            } catch (Exception e) {
                // Any failure, such as a null icon path or an unknown name, leaves the qita
                // background on the icon.
                iv_marker_icon.setBackgroundResource(R.drawable.qita);

            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(true);
            markerOptions.visible(true);

            // When the view cannot be rendered to a bitmap, no marker is added, the camera stays
            // where it is and no address lookup starts. The next line renders the view again for
            // the real icon.
            if (BitmapUtil.convertViewToBitmap(inflate)==null){
                return;
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(inflate)));
            Marker marker = mMap.addMarker(markerOptions);
            // The tag carries the TraceInfo so that a tap can rebuild the popup from the marker
            // alone.
            marker.setTag(traceInfo);
            builder.include(latLng).build();

            //地图可视视图区域
            int screen = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            // Centres on the point at zoom level 12.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            currentMarker = marker;

            // An address lookup starts only when both coordinate strings are non-empty.
            if (!StringUtil.isEmpty(traceInfo.lat) && !StringUtil.isEmpty(traceInfo.lon)) {
                Log.e("address", traceInfo.lat + "," + traceInfo.lon);
                getAddress(Double.parseDouble(traceInfo.lat), Double.parseDouble(traceInfo.lon));
            }
        }

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.thing_location);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visit is
        // recorded as one matched pair.
        StatService.onPageStart(this, getString(R.string.thing_location));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.thing_location));
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        setMarker();
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        String address = "";
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                        + getString(R.string.fujing);
            }
        }
        showPopFormBottom(main_view, traceInfo, address);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Shared between the GoogleApi callback and popupHandler. The handler reads it when the
     * message runs, so the latest callback's text wins.
     */
    String addressStr = "";

    /**
     * Each call creates a fresh GoogleApi for the given coordinates, and its callback schedules
     * the popup refresh.
     */
    public void getAddress(double latitude, double longitude) {
        GoogleApi googleAddress = new GoogleApi(latitude, longitude);
        googleAddress.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String addressStr) {
                GoogleThingLocationActivity.this.addressStr = addressStr;
                // The popup is rebuilt through popupHandler 100 ms later. That handler belongs to
                // the thread that created the activity.
                popupHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the popup once the activity is destroyed, because its window would no longer
            // accept a new popup.
            if (msg.what == 0 && !isDestroyed()) {
                showPopFormBottom(main_view, traceInfo, addressStr);
            }
        }
    };

    /**
     * Each call dismisses the previous popup and builds a new one. The most recent one is
     * dismissed in onDestroy.
     */
    public void showPopFormBottom(View view, TraceInfo traceInfo, String address) {
        if (thingLocationPopwindow != null) {
            thingLocationPopwindow.dismiss();
        }
        thingLocationPopwindow = new ThingLocationPopwindow(this, traceInfo, address);
        thingLocationPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thingLocationPopwindow != null) {
            thingLocationPopwindow.dismiss();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        // The marker's own position is looked up, not traceInfo's coordinates.
        LatLonPoint regLatLng = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
        // Shows the popup immediately with an empty address. getAddress then replaces it once the
        // lookup returns.
        showPopFormBottom(main_view, (TraceInfo) currentMarker.getTag(), "");
        getAddress(regLatLng.getLatitude(), regLatLng.getLongitude());
        // Returning false keeps the map's default marker-click behaviour: the camera moves to the
        // marker and any info window opens.
        return false;
    }
}
