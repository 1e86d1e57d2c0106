package com.melrodor.smartwheelownerpoland.bean;

/**
 * One handling record of an alert message, sent as a form: who handled it (userType, 1-based),
 * the phone reached and a remark.
 */
public class RecordBean {
    public String msgId;
    public int userType;
    public String phone;
    public String remark;
}
