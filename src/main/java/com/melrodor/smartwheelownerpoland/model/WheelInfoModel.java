/*
 * Response wrapper whose result is a list of WheelInfo2 groups, initially empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelInfoModel extends BaseModel {
    public ArrayList<WheelInfo2> result = new ArrayList<>();
}
