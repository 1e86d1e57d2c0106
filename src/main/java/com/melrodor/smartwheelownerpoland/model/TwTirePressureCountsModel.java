/*
 * BaseModel wrapper carrying a TirePressureCountBean list as result; it stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.TirePressureCountBean;

import java.util.ArrayList;

public class TwTirePressureCountsModel extends BaseModel {
    public ArrayList<TirePressureCountBean> result;
}
