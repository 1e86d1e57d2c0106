/*
 * BaseModel wrapper carrying a MileageRankBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.MileageRankBean;

import java.util.ArrayList;

public class TwMileageRankModel extends BaseModel{
    public ArrayList<MileageRankBean> result;
}
