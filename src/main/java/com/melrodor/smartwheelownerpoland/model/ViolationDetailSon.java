/*
 * One violation entry: city, area, time, info, fen and money, all strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ViolationDetailSon {
    public String cityName;
    public String fen;
    public String info;
    public String money;
    public String violationArea;
    public String violationTime;
}
