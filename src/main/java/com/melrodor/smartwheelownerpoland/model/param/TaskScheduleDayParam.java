/*
 * Builds a GET request for daily task labels within a month and reads the reply into
 * TaskScheduleMonthDayVehicleMode, the same model the monthly request uses. It is filtered by
 * class code, time window, task status and lpn.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicleMode;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/task/monthly/datelab")
public class TaskScheduleDayParam extends HttpRichParamModel<TaskScheduleMonthDayVehicleMode> {
    private String classCode;
    private String beginTime;
    private String endTime;
    private String taskStatus;
    private String lpn;

    /**
     * All five strings are stored unchecked. Its fields and argument order are identical to
     * TaskScheduleMonthParam, so the only difference between the two requests is the path they
     * target.
     */
    public TaskScheduleDayParam(String classCode, String beginTime,String endTime, String taskStatus, String lpn) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.taskStatus = taskStatus;
        this.lpn = lpn;
    }
}
