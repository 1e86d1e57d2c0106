/*
 * Alert data for one wheel and drum, with public fields and matching accessors, plus a toString
 * that builds localised multi-line text. toString reads string resources through the context from
 * MyApplication.getAppContext, maps msgTypes to a status label, then appends plate, wheel position
 * via Global.getWheelPoint, pressure, temperature and time, one per line. The drum fields,
 * groupName and vehicleId are stored but toString does not use them.
 */
package com.melrodor.smartwheelownerpoland.model;

import android.content.Context;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

import java.math.BigDecimal;

public class MsgsAlert {

    public String lpn;
    public int wheelPosition;
    public String vehicleId;
    public String time;
    /**
     * Alert kind code; toString maps 1 to 4 onto status strings and leaves the status blank for
     * any other value.
     */
    public int msgTypes;
    /**
     * Printed by toString with the unit bar after rounding to one decimal.
     */
    public float wheelPressure;
    public int wheelStatus;
    /**
     * Held as an int, so the rounding in toString only adds a .0 suffix.
     */
    public int wheelTemperature;
    public String groupName;

    /**
     * 胎温胎压报警返回参数
     */
    public int drumStatus;
    public int drumPosition;
    public int drumTemperature;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(int msgTypes) {
        this.msgTypes = msgTypes;
    }

    public float getWheelPressure() {
        return wheelPressure;
    }

    public void setWheelPressure(float wheelPressure) {
        this.wheelPressure = wheelPressure;
    }

    public int getWheelStatus() {
        return wheelStatus;
    }

    public void setWheelStatus(int wheelStatus) {
        this.wheelStatus = wheelStatus;
    }

    public int getWheelTemperature() {
        return wheelTemperature;
    }

    public void setWheelTemperature(int wheelTemperature) {
        this.wheelTemperature = wheelTemperature;
    }

    public int getWheelPosition() {
        return wheelPosition;
    }

    public void setWheelPosition(int wheelPosition) {
        this.wheelPosition = wheelPosition;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLpn() {
        return lpn;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDrumStatus() {
        return drumStatus;
    }

    public void setDrumStatus(int drumStatus) {
        this.drumStatus = drumStatus;
    }

    public int getDrumPosition() {
        return drumPosition;
    }

    public void setDrumPosition(int drumPosition) {
        this.drumPosition = drumPosition;
    }

    public int getDrumTemperature() {
        return drumTemperature;
    }

    public void setDrumTemperature(int drumTemperature) {
        this.drumTemperature = drumTemperature;
    }

    @Override
    public String toString() {
        // Every label below comes from this context, so toString relies on getAppContext returning
        // a usable context.
        Context context = MyApplication.getAppContext();
        StringBuffer sb = new StringBuffer();
        // Empty default keeps the status line present but blank when msgTypes matches no case.
        String status = "";
        switch (msgTypes) {
            case 1:
                status = context.getString(R.string.alarm_value8);
                break;
            case 2:
                status = context.getString(R.string.alarm_value4);
                break;
            case 3:
                status = context.getString(R.string.alarm_value6);
                break;
            case 4:
                status = context.getString(R.string.alarm_value5);
                break;

        }
        // Output starts with a newline, then status, plate and wheel position lines, each ending
        // in a newline; the position is written as whatever Global.getWheelPoint returns for it.
        sb.append("\n").append(context.getString(R.string.status) + status + "\n").append(context.getString(R.string.vehicle_number) + lpn + "\n")
                .append(context.getString(R.string.wheel_position) + Global.getWheelPoint(wheelPosition) + "\n");
        // Rounds half up to one decimal: 8.26f becomes 8.3 and is appended as 8.3bar. The
        // BigDecimal takes the float's exact binary value, so a value sitting on a .x5 boundary
        // rounds by that stored value.
        float f = new BigDecimal(wheelPressure).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        sb.append(context.getString(R.string.tire_pressure) + f + "bar\n");
        // Temperature is an int, so scale 1 only appends .0: 75 prints as 75.0℃.
        f = new BigDecimal(wheelTemperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        sb.append(context.getString(R.string.tire_temperature) + f + "℃\n");
        // Time is appended as stored, with no formatting.
        sb.append(context.getString(R.string.time) + time + "\n");
        return sb.toString();
    }
}
