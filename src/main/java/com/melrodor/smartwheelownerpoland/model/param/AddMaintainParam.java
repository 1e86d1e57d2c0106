/*
 * Builds a POST request to /app/trailer/maintain with a maintenance entry: money, times, station,
 * type, item and contact details, all as strings. The reply is parsed as AddMaintainModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AddMaintainModel;

@HttpUri("/app/trailer/maintain")
@HttpMethod(HttpMethods.Post)
public class AddMaintainParam extends HttpRichParamModel<AddMaintainModel> {
    public String remark;
    public String money;
    public String phone;
    public String sendrepairMan;
    public String sendrepairTime;
    public String maintainStation;
    public String maintainType;
    public String maintainItem;
    public String lpn;
    public String vid;
    /**
     * Every field is a public String set directly by callers, and nothing here checks that any of
     * them is filled.
     */
    public String id;
}
