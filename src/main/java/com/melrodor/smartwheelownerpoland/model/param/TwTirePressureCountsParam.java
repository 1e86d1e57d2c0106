/*
 * Builds a GET request for wheel status counts, filtered by class code, a pidType and pidValue
 * pair, a time window and a warning type. The reply is parsed into TwTirePressureCountsModel. It
 * carries the same filters as the wheel status list request, but has no status field and no
 * paging.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwTirePressureCountsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/wheelStatusCount")
public class TwTirePressureCountsParam extends HttpRichParamModel<TwTirePressureCountsModel> {

    public String classCode;
    public String pidType;
    public String pidValue;
    public String beginTime;
    public String endTime;
    public String warningType = "";

    public TwTirePressureCountsParam(String classCode, String pidType, String pidValue, String beginTime, String endTime, String warningType) {
        this.classCode = classCode;
        this.pidType = pidType;
        this.pidValue = pidValue;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.warningType = warningType;
    }

}
