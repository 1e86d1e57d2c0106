/*
 * BaseModel wrapper carrying a FuelRankBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.FuelRankBean;

import java.util.ArrayList;

public class TwFuelRankModel extends BaseModel{
    public ArrayList<FuelRankBean> result;
}
