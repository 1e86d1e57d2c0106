/*
 * Response wrapper whose result field carries a WechatLogin payload; the class is also
 * Serializable.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class WechatLoginModel extends BaseModel implements Serializable {
    public WechatLogin result;
}
