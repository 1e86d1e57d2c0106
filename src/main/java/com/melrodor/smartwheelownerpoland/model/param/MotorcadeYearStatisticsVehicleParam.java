/*
 * Describes a GET request for yearly mileage per vehicle, filtered by class code, time range and
 * plate number. It matches the monthly per-vehicle request in fields, constructor and response
 * type, and differs only in its URI.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/annum/vehiclelab")
public class MotorcadeYearStatisticsVehicleParam extends HttpRichParamModel<MotorcadeStatisticsVehicleModel> {


    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * The class code comes first and the plate number last.
     */
    public MotorcadeYearStatisticsVehicleParam(String classCode, String beginTime, String endTime, String lpn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.lpn = lpn;
    }


}
