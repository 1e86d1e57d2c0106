/*
 * Describes a GET request for yearly mileage broken down by month, for one class code over a time
 * range. Like the date-level request, the reply is parsed into MotorcadeStatisticsMonthModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/annum/monthlab")
public class MotorcadeStatisticsMonthParam extends HttpRichParamModel<MotorcadeStatisticsMonthModel> {


    private String beginTime;
    private String endTime;
    private String classCode;

    /**
     * Takes the same argument order as the date-level request: class code, then begin and end.
     * Only the URI differs between the two.
     */
    public MotorcadeStatisticsMonthParam(String classCode, String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
    }


}
