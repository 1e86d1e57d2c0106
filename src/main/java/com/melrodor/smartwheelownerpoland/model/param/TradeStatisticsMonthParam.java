/*
 * Requests trading figures from the yearly month breakdown endpoint, filtered by class code, time
 * range and plate number. Its fields and constructor match TradeStatisticsDayParam and
 * TradeStatisticsVehicleParam, and all three parse into the same
 * TradeStatisticsMonthDayVehicleModel, so only the path sets them apart.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/trading/annum/monthlab")
public class TradeStatisticsMonthParam extends HttpRichParamModel<TradeStatisticsMonthDayVehicleModel> {

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    public TradeStatisticsMonthParam(String classCode, String beginTime, String endTime,String lpn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
