/*
 * Describes one organizational unit by id and name plus two integer codes.
 */
package com.melrodor.smartwheelownerpoland.model;

public class UnitAllType {

    public String unitId;
    public String unitName;
    public int type;//1集团2船队3车队
    public int userCountry;//车队指定国家
}
