/*
 * Builds an unpaged GET request for the fleet ranking detail list from a class code, a main class
 * code, a group id and a time window. The reply is parsed into TwRankFleetDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwRankFleetDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/fleetRankDetailsList")
public class TwRankFleetDetailParam extends HttpRichParamModel<TwRankFleetDetailModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    public String mainClassCode;
    public String groupId;


    /**
     * The arguments come as class code, group id, main class code, begin, end, which differs from
     * the field order.
     */
    public TwRankFleetDetailParam(String classCode, String groupId, String mainClassCode, String beginTime, String endTime) {

        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.groupId = groupId;
        this.mainClassCode = mainClassCode;
    }

}
