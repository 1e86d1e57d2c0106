/*
 * The reply model for TrailerAlarmTypeParam, which adds a TrailerAlarmType result to what
 * BaseModel carries.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.melrodor.smartwheelownerpoland.model.BaseModel;

public class TrailerAlarmTypeModel extends BaseModel {
    public TrailerAlarmType result;

}
