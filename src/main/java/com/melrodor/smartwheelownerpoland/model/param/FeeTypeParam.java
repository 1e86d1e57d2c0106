/*
 * Builds a GET request to the fee cost endpoint. It carries the same five string filters as the
 * date, month and vehicle fee requests and shares their FeeMonthDayVehicleTypeModel reply.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/cost")
public class FeeTypeParam extends HttpRichParamModel<FeeMonthDayVehicleTypeModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;
    private String typeId;

    /**
     * Argument order (classCode, beginTime, endTime, typeId, lpn) differs from field order; every
     * argument is a String, so swaps are not caught by the compiler.
     */
    public FeeTypeParam(String classCode, String beginTime, String endTime, String typeId, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
        this.typeId=typeId;
    }
}
