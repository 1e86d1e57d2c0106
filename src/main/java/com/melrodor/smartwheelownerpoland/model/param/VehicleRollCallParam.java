/*
 * Describes a GET request to /app/vehicles/rollCall whose reply is parsed into
 * VehicleRollCallModel, and its two constructors fill different sets of fields.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCallModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/rollCall")
public class VehicleRollCallParam extends HttpRichParamModel<VehicleRollCallModel> {
    private String classCode;
    public int type;
    public String language;
    /**
     * Field initializers run before either constructor body, so any field a constructor skips
     * keeps these defaults.
     */
    public String vehicleId = "";
    public String pidValue = "-1";
    public String pidType = "-1";
    public String plkName = "";

    /**
     * This is the vehicle form, so pidValue and pidType stay "-1" and plkName stays the empty
     * string.
     */
    public VehicleRollCallParam(String classCode, int type, String language, String vehicleId) {
        this.classCode = classCode;
        this.type = type;
        this.language = language;
        this.vehicleId = vehicleId;
    }

    /**
     * This is the pid form, so vehicleId stays the empty string.
     */
    public VehicleRollCallParam(String classCode, int type, String language, String pidValue, String pidType, String plkName) {
        this.classCode = classCode;
        this.language = language;
        this.type = type;
        this.pidValue = pidValue;
        this.pidType = pidType;
        this.plkName = plkName;
    }
}
