/*
 * BaseModel subtype wrapping a UIInfoBean result, a type from the bean package.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.UIInfoBean;

public class FleetUIConfigModel extends BaseModel {
    public UIInfoBean result;
}
