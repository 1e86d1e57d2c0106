/*
 * Requests trading cost details for a class code over a time range, with the reply parsed into
 * TradeStatisticsDetailModel. Unlike the day, month and vehicle variants, it sends no plate
 * number.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/trading/cost/detail")
public class TradeStatisticsDetailParam extends HttpRichParamModel<TradeStatisticsDetailModel> {

    private String beginTime;
    private String endTime;
    private String classCode;

    /**
     * The order is classCode, beginTime, endTime, which matches the first three arguments of the
     * sibling trade params.
     */
    public TradeStatisticsDetailParam(String classCode, String beginTime,String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
    }
}
