/*
 * Describes a GET request to /app/vehicles whose reply is parsed into VehicleNumberFleetModel, and
 * the library sends the two fields as request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberFleetModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles")
public class VehicleNumberFleetParam extends HttpRichParamModel<VehicleNumberFleetModel> {

    private String vehiclePlantNo;
    private String classCode;

    /**
     * Stores both values exactly as given, with no checks on either.
     */
    public VehicleNumberFleetParam(String vehiclePlantNo, String classCode) {
        this.vehiclePlantNo = vehiclePlantNo;
        this.classCode = classCode;
    }
}
