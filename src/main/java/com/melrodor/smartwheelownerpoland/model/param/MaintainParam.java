/*
 * Describes a paged GET request for maintenance records under one class code. The reply is parsed
 * into MaintainModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MaintainModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/maintain")
public class MaintainParam extends HttpRichParamModel<MaintainModel> {

    private String classCode;
    public int pageCurrent;
    public int pageSize;

    /**
     * The class code stays private after construction. The two page values stay public, so a
     * caller can change them to fetch another page with the same object.
     */
    public MaintainParam(String classCode, int pageCurrent, int pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
