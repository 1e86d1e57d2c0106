/*
 * Builds a GET request for a vehicle's freeze detail list over a time window and reads the reply
 * into QVGetTempPosChartsModel, used for charting.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVGetTempPosChartsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/freeze/queryDyFreezeDetailList")
public class ReqTempChartParam extends HttpRichParamModel<QVGetTempPosChartsModel>{
    private String classCode;
    private int vehicleId;
    private String beginTime;
    private String endTime;

    /**
     * vehicleId is an int here, whereas OperatingCostParam takes it as a String, so callers may
     * need to convert it. The times are stored unparsed.
     */
    public ReqTempChartParam(String classCode,int vehicleId,String beginTime,String endTime){
        this.classCode = classCode;
        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
