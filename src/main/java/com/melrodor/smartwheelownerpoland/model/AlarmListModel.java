/*
 * Response wrapper whose result is a list of AlarmList rows, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class AlarmListModel extends BaseModel {
  public ArrayList<AlarmList> result;
}
