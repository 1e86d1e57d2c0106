/*
 * Public-field record of vehicle data with a PosTempBean list that stays null until it is
 * assigned.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.ArrayList;

public class CarTempBean {
	public String vehicleId;
	public String lpn;
	public String humidity;
	public String warningStatus;
	public String groupName;
	public String endTime;
	public ArrayList<PosTempBean> posTempList;

}
