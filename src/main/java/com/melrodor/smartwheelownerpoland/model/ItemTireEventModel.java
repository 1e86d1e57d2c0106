/*
 * BaseModel subtype wrapping one ItemTireEvent result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemTireEventModel extends BaseModel {
    public ItemTireEvent result;
}
