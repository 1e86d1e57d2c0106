/*
 * One wheel's project and tire identity plus a wheelReverse list of ReplaceRecord entries, shaped
 * like ThreadDetail.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireReplaceRecord {

    public String projectId;

    public String projectName;

    public String wheelBrand;

    public String wheelModel;

    public String wheelSpecification;

    public ArrayList<ReplaceRecord> wheelReverse;

    public int wheelId;

    public int wheelPositionNo;
}
