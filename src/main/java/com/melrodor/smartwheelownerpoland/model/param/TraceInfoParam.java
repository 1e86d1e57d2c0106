/*
 * Requests playback details for one vehicle over a time range, filtered by class code and status,
 * with the reply parsed into TraceInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TraceInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/playback/details")
public class TraceInfoParam extends HttpRichParamModel<TraceInfoModel> {
//    vehicleId	车辆ID
//    beginTime	开始时间
//    endTime	结束时间
//    status	状态
    public String classCode;
    public String vehicleId;
    public String beginTime;
    public String endTime;
    public String status;

    /**
     * All five arguments are strings in the order classCode, vehicleId, beginTime, endTime,
     * status. Nothing is checked, so the times go out in whatever format the caller passes.
     */
    public TraceInfoParam(String classCode,String vehicleId, String beginTime, String endTime,String status) {
        this.classCode = classCode;
        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.status = status;
    }
}
