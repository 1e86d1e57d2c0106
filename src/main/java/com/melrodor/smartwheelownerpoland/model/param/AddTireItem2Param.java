/*
 * Plain payload, not a request in itself: project settings plus a list of AddTireItem entries,
 * sent nested inside AddTireItemParam.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.melrodor.smartwheelownerpoland.model.AddTireItem;

import java.util.ArrayList;

public class AddTireItem2Param {
    public String vehicleId;
    public String projectName;
    public String measureInterval;
    public String projectTypeId;
    public String created_user;
    public String lpn;
    public String remark;
    public String groupId;
    public String created_time;

    /**
     * Has no default, so it stays null until assigned.
     */
    public ArrayList<AddTireItem> measureToWheelList;
}
