/*
 * BaseModel wrapper carrying a RankVehicleBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.RankVehicleBean;

import java.util.ArrayList;

public class TwRankVehicleModel extends BaseModel{
    public ArrayList<RankVehicleBean> result;
}
