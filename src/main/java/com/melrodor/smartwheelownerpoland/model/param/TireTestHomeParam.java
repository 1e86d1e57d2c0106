/*
 * Requests the latest measurement statistics for one vehicle class code, with the reply parsed
 * into TireTestHomeModel. The class code is the only parameter sent.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireTestHomeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/lastStatictis")
public class TireTestHomeParam extends HttpRichParamModel<TireTestHomeModel> {
//    classCode	String	车辆类型
    private String classCode;

    public TireTestHomeParam(String classCode) {
        this.classCode = classCode;
    }
}
