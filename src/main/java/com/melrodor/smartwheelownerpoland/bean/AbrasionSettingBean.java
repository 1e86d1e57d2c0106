/*
 * Mutable record of a group's warning value, with a selection flag that starts false.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class AbrasionSettingBean {
	public String groupName;
	public String id;
	public float warnValue;
	public boolean isSelected=false;

}
