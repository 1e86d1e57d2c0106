/*
 * BaseModel subclass carrying one WarnQVBean in result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.WarnQVBean;

public class QVWarnAlertModel extends BaseModel{

    public WarnQVBean result;
}
