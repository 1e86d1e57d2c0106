/*
 * BaseModel subtype holding a list of ItemManagement rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ItemManagementModel extends BaseModel {
    public ArrayList<ItemManagement> result;
}
