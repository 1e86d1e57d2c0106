/*
 * Builds a paged GET request for the group's low-voltage list, filtered by class code, a
 * low-voltage flag and lpn, and reads the reply into QVGetLowPowerListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVGetLowPowerListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupVoltageLow")
public class ReqLowPowerListParam extends HttpRichParamModel<QVGetLowPowerListModel> {
    private String classCode;
    private String lowvoltageFlag;
    private String lpn;
    private int pageSize;
    private int pageCurrent;

    /**
     * The arguments take pageSize before pageCurrent, the opposite of PerfectInfoListParam. Mixing
     * them up, for example passing (1, 20) meaning page 1 of 20, would ask for 20 pages of size 1.
     * No range checks are made.
     */
    public ReqLowPowerListParam(String classCode, String lowvoltageFlag, String lpn, int pageSize, int pageCurrent) {
        this.classCode = classCode;
        this.lowvoltageFlag = lowvoltageFlag;
        this.lpn = lpn;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }
}
