/*
 * One message item: content, ids and time are strings, while type and read flag are ints
 * defaulting to zero, linked to plate, wheel, project and vehicle.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MessageTip {
    public String msgContent;
    public String msgId;
    public String createdTime;
    public int msgType;
    public int readFlag;
    public String relatedId;
    public String lpn;
    public String wheelId;
    public String projectId;
    public String vehicleId;
}
