/*
 * Holds one vehicle's low-voltage record: vehicle id, plate text, GPS time, speed, a status
 * number, a voltage flag and the voltage reading. Each accessor passes its field through
 * unchanged.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class LowPowerBean {
    private int accStatusNum; //0表示driving，1表示stop
    /**
     * gpsTime is plain text with no format enforced.
     */
    private String gpsTime;
    private String lpn;
    private float speed;
    private int terminalLowvoltageFlag; // 3 表示主电源电压过低
    /**
     * The voltage is kept as text rather than a number, so comparing it with a threshold needs
     * parsing by the reader; nothing here parses or checks it.
     */
    private String terminalVoltage;
    private int vid;

    public void setAccStatusNum(int accStatusNum) {
        this.accStatusNum = accStatusNum;
    }
    public int getAccStatusNum() {
        return this.accStatusNum;
    }
    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }
    public String getGpsTime() {
        return this.gpsTime;
    }
    public void setLpn(String lpn) {
        this.lpn = lpn;
    }
    public String getLpn() {
        return this.lpn;
    }
    public void setSpeed(float speed) {
        this.speed = speed;
    }
    public float getSpeed() {
        return this.speed;
    }
    public void setTerminalLowvoltageFlag(int terminalLowvoltageFlag) {
        this.terminalLowvoltageFlag = terminalLowvoltageFlag;
    }
    public int getTerminalLowvoltageFlag() {
        return this.terminalLowvoltageFlag;
    }
    public void setTerminalVoltage(String terminalVoltage) {
        this.terminalVoltage = terminalVoltage;
    }
    public String getTerminalVoltage() {
        return this.terminalVoltage;
    }
    public void setVid(int vid) {
        this.vid = vid;
    }
    public int getVid() {
        return this.vid;
    }
}
