/*
 * Describes a GET request to /app/vehicles/peccancy/vehicles whose reply is parsed into
 * ViolationQueryListModel, and it sends classCode and groupId.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ViolationQueryListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/vehicles")
public class ViolationQueryListParam extends HttpRichParamModel<ViolationQueryListModel> {

    public String classCode;
    public String groupId;

    /**
     * Stores both values as given, and since the fields are public they may be reassigned after
     * construction.
     */
    public ViolationQueryListParam(String classCode, String groupId) {
        this.classCode = classCode;
        this.groupId = groupId;
    }
}
