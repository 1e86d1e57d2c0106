/*
 * Builds a GET request for the remaining peccancy count of a group and reads the reply into
 * QueryViolationNumModel. The class code and group id are the request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/remanentnum")
public class QueryViolationNumParam extends HttpRichParamModel<QueryViolationNumModel>{
    private String classCode;
    private String groupId;

    /**
     * Both ids are strings stored as passed. A null or empty groupId is not caught here.
     */
    public QueryViolationNumParam(String classCode,String groupId){
        this.classCode = classCode;
        this.groupId = groupId;
    }
}
