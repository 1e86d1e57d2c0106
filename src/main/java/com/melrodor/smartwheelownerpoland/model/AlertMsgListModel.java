/*
 * Response wrapper whose result is a list of AlertMsg, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class AlertMsgListModel extends BaseModel {

  public ArrayList<AlertMsg> result;
}
