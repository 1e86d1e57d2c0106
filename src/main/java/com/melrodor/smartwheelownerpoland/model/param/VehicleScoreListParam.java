/*
 * Describes a GET request to /app/vehicles/home/points/vehicle whose reply is parsed into
 * VehicleScoreListModel, with classCode and dsDate as its parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleScoreListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/vehicle")
public class VehicleScoreListParam extends HttpRichParamModel<VehicleScoreListModel> {

    private String classCode;
    private String dsDate;

    /**
     * dsDate is kept as a plain string, so its format is whatever the caller passes, and nothing
     * here parses or checks it.
     */
    public VehicleScoreListParam(String classCode, String dsDate) {
        this.classCode = classCode;
        this.dsDate = dsDate;
    }
}
