/*
 * BaseModel wrapper carrying a FeeRankBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.FeeRankBean;

import java.util.ArrayList;

public class TwFeeRankModel  extends BaseModel{

    public ArrayList<FeeRankBean> result;
}
