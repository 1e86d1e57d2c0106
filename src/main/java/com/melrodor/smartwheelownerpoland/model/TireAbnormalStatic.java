/*
 * One wheel's project and tire identity plus its wheelAlarm list of TireAlarm entries, shaped like
 * ThreadDetail.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireAbnormalStatic {
    public String projectId;

    public String projectName;

    public String wheelBrand;

    public String wheelModel;

    public String wheelSpecification;

    public ArrayList<TireAlarm> wheelAlarm;

    public int wheelId;

    public int wheelPositionNo;


}
