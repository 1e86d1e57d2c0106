/*
 * BaseModel subtype wrapping a TwHomePageBean result, a type from the bean package.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.TwHomePageBean;

public class GetTwHomePageModel extends BaseModel {
    public TwHomePageBean result;
}
