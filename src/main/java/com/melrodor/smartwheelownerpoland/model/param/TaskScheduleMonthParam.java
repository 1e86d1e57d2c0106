/*
 * Builds a GET request for monthly task labels across a year and reads the reply into
 * TaskScheduleMonthDayVehicleMode, sharing that model with the daily request.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/task/annum/monthlab")
public class TaskScheduleMonthParam extends HttpRichParamModel<TaskScheduleMonthDayVehicleMode> {
    private String classCode;
    private String beginTime;
    private String endTime;
    private String taskStatus;
    private String lpn;

    /**
     * Arguments are stored as given in the order class code, begin, end, status, lpn. The begin
     * and end strings are neither parsed nor checked for order, so the caller decides the
     * year-long window.
     */
    public TaskScheduleMonthParam(String classCode, String beginTime,String endTime, String taskStatus, String lpn) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.taskStatus = taskStatus;
        this.lpn = lpn;
    }
}
