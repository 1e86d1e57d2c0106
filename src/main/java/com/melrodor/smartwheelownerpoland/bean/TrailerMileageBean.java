/*
 * Holds head and trailer mileage side by side, per the notes above. Unsuffixed fields are for head
 * vehicles; fields suffixed 2, and R1, are for trailers. All values are plain doubles and ints
 * with getters and setters.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class TrailerMileageBean{

    /**
     * totalRunMileage : 0.0
     * totalRunMileage2 : 7688.3
     * avgRunMileage2 : 661.93
     * avgRunMileage : 0.0
     * R : 0
     * R1 : 0
     */
//	"客户 db 操作"
//	trailerRunMileageInfo: {
//	   totalRunMileage: 0,头车总行驶公里数
//	   totalRunMileage2: 7688.3,挂车总行驶公里数
//	   avgRunMileage: 1.19,头车日平均行驶公里数
//	   avgRunMileage2: 661.93,挂车日平均行驶公里数
//	   R: 3795,头车实运行天数, R1挂车实运行天数
//	   R1: 5893
//	  }
    private double totalRunMileage;//头车总行驶公里数
    private double totalRunMileage2;//挂车总行驶公里数
    private double avgRunMileage2;//挂车日平均行驶公里数
    private double avgRunMileage;//头车日平均行驶公里数
    /**
     * R and R1 are only stored. Nothing here divides a total by them, so each daily average must
     * arrive through its own setter and is not derived from the totals and day counts.
     */
    private int R;//头车实运行天数
    private int R1;//挂车实运行天数

    public void setTotalRunMileage(double totalRunMileage) {
        this.totalRunMileage = totalRunMileage;
    }

    public double getTotalRunMileage() {
        return totalRunMileage;
    }

    public void setAvgRunMileage2(double avgRunMileage2) {
        this.avgRunMileage2 = avgRunMileage2;
    }

    public double getAvgRunMileage2() {
        return avgRunMileage2;
    }

    public void setAvgRunMileage(double avgRunMileage) {
        this.avgRunMileage = avgRunMileage;
    }

    public double getAvgRunMileage() {
        return avgRunMileage;
    }

    public void setR(int r) {
        this.R = r;
    }

    public int getR() {
        return R;
    }

    public void setR1(int r1) {
        this.R1 = r1;
    }

    public int getR1() {
        return R1;
    }

    public void setTotalRunMileage2(double totalRunMileage2) {
        this.totalRunMileage2 = totalRunMileage2;
    }

    public double getTotalRunMileage2() {
        return totalRunMileage2;
    }
}
