/*
 * Describes a GET request to /app/vehicles/wheels whose reply is parsed into WheelInfoModel, and
 * it sends type, paging and language along with classCode.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels")
public class WheelInfoParam extends HttpRichParamModel<WheelInfoModel> {

    private String classCode;
    public String type;
    /**
     * The paging values are Strings, so the caller must format numbers such as "1" and "20" before
     * constructing.
     */
    public String pageCurrent;
    public String pageSize;
    public String language;

    /**
     * classCode can only be set here because it is private, while the other four fields are public
     * and may be changed later.
     */
    public WheelInfoParam(String classCode, String type, String pageCurrent,
                          String pageSize, String language) {
        this.classCode = classCode;
        this.type = type;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.language = language;
    }
}
