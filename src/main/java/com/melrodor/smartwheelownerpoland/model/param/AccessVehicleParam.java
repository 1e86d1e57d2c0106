/*
 * Builds a GET request to /app/vehicles/accessvehicle that carries one vehicleId; the reply is
 * parsed as AccessVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AccessVehicleModel;

@HttpUri("/app/vehicles/accessvehicle")
@HttpMethod(HttpMethods.Get)
public class AccessVehicleParam extends HttpRichParamModel<AccessVehicleModel> {
    /**
     * Boxed Long, so null can be passed in; the constructor is the only place it is set.
     */
    private Long vehicleId;

    public AccessVehicleParam(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
