/*
 * BaseModel subtype wrapping a HomePage3Bean result, a type from the bean package.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.HomePage3Bean;

public class HomePageQVModel extends BaseModel {
    public HomePage3Bean result;
}
