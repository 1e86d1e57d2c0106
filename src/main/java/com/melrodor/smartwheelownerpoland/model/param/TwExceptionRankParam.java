/*
 * Builds a paged GET request for the exception ranking list from a class code, a time window and
 * paging values, and parses the reply into TwExceptionRankModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwExceptionRankModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/exceptionRankList")
public class TwExceptionRankParam extends HttpRichParamModel<TwExceptionRankModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    /**
     * The paging fields start at 10 and 1, but the only constructor overwrites both with its
     * arguments.
     */
    public int pageSize = 10;
    public int pageCurrent = 1;

    public TwExceptionRankParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
