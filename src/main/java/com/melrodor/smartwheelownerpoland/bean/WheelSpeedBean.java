/*
 * Pairs one driving-speed range, given by id and display name, with the mileage run in it; the
 * mileage is a double here, while WheelClimbBean keeps its mileage as a float.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WheelSpeedBean {
	private int driveSpeedRankId;//行驶速度区间ID
	private String driveSpeedRankName;//行驶速度区间说明
	private double runMileage;//行驶里程
	public void setDriveSpeedRankId(int driveSpeedRankId){
		this.driveSpeedRankId=driveSpeedRankId;
	}
	public int getDriveSpeedRankId(){
		return driveSpeedRankId;
	}
	public void setDriveSpeedRankName(String driveSpeedRankName){
		this.driveSpeedRankName=driveSpeedRankName;
	}
	public String getDriveSpeedRankName(){
		return driveSpeedRankName;
	}
	public void setRunMileage(double runMileage){
		this.runMileage=runMileage;
	}
	public double getRunMileage(){
		return runMileage;
	}
}
