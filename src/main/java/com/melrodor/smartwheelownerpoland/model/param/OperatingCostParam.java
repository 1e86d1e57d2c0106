/*
 * Builds a GET request for a vehicle's operating cost and reads the reply into OperatingCostModel.
 * The class annotations fix the method and path, and the three fields supply the request
 * parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.OperatingCostModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/cost")
public class OperatingCostParam extends HttpRichParamModel<OperatingCostModel>{
    private String classCode;
    private String dsDate;
    private String vehicleId;

    /**
     * All three strings are stored exactly as passed, with no null check or date parsing, so the
     * caller must supply dsDate already in the form the server expects.
     */
    public OperatingCostParam(String classCode,String dsDate,String vehicleId){
        this.classCode = classCode;
        this.dsDate = dsDate;
        this.vehicleId = vehicleId;
    }
}
