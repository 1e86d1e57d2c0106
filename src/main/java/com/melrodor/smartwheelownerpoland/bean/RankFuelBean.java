package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * Fuel ranking entry. fuelSum and fuelHundred are Strings and may be empty, as in the sample, so
 * check them before parsing as numbers.
 */
public class RankFuelBean implements Serializable {

    /**
     * groupId : 20
     * groupName : Drivers
     * rank : 1
     * vin : FAW15UDHZN909091
     * fuelSum : 
     * fuelHundred : 
     * rankDiff:2
     */

    public String groupId;//总车队的id都是0
    public String groupName;
    //Car_Total= Car_Used+Car_Free+Car_Repair+Car_StandBy
    //Car_Used=0+Car_Hand+Car_Plugged+Car_Visit
    //Car_Repair=Car_Maintain+Car_Repair
    //Car_StandBy=0+Car_Free+Car_Fault
    //总车队的groupId都是0，而他们的groupName依次是“整车”“使用中”“备用”“维修”。扇区图划扇区大小还是按照数量大小，文字显示百分比。计算百分比都是四舍五入，精确到整数。
    public String rank;
    public String vin;
    public String fuelSum;//燃油消耗
    public String fuelHundred;//百公里油耗

    /**
     * rankDiff : 0
     */
    public int rankDiff;//排名差
}
