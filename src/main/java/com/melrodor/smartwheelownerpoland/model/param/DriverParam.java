/*
 * Builds a GET request to /app/vehicles/driver for the vehicleId given at construction; the reply
 * is parsed as DriverModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.DriverModel;

@HttpUri("/app/vehicles/driver")
@HttpMethod(HttpMethods.Get)
public class DriverParam extends HttpRichParamModel<DriverModel> {
    /**
     * A String here, unlike the Long vehicleId in AccessVehicleParam.
     */
    private String vehicleId;

    public DriverParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
