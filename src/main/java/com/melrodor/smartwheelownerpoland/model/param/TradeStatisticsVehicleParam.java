/*
 * Requests trading figures from the yearly per-vehicle breakdown endpoint. It carries the same
 * four strings as TradeStatisticsDayParam and TradeStatisticsMonthParam and parses into the same
 * reply type, so the three differ only by path.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/trading/annum/vehiclelab")
public class TradeStatisticsVehicleParam extends HttpRichParamModel<TradeStatisticsMonthDayVehicleModel> {
    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * The order is classCode, then the time range, then lpn.
     */
    public TradeStatisticsVehicleParam(String classCode, String beginTime, String endTime,String lpn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
