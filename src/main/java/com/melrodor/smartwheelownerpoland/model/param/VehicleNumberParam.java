/*
 * Describes a GET request to /app/vehicles/lpns that carries only classCode, with the reply parsed
 * into VehicleNumberModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/lpns")
public class VehicleNumberParam extends HttpRichParamModel<VehicleNumberModel> {
    private String classCode;

    /**
     * classCode is the only parameter, and it is stored without any check.
     */
    public VehicleNumberParam(String classCode) {
        this.classCode = classCode;
    }
}
