/*
 * Carries display settings for one group: a banner name and colour, bottom-bar background and font
 * colours for normal and selected states, selected-state icons for three tabs, and a logo. All ten
 * fields are String with plain accessors, so no colour or icon format is checked here. Each field
 * reads as null until it is set.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class UIInfoBean {

    /**
     * Colours are held as raw text with no parsing, so a malformed or null value passes through
     * unchanged to whatever code converts it.
     */
    private String bannerColor;
    private String bannerName;
    private String bottomBgColor;
    private String bottomFontColor;
    private String bottomFontColorSelect;
    private String fleetSelectIcon;
    /**
     * groupId is text like the rest, so comparisons need equals rather than ==.
     */
    private String groupId;
    private String homeSelectIcon;
    private String logo;
    private String setSelectIcon;
    public void setBannerColor(String bannerColor) {
         this.bannerColor = bannerColor;
     }
     public String getBannerColor() {
         return bannerColor;
     }

    public void setBannerName(String bannerName) {
         this.bannerName = bannerName;
     }
     public String getBannerName() {
         return bannerName;
     }

    public void setBottomBgColor(String bottomBgColor) {
         this.bottomBgColor = bottomBgColor;
     }
     public String getBottomBgColor() {
         return bottomBgColor;
     }

    public void setBottomFontColor(String bottomFontColor) {
         this.bottomFontColor = bottomFontColor;
     }
     public String getBottomFontColor() {
         return bottomFontColor;
     }

    public void setBottomFontColorSelect(String bottomFontColorSelect) {
         this.bottomFontColorSelect = bottomFontColorSelect;
     }
     public String getBottomFontColorSelect() {
         return bottomFontColorSelect;
     }

    public void setFleetSelectIcon(String fleetSelectIcon) {
         this.fleetSelectIcon = fleetSelectIcon;
     }
     public String getFleetSelectIcon() {
         return fleetSelectIcon;
     }

    public void setGroupId(String groupId) {
         this.groupId = groupId;
     }
     public String getGroupId() {
         return groupId;
     }

    public void setHomeSelectIcon(String homeSelectIcon) {
         this.homeSelectIcon = homeSelectIcon;
     }
     public String getHomeSelectIcon() {
         return homeSelectIcon;
     }

    public void setLogo(String logo) {
         this.logo = logo;
     }
     public String getLogo() {
         return logo;
     }

    /**
     * The method name repeats the word "set" because the field itself is named setSelectIcon.
     */
    public void setSetSelectIcon(String setSelectIcon) {
         this.setSelectIcon = setSelectIcon;
     }
     public String getSetSelectIcon() {
         return setSelectIcon;
     }

}
