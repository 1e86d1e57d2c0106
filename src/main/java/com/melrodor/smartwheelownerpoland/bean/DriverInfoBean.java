/*
 * Pairs a driver name with a list of VehicleListBean entries.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class DriverInfoBean {

	private String driverName;

	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * getVehicleList; it is null until set.
	 */
	private List<VehicleListBean> vehicleList;

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setVehicleList(List<VehicleListBean> vehicleList) {
		this.vehicleList = vehicleList;
	}

	public String getDriverName() {
		return driverName;
	}

	public List<VehicleListBean> getVehicleList() {
		return vehicleList;
	}
}
