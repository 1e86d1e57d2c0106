/*
 * Holds two integer vehicle counts, both zero until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TrailerManagementType {
    public int accessTotal;//挂车车辆数
    public int noAccessTotal;//非挂车车辆数

}
