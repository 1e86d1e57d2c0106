/*
 * Requests trading figures from the monthly date breakdown endpoint, filtered by class code, time
 * range and plate number. It shares TradeStatisticsMonthDayVehicleModel as its reply type with
 * TradeStatisticsMonthParam and TradeStatisticsVehicleParam.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/trading/monthly/datelab")
public class TradeStatisticsDayParam extends HttpRichParamModel<TradeStatisticsMonthDayVehicleModel> {
//    beginTime	开始时间
//    endTime	结束时间
//    lpn	车牌号
    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * classCode comes first in the arguments, although it is declared third. The month and vehicle
     * variants use the same four-argument order.
     */
    public TradeStatisticsDayParam(String classCode, String beginTime, String endTime,String lpn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
