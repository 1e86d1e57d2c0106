/*
 * Full maintenance record with station, type, item, phone and remark added; unlike Maintain it is
 * not Serializable and carries no id.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MaintainDetail {
    public String sendrepairTime;
    public String maintainStation;
    public String money;
    public String sendrepairMan;
    public String phone;
    public String maintainType;
    public String remark;
    public String vid;
    public String maintainItem;
    public String lpn;
}
