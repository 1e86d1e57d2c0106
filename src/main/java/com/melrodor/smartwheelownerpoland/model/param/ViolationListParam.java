/*
 * Describes a GET request to /app/vehicles/peccancy/list whose reply is parsed into
 * ViolationListModel, with paging through pageCurrent and pageSize.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ViolationListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/list")
public class ViolationListParam extends HttpRichParamModel<ViolationListModel> {

    /**
     * No constructor is declared, so callers set these public fields directly, and any unset
     * strings stay null while the two ints stay 0.
     */
    public String classCode;
    public String groupId;

    public String vehicleIds;
    public String accountId;
    public int pageCurrent;
    public int pageSize;
}
