/*
 * Builds a GET request to /app/vehicles/cost/details with a classCode, a begin and end time and a
 * language, all fixed at construction; the reply is parsed as CostDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.CostDetailModel;

@HttpUri("/app/vehicles/cost/details")
@HttpMethod(HttpMethods.Get)
public class CostDetailParam extends HttpRichParamModel<CostDetailModel> {
    private String beginTime;
    private String endTime;
    private String classCode;
    private String language;

    /**
     * The arguments come in as classCode, beginTime, endTime, language, not in field order; the
     * time strings are stored unchanged, with no format check.
     */
    public CostDetailParam(String classCode, String beginTime, String endTime, String language) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.classCode = classCode;
        this.language = language;
    }
}
