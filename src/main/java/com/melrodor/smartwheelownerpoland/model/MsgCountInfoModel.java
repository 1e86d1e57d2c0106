/*
 * BaseModel subclass whose result holds a list of MsgCountInfoBean entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.MsgCountInfoBean;

import java.util.ArrayList;

public class MsgCountInfoModel extends BaseModel {
    public ArrayList<MsgCountInfoBean> result;
}
