/*
 * Builds a GET request for task statistics, sending only a class code, and reads the reply into
 * TaskScheduleMode.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMode;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/task/statistics")
public class TaskScheduleParam extends HttpRichParamModel<TaskScheduleMode> {
    private String classCode;

    /**
     * The class code is stored as passed, and a null value is not rejected here.
     */
    public TaskScheduleParam(String classCode) {
        this.classCode = classCode;
    }
}
