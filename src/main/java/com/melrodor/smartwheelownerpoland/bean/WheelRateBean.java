/*
 * Holds one vehicle's plate, tire position number and wear rate, and serves as an entry in
 * WheelRankBean's per-vehicle list; fields are stored and returned as given.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WheelRateBean {
	private String lpn;//车牌
	private float rateMileageWear;//轮胎磨损率
	private int wheelNum;//轮胎位置
	public void setLpn(String lpn){
		this.lpn=lpn;
	}
	public String getLpn(){
		return lpn;
	}
	public void setRateMileageWear(float rateMileageWear){
		this.rateMileageWear=rateMileageWear;
	}
	public float getRateMileageWear(){
		return rateMileageWear;
	}
	public void setWheelNum(int wheelNum){
		this.wheelNum=wheelNum;
	}
	public int getWheelNum(){
		return wheelNum;
	}
}
