/*
 * Builds a non-focusable popup, 30% of the stored screen height tall, that describes one vehicle
 * trace point: plate, driver, address, GPS time, fleet and one status-dependent detail line. From
 * it the user can call the driver or open related screens. The constructor inflates
 * pop_thing_location, fills every view once from the given TraceInfo and address, and wires the
 * listeners; onClick later reads the same stored TraceInfo to build the extras for the activity it
 * starts. A tap in the area above pop_layout closes the popup, and the caller still has to show
 * it.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlertMsgListActivity;
import com.melrodor.smartwheelownerpoland.activity.FuelChangeActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireInfo2Activity;
import com.melrodor.smartwheelownerpoland.activity.VehicleInfoNewActivity;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

/**
 * 显示车辆位置信息的弹出窗口
 */
public class ThingLocationPopwindow extends PopupWindow implements View.OnClickListener {

    /**
     * Context for string lookups, UnitUtil formatting and every startActivity call in this popup.
     */
    private Context mContext;
    /**
     * Root of the inflated layout; it is also the content view and the touch target that decides
     * dismissal.
     */
    private View view;

    /**
     * tv_max_speed is reused: it first shows the maximum speed, and the status switch may then
     * replace, clear or hide that text.
     */
    private TextView tv_car_number, tv_driver, tv_address, tv_time, tv_tire_info,
            tv_max_speed, tv_trace_replay, tv_trace_vehicle_info, tv_alarm_switch, tv_fleet_name;
    private ImageView iv_phone;
    /**
     * Kept for onClick and the call listeners, which read it when a view is tapped, not at
     * construction.
     */
    private TraceInfo traceInfo;

    public ThingLocationPopwindow(Context context, TraceInfo traceInfo, String address) {
        this.mContext = context;
        this.traceInfo = traceInfo;
        // Inflated with no parent, so the popup size comes from setHeight and setWidth at the end
        // of the constructor, not from the layout root's parameters.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_thing_location, null);
        tv_car_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
        tv_driver = (TextView) view.findViewById(R.id.tv_city);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_tire_info = (TextView) view.findViewById(R.id.tv_tire_info);
        tv_max_speed = (TextView) view.findViewById(R.id.tv_max_speed);
        tv_trace_replay = (TextView) view.findViewById(R.id.tv_trace_replay);
        tv_trace_vehicle_info = (TextView) view.findViewById(R.id.tv_trace_vehicle_info);
        tv_alarm_switch = (TextView) view.findViewById(R.id.tv_alarm_switch);
        tv_fleet_name = (TextView) view.findViewById(R.id.tv_fleet_name);
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);

        // These four share onClick below; the driver name and the phone icon get their own call
        // listeners.
        tv_trace_replay.setOnClickListener(this);
        tv_alarm_switch.setOnClickListener(this);
        tv_trace_vehicle_info.setOnClickListener(this);
        tv_tire_info.setOnClickListener(this);

        // Statuses 5 and 6 relabel the tire button as fuel change; onClick repeats the same status
        // test to send that button to FuelChangeActivity instead.
        if(traceInfo != null && (traceInfo.status == 5 || traceInfo.status == 6)){
            tv_tire_info.setText(R.string.fuel_change);
        }

        if (traceInfo != null) {
            tv_car_number.setText(mContext.getString(R.string.vehicle_number2) + traceInfo.lpn);
            tv_driver.setText(traceInfo.driverName);
            tv_time.setText(mContext.getString(R.string.gps_time) + traceInfo.gpsTime);
            // With isChinese set, the raw maxSpeed is shown with the kmh string; otherwise the
            // value and unit come from UnitUtil's speed helpers.
            if(MyApplication.isChinese){
                tv_max_speed.setText(mContext.getString(R.string.maxspeed) + traceInfo.maxSpeed + mContext.getString(R.string.kmh));
            } else {
                tv_max_speed.setText(mContext.getString(R.string.maxspeed) + UnitUtil.getSpeedValue(traceInfo.maxSpeed, mContext) + UnitUtil.getSpeedUnit(mContext));
            }
            // Only a positive alarm count changes the alarm button background; zero or a negative
            // count keeps the layout's own background.
            if (traceInfo.alarmCount > 0) {
                tv_alarm_switch.setBackgroundResource(R.drawable.alarm_red);
            }
            // An empty group name hides the fleet row instead of showing the label on its own.
            if(StringUtil.isAnyEmpty(traceInfo.groupName)){
                tv_fleet_name.setVisibility(View.GONE);
            } else {
                tv_fleet_name.setText(mContext.getString(R.string.fleet_mao) + " "+traceInfo.groupName);
            }

            // Refines the detail line set above by status. Statuses 0 to 3 hide it. Statuses 4 to
            // 10 rebuild it from eventValue1 and eventValue2 and hide it when a needed value is
            // empty. Statuses 11 and 12 set text without touching visibility. Any other status
            // keeps the max-speed text.
            switch (traceInfo.status){
                case 0:
                case 1:
                case 2:
                case 3:
                    tv_max_speed.setVisibility(View.GONE);
                    tv_max_speed.setText("");
                    break;
                case 4:
                    // Needs both values. Example Chinese output for 12 and 90: the overspeed_drive
                    // text, " 12", gongli2, ",", hour_speed, "90", kmh3.
                    if(StringUtil.isEmpty(traceInfo.eventValue1) || StringUtil.isEmpty(traceInfo.eventValue2)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.overspeed_drive) + " " + traceInfo.eventValue1
                                    + mContext.getString(R.string.gongli2) + "," + mContext.getString(R.string.hour_speed) + traceInfo.eventValue2 +mContext.getString(R.string.kmh3));
                        }else {
                            // In non-Chinese mode, eventValue1 goes through UnitUtil's mileage
                            // helpers and eventValue2 through its speed helpers.
                            tv_max_speed.setText(mContext.getString(R.string.overspeed_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, mContext)
                                    + UnitUtil.getMileageUnit(mContext) + "," + mContext.getString(R.string.hour_speed) + UnitUtil.getSpeedValue(traceInfo.eventValue2, mContext)
                                    +UnitUtil.getSpeedUnit(mContext));
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    // Only eventValue1 is used here, followed by the sheng string or by UnitUtil's
                    // volume unit.
                    if(StringUtil.isEmpty(traceInfo.eventValue1)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.added_fuel2) + traceInfo.eventValue1 + mContext.getString(R.string.sheng));
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.added_fuel2) + UnitUtil.getVolumeValue(traceInfo.eventValue1, mContext) + UnitUtil.getVolumeUnit(mContext));
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    // Same as case 5, but with the subtract_fuel label.
                    if(StringUtil.isEmpty(traceInfo.eventValue1)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.subtract_fuel) + traceInfo.eventValue1 + mContext.getString(R.string.sheng));
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.subtract_fuel) + UnitUtil.getVolumeValue(traceInfo.eventValue1, mContext) + UnitUtil.getVolumeUnit(mContext));
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                // Same format as case 4, with the overspeed label in place of overspeed_drive.
                case 7:
                    if(StringUtil.isEmpty(traceInfo.eventValue1) || StringUtil.isEmpty(traceInfo.eventValue2)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.overspeed) + " " + traceInfo.eventValue1
                                    + mContext.getString(R.string.gongli2) + "," + mContext.getString(R.string.hour_speed) + traceInfo.eventValue2 +mContext.getString(R.string.kmh3));
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.overspeed) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, mContext)
                                    + UnitUtil.getMileageUnit(mContext) + "," + mContext.getString(R.string.hour_speed) + UnitUtil.getSpeedValue(traceInfo.eventValue2, mContext)
                                    +UnitUtil.getSpeedUnit(mContext));
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if(StringUtil.isEmpty(traceInfo.eventValue1) || StringUtil.isEmpty(traceInfo.eventValue2)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        // eventValue2 must be a decimal integer string, because Integer.valueOf
                        // throws NumberFormatException otherwise; Global.getWheelPoint's result is
                        // appended after the wheel_point label.
                        String wheel_point = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.high_temperature_drive) + " " + traceInfo.eventValue1
                                    + mContext.getString(R.string.gongli2) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.high_temperature_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, mContext)
                                    + UnitUtil.getMileageUnit(mContext) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    if(StringUtil.isEmpty(traceInfo.eventValue1) || StringUtil.isEmpty(traceInfo.eventValue2)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        // Same parsing and text layout as case 8, including the
                        // high_temperature_drive label.
                        String wheel_point = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.high_temperature_drive) + " " + traceInfo.eventValue1
                                    + mContext.getString(R.string.gongli2) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.high_temperature_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, mContext)
                                    +UnitUtil.getMileageUnit(mContext) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 10:
                    if(StringUtil.isEmpty(traceInfo.eventValue1) || StringUtil.isEmpty(traceInfo.eventValue2)){
                        tv_max_speed.setText("");
                        tv_max_speed.setVisibility(View.GONE);
                    }else{
                        // Same as case 8, with the low_pressure_drive label.
                        String wheel_point = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                        if(MyApplication.isChinese) {
                            tv_max_speed.setText(mContext.getString(R.string.low_pressure_drive) + " " + traceInfo.eventValue1
                                    + mContext.getString(R.string.gongli2) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }else {
                            tv_max_speed.setText(mContext.getString(R.string.low_pressure_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, mContext)
                                    + UnitUtil.getMileageUnit(mContext) + "," + mContext.getString(R.string.wheel_point) + wheel_point);
                        }
                        tv_max_speed.setVisibility(View.VISIBLE);
                    }
                    break;
                case 11:
                case 12:
                    // Visibility is not changed in this case, so the row keeps whatever visibility
                    // it already had, and an empty eventValue1 just blanks it.
                    if(StringUtil.isEmpty(traceInfo.eventValue1)){
                        tv_max_speed.setText("");
                    }else{
                        tv_max_speed.setText(mContext.getString(R.string.gua_vhicle_number) +":"+traceInfo.eventValue1);
                    }
                    break;
            }
        }
        // Set outside the null check, so the address shows even without a TraceInfo.
        tv_address.setText(address);
        // Coordinates are relative to the root view. A release above pop_layout's top dismisses
        // the popup (for example y 150 with a top of 200), while y 250 keeps it open. Returning
        // true consumes every touch that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // ACTION_CALL dials driverPhone immediately and needs the CALL_PHONE permission; the phone
        // icon below does the same.
        tv_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+traceInfo.driverPhone));
                mContext.startActivity(intent);
            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+traceInfo.driverPhone));
                mContext.startActivity(intent);
            }
        });

        // Example: a stored height of 1920 gives a 576-pixel popup; because it is not focusable,
        // the window beneath keeps key input.
        setContentView(view);
        setHeight((int) (MyApplication.height * 0.3));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setAnimationStyle(R.style.vehicle_roll_call_anim);
    }

    /**
     * Builds one Intent per button and starts it once at the end; an unmatched id leaves the
     * intent null, so nothing starts.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()){
            case R.id.tv_trace_replay:
                // Global supplies the playback intent. The time range runs from
                // DateUtil.getNowDateBegin of the GPS time to the GPS time itself, and a
                // VehicleRollCall carries the vehicle id and plate.
                intent = Global.GoToTracePlayBack(mContext);
                VehicleRollCall vehicleRollCall = new VehicleRollCall();
                vehicleRollCall.vehicleId = traceInfo.vehicleId;
                vehicleRollCall.vehiclePlantNo = traceInfo.lpn;
                intent.putExtra("VehicleRollCall", vehicleRollCall);
                intent.putExtra("beginTime", DateUtil.getNowDateBegin(traceInfo.gpsTime));
                intent.putExtra("endTime", traceInfo.gpsTime);
                break;
            case R.id.tv_alarm_switch:
                // Extra keys differ between targets (wheelId, pidValue, VehicleId, vehicleId) and
                // must match what each activity reads.
                intent = new Intent(mContext, AlertMsgListActivity.class);
                intent.putExtra("wheelId", traceInfo.vehicleId);
                intent.putExtra("pidValue", traceInfo.lpn);
                break;
            case R.id.tv_trace_vehicle_info:
                intent = new Intent(mContext, VehicleInfoNewActivity.class);
                intent.putExtra("wheelId", traceInfo.vehicleId);
                break;
            case R.id.tv_tire_info:
                if(traceInfo.status == 5 || traceInfo.status == 6){
                    intent = new Intent(mContext, FuelChangeActivity.class);
                    // The vehicle id is sent as a string here, and begin and end are both the
                    // point's GPS time.
                    intent.putExtra("VehicleId", traceInfo.vehicleId + "");
                    intent.putExtra("beginTime", traceInfo.gpsTime);
                    intent.putExtra("endTime", traceInfo.gpsTime);
                    mContext.startActivity(intent);
                    // This intent is already started, so setting it to null makes the shared start
                    // below skip it instead of launching it twice.
                    intent = null;
                }else{
                    intent = new Intent(mContext, TireInfo2Activity.class);
                    intent.putExtra("vehicleId", traceInfo.vehicleId);
                }
                break;
        }
        if(intent != null){
            mContext.startActivity(intent);
        }
    }
}
