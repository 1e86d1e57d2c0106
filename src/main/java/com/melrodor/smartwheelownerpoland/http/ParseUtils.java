/*
 * Unwraps the server's JSON envelope: each method parses the text into a ResBean whose result
 * field holds a second JSON string, and all but parseAlertMsgRecord then parse that string into a
 * list or a single model with fastjson. A null or empty result yields an empty list, or null from
 * parseHomePageInfo. The team, plate and fleet list parsers catch any parsing exception and return
 * what was built, while parseAlertMsgListJson and parseHomePageInfo let the exception reach the
 * caller.
 */
package com.melrodor.smartwheelownerpoland.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.bean.ResBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleLpnBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.model.AlertMsg;
import com.melrodor.smartwheelownerpoland.model.HomePage;

import java.util.ArrayList;

public class ParseUtils {


    /**
     * For example, {"result":"[]"} yields an empty list, while a missing result skips the inner
     * parse and also returns an empty list.
     */
    public static ArrayList<AlertMsg> parseAlertMsgListJson(String result) {
        ArrayList<AlertMsg> list = new ArrayList<>();
        ResBean resBean = JSONObject.parseObject(result, ResBean.class);
        if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
            list.addAll(JSONObject.parseArray(resBean.result, AlertMsg.class));
        }
        return list;
    }

    public static ArrayList<VehicleTeamsBean> parseVehicleTeamsListJson(String result) {
        ArrayList<VehicleTeamsBean> list = new ArrayList<>();
        try {
            ResBean resBean = JSONObject.parseObject(result, ResBean.class);
            if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
                // If parseArray throws, nothing is added, because addAll runs only after the whole
                // array has been parsed.
                list.addAll(JSONObject.parseArray(resBean.result, VehicleTeamsBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Returns null when the envelope or its result is empty; a malformed body throws instead.
     */
    public static HomePage parseHomePageInfo(String result) {
        HomePage homePage = null;
        ResBean resBean = JSONObject.parseObject(result, ResBean.class);
        if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
            homePage = JSONObject.parseObject(resBean.result, HomePage.class);
        }
        return homePage;
    }


    public static ArrayList<VehicleLpnBean> parseVehicleLpnBeanListJson(String result) {
        ArrayList<VehicleLpnBean> list = new ArrayList<>();
        try {
            ResBean resBean = JSONObject.parseObject(result, ResBean.class);
            if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
                list.addAll(JSONObject.parseArray(resBean.result, VehicleLpnBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static ArrayList<QueryLpnFleetBean> parseQueryLpnFleetJson(String result) {
        ArrayList<QueryLpnFleetBean> list = new ArrayList<>();
        try {
            ResBean resBean = JSONObject.parseObject(result, ResBean.class);
            if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
                list.addAll(JSONObject.parseArray(resBean.result, QueryLpnFleetBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Returns the whole envelope without parsing result further; the catch turns a parse failure
     * into a null return after logging the stack trace.
     */
    public static ResBean parseAlertMsgRecord(String result) {
        ResBean resBean = null;
        try {
            resBean = JSONObject.parseObject(result, ResBean.class);
            if (resBean != null && !TextUtils.isEmpty(resBean.result)) {
                String result_code = resBean.result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resBean;
    }


}
