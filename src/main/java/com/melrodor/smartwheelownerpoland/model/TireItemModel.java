/*
 * BaseModel subclass whose result is a list of TireItem rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireItemModel extends BaseModel {
    public ArrayList<TireItem> result;
}
