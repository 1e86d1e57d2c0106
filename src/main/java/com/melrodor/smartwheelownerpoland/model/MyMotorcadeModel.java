/*
 * BaseModel subclass whose result lists MyMotorcade entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MyMotorcadeModel extends BaseModel {

    public ArrayList<MyMotorcade> result;
}
