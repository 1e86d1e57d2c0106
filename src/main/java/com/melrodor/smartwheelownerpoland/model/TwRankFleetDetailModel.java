/*
 * BaseModel wrapper whose result is a single FleetRankDetailBean object.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.FleetRankDetailBean;

public class TwRankFleetDetailModel extends BaseModel {
    public FleetRankDetailBean result;
}
