/*
 * Describes a GET request to /app/vehicles/situation with classCode as its only parameter, and the
 * reply is parsed into VehiclesSituationModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehiclesSituationModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/situation")
public class VehiclesSituationParam extends HttpRichParamModel<VehiclesSituationModel> {
    private String classCode;

    /**
     * Stores classCode unchanged, and because the field is private this constructor is the only
     * way to set it.
     */
    public VehiclesSituationParam(String classCode) {
        this.classCode = classCode;
    }
}
