/*
 * BaseModel subtype wrapping a DrumDriverInfoBean result, a type from the bean package.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.DrumDriverInfoBean;

public class GetDrumDriverInfoModel extends BaseModel  {
    public DrumDriverInfoBean result;
}
