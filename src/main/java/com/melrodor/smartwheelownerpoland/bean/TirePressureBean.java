/*
 * Holds one vehicle's tire-pressure summary row: id, end time, group, plate, total wheels, warning
 * wheels and a warning-status value. The fields are public and are also reachable through plain
 * getters and setters.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * 轮胎气压 BEAN
 */

public class TirePressureBean implements Serializable{

    /**
     * vehicleId : 116959
     * endTime : 2017-09-19 15:55:56
     * groupName : 谋事测试车队
     * lpn : 测试车队No.1
     * totalWheelCount : 2
     * warningStatusSum : 0
     * warningWheelCount : 0
     */

    public String vehicleId;
    public String endTime;
    public String groupName;
    public String lpn;
    public int totalWheelCount;//总轮胎数
    /**
     * The field is named warningStatusNum, while its accessors and the sample key use
     * warningStatusSum. Direct field access and the accessors still read and write the same value.
     */
    public String warningStatusNum;//轮胎警告状态总和
    public int warningWheelCount;//警告轮胎数

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getLpn() {
        return lpn;
    }

    public void setTotalWheelCount(int totalWheelCount) {
        this.totalWheelCount = totalWheelCount;
    }

    public int getTotalWheelCount() {
        return totalWheelCount;
    }

    /**
     * Assigns warningStatusNum despite the Sum in the method name. The value stays a String,
     * unlike the two int wheel counts.
     */
    public void setWarningStatusSum(String warningStatusNum) {
        this.warningStatusNum = warningStatusNum;
    }

    public String getWarningStatusSum() {
        return warningStatusNum;
    }

    public void setWarningWheelCount(int warningWheelCount) {
        this.warningWheelCount = warningWheelCount;
    }

    public int getWarningWheelCount() {
        return warningWheelCount;
    }
}
