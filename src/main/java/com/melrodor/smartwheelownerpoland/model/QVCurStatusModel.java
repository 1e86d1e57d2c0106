/*
 * BaseModel subclass carrying one QvCurStatusBean in result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.QvCurStatusBean;

public class QVCurStatusModel extends BaseModel {
    public QvCurStatusBean result;
}
