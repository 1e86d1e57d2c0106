/*
 * Holds one drum record: start and end mileage, speed and time, a position number, status,
 * temperature, duration, plate, an order key, a count and a vehicle id, all reached through plain
 * getters and setters.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class DrumBrakeBean {

	/**
	 * Mileages are doubles while speeds are ints, so a fractional speed has to be converted by the
	 * caller before it is set.
	 */
	private double beginMileage;
	private int beginSpeed;
	/**
	 * Begin time, end time and duration are all strings, and nothing here derives the duration
	 * from the two times.
	 */
	private String beginTime;
	/**
	 * DrumSumBean holds two of these records as lBean and rBean.
	 */
	private int drumPositionNo;
	private int drumStatus;
	private int drumTemperature;
	private String duration;
	private double endMileage;
	private int endSpeed;
	private String endTime;
	private String lpn;
	private String orderBy;
	private int tpmsCount;
	/**
	 * vehicleId is an int here but a String in DrumDriverInfoBean, so matching the two needs a
	 * conversion.
	 */
	private int vehicleId;

	public void setBeginMileage(double beginMileage) {
		this.beginMileage = beginMileage;
	}

	public void setBeginSpeed(int beginSpeed) {
		this.beginSpeed = beginSpeed;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setDrumPositionNo(int drumPositionNo) {
		this.drumPositionNo = drumPositionNo;
	}

	public void setDrumStatus(int drumStatus) {
		this.drumStatus = drumStatus;
	}

	public void setDrumTemperature(int drumTemperature) {
		this.drumTemperature = drumTemperature;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEndMileage(double endMileage) {
		this.endMileage = endMileage;
	}

	public void setEndSpeed(int endSpeed) {
		this.endSpeed = endSpeed;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLpn(String lpn) {
		this.lpn = lpn;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setTpmsCount(int tpmsCount) {
		this.tpmsCount = tpmsCount;
	}

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public double getBeginMileage() {
		return beginMileage;
	}

	public int getBeginSpeed() {
		return beginSpeed;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public int getDrumPositionNo() {
		return drumPositionNo;
	}

	public int getDrumStatus() {
		return drumStatus;
	}

	public int getDrumTemperature() {
		return drumTemperature;
	}

	public String getDuration() {
		return duration;
	}

	public double getEndMileage() {
		return endMileage;
	}

	public int getEndSpeed() {
		return endSpeed;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getLpn() {
		return lpn;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public int getTpmsCount() {
		return tpmsCount;
	}

	public int getVehicleId() {
		return vehicleId;
	}
}
