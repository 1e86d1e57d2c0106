/*
 * Builds a GET request for one page of past scores under a class code. The reply is parsed into
 * HistoryScoreModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.HistoryScoreModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/past")
public class HistoryScoreParam extends HttpRichParamModel<HistoryScoreModel> {
    private String classCode;
    /**
     * Paging values are Strings and public, so the caller formats the page number and page size
     * and may change them between calls to fetch further pages.
     */
    public String pageCurrent;
    public String pageSize;

    public HistoryScoreParam(String classCode, String pageCurrent, String pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
