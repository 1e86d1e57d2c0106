/*
 * Requests the per-kind trailer alarm figures for a class code and plate number. The reply is
 * parsed into TrailerAlarmTypeModel, which sits in this same package.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/alarm/type")
public class TrailerAlarmTypeParam extends HttpRichParamModel<TrailerAlarmTypeModel> {
//    classCode	String	车辆类型
//    lpn	String	车牌号
    private String classCode;
    private String lpn;

    public TrailerAlarmTypeParam(String classCode,String lpn) {
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
