/*
 * Holds mileage figures for ranking: two totals, a monthly and a daily average, and two int order
 * numbers R and R1. Every field is an independent value with a plain setter and getter, so no
 * average is recomputed from a total and no order is derived from the mileage here.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class HeadstockMileageBean{
	
    private double avgRunMileage; //Average mileage / month
    private double avgRunMileage2; //Average range / day
    /**
     * Being upper-case, R and R1 keep their casing in the accessors, giving getR/setR and
     * getR1/setR1.
     */
    private int R; //order
    private int R1; //Order (daily average)
    private double totalRunMileage; //Total mileage
    private double totalRunMileage2; //Total mileage
    public void setTotalRunMileage(double totalRunMileage){
        this.totalRunMileage = totalRunMileage;
    }
    public double getTotalRunMileage(){
        return this.totalRunMileage ;
    }
    public void setAvgRunMileage2(double avgRunMileage2){
        this.avgRunMileage2 = avgRunMileage2;
    }
    public double getAvgRunMileage2(){
        return this.avgRunMileage2 ;
    }
    public void setAvgRunMileage(double avgRunMileage){
        this.avgRunMileage = avgRunMileage;
    }
    public double getAvgRunMileage(){
        return this.avgRunMileage ;
    }
    public void setR(int R){
        this.R = R;
    }
    public int getR(){
        return this.R ;
    }
    public void setR1(int R1){
        this.R1 = R1;
    }
    public int getR1(){
        return this.R1 ;
    }
    public void setTotalRunMileage2(double totalRunMileage2){
        this.totalRunMileage2 = totalRunMileage2;
    }
    public double getTotalRunMileage2(){
        return this.totalRunMileage2 ;
    }
	
}
