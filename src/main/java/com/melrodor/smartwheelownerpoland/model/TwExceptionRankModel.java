/*
 * BaseModel wrapper carrying an ExceptionRankBean list; result stays null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.ExceptionRankBean;

import java.util.ArrayList;

public class TwExceptionRankModel extends BaseModel{
    public ArrayList<ExceptionRankBean> result;
}
