/*
 * Builds a GET request for fuel figures by month within a year. LiteHttp sends the four string
 * fields as query parameters and parses the reply into FuelAnaysisMonthDayVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/annum/monthlab")
public class FuelAnaysisMonthParam extends HttpRichParamModel<FuelAnaysisMonthDayVehicleModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * No typeId here, unlike the fee requests. All four arguments are Strings, with classCode
     * first rather than in field order.
     */
    public FuelAnaysisMonthParam(String classCode, String beginTime, String endTime, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
    }
}
