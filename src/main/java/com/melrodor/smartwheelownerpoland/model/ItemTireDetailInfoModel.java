/*
 * BaseModel subtype wrapping a single ItemTireDetailInfo result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemTireDetailInfoModel extends BaseModel {
    public ItemTireDetailInfo result;
}
