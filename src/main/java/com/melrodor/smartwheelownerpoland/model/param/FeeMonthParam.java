/*
 * Builds a GET request for fee figures by month within a year. LiteHttp sends the five string
 * fields as query parameters and parses the reply into FeeMonthDayVehicleTypeModel, the same model
 * the date and vehicle variants use.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/annum/monthlab")
public class FeeMonthParam extends HttpRichParamModel<FeeMonthDayVehicleTypeModel>{

    private String beginTime;
    private String endTime;
    private String classCode;
    private String lpn;
    private String typeId;

    /**
     * Arguments run classCode, beginTime, endTime, typeId, lpn, which is not field order. All are
     * Strings, so a mix-up compiles silently.
     */
    public FeeMonthParam(String classCode, String beginTime, String endTime, String typeId, String lpn) {
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.classCode = classCode;
        this.lpn=lpn;
        this.typeId=typeId;
    }
}
