/*
 * Describes a GET request to /app/vehicles/wheels/list whose reply is parsed into WheelListModel,
 * with classCode and string paging fields.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/list")
public class WheelListParam extends HttpRichParamModel<WheelListModel> {

    private String classCode;
    private String pageCurrent;
    private String pageSize;

    /**
     * All three fields are private and set only here, and the paging values pass through as
     * strings, so the caller must format them.
     */
    public WheelListParam(String classCode, String pageCurrent, String pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
