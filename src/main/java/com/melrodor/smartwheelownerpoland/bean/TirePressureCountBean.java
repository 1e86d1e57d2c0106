/*
 * Holds vehicle totals split by tire condition (abnormal, normal and overall) as plain ints. In
 * the sample the parts add up (3 + 72 = 75), but no code here checks or computes that sum.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class TirePressureCountBean {

    /**
     * vehicleAbnormalSum : 3
     * vehicleNormalSum : 72
     * vehicleSum : 75
     */

    private int vehicleAbnormalSum;//轮胎异常车辆总数
    private int vehicleNormalSum;//轮胎正常车辆总数
    private int vehicleSum;//车辆总数

    public void setVehicleAbnormalSum(int vehicleAbnormalSum) {
        this.vehicleAbnormalSum = vehicleAbnormalSum;
    }

    public int getVehicleAbnormalSum() {
        return vehicleAbnormalSum;
    }

    public void setVehicleNormalSum(int vehicleNormalSum) {
        this.vehicleNormalSum = vehicleNormalSum;
    }

    public int getVehicleNormalSum() {
        return vehicleNormalSum;
    }

    public void setVehicleSum(int vehicleSum) {
        this.vehicleSum = vehicleSum;
    }

    public int getVehicleSum() {
        return vehicleSum;
    }
}
