/*
 * Builds a paged GET request for the wheel status list, and parses the reply into
 * TwTirePressureModel. It adds a status filter to the same class code, pidType and pidValue, time
 * window and warning type that the counts request sends.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwTirePressureModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/wheelStatusList")
public class TwTirePressureParam extends HttpRichParamModel<TwTirePressureModel> {

    public String classCode;
    public String status;
    public int pageSize = 10;
    public int pageCurrent = 1;
    public String pidType;
    public String pidValue;
    public String beginTime;
    public String endTime;
    public String warningType = "";

    /**
     * The paging values sit between status and the pid pair, so all nine arguments must be passed
     * in exactly this order. Neighbouring String arguments can be swapped without a compile error.
     */
    public TwTirePressureParam(String classCode, String status, int pageSize, int pageCurrent, String pidType, String pidValue, String beginTime, String endTime, String warningType) {
        this.classCode = classCode;
        this.status = status;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
        this.pidType = pidType;
        this.pidValue = pidValue;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.warningType = warningType;
    }

}
