/*
 * Builds a paged GET request for the mileage ranking list from a class code, a begin and end time,
 * a page size and a current page. The reply is parsed into TwMileageRankModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwMileageRankModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/mileageRankList")
public class TwMileageRankParam extends HttpRichParamModel<TwMileageRankModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    public int pageSize = 10;
    public int pageCurrent = 1;

    /**
     * Arguments are stored unchanged, with no null check or range check on any of them.
     */
    public TwMileageRankParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
