/*
 * Builds an unpaged GET request for one vehicle's ranking details over a time window, keyed by
 * main class code and vehicle id. The reply is parsed into TwRankVehicleDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwRankVehicleDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/vehicleRankDetailsList")
public class TwRankVehicleDetailParam extends HttpRichParamModel<TwRankVehicleDetailModel> {

    public String mainClassCode;
    public String beginTime;
    public String endTime;
    public String vehicleId;


    /**
     * The vehicle id is the second argument even though it is declared last among the fields. All
     * four values are stored without checks.
     */
    public TwRankVehicleDetailParam(String mainClassCode, String vehicleId, String beginTime, String endTime) {

        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.mainClassCode = mainClassCode;
    }

}
