/*
 * Serializable event record: int change_type and wheel position, event name in two variants, one
 * suffixed En, and a time string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class ReplaceRecord implements Serializable {
    public int change_type;
    public int wheelPosition;
    public String eventName;
    public String eventNameEn;
    public String eventTime;
}
