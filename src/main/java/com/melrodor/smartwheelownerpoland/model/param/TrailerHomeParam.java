/*
 * Requests trailer home data for one vehicle class code, with the reply parsed into
 * TrailerHomeModel. The class code is the only query parameter.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerHomeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/home")
public class TrailerHomeParam extends HttpRichParamModel<TrailerHomeModel> {
//    classCode	String	车辆类型
    private String classCode;

    public TrailerHomeParam(String classCode) {
        this.classCode = classCode;
    }
}
