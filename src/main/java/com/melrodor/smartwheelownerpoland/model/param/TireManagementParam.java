package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireManagementModel;

/**
 * Has no constructor, so callers set the public fields before sending. Page fields left unset stay
 * 0 and unset Strings stay null.
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/wheelProject")
public class TireManagementParam extends HttpRichParamModel<TireManagementModel> {
//    classCode	String	车辆类型
//    beginTime	String	开始时间
//    endTime	String	结束时间
//    queryColumn	String	车牌号
//    pageCurrent	int	当前页码
//    pageSize	int	每页记录数
    public String classCode;
    public String beginTime;
    public String endTime;
    public String queryColumn;
    public int pageCurrent;
    public int pageSize;
}
