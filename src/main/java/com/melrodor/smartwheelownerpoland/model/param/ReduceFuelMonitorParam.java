/*
 * Describes a paged GET request for fuel-reduction monitoring records, read into
 * ReduceFuelMonitorModel, with a time window, class code and lpn as filters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ReduceFuelMonitorModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/monit/reduce")
public class ReduceFuelMonitorParam extends HttpRichParamModel<ReduceFuelMonitorModel> {
    /**
     * There is no constructor, so callers fill these public fields directly. Any string left unset
     * stays null, and pageCurrent and pageSize stay 0.
     */
    public String beginTime;
    public String classCode;
    public String endTime;
    public String lpn;
    public int pageCurrent;
    public int pageSize;
}
