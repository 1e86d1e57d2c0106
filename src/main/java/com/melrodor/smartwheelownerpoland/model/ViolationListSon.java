/*
 * Serializable per-vehicle violation summary; vehicleId is an int and every other field, including
 * tempErrorCode beside errorCode, is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class ViolationListSon implements Serializable {
    public String errorCode;
    public String errorMsg;
    public String fen;
    public String lpn;
    public String money;
    public String tempErrorCode;
    public String untreated;
    public int vehicleId;
}
