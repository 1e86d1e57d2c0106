/*
 * Holds one entry of a top-vehicle ranking: plate, an int head flag, three int ranks, a wheel
 * count kept as a String, and a group name. Some accessors appear before the fields they use,
 * which has no effect in Java. Each setter only assigns and each getter only returns.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class RankVehicleTopBean {
	private String lpn;
	private int headFlag;
	public void setRankno(int rankno){
		this.rankno = rankno;
	}
	public int getRankno(){
		return rankno;
	}
	private int rankno;
	private int rankno2;
	private int rankno3;
	private String vehicleWheelCount;
	private String groupname;
	public void setLpn(String lpn){
		this.lpn = lpn;
	}
	public String getLpn(){
		return lpn;
	}
	
	public void setRankno3(int rankno3){
		this.rankno3 = rankno3;
	}
	public int getRankno3(){
		return rankno3;
	}
	public void setRankno2(int rankno2){
		this.rankno2 = rankno2;
	}
	public int getRankno2(){
		return rankno2;
	}
	public void setHeadFlag(int headFlag){
		this.headFlag = headFlag;
	}
	public int getHeadFlag(){
		return headFlag;
	}
	public void setVehicleWheelCount(String vehicleWheelCount){
		this.vehicleWheelCount = vehicleWheelCount;
	}
	public String getVehicleWheelCount(){
		return vehicleWheelCount;
	}
	public void setGroupname(String groupname){
		this.groupname = groupname;
	}
	public String getGroupname(){
		return groupname;
	}
}
