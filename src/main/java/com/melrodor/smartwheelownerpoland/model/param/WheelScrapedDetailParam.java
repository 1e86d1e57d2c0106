/*
 * Describes a GET request to /app/vehicles/wheels/retire/details whose reply is parsed into
 * WheelScrapedDetailModel, and because it has no constructor, callers fill the public fields.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/retire/details")
public class WheelScrapedDetailParam extends HttpRichParamModel<WheelScrapedDetailModel> {

    /**
     * Every field is a String, paging included, and any field left unset stays null.
     */
    public String classCode;
    public String beginTime;
    public String endTime;
    public String lpn;
    public String pageCurrent;
    public String pageSize;
    public String type;
}
