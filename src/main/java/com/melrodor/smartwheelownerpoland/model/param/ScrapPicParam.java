/*
 * Describes a POST request that records a wheel's retirement, with its picture, location, reason
 * and time, and reads the reply into ScrapPicModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ScrapPicModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/vehicles/wheels/retire/picture")
public class ScrapPicParam extends HttpRichParamModel<ScrapPicModel> {
    /**
     * With no constructor, callers set these public fields directly. The files value is a single
     * String, and wheelId defaults to 0 until assigned.
     */
    public String createdUser;
    public String files;
    public String latitude;
    public String longitude;
    public String position;
    public int wheelId;
    public String wheelRetireReason;
    public String wheelRetireTime;
}
