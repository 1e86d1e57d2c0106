/*
 * Carries the mileage driven within one climbing range, identified by an integer id with a display
 * name and a remark; accessors store and return fields directly, with strings null and numbers
 * zero until set.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WheelClimbBean {
	private int climbRankId;//爬坡区间 
	private String remark;//备注
	private String climbRankName;//爬坡区间说明
	private float runMileage;//行驶里程
	public void setClimbRankId(int climbRankId){
		this.climbRankId=climbRankId;
	}
	public int getClimbRankId(){
		return climbRankId;
	}
	public void setRemark(String remark){
		this.remark=remark;
	}
	public String getRemark(){
		return remark;
	}
	public void setClimbRankName(String climbRankName){
		this.climbRankName=climbRankName;
	}
	public String getClimbRankName(){
		return climbRankName;
	}
	public void setRunMileage(float runMileage){
		this.runMileage=runMileage;
	}
	public float getRunMileage(){
		return runMileage;
	}
}
