/*
 * Builds a GET request for the model data of one vehicle. The vehicle id is sent as a query
 * parameter, and the reply is parsed into GetVehicleModelModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetVehicleModelModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/model")
public class GetVehicleModelParam extends HttpRichParamModel<GetVehicleModelModel> {

    private String vehicleId;

    public GetVehicleModelParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
