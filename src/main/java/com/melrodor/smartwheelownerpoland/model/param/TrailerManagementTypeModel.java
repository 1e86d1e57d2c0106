/*
 * The reply model for TrailerManagementTypeParam, which adds a TrailerManagementType result to
 * BaseModel. It implements Serializable, so it can be passed wherever a Serializable is required.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.melrodor.smartwheelownerpoland.model.BaseModel;
import com.melrodor.smartwheelownerpoland.model.TrailerManagementType;

import java.io.Serializable;

public class TrailerManagementTypeModel extends BaseModel implements Serializable {

    public TrailerManagementType result;

}
