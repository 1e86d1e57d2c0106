/*
 * Mutable public-field record of a group's rate hours; isSelected starts false.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class UseRateSettingBean {
    public int rateHours;
    public String id;
    public String groupName;
    public boolean isSelected = false;
}
