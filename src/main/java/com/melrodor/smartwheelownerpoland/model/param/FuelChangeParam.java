/*
 * Builds a GET request for fuel level changes of one vehicle between two times. The three strings
 * are sent as query parameters, and the reply is parsed into FuelChangeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelChangeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/variation")
public class FuelChangeParam extends HttpRichParamModel<FuelChangeModel>{
    /**
     * The vehicle id is a String here, whereas the frame info requests use int.
     */
    private String vehicleId;
    private String beginTime;
    private String endTime;

    public FuelChangeParam(String vehicleId, String beginTime, String endTime) {
        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
