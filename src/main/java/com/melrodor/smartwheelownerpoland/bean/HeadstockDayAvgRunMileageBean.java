/*
 * Pairs an integer date key with one day's average running mileage, one point per instance, with
 * no conversion between the stored and returned values.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class HeadstockDayAvgRunMileageBean{
	
    private double dayAvgRunMileage;//average running mileage per day
    private int dayDate;// time of year and month
    public void setDayDate(int dayDate){
        this.dayDate = dayDate;
    }
    public int getDayDate(){
        return this.dayDate ;
    }
    public void setDayAvgRunMileage(double dayAvgRunMileage){
        this.dayAvgRunMileage = dayAvgRunMileage;
    }
    public double getDayAvgRunMileage(){
        return this.dayAvgRunMileage ;
    }
	
}
