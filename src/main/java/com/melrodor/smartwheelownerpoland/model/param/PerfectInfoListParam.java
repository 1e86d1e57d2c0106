/*
 * Builds a paged GET request for the peccancy info list and reads the reply into
 * PerfectInfoListModel. The class code and the two paging fields become the request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.PerfectInfoListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/info/list")
public class PerfectInfoListParam extends HttpRichParamModel<PerfectInfoListModel> {
    private String classCode;
    private int pageCurrent;
    private int pageSize;

    /**
     * Page number and page size are stored without range checks, so zero or negative values pass
     * through unchanged. The arguments run pageCurrent, then pageSize.
     */
    public PerfectInfoListParam(String classCode, int pageCurrent, int pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
