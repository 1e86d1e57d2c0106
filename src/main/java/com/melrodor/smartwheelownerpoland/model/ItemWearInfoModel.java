/*
 * BaseModel subtype wrapping one ItemWearInfo result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemWearInfoModel extends BaseModel {
    public ItemWearInfo result;
}
