/*
 * BaseModel wrapper whose result is one TreadAbnormalStaticModelSon, not a list.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TreadAbnormalStaticModel extends BaseModel{
    public TreadAbnormalStaticModelSon result;
}
