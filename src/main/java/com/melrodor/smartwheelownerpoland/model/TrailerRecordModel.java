/*
 * BaseModel wrapper carrying a TrailerRecord list; result has no initializer, so it stays null
 * until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TrailerRecordModel extends BaseModel {
    public ArrayList<TrailerRecord> result;
}
