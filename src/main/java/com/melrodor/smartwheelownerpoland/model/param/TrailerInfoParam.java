/*
 * Requests vehicle information from the trailer alarm path for one vehicle ID string, with the
 * reply parsed into TrailerInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/alarm/vehicle")
public class TrailerInfoParam extends HttpRichParamModel<TrailerInfoModel> {
//    vehicleId	String	车辆id
    private String vehicleId;

    public TrailerInfoParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
