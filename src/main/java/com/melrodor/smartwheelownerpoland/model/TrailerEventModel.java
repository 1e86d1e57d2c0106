/*
 * BaseModel subclass whose result is a list of TrailerEvent records.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TrailerEventModel extends BaseModel {
    public ArrayList<TrailerEvent> result;
}
