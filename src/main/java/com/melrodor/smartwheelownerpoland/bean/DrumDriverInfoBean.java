/*
 * Describes one vehicle with its driver's id, name and phone, the glpn and gvid values, GPS time,
 * icon, a running flag and a TireInfo2Son wheel list, all through plain accessors.
 */
package com.melrodor.smartwheelownerpoland.bean;

import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;

import java.util.List;

public class DrumDriverInfoBean {

	private String brandName;

	private String driverId;
	private String driverName;
	private String driverPhone;
	private String glpn;
	private String gpsTime;
	private String gvid;
	/**
	 * headFlag is an int rather than a boolean, so it holds whatever number the caller stores and
	 * defaults to 0.
	 */
	private int headFlag;
	private String icon;
	private String lpn;
	/**
	 * The getter for this flag is named getRun, not isRun.
	 */
	private boolean run;
	/**
	 * vehicleId is a String here but an int in DrumBrakeBean.
	 */
	private String vehicleId;
	/**
	 * setWheels keeps the caller's list itself, so edits made to it after the call are seen by
	 * getWheels; it is null until set.
	 */
	private List<TireInfo2Son> wheels;

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public void setGlpn(String glpn) {
		this.glpn = glpn;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public void setGvid(String gvid) {
		this.gvid = gvid;
	}

	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLpn(String lpn) {
		this.lpn = lpn;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setWheels(List<TireInfo2Son> wheel) {
		this.wheels = wheel;
	}

	public String getDriverId() {
		return driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public String getGlpn() {
		return glpn;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public String getGvid() {
		return gvid;
	}

	public int getHeadFlag() {
		return headFlag;
	}

	public String getIcon() {
		return icon;
	}

	public String getLpn() {
		return lpn;
	}

	public boolean getRun() {
		return run;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public List<TireInfo2Son> getWheels() {
		return wheels;
	}
}
