/*
 * Holds one vehicle's row in a fleet ranking: group and class identifiers, plate, vehicle id,
 * three int rank numbers, and head, trailer and wheel counts. Every field is private behind a
 * plain getter and setter. Because the class is Serializable without a declared serialVersionUID,
 * its stream identity is computed from the class shape, so adding or renaming fields changes it.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class RankFleetBean implements Serializable{

	private String classCode;
	private String groupId;
	private String groupname;
	private String lpn;
	/**
	 * Three independent rank numbers are kept side by side. Which ranking each one refers to is
	 * decided by whatever supplies the values, not by this class.
	 */
	private int rankno;
	private int rankno2;
	private int rankno3;
	private int vehicleHeadCount;
	private String vehicleId;
	private int vehicleTrailerCount;
	private int vehicleWheelCount;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setClassCode(String classCode){
		this.classCode = classCode;
	}
	public String getClassCode(){
		return classCode;
	}
	public void setGroupname(String groupname){
		this.groupname = groupname;
	}
	public String getGroupname(){
		return groupname;
	}
	public void setLpn(String lpn){
		this.lpn = lpn;
	}
	public String getLpn(){
		return lpn;
	}
	public void setRankno(int rankno){
		this.rankno = rankno;
	}
	public int getRankno(){
		return rankno;
	}
	public void setRankno2(int rankno2){
		this.rankno2 = rankno2;
	}
	public int getRankno2(){
		return rankno2;
	}
	public void setRankno3(int rankno3){
		this.rankno3 = rankno3;
	}
	public int getRankno3(){
		return rankno3;
	}
	public void setVehicleHeadCount(int vehicleHeadCount){
		this.vehicleHeadCount = vehicleHeadCount;
	}
	public int getVehicleHeadCount(){
		return vehicleHeadCount;
	}
	public void setVehicleId(String vehicleId){
		this.vehicleId = vehicleId;
	}
	public String getVehicleId(){
		return vehicleId;
	}
	public void setVehicleTrailerCount(int vehicleTrailerCount){
		this.vehicleTrailerCount = vehicleTrailerCount;
	}
	public int getVehicleTrailerCount(){
		return vehicleTrailerCount;
	}
	public void setVehicleWheelCount(int vehicleWheelCount){
		this.vehicleWheelCount = vehicleWheelCount;
	}
	public int getVehicleWheelCount(){
		return vehicleWheelCount;
	}

}
