/*
 * Response wrapper whose result list of WheelList entries starts null, not empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelListModel extends BaseModel {
    public ArrayList<WheelList> result;
}
