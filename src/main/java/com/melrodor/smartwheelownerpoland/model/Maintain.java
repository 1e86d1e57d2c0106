/*
 * Serializable maintenance summary row; every field, including money and the send-for-repair time,
 * is held as a string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Maintain implements Serializable {
    public String vid;
    public String sendrepairTime;
    public String money;
    public String sendrepairMan;
    public String lpn;
    public String id;
}
