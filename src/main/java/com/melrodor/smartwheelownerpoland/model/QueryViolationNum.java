/*
 * Holds vehicleIds as one string plus int number, remanentNum and isQuery, all zero by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

/**
 * 轨迹查询次数
 */
public class QueryViolationNum implements Serializable {

    public String vehicleIds;
    public int number;
    public int remanentNum;
    public int isQuery;
}
