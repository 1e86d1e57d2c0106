/*
 * BaseModel subclass whose result holds one ThreadDetailModelSon, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ThreadDetailModel extends BaseModel {
    public ThreadDetailModelSon result;
}
