/*
 * BaseModel wrapper whose result is a single VehicleRankDetailBean object.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.VehicleRankDetailBean;

public class TwRankVehicleDetailModel extends BaseModel{
    public VehicleRankDetailBean result;
}
