/*
 * BaseModel subclass carrying one QvDriveBean in result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.QvDriveBean;

public class QVDriveDataModel extends BaseModel{

    public QvDriveBean result;
}
