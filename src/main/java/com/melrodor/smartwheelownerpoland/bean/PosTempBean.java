/*
 * Holds one freeze position's latest reading for a vehicle: temperature, humidity, status,
 * position number, warning status, GPS time and the driver's name and phone. Values pass through
 * the accessors unchanged, and only the temperature starts with a non-zero default.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class PosTempBean{

    /**
     * Kept as text, so checks against its values compare Strings such as "1", not ints.
     */
    private String warningStatusNum;//0:No temperature alarm;1:Temperature exception
    private String driverPhone;
    private String gpsTime;
    private String driverName;

    private String lpn;//Vehicle label number
    /**
     * getFreezeTemperature returns -9527 until the setter runs; a real reading replaces it and
     * nothing here restores it, so only an exact comparison with -9527 detects the no-data state.
     */
    private double freezeTemperature = -9527;//freeze positions for actual temperature   -9527 is the no data state
    /**
     * Humidity has no such marker and reads 0.0 when unset, the same as a real zero.
     */
    private double freezeHumidity;//humidity
    private int freezeStatus;
    private int freezePositionNo;//The current freezing position number is larger than 128

    public String getWarningStatusNum() {
        return warningStatusNum;
    }

    public void setWarningStatusNum(String warningStatusNum) {
        this.warningStatusNum = warningStatusNum;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }
    public String getGpsTime() {
        return gpsTime;
    }
    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }
    public void setDriverName(String driverName){
        this.driverName = driverName;
    }
    public String getDriverName(){
        return this.driverName ;
    }
    public void setFreezeHumidity(double freezeHumidity){
        this.freezeHumidity = freezeHumidity;
    }
    public double getFreezeHumidity(){
        return this.freezeHumidity ;
    }
    public void setFreezePositionNo(int freezePositionNo){
        this.freezePositionNo = freezePositionNo;
    }
    public int getFreezePositionNo(){
        return this.freezePositionNo ;
    }
    public void setFreezeStatus(int freezeStatus){
        this.freezeStatus = freezeStatus;
    }
    public int getFreezeStatus(){
        return this.freezeStatus ;
    }
    public void setFreezeTemperature(double freezeTemperature){
        this.freezeTemperature = freezeTemperature;
    }
    public double getFreezeTemperature(){
        return this.freezeTemperature ;
    }
    public void setLpn(String lpn){
        this.lpn = lpn;
    }
    public String getLpn(){
        return this.lpn ;
    }

}
