/*
 * Alert tallies for one vehicleId and lpn, with per-item and total sums; type starts at 0.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AlertMsgListSon {

  public int  typeSum;        //轮胎预警数量
  public int  wheelSum;       //报警次数
  public int totalTypeSum;
  public int totalWheelSum;
  public int vehicleId;
  public String lpn;
  /** 0：第一次加载，1：查询*/
  public int type = 0;

}
