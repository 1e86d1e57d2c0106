/*
 * Gathers the lists and values behind a fleet detail view: utilization of headstock and trailer
 * vehicles, a fleet ranking, fee totals per type, daily average and total mileage for headstocks
 * and trailers, oil consumption, wheel climb and speed lists, wheel warnings for last and this
 * month, and two wear-rate numbers. Each member is a plain field with a setter and a getter; no
 * method computes or checks anything, and each list stays null until its setter runs.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class FleetRankDetailBean {

	/**
	 * Headstock and trailer utilization share the UtilizationRatioBean type, so only the field
	 * used tells them apart.
	 */
	private List<UtilizationRatioBean> fleetHeadstockUtilizationList;
	private List<UtilizationRatioBean> fleetTrailerUtilizationList;
	private List<RankFleetBean> fleetRankList;


	public List<UtilizationRatioBean> getFleetHeadstockUtilizationList() {
		return fleetHeadstockUtilizationList;
	}

	/**
	 * Setters keep the list reference they are given, so later changes made by the caller show
	 * through the getters.
	 */
	public void setFleetHeadstockUtilizationList(List<UtilizationRatioBean> fleetHeadstockUtilizationList) {
		this.fleetHeadstockUtilizationList = fleetHeadstockUtilizationList;
	}

	public List<UtilizationRatioBean> getFleetTrailerUtilizationList() {
		return fleetTrailerUtilizationList;
	}

	public void setFleetTrailerUtilizationList(List<UtilizationRatioBean> fleetTrailerUtilizationList) {
		this.fleetTrailerUtilizationList = fleetTrailerUtilizationList;
	}

	public List<RankFleetBean> getFleetRankList() {
		return fleetRankList;
	}

	public void setFleetRankList(List<RankFleetBean> fleetRankList) {
		this.fleetRankList = fleetRankList;
	}

	/**
	 * Field declarations sit next to their accessors throughout the class instead of at the top,
	 * and this order has no effect on behavior.
	 */
	private List<FleetFeeBean> fleetFeeList;

	public void setFleetFeeList(List<FleetFeeBean> fleetFeeList) {
		this.fleetFeeList = fleetFeeList;
	}

	public List<FleetFeeBean> getFleetFeeList() {
		return fleetFeeList;
	}

	private List<HeadstockDayAvgRunMileageBean> headstockDayAvgRunMileageList;

	public void setHeadstockDayAvgRunMileageList(List<HeadstockDayAvgRunMileageBean> headstockDayAvgRunMileageList) {
		this.headstockDayAvgRunMileageList = headstockDayAvgRunMileageList;
	}

	public List<HeadstockDayAvgRunMileageBean> getHeadstockDayAvgRunMileageList() {
		return headstockDayAvgRunMileageList;
	}

	/**
	 * headstockMileageList and headstockDayAvgRunMileageList use different bean types, so one
	 * cannot be passed where the other is expected without converting.
	 */
	private List<HeadstockMileageBean> headstockMileageList;


	public void setHeadstockMileageList(List<HeadstockMileageBean> headstockMileageList) {
		this.headstockMileageList = headstockMileageList;
	}

	public List<HeadstockMileageBean> getHeadstockMileageList() {
		return headstockMileageList;
	}

	/**
	 * Both wear-rate values are ints, so a fractional rate cannot be stored; each defaults to 0
	 * until set.
	 */
	private int mileageWearRateHistory;
	private int mileageWearRateThisMonth;

	public void setMileageWearRateHistory(int mileageWearRateHistory) {
		this.mileageWearRateHistory = mileageWearRateHistory;
	}

	public void setMileageWearRateThisMonth(int mileageWearRateThisMonth) {
		this.mileageWearRateThisMonth = mileageWearRateThisMonth;
	}

	public int getMileageWearRateHistory() {
		return mileageWearRateHistory;
	}

	public int getMileageWearRateThisMonth() {
		return mileageWearRateThisMonth;
	}

	private List<OilConsumeVolumeBean> oilConsumeVolumeList;

	public void setOilConsumeVolumeList(List<OilConsumeVolumeBean> oilConsumeVolumeList) {
		this.oilConsumeVolumeList = oilConsumeVolumeList;
	}

	public List<OilConsumeVolumeBean> getOilConsumeVolumeList() {
		return oilConsumeVolumeList;
	}

	/**
	 * The trailer mileage lists mirror the headstock ones, each with its own bean type.
	 */
	private List<TrailerDayAvgRunMileageBean> trailerDayAvgRunMileageList;

	public void setTrailerDayAvgRunMileageList(List<TrailerDayAvgRunMileageBean> trailerDayAvgRunMileageList) {
		this.trailerDayAvgRunMileageList = trailerDayAvgRunMileageList;
	}

	public List<TrailerDayAvgRunMileageBean> getTrailerDayAvgRunMileageList() {
		return trailerDayAvgRunMileageList;
	}

	private List<TrailerMileageBean> trailerMileageList;

	public void setTrailerMileageList(List<TrailerMileageBean> trailerMileageList) {
		this.trailerMileageList = trailerMileageList;
	}

	public List<TrailerMileageBean> getTrailerMileageList() {
		return trailerMileageList;
	}

	private List<WheelClimbBean> wheelClimbList;

	public void setWheelClimbList(List<WheelClimbBean> wheelClimbList) {
		this.wheelClimbList = wheelClimbList;
	}

	public List<WheelClimbBean> getWheelClimbList() {
		return wheelClimbList;
	}

	private List<WheelSpeedBean> wheelSpeedList;

	public void setWheelSpeedList(List<WheelSpeedBean> wheelSpeedList) {
		this.wheelSpeedList = wheelSpeedList;
	}

	public List<WheelSpeedBean> getWheelSpeedList() {
		return wheelSpeedList;
	}

	/**
	 * Last month's and this month's warnings use the same WheelWarningBean type but are kept in
	 * two separate fields.
	 */
	private List<WheelWarningBean> wheelWarningbyLastMonthList;

	public void setWheelWarningbyLastMonthList(List<WheelWarningBean> wheelWarningbyLastMonthList) {
		this.wheelWarningbyLastMonthList = wheelWarningbyLastMonthList;
	}

	public List<WheelWarningBean> getWheelWarningbyLastMonthList() {
		return wheelWarningbyLastMonthList;
	}

	private List<WheelWarningBean> wheelWarningbyThisMonthList;

	public void setWheelWarningbyThisMonthList(List<WheelWarningBean> wheelWarningbyThisMonthList) {
		this.wheelWarningbyThisMonthList = wheelWarningbyThisMonthList;
	}

	public List<WheelWarningBean> getWheelWarningbyThisMonthList() {
		return wheelWarningbyThisMonthList;
	}
}
