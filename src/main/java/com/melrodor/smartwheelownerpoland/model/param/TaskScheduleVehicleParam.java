/*
 * Describes a GET request to the per-vehicle yearly task schedule endpoint. LiteHttp takes the
 * method and path from the two annotations and sends the fields as query parameters. It parses the
 * reply into TaskScheduleMonthDayVehicleMode.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/task/annum/vehiclelab")
public class TaskScheduleVehicleParam extends HttpRichParamModel<TaskScheduleMonthDayVehicleMode> {
//    beginTime	开始时间
//    endTime	结束时间
//    lpn	车牌号
    private String classCode;
    private String beginTime;
    private String endTime;
    private String taskStatus;
    private String lpn;

    /**
     * The arguments run classCode, beginTime, endTime, taskStatus, lpn. All five are strings, so
     * swapped arguments still compile and only show up as wrong query values.
     */
    public TaskScheduleVehicleParam(String classCode, String beginTime,String endTime,String taskStatus ,String lpn) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.taskStatus = taskStatus;
        this.lpn = lpn;
    }
}
