/*
 * One accident record with driver, plate, host, company, picture URLs and remark; the type has an
 * int id plus two name fields, one suffixed En.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MalfunctionDetail {
    public String accidentTime;
    public int accidentTypeId;
    public String accidentTypeName;
    public String accidentTypeNameEn;
    public String company;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String host;
    public String lpn;
    public String pictureUrls;
    public String remark;
}
