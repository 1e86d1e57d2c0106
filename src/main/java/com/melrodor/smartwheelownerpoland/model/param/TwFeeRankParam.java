/*
 * Builds a paged GET request for the fee ranking list from a class code, a begin and end time, and
 * paging values. The reply is parsed into TwFeeRankModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwFeeRankModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/feeRankList")
public class TwFeeRankParam extends HttpRichParamModel<TwFeeRankModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    public int pageSize = 10;
    public int pageCurrent = 1;

    /**
     * The five public fields are stored as given, and the constructor does no checking or
     * formatting of the time strings.
     */
    public TwFeeRankParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
