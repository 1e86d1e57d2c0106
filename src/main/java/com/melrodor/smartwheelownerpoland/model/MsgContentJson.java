/*
 * Mutable holder of one alert's content: time, vehicle id, message types, plate, group name, a
 * wheel's pressure, status, temperature and position, and a drum's status, position and
 * temperature. The wheel fields are private and reached only through getter and setter pairs,
 * while the drum fields and groupName are public and also have accessors, so either route reads
 * and writes the same value. MsgsAlert has the same field names but an int msgTypes and a String
 * vehicleId, so copying between the two needs conversion.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MsgContentJson {
    private String time;
    /**
     * Primitive fields default to zero, so an unset value cannot be told apart from a real zero.
     */
    private int vehicleId;
    private String msgTypes;
    private String lpn;
    private float wheelPressure;
    private int wheelStatus;
    private int wheelTemperature;
    private int wheelPosition;
    public int drumStatus;
    public int drumPosition;
    public int drumTemperature;
    public String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setWheelPressure(float wheelPressure) {
        this.wheelPressure = wheelPressure;
    }

    public float getWheelPressure() {
        return wheelPressure;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getLpn() {
        return lpn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setMsgTypes(String msgTypes) {
        this.msgTypes = msgTypes;
    }

    public String getMsgTypes() {
        return msgTypes;
    }

    public void setWheelStatus(int wheelStatus) {
        this.wheelStatus = wheelStatus;
    }

    public int getWheelStatus() {
        return wheelStatus;
    }

    public void setWheelTemperature(int wheelTemperature) {
        this.wheelTemperature = wheelTemperature;
    }

    public int getWheelTemperature() {
        return wheelTemperature;
    }

    public void setWheelPosition(int wheelPosition) {
        this.wheelPosition = wheelPosition;
    }

    public int getWheelPosition() {
        return wheelPosition;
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
}
