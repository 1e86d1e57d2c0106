/*
 * BaseModel wrapper carrying a VehicleItem list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleItemModel extends BaseModel {
    public ArrayList<VehicleItem> result;
}
