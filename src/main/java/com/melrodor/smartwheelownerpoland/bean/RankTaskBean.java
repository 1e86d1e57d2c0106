package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class RankTaskBean implements Serializable {

    /**
     * groupId : 20
     * groupName : Drivers
     * rank : 1
     * vin : FAW15UDHZN909091
     * taskSum :
     * taskFinished :
     * rankDiff:2
     */

    public String groupId;
    public String groupName;
    public String rank;
    public String vin;
    /**
     * Both task counts are Strings and may be empty, so parse them with a fallback.
     */
    public String taskSum;//总派车单数
    public String taskFinished;//完成派车单数

    /**
     * rankDiff : 0
     */
    public int rankDiff;//排名差
}
