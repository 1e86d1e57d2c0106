package com.melrodor.smartwheelownerpoland.bean;

/**
 * Public fields with no accessors. value is a String even when it holds a count, such as the
 * sample 1.
 */
public class QVPieAlertBean {

    /**
     * type : 长时间离线
     * backup: 白车
     * value : 1
     */

    public String type;
    public String value;
    public String backup;//是否重复，只有白车用得到

}
