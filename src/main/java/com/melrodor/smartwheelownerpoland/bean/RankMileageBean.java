package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * 总车队 "行驶公里排名"数据,没有右划细节
 */
public class RankMileageBean implements Serializable{

    /**
     * groupId : 20
     * groupName : Drivers
     * rank : 1
     * vin : FAW15UDHZN909091
     * mileSum :
     * mileAver :
     * rankDiff:2
     */

    public String groupId;
    public String groupName;
    public String rank;
    public String vin;
    /**
     * mileSum and mileAver are Strings and may be empty, as in the sample.
     */
    public String mileSum;
    public String mileAver;

    /**
     * rankDiff : 0
     */
    public int rankDiff;//排名差
}
