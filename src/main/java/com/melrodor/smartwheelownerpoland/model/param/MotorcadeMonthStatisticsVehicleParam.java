/*
 * Describes a GET request for monthly mileage per vehicle, filtered by class code, time range and
 * plate number. The reply is parsed into MotorcadeStatisticsVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/monthly/vehiclelab")
public class MotorcadeMonthStatisticsVehicleParam extends HttpRichParamModel<MotorcadeStatisticsVehicleModel> {


    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;

    /**
     * The class code comes first and the plate number last, even though the fields are assigned in
     * a different order.
     */
    public MotorcadeMonthStatisticsVehicleParam(String classCode, String beginTime, String endTime, String lpn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.lpn = lpn;
    }


}
