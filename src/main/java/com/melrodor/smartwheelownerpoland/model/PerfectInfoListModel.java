/*
 * BaseModel subclass whose result lists PerfectInfoList entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class PerfectInfoListModel extends BaseModel {

    public ArrayList<PerfectInfoList> result;
}
