/*
 * BaseModel subclass holding one ModifyTireInfo as its result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ModifyTireInfoModel extends BaseModel {

    public ModifyTireInfo result;

}
