package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class RankStatusBean implements Serializable {

    /**
     * groupId : 20
     * groupName : Drivers
     * rank : 1
     * vin : FAW15UDHZN909091
     * count :
     * rankDiff:2
     *
     * 按123顺序显示，占比部分123先显示，查看剩余排名，排名显示到22位
     */

    //说难听一些，这个作用是：查询该客户在该车队的车辆数与占比

    public String groupId;
    public String groupName;
    public String rank;
    public String vin;
    /**
     * count is raw text, and any share is worked out at display time. For example, 2 of 3 vehicles
     * rounds to 67%.
     */
    public String count;//车辆数

    //占比自己在显示时候进行计算
    //Car_Total= Car_Used+Car_Free+Car_Repair+Car_StandBy
    //Car_Used=0+Car_Hand+Car_Plugged+Car_Visit
    //Car_Repair=Car_Maintain+Car_Repair
    //Car_StandBy=0+Car_Free+Car_Fault
    //总车队的groupId都是0，而他们的groupName依次是“整车”“使用中”“备用”“维修”。扇区图划扇区大小还是按照数量大小，文字显示百分比。计算百分比都是四舍五入，精确到整数。

    /**
     * rankDiff : 0
     */


    public int rankDiff;//排名差
}
