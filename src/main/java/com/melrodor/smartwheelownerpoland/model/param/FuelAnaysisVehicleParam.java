/*
 * Builds a GET request for fuel figures per vehicle within a year. LiteHttp sends the four string
 * fields as query parameters and parses the reply into FuelAnaysisMonthDayVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/annum/vehiclelab")
public class FuelAnaysisVehicleParam extends HttpRichParamModel<FuelAnaysisMonthDayVehicleModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * Takes classCode, beginTime, endTime, lpn; every argument is a String, so swapped values are
     * not caught at compile time.
     */
    public FuelAnaysisVehicleParam(String classCode, String beginTime, String endTime, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
    }
}
