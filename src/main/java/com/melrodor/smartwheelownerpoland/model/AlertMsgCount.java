/*
 * Holds unReadCount and unDealCount, both 0 until set; the class also extends BaseModel.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AlertMsgCount extends BaseModel {
  /*
   * 未读报警消息
   * */
  public int unReadCount;
  /*
  * 未处理报警消息
  * */
  public int unDealCount;
}
