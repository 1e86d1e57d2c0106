/*
 * Carries only the int wheelId, which defaults to zero when unset.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ModifyTireInfo {

    public int wheelId;
}
