/*
 * Ranking record for one vehicle: plate, three rank numbers, a run mileage rate kept both as a
 * float and as a string, and a list of RunStateTypeBean entries.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class ExceptionRankBean {

	private String lpn;
	private int rankno;
	private int rankno2;
	private int rankno3;
	/**
	 * The float and string forms of the rate are set separately, and nothing here keeps them in
	 * step.
	 */
	private float runMileageRate;
	private String runMileageRateStr;
	/**
	 * These entries are the row type that ExceptionGridAdapter.setData accepts; the list is null
	 * until set, and the setter keeps the caller's reference.
	 */
	private List<RunStateTypeBean> runstateTypeMileageList;
	private int vehicleId;

	public void setLpn(String lpn) {
		this.lpn = lpn;
	}

	public void setRankno(int rankno) {
		this.rankno = rankno;
	}

	public void setRankno2(int rankno2) {
		this.rankno2 = rankno2;
	}

	public void setRankno3(int rankno3) {
		this.rankno3 = rankno3;
	}

	public void setRunMileageRate(float runMileageRate) {
		this.runMileageRate = runMileageRate;
	}

	public void setRunMileageRateStr(String runMileageRateStr) {
		this.runMileageRateStr = runMileageRateStr;
	}

	public void setRunstateTypeMileageList(List<RunStateTypeBean> runstateTypeMileageList) {
		this.runstateTypeMileageList = runstateTypeMileageList;
	}

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getLpn() {
		return lpn;
	}

	public int getRankno() {
		return rankno;
	}

	public int getRankno2() {
		return rankno2;
	}

	public int getRankno3() {
		return rankno3;
	}

	public float getRunMileageRate() {
		return runMileageRate;
	}

	public String getRunMileageRateStr() {
		return runMileageRateStr;
	}

	public List<RunStateTypeBean> getRunstateTypeMileageList() {
		return runstateTypeMileageList;
	}

	public int getVehicleId() {
		return vehicleId;
	}
}
