/*
 * BaseModel subclass holding one MoreMsg in result, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MoreMsgModel extends BaseModel {

    public MoreMsg result;
}
