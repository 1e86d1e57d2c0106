/*
 * Describes a GET request to /app/vehicles/wheels/search whose reply is parsed into
 * WheelInfoSearchModel, and it sends classCode and lpn.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelInfoSearchModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/search")
public class WheelInfoSearchParam extends HttpRichParamModel<WheelInfoSearchModel> {

    private String classCode;
    private String lpn;

    /**
     * Both fields are private, so this constructor fixes the request values for the life of the
     * object.
     */
    public WheelInfoSearchParam(String classCode, String lpn) {
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
