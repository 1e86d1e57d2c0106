/*
 * Holds per-group UI styling as Strings: banner colour and name, bottom bar colours, logo, and
 * selected icons for three tabs.
 */
package com.melrodor.smartwheelownerpoland.model;

public class CommonMenu {
    public String groupId;
    public String bannerColor;
    public String bannerName;
    public String bottomBgColor;
    public String bottomFontColor;
    public String bottomFontColorSelect;
    public String logo;
    public String homeSelectIcon;
    public String fleetSelectIcon;
    public String setSelectIcon;
}
