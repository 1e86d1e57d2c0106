/*
 * Holds four mileage figures as strings, not numbers, so any arithmetic or sorting needs parsing
 * by the caller; only the suffixes 1, 4, 5 and 6 exist, and each stays null until its setter is
 * called.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WheelWarningBean {
	private String runMileage1;
	private String runMileage4;
	private String runMileage5;
	private String runMileage6;
	public void setRunMileage5(String runMileage5){
		this.runMileage5=runMileage5;
	}
	public String getRunMileage5(){
		return runMileage5;
	}
	public void setRunMileage6(String runMileage6){
		this.runMileage6=runMileage6;
	}
	public String getRunMileage6(){
		return runMileage6;
	}
	public void setRunMileage4(String runMileage4){
		this.runMileage4=runMileage4;
	}
	public String getRunMileage4(){
		return runMileage4;
	}
	public void setRunMileage1(String runMileage1){
		this.runMileage1=runMileage1;
	}
	public String getRunMileage1(){
		return runMileage1;
	}
}
