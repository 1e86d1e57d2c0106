/*
 * BaseModel subtype holding a list of DrumBrakeBean entries, which stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.DrumBrakeBean;

import java.util.ArrayList;

public class GetDrumListModel extends BaseModel {
    public ArrayList<DrumBrakeBean> result;
}
