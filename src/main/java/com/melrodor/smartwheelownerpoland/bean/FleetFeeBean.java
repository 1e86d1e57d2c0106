/*
 * Fleet-wide total for one fee type.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class FleetFeeBean {

	private String feeTypeName;
	/**
	 * This total is a float, unlike the double amount in FeeListBean, so large or precise sums
	 * lose digits sooner.
	 */
	private float totalFeeManey;

	public void setFeeTypeName(String feeTypeName) {
		this.feeTypeName = feeTypeName;
	}

	public void setTotalFeeManey(float totalFeeManey) {
		this.totalFeeManey = totalFeeManey;
	}

	public String getFeeTypeName() {
		return feeTypeName;
	}

	public float getTotalFeeManey() {
		return totalFeeManey;
	}
}
