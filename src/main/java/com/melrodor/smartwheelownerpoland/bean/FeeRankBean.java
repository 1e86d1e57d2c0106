/*
 * Ranking record for one vehicle's fees: plate, group name, three rank numbers, a total and the
 * FeeListBean line for each type.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class FeeRankBean {

	/**
	 * These FeeListBean lines are the rows FeeGridAdapter.setData takes; the setter stores the
	 * caller's list, which stays null until it is called.
	 */
	private List<FeeListBean> feeList;
	private String groupname;
	private String lpn;
	private int rankno;
	private int rankno2;
	private int rankno3;
	/**
	 * The total is set on its own and is not summed from feeList here.
	 */
	private double totalFeeManey;
	private int vehicleId;

	public void setFeeList(List<FeeListBean> feeList){
		this.feeList = feeList;
	}

	public void setGroupname(String groupname){
		this.groupname = groupname;
	}

	public void setLpn(String lpn){
		this.lpn = lpn;
	}

	public void setRankno(int rankno){
		this.rankno = rankno;
	}

	public void setRankno2(int rankno2){
		this.rankno2 = rankno2;
	}

	public void setRankno3(int rankno3){
		this.rankno3 = rankno3;
	}

	public void setTotalFeeManey(double totalFeeManey){
		this.totalFeeManey = totalFeeManey;
	}

	public void setVehicleId(int vehicleId){
		this.vehicleId = vehicleId;
	}

	public List<FeeListBean> getFeeList(){
		return feeList;
	}

	public String getGroupname(){
		return groupname;
	}

	public String getLpn(){
		return lpn;
	}

	public int getRankno(){
		return rankno;
	}

	public int getRankno2(){
		return rankno2;
	}

	public int getRankno3(){
		return rankno3;
	}

	public double getTotalFeeManey(){
		return totalFeeManey;
	}

	public int getVehicleId(){
		return vehicleId;
	}
}
