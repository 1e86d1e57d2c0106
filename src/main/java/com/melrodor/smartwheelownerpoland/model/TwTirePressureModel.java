/*
 * BaseModel wrapper carrying a TirePressureBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.TirePressureBean;

import java.util.ArrayList;

public class TwTirePressureModel extends BaseModel {
    public ArrayList<TirePressureBean> result;
}
