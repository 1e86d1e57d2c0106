/*
 * Response wrapper marked Serializable whose result is one AlertMsgDetail, so the whole response
 * can be serialized.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class AlertMsgDetailModel extends BaseModel implements Serializable {

  public AlertMsgDetail result;

}
