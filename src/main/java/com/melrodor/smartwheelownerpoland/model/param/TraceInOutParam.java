/*
 * Requests area entry and exit records for one vehicle between two times, with the reply parsed
 * into TraceInOutModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TraceInOutModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/playback/area")
public class TraceInOutParam extends HttpRichParamModel<TraceInOutModel> {
//    vehicleId	车辆ID
//    beginTime	开始时间
//    endTime	结束时间
    public String vehicleId;
    public String beginTime;
    public String endTime;

    public TraceInOutParam(String vehicleId, String beginTime, String endTime) {
        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
