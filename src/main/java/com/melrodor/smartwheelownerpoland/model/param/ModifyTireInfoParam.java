/*
 * Describes a POST request that submits a wheel's attributes, which the caller assigns field by
 * field. The library sends them as parameters under their field names and parses the reply into
 * ModifyTireInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ModifyTireInfoModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/vehicles/wheels")
public class ModifyTireInfoParam extends HttpRichParamModel<ModifyTireInfoModel> {


    public String wheelId;
    public String wheelSpecification;
    public String wheelCode;
    public String wheelBrand;
    public String rimType;
    /**
     * The pattern depths are held as strings, so any number formatting is left to the caller.
     */
    public String wheelPatternDepth;
    public String wheelOrgnlPatternDepth1;
    public String wheelOrgnlPatternDepth2;
    public String wheelOrgnlPatternDepth3;
    public String wheelOrgnlPatternDepth4;
    public String wheelOrgnlPatternDepth5;
    public String wheelSpeedRank;
    public String wheelLoadIndex;
    public String wheelModel;
    /**
     * The position number and vehicle id are ints, so they default to 0 when unassigned, while the
     * string fields default to null.
     */
    public int wheelPositionNo;
    public int vehicleId;
    public String wheelInstallTime;
    public String wheelSensorType;
    public String wheelTyreless;
    public String wheelRFID;
    public String sensorInstallTime;
    public String barcode;


}
