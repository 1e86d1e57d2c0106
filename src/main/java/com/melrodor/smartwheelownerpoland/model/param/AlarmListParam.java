/*
 * Builds a GET request to /app/vehicles/warning with one classCode, set only through the
 * constructor; the reply is parsed as AlarmListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AlarmListModel;

@HttpUri("/app/vehicles/warning")
@HttpMethod(HttpMethods.Get)
public class AlarmListParam extends HttpRichParamModel<AlarmListModel> {
    /**
     * Private and without a setter, so it is fixed once constructed.
     */
    private String classCode;

    public AlarmListParam(String classCode) {
        this.classCode = classCode;
    }
}
