/*
 * Serializable BaseModel wrapper whose result is a plain string rather than an object.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TwNoticeDeleteModel extends BaseModel implements Serializable {

    public String result;

}
