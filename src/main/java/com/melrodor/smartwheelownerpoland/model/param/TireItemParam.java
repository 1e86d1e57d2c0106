/*
 * Requests wheel measurement data for a single vehicle. The vehicle ID string is the only query
 * parameter, and the reply is parsed into TireItemModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireItemModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/measure")
public class TireItemParam extends HttpRichParamModel<TireItemModel> {
    private String vehicleId;

    public TireItemParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
