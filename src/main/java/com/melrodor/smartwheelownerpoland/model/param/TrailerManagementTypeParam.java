/*
 * Requests trailer management type data for one class code. The reply is parsed into
 * TrailerManagementTypeModel from this same package, which is why there is no model import.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/vehicles/type")
public class TrailerManagementTypeParam extends HttpRichParamModel<TrailerManagementTypeModel> {
//    classCode	String	车辆类型
    private String classCode;

    public TrailerManagementTypeParam(String classCode) {
        this.classCode = classCode;
    }
}
