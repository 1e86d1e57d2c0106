/*
 * Describes a GET request to /app/vehicles/mile/annum whose reply is parsed into
 * MotorcadeStatisticsMonthModel, and it sends classCode, a time range and lpn.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/annum")
public class VehicleYearStatisticsParam extends HttpRichParamModel<MotorcadeStatisticsMonthModel> {
    private String classCode;
    private String beginTime;
    private String endTime;
    private String lpn;

    /**
     * beginTime and endTime are stored as strings with no check that begin comes before end, so a
     * valid range is left to the caller.
     */
    public VehicleYearStatisticsParam(String classCode, String beginTime, String endTime, String lpn) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.lpn = lpn;
    }
}
