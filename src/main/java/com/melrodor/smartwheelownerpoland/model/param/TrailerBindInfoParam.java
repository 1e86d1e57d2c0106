/*
 * Requests trailer binding information for one vehicle from a start time, with the reply parsed
 * into TrailerBindInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerBindInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/bind/info")
public class TrailerBindInfoParam extends HttpRichParamModel<TrailerBindInfoModel> {
    private String beginTime;
    private String vehicleId;

    /**
     * Takes vehicleId first and beginTime second. Both are strings, so swapping them still
     * compiles.
     */
    public TrailerBindInfoParam(String vehicleId,String beginTime) {
        this.beginTime = beginTime;
        this.vehicleId = vehicleId;
    }
}
