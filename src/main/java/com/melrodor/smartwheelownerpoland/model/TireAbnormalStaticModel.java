/*
 * BaseModel subclass whose result holds one TireAbnormalStaticModelSon, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireAbnormalStaticModel extends BaseModel {
    public TireAbnormalStaticModelSon result;
}
