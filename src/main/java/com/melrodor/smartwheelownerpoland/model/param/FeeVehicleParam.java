/*
 * Builds a GET request for fee figures per vehicle within a year. LiteHttp sends the five string
 * fields as query parameters and parses the reply into FeeMonthDayVehicleTypeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/annum/vehiclelab")
public class FeeVehicleParam extends HttpRichParamModel<FeeMonthDayVehicleTypeModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;
    private String typeId;

    /**
     * Takes classCode first and lpn last, unlike the field order. Since all five are Strings,
     * passing them in the wrong order still compiles.
     */
    public FeeVehicleParam(String classCode, String beginTime, String endTime, String typeId, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
        this.typeId=typeId;
    }
}
