/*
 * Builds a paged GET request for the oil consumption ranking list, using the same five inputs as
 * the other ranking requests, and parses the reply into TwFuelRankModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwFuelRankModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/oilConsumeRankList")
public class TwFuelRankParam extends HttpRichParamModel<TwFuelRankModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    /**
     * The initial values 10 and 1 are replaced by whatever the constructor receives, so the caller
     * always chooses the page size and the page.
     */
    public int pageSize = 10;
    public int pageCurrent = 1;

    public TwFuelRankParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
