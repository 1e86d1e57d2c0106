/*
 * Mutable count, title and index, which default to "0", an empty title and 0.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class FleetDriveBean {
	public String count = "0";
	public String title = "";
	public int index = 0;
}
