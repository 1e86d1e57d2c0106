/*
 * BaseModel wrapper carrying a RankFleetBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.RankFleetBean;

import java.util.ArrayList;

public class TwRankFleetModel extends BaseModel{
    public ArrayList<RankFleetBean> result ;
}
