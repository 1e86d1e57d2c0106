/*
 * Data holder for a tire item: brand, groupIndex and wheelId, all strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AddTireItem {
    public String brand;
    public String groupIndex;
    public String wheelId;
}
