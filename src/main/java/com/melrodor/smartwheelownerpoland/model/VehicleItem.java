/*
 * Minimal vehicle reference: id, plate, project id and status strings, plus an int headFlag.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleItem {
    public int headFlag;
    public String id;
    public String lpn;
    public String projectId;
    public String projectStatus;
}
