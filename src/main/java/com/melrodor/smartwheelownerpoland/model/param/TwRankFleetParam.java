/*
 * Builds a paged GET request for the fleet ranking list over a time window for one class code, and
 * parses the reply into TwRankFleetModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwRankFleetModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/fleetRankList")
public class TwRankFleetParam extends HttpRichParamModel<TwRankFleetModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    /**
     * The constructor never sets this field, so it keeps its initial value unless a caller assigns
     * the public field before sending.
     */
    public String groupName = "";
    public int pageSize = 10;
    public int pageCurrent = 1;


    public TwRankFleetParam(String classCode, String beginTime, String endTime, int pageSize, int pageCurrent) {

        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
