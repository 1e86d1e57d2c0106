/*
 * Holds one day's average running mileage as a double. The day is stored as an int such as the
 * sample value 8, so a full date string like the one in the notes above cannot be stored in it.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class TrailerDayAvgRunMileageBean{

    /**
     * dayDate : 8
     * dayAvgRunMileage : 25
     */
//	 "所有车db 操作"
//	 sevenDays: [
//	             {
//	            dayDate: "2017-07-19",
//	            dayAvgRunMileage: 141
//	        },
    private int dayDate;//日期
    private double dayAvgRunMileage;//平均行驶公里数

    public void setDayDate(int dayDate) {
        this.dayDate = dayDate;
    }

    public int getDayDate() {
        return dayDate;
    }

    public void setDayAvgRunMileage(double dayAvgRunMileage) {
        this.dayAvgRunMileage = dayAvgRunMileage;
    }

    public double getDayAvgRunMileage() {
        return dayAvgRunMileage;
    }
}
