/*
 * BaseModel subtype wrapping a single HomePage summary result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class HomePageModel extends BaseModel {
    public HomePage result;
}
