/*
 * Serializable app release record: name, type, download URL, version and remark strings, an int
 * versioncode and a string force-upgrade flag.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Version implements Serializable{

    public String appName;
    public String appType;
    public String appUrl;
    public String appVersion;
    public String remark;
    public int versioncode;

    public String forceUpgradeFlag;

}
