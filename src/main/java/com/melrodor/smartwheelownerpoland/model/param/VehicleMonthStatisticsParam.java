/*
 * Builds a GET request for monthly mileage, filtered by class code, a time window and lpn. The
 * reply is parsed into MotorcadeStatisticsMonthModel rather than a model named after this class.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/monthly")
public class VehicleMonthStatisticsParam extends HttpRichParamModel<MotorcadeStatisticsMonthModel> {

    //请求参数
    private String classCode;
    private String beginTime;
    private String endTime;
    private String lpn;

    /**
     * The fields are private and assigned only here, so the request values are fixed once the
     * object is constructed.
     */
    public VehicleMonthStatisticsParam(String classCode,String beginTime,String endTime,String lpn) {
        this.classCode=classCode;
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.lpn=lpn;
    }
}
