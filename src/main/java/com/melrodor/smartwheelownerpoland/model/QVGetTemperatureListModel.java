/*
 * Despite the list name, result holds one FreezeListBean, not a Java list.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.FreezeListBean;

public class QVGetTemperatureListModel extends BaseModel{

    public FreezeListBean result;
}
