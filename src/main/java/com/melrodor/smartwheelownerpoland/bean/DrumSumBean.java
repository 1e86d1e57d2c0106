/*
 * Groups a left and a right DrumBrakeBean, each with its own int position, plus a line position.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class DrumSumBean {
	public DrumBrakeBean lBean;
	public int lPos;
	public int rPos;
	public DrumBrakeBean rBean;
	public int linePos;
}
