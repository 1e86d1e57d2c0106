/*
 * Requests the trailer bindings of one vehicle, with the reply parsed into TrailerDetailModel. The
 * vehicle ID string is the only query parameter.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/bind")
public class TrailerDetailParam extends HttpRichParamModel<TrailerDetailModel> {
    private String vehicleId;

    public TrailerDetailParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
