/*
 * Builds a paged GET request for the group's pressure-warning list, filtered by class code,
 * psiStatus and lpn, and reads the reply into QVGetPsiListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVGetPsiListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupPsiWarning")
public class ReqPsiListParam extends HttpRichParamModel<QVGetPsiListModel>{
    private String classCode;
    private String psiStatus;
    private String lpn;
    private int pageSize;
    private int pageCurrent;

    /**
     * As with the low-voltage list, pageSize comes before pageCurrent, so callers must keep that
     * order. The filter strings are stored as given, and no range check is made on either int.
     */
    public ReqPsiListParam(String classCode,String psiStatus,String lpn,int pageSize,int pageCurrent){
        this.classCode = classCode;
        this.psiStatus = psiStatus;
        this.lpn = lpn;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
    }
}
