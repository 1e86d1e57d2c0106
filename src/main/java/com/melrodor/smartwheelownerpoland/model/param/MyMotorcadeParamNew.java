package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MyMotorcadeModel;

/**
 * Same URI and response type as MyMotorcadeParam, but filters with pidValue, pidType and plkName
 * instead of lpn and groupId.
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/fleet/list")
public class MyMotorcadeParamNew extends HttpRichParamModel<MyMotorcadeModel> {

    public int pageCurrent;
    public int pageSize;
    public int type = -1;//0获取车队 1获取车
    public String pidValue = "-1";//查询所在车队 id值
    public String pidType = "-1";//查询车队 轴数排序值
    public String plkName = "";//赛选车牌号

    /**
     * @param classCode   组织编码
     * @param pageCurrent 页码
     * @param pageSize    每页条数
     * @param type        0代表获取车队 1代表获取车辆
     * @param plkName         车牌如果没需求 传空字符串 ""
     * @param pidValue     车队id id值(-1是获取全部数据 )
     * @param pidType      查询车队 轴数排序值
     */
    public MyMotorcadeParamNew(String classCode, int pageCurrent, int pageSize, int type, String pidValue, String pidType, String plkName) {
        // The only constructor replaces every field default, so callers wanting all data must pass
        // "-1" and "" explicitly.
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.type = type;
        this.pidValue = pidValue;
        this.pidType = pidType;
        this.plkName = plkName;

    }

    private String classCode;
}
