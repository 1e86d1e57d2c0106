/*
 * Builds a GET request for fee figures by date within a month. LiteHttp sends the five string
 * fields as query parameters and parses the reply into FeeMonthDayVehicleTypeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/monthly/datelab")
public class FeeDayParam extends HttpRichParamModel<FeeMonthDayVehicleTypeModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;
    private String typeId;

    /**
     * All five arguments are Strings taken in a different order from the fields, so swapped
     * arguments still compile; classCode comes first and lpn last.
     */
    public FeeDayParam(String classCode, String beginTime, String endTime, String typeId, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
        this.typeId=typeId;
    }
}
