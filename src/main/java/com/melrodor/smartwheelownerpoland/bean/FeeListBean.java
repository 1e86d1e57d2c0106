/*
 * One fee line: a type name and an amount.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class FeeListBean {

	private String feeTypeName;
	/**
	 * The amount is a double, and FeeGridAdapter prints it through string concatenation, so 40
	 * shows as "40.0".
	 */
	private double feeManey;

	public void setFeeTypeName(String feeTypeName) {
		this.feeTypeName = feeTypeName;
	}

	public void setFeeManey(double feeManey) {
		this.feeManey = feeManey;
	}

	public String getFeeTypeName() {
		return feeTypeName;
	}

	public double getFeeManey() {
		return feeManey;
	}
}
