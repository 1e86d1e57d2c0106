package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * Numbers such as rank and count are Strings, and the sample shows that count may be empty.
 */
public class RankCustomerBean implements Serializable{

    /**
     * groupId : 20
     * groupName : Drivers
     * rank : 1
     * vin : FAW15UDHZN909091
     * count :
     * rankDiff:2
     */
    public String groupId;
	public String groupName;
	public String rank;
	public String vin;
	public String count;

    /**
     * rankDiff : 0
     */
    public int rankDiff;//排名差
}
