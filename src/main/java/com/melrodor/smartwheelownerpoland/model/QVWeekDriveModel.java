/*
 * BaseModel subclass carrying one ResDriveBean in result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.ResDriveBean;

public class QVWeekDriveModel extends BaseModel{
    public ResDriveBean result;
}
