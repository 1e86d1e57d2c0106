package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MyMotorcadeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/fleet/list")
public class MyMotorcadeParam extends HttpRichParamModel<MyMotorcadeModel> {

    public int pageCurrent;
    public int pageSize;
    /**
     * Both constructors overwrite type, so the -1 default never reaches a request.
     */
    public int type = -1;//0获取车队 1获取车

    /**
     * The four-argument constructor leaves lpn as "" and groupId as "-1", so that form asks for
     * all data without a plate filter.
     */
    public String lpn = "";//车牌如果没需求 传空字符串
    public String groupId = "-1";//无就穿-1(-1是获取全部数据 )

    /**
     * 获取车队的构造
     *
     * @param classCode   组织编码
     * @param pageCurrent 页码
     * @param pageSize    每页条数
     * @param type        0代表获取车队 1代表获取车辆
     */
    public MyMotorcadeParam(String classCode, int pageCurrent, int pageSize, int type) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.type = type;

    }

    /**
     * 获取车辆的构造
     *
     * @param classCode   组织编码
     * @param pageCurrent 页码
     * @param pageSize    每页条数
     * @param type        0代表获取车队 1代表获取车辆
     * @param lpn         车牌如果没需求 传空字符串 ""
     * @param groupId     车队id 无就穿-1(-1是获取全部数据 )
     */
    public MyMotorcadeParam(String classCode, int pageCurrent, int pageSize, int type, String lpn, String groupId) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
        this.type = type;

        this.lpn = lpn;
        this.groupId = groupId;

    }

    /**
     * Private and set only by the constructors, unlike the public paging fields.
     */
    private String classCode;
}
