/*
 * Adds no fields; it reuses BaseModel unchanged under its own type.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ReadMsgModel extends BaseModel {
}
