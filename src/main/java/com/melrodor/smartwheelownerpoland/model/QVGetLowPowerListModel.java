/*
 * BaseModel subclass whose result is a list of LowPowerBean entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.LowPowerBean;

import java.util.ArrayList;

public class QVGetLowPowerListModel extends BaseModel{

    public ArrayList<LowPowerBean> result;
}
