/*
 * BaseModel subtype wrapping one ItemDetailBaseInfo result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemDetailBaseInfoModel extends BaseModel {
    public ItemDetailBaseInfo result;
}
