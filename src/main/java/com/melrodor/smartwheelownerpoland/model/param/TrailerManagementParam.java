/*
 * Pages through trailer vehicles filtered by class code, list type and plate number, with the
 * reply parsed into TrailerManagementModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerManagementModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/vehicles")
public class TrailerManagementParam extends HttpRichParamModel<TrailerManagementModel> {
//    classCode	车辆类型
//    type	列表参数
//    lpn	车牌
//    pageCurrent	页码
//    pageSize	每页个数
    private String classCode;
    private int pageCurrent;
    private int pageSize;
    private String type;
    private String lpn;

    /**
     * The arguments run classCode, type, lpn, then pageCurrent and pageSize. The first three are
     * strings, so a swap among them still compiles and only changes which filter gets which value.
     */
    public TrailerManagementParam(String classCode,String type,String lpn,int pageCurrent,int pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.type = type;
        this.lpn = lpn;
    }
}
