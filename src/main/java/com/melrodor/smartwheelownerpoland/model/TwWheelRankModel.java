/*
 * BaseModel wrapper carrying a WheelRankBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.WheelRankBean;

import java.util.ArrayList;

public class TwWheelRankModel  extends BaseModel{

    public ArrayList<WheelRankBean> result;
}
