/*
 * Describes a paged GET request for accident report details, filtered by time range, plate number
 * and class code. The caller fills the public fields directly, and the reply is parsed into
 * MalFunctionDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MalFunctionDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/report/accident/detail")
public class MalFunctionDetailParam extends HttpRichParamModel<MalFunctionDetailModel> {

    public int pageSize;
    public int pageCurrent;
    public String beginTime;
    public String endTime;
    public String lpn;
    public String classCode;




}
