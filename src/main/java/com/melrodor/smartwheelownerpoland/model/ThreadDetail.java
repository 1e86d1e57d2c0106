/*
 * One wheel's project and tire identity with its measureDetail list, where Thread resolves to this
 * package's class.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ThreadDetail {
    public String projectId;

    public String projectName;

    public String wheelBrand;

    public String wheelModel;

    public String wheelSpecification;

    public ArrayList<Thread> measureDetail;

    public int wheelId;

    public int wheelPositionNo;
}
