/*
 * String codes for the pid type: "1" for a vehicle link, "2" for a fleet, and "-1" as the default.
 */
package com.melrodor.smartwheelownerpoland.enumrate;

public class PidTypeEnum {
    /**
     * 车辆（人地）关联
     */
    public static final String PID_TYPE_VEHICLE = "1";
    /**
     * 车队
     */
    public static final String PID_TYPE_FLEET = "2";

    /**
     * 默认
     */
    public static final String PID_TYPE_DEFAULT = "-1";
}
