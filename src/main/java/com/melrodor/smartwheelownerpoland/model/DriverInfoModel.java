/*
 * Serializable BaseModel subtype wrapping a DriverInfoBean result, a type from the bean package.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.DriverInfoBean;

import java.io.Serializable;

public class DriverInfoModel extends BaseModel  implements Serializable {
    public DriverInfoBean result;

}
