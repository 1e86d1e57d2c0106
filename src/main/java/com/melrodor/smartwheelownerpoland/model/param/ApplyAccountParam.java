/*
 * Builds a POST request to /app/user/account with account application details as public strings:
 * contact, address and region, company, job post and username. The reply is parsed as
 * ApplyAccountModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ApplyAccountModel;

@HttpUri("/app/user/account")
@HttpMethod(HttpMethods.Post)
public class ApplyAccountParam extends HttpRichParamModel<ApplyAccountModel> {
public String mobile;
    public String address;
    public String userType;
    public String city;
public String company;
public String email;
public String district;
public String province;
public String jobpost;
public String username;
}
