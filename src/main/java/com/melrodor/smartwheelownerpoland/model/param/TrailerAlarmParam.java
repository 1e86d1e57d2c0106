/*
 * Pages through trailer alarms filtered by class code, plate number and alarm type, with text in
 * the given language. The reply is parsed into TrailerAlarmModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarmModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/alarm")
public class TrailerAlarmParam extends HttpRichParamModel<TrailerAlarmModel> {
//    classCode	String	车辆类型
//    lpn	String	车牌号
//    type	String	报警类型
//    pageCurrent	int	当前页码
//    pageSize	int	每页记录数
//    language	String	语言
    private String classCode;
    private String lpn;
    private int pageCurrent;
    private int pageSize;
    private String type;
    private String language;

    /**
     * The arguments run classCode, lpn, type, pageCurrent, pageSize, language, which differs from
     * the field order. The two ints sit between strings, so only swaps among the strings compile
     * unnoticed.
     */
    public TrailerAlarmParam(String classCode,String lpn,String type,int pageCurrent,int pageSize,String language) {
        this.classCode = classCode;
        this.lpn = lpn;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.type = type;
        this.language = language;
    }
}
