/*
 * The constructor inflates the layout, finds the views, wires six of them to onClick, and then
 * calls updateInfo, so the views must be found before it runs. updateInfo can be called again for
 * a new vehicle or address; it rewrites every field, rebuilds the trailer rows and recomputes the
 * distance. setMyBDLatLng stores the phone's position and also triggers the distance. onClick
 * turns the tapped control into an Intent for the matching screen, or for the dialler, and starts
 * it from mContext.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlertMsgListActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireInfo2Activity;
import com.melrodor.smartwheelownerpoland.activity.VehicleInfoNewActivity;
import com.melrodor.smartwheelownerpoland.bean.TrailerBean;
import com.melrodor.smartwheelownerpoland.interf.OnTrailerSelectedListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

/**
 * 车辆点名弹出窗口: the chosen vehicle's plate, driver, address, GPS time, speed, fleet and
 * trailers, with links to its trace replay, information, alarms and tyres. A tap on a trailer
 * plate hands that trailer to the OnTrailerSelectedListener. mapType says which map screen opened
 * it (1 AMap, 2 Baidu, 3 Google); the Baidu one also passes the phone's position, from which the
 * distance to the vehicle is shown.
 */
public class VehicleRollCallPopwindow extends android.widget.PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View view;
    private VehicleRollCall vehicleRollCall;
    private int mapType;
    private OnTrailerSelectedListener onTrailerSelectedListener;
    /**
     * Each of these is filled only by updateInfo and showDistance.
     */
    private TextView tv_car_number, tv_driver, tv_address, tv_time, tv_speed, tv_fleet_name, tv_distance;
    private LinearLayout ll_trailer;
    /**
     * Used only once hasMyLatLng is true, so the zero defaults are never used as a position.
     */
    private double myLatitude, myLongitude;
    private boolean hasMyLatLng = false;

    public VehicleRollCallPopwindow(Context context, VehicleRollCall vehicleRollCall, String address, int mapType) {
        this.mContext = context;
        this.mapType = mapType;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_vehicle_roll_call, null);
        tv_car_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
        tv_driver = (TextView) view.findViewById(R.id.tv_driver);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        tv_fleet_name = (TextView) view.findViewById(R.id.tv_fleet_name);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        ll_trailer = (LinearLayout) view.findViewById(R.id.ll_trailer);
        view.findViewById(R.id.tv_trace_replay).setOnClickListener(this);
        view.findViewById(R.id.tv_trace_vehicle_info).setOnClickListener(this);
        view.findViewById(R.id.tv_alarm_switch).setOnClickListener(this);
        view.findViewById(R.id.tv_tire_info).setOnClickListener(this);
        view.findViewById(R.id.iv_phone).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Must run after the findViewById calls above, because it writes into those views.
        updateInfo(vehicleRollCall, address);

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, and as tall as the content, which changes with the number of trailer rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so the map behind keeps its touches.
        setFocusable(false);
        setAnimationStyle(R.style.vehicle_roll_call_anim);
    }

    public void setOnTrailerSelectedListener(OnTrailerSelectedListener onTrailerSelectedListener) {
        this.onTrailerSelectedListener = onTrailerSelectedListener;
    }

    /**
     * Shows another vehicle, or the same one with a newly resolved address.
     */
    public void updateInfo(VehicleRollCall vehicleRollCall, String address) {
        this.vehicleRollCall = vehicleRollCall;
        tv_car_number.setText(mContext.getString(R.string.vehicle_number2) + vehicleRollCall.vehiclePlantNo);
        // A null driver name shows only the label.
        tv_driver.setText(mContext.getString(R.string.driver) + (vehicleRollCall.driverName == null ? "" : vehicleRollCall.driverName));
        tv_address.setText(address);
        tv_time.setText(mContext.getString(R.string.gps_time) + vehicleRollCall.gpsTime);
        // When MyApplication.isChinese is set the raw speed is shown with the km/h label;
        // otherwise UnitUtil supplies the converted value and its unit.
        if (MyApplication.isChinese) {
            tv_speed.setText(vehicleRollCall.speed + mContext.getString(R.string.kmh));
        } else {
            tv_speed.setText(UnitUtil.getSpeedValue(vehicleRollCall.speed, mContext) + UnitUtil.getSpeedUnit(mContext));
        }
        // The fleet row is hidden when StringUtil.isAnyEmpty reports the group name empty, and
        // shown again for a vehicle that has one.
        if (StringUtil.isAnyEmpty(vehicleRollCall.groupName)) {
            tv_fleet_name.setVisibility(View.GONE);
        } else {
            tv_fleet_name.setVisibility(View.VISIBLE);
            tv_fleet_name.setText(mContext.getString(R.string.fleet_mao) + " " + vehicleRollCall.groupName);
        }
        // glpn and gvid carry the trailers' plates and ids, comma-separated and in the same order.
        ll_trailer.removeAllViews();
        // The earlier rows were removed just above, so calling updateInfo again never adds
        // duplicate trailers.
        if (!StringUtil.isAnyEmpty(vehicleRollCall.glpn)) {
            String[] lpns = vehicleRollCall.glpn.split(",");
            // A missing gvid gives every trailer a null vid. With glpn "A1, B2" and gvid "7", the
            // result is A1 with 7 and B2 with null; trim turns " B2" into "B2".
            String[] vids = vehicleRollCall.gvid == null ? new String[0] : vehicleRollCall.gvid.split(",");
            for (int i = 0; i < lpns.length; i++) {
                // Each row's listener captures its own bean, so a tap reports the trailer in that
                // row.
                final TrailerBean trailerBean = new TrailerBean();
                trailerBean.lpn = lpns[i].trim();
                trailerBean.vid = i < vids.length ? vids[i].trim() : null;
                TextView tv_trailer = new TextView(mContext);
                tv_trailer.setText(mContext.getString(R.string.gua_vhicle_number) + ":" + trailerBean.lpn);
                tv_trailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after updateInfo still
                        // receives taps.
                        if (onTrailerSelectedListener != null) {
                            onTrailerSelectedListener.onTrailerSelected(trailerBean);
                        }
                    }
                });
                ll_trailer.addView(tv_trailer);
            }
        }
        // The distance is recomputed for the new vehicle's coordinates.
        showDistance();
    }

    /**
     * The phone's position (Baidu coordinates, like the vehicle's on the Baidu map).
     */
    public void setMyBDLatLng(double latitude, double longitude) {
        myLatitude = latitude;
        myLongitude = longitude;
        // Until this call no distance is shown; from then on every updateInfo also recomputes it.
        hasMyLatLng = true;
        showDistance();
    }

    private void showDistance() {
        // Hidden first, so an early return or a parse failure leaves the row hidden, not showing
        // the previous vehicle's distance.
        tv_distance.setVisibility(View.GONE);
        if (!hasMyLatLng || StringUtil.isAnyEmpty(vehicleRollCall.lat, vehicleRollCall.lon)) {
            return;
        }
        try {
            float[] results = new float[1];
            // distanceBetween writes the distance in metres into results[0].
            Location.distanceBetween(myLatitude, myLongitude, Double.parseDouble(vehicleRollCall.lat),
                    Double.parseDouble(vehicleRollCall.lon), results);
            // 2345 m shows as "2.3 km"; String.format uses the default locale, so the decimal
            // separator may be a comma.
            tv_distance.setText(String.format("%.1f km", results[0] / 1000));
            tv_distance.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            // Non-numeric coordinates end up here and the row stays hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_trace_replay:
                intent = Global.GoToTracePlayBack(mContext);
                // Only the id and the plate go to the trace screen, in a fresh VehicleRollCall.
                VehicleRollCall call = new VehicleRollCall();
                call.vehicleId = vehicleRollCall.vehicleId;
                call.vehiclePlantNo = vehicleRollCall.vehiclePlantNo;
                intent.putExtra("VehicleRollCall", call);
                break;
            case R.id.tv_trace_vehicle_info:
                intent = new Intent(mContext, VehicleInfoNewActivity.class);
                // The key names differ by screen: "wheelId" here and for alarms, "vehicleId" for
                // tyres.
                intent.putExtra("wheelId", vehicleRollCall.vehicleId);
                break;
            case R.id.tv_alarm_switch:
                intent = new Intent(mContext, AlertMsgListActivity.class);
                intent.putExtra("wheelId", vehicleRollCall.vehicleId);
                intent.putExtra("pidValue", vehicleRollCall.vehiclePlantNo);
                break;
            case R.id.tv_tire_info:
                intent = new Intent(mContext, TireInfo2Activity.class);
                intent.putExtra("vehicleId", vehicleRollCall.vehicleId);
                break;
            case R.id.iv_phone:
                // With no phone number nothing starts; ACTION_DIAL opens the dialler with the
                // number filled in and does not place the call.
                if (!StringUtil.isAnyEmpty(vehicleRollCall.driverPhone)) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vehicleRollCall.driverPhone));
                }
                break;
            case R.id.iv_close:
                // Closing leaves intent null, so nothing is started below.
                dismiss();
                break;
        }
        // Only a case that built an Intent starts an activity.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }
}
