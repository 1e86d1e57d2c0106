/*
 * Builds a GET request to /app/drumtemp/drumstatuscount with pid and plk values from the caller,
 * plus a classCode read from MyApplication when the object is built. The reply is parsed as
 * DrumCountModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.DrumCountModel;

@HttpUri("/app/drumtemp/drumstatuscount")
@HttpMethod(HttpMethods.Get)
public class DrumCountParam extends HttpRichParamModel<DrumCountModel> {
    /**
     * The only constructor overwrites all three initial values, so these defaults never last past
     * construction.
     */
    public String pidValue = "-1";

    public String pidType = "-1";

    public String plkName = "";

    public String classCode;

    public DrumCountParam(String pidValue, String pidType, String plkName) {
        this.pidValue = pidValue;
        this.pidType = pidType;
        this.plkName = plkName;
        // Copied from the static MyApplication.classCode at construction; a later change there
        // does not reach an object that already exists.
        classCode = MyApplication.classCode;
    }
}
