/*
 * Describes a GET request to /app/vehicles/peccancy/details whose reply is parsed into
 * ViolationDetailModel, with vehicleId as its only parameter.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ViolationDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/details")
public class ViolationDetailParam extends HttpRichParamModel<ViolationDetailModel> {

    /**
     * This is an int, unlike the String vehicleId of other requests here, so a caller must convert
     * a string id before constructing.
     */
    private int vehicleId;

    public ViolationDetailParam(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
