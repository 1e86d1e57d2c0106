/*
 * Describes a paged GET request for measurement records filtered by time range, query text and
 * class code. There is no constructor, so the caller assigns the public fields directly, and the
 * reply is parsed into ItemManagementModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemManagementModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement")
public class ItemManagementParam extends HttpRichParamModel<ItemManagementModel> {


    public String beginTime;
    public String endTime;

    /**
     * Both paging ints stay 0 until the caller assigns them.
     */
    public int pageSize;
    public int pageCurrent;

    public String queryColumn;
    public String classCode;

}
