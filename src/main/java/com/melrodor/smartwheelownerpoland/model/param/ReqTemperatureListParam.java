/*
 * Builds a paged GET request for vehicle freeze data, filtered by class code, freezeStatus and
 * lpn, and reads the reply into QVGetTemperatureListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVGetTemperatureListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/freeze/queryDyVehicleFreeze")
public class ReqTemperatureListParam extends HttpRichParamModel<QVGetTemperatureListModel>{
    private String classCode;
    private String freezeStatus;
    private String lpn;
    private int pageSize;
    private int pageCurrent;

    /**
     * The argument order matches the other paged lists here, with pageSize before pageCurrent. All
     * five values are stored without checks, so invalid paging values reach the request unchanged.
     */
    public ReqTemperatureListParam(String classCode, String freezeStatus, String lpn, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.freezeStatus = freezeStatus;
        this.lpn = lpn;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }
}
