/*
 * Pages through trailer access records for one vehicle, filtered by bound plate and binding time
 * range, with the reply parsed into TrailerRecordModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerRecordModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/access")
public class TrailerRecordParam extends HttpRichParamModel<TrailerRecordModel> {
//    vehicleId:车辆id
//    bindLpn:绑定车牌号
//    beginTime:绑定开始时间
//    endTime:绑定结束时间
//    pageCurrent:当前页
//    pageSize:每页条数
    public String vehicleId;
    public String bindLpn;
    public String beginTime;
    public String endTime;
    /**
     * This class has no constructor, so the caller fills these public fields. Page numbers left
     * unset stay at 0.
     */
    public int pageCurrent;
    public int pageSize;
}
