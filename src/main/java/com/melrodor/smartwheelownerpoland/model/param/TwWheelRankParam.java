/*
 * Builds a paged GET request for the wheel ranking list from a class code, a time window, a page
 * size and a current page, and parses the reply into TwWheelRankModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwWheelRankModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/wheelRankList")
public class TwWheelRankParam extends HttpRichParamModel<TwWheelRankModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    public int pageSize = 10;
    public int pageCurrent = 1;

    /**
     * Values are stored as given, with no range check on the paging numbers.
     */
    public TwWheelRankParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
