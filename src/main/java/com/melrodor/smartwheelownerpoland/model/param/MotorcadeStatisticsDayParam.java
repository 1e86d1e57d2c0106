/*
 * Describes a GET request for mileage by date for one class code over a time range. The reply uses
 * MotorcadeStatisticsMonthModel, the same response type as the month-level request.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/monthly/datelab")
public class MotorcadeStatisticsDayParam extends HttpRichParamModel<MotorcadeStatisticsMonthModel> {


    private String beginTime;
    private String endTime;
    private String classCode;

    /**
     * The arguments run class code, then begin time, then end time.
     */
    public MotorcadeStatisticsDayParam(String classCode, String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
    }


}
