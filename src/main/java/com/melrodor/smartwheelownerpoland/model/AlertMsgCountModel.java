/*
 * Response wrapper whose result carries the unread and undealt alert counts.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AlertMsgCountModel extends BaseModel {

  public AlertMsgCount result;

}
