/*
 * Requests overall trading statistics for one vehicle class code, with the reply parsed into
 * TradeStatisticsModel. The class code is the only query parameter.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/trading/statistics")
public class TradeStatisticsParam extends HttpRichParamModel<TradeStatisticsModel> {

    private String classCode;

    public TradeStatisticsParam(String classCode) {
        this.classCode = classCode;
    }
}
