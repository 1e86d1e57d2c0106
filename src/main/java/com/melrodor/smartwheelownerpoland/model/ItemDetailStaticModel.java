/*
 * BaseModel subtype wrapping one ItemDetailStatic result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemDetailStaticModel extends BaseModel {
    public ItemDetailStatic result;
}
