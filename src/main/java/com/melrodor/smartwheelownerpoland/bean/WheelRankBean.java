/*
 * Describes one tire brand, model and specification row with its vehicle and tire counts, an
 * overall wear figure and three rank numbers, plus a nested list of per-vehicle WheelRateBean
 * entries. Accessors store and return fields directly with no checks, and the strings and the list
 * stay null until set.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class WheelRankBean {
	/**
	 * The three rank numbers are independent ints; nothing here orders them or checks them against
	 * each other.
	 */
	private int rankno;
	private int rankno2;
	private int rankno3;
	private float rateMileageWear;//轮胎综合磨损 
	private int vehicleNum;//车辆数量
	private String wheelBrand;//轮胎品牌
	private String wheelModel;//轮胎型号
	private int wheelNum;//轮胎数量
	private String wheelSpecification;//轮胎规格
	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes to that
	 * list by either side show through the getter; null here means no list was set.
	 */
	private List<WheelRateBean> vehicleWheelMileageRateList;
	public void setRankno(int rankno){
		this.rankno=rankno;
	}
	public int getRankno(){
		return rankno;
	}
	public void setRankno2(int rankno2){
		this.rankno2=rankno2;
	}
	public int getRankno2(){
		return rankno2;
	}
	public void setRankno3(int rankno3){
		this.rankno3=rankno3;
	}
	public int getRankno3(){
		return rankno3;
	}
	public void setRateMileageWear(float rateMileageWear){
		this.rateMileageWear=rateMileageWear;
	}
	public float getRateMileageWear(){
		return rateMileageWear;
	}
	public void setVehicleNum(int vehicleNum){
		this.vehicleNum=vehicleNum;
	}
	public int getVehicleNum(){
		return vehicleNum;
	}
	public void setWheelBrand(String wheelBrand){
		this.wheelBrand=wheelBrand;
	}
	public String getWheelBrand(){
		return wheelBrand;
	}
	public void setWheelModel(String wheelModel){
		this.wheelModel=wheelModel;
	}
	public String getWheelModel(){
		return wheelModel;
	}
	public void setWheelNum(int wheelNum){
		this.wheelNum=wheelNum;
	}
	public int getWheelNum(){
		return wheelNum;
	}
	public void setWheelSpecification(String wheelSpecification){
		this.wheelSpecification=wheelSpecification;
	}
	public String getWheelSpecification(){
		return wheelSpecification;
	}
	public void setVehicleWheelMileageRateList(List<WheelRateBean> vehicleWheelMileageRateList){
		this.vehicleWheelMileageRateList=vehicleWheelMileageRateList;
	}
	public List<WheelRateBean> getVehicleWheelMileageRateList(){
		return vehicleWheelMileageRateList;
	}
}
