/*
 * BaseModel subclass carrying one ResFuelBean in result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.ResFuelBean;

public class QVWeekFuelModel extends BaseModel{

    public ResFuelBean result;
}
