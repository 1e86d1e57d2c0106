/*
 * Builds a paged GET request for the vehicle ranking list, filtered by class code, group id and
 * time window, and parses the reply into TwRankVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwRankVehicleModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/performancerank/vehicleRankList")
public class TwRankVehicleParam extends HttpRichParamModel<TwRankVehicleModel> {

    //请求参数
    public String classCode = "";
    public String groupId;
    public String beginTime;
    public String endTime;
    /**
     * The constructor does not set this field, so it keeps its initial value unless a caller
     * assigns the public field before the request is sent.
     */
    public String lpn = "";
    public int pageSize = 10;
    public int pageCurrent = 1;


    public TwRankVehicleParam(String classCode, String groupId, String beginTime, String endTime,
                              int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.groupId = groupId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }

}
