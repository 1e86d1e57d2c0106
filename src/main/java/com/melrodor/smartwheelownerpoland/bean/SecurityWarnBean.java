package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class SecurityWarnBean implements Serializable {


    /**
     * Keep this fixed. Changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = -7060210544600464590L;

//    {
//        "vin": "HPY{0PZA",
//            "type": "温度",
//            "wheelPos": 3,
//            "time": "2017-09-04 00:05:54",
//            "lastUpdateTime": "2017-09-04 00:05:54",
//            "VID": 25072,
//            "groupName": "手动车队"
//    },

    /*{
    "type": "回报异常",
            "vin": "LJ_4A",
            "sTime": "2017-09-05 13:55:37",
            "wheelPos": 1,
            "lastUpdateTime": "2017-09-05 13:51:46",
            "VID": 43685,
            "groupName": ""
    },
        {
        "type": "轮胎",
                "vin": "RJJ",
                "wheelPos": 12,
                "time": "2017-09-05 11:20:36",
                "pressure": "89",
                "lastUpdateTime": "2017-09-05 11:20:36",
                "VID": 38080,
                "groupName": ""
    }*/

    public int vid;
    public String type;
    public String vin;
    public int wheelPos;
    public String time;
    /**
     * The samples carry either time or sTime, so one of the two is often null.
     */
    public String sTime;
    
    /**
     * pressure appears only for some alert types in the samples; treat it and temperature as
     * optional.
     */
    public String pressure;
    public String temperature;
    
    public String lastUpdateTime;
    public String groupName;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    
}
