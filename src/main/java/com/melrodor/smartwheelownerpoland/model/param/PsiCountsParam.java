/*
 * Builds a GET request for grouped warning counts, filtered by class code and lpn, and reads the
 * reply into PsiCountsModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.PsiCountsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupPsiWarningCount")
public class PsiCountsParam extends HttpRichParamModel<PsiCountsModel> {
    /**
     * Both fields are public, so a caller can change the filter after construction and before the
     * request is sent.
     */
    public String classCode;
    public String lpn;

    public PsiCountsParam(String classCode,String lpn){
        this.classCode = classCode;
        this.lpn = lpn;
    }
}
