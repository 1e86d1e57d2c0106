/*
 * Builds a GET request for fuel figures by date within a month. LiteHttp sends the four string
 * fields as query parameters and parses the reply into FuelAnaysisMonthDayVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/monthly/datelab")
public class FuelAnaysisDayParam extends HttpRichParamModel<FuelAnaysisMonthDayVehicleModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * Unlike the fee counterparts there is no typeId. Arguments run classCode, beginTime, endTime,
     * lpn, all Strings, so order mistakes compile.
     */
    public FuelAnaysisDayParam(String classCode, String beginTime, String endTime, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
    }
}
