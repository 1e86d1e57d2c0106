/*
 * Serializable per-wheel state that mixes position labels, live pressure and temperature, cold
 * readings, warning fields, pattern depth and an attached TireInfo. The constructors set only
 * tire_location, location and optionally wheelPositionNo, so every other field keeps its Java
 * default (null, 0 or false) until a caller assigns it.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Tire implements Serializable{
    public String tire_location;
    public String location;

    public Tire() {
    }

    public Tire(String tire_location) {
        this.tire_location = tire_location;
    }

    public Tire(String tire_location, String location) {
        this.tire_location = tire_location;
        this.location = location;
    }

    /**
     * Field initializers such as isBindCode and selectedCount run before this body, whichever
     * order the fields are declared in.
     */
    public Tire(String tire_location, String location, int wheelPositionNo) {
        this.tire_location = tire_location;
        this.location = location;
        this.wheelPositionNo = wheelPositionNo;
    }


    public boolean isBindCode=false;

    public boolean isChecked;

    public int vid;

    public String tire_id;

    public String status;    //胎压轮胎状态

    public  String pressure;
    public  String temperature;
   public String    barcode;
   public int selectedCount = 0;


    public String coldWheelStatus;
    public String coldWheelPressure;
    public String coldGpsTime;
    public String mileageTotal;
    public String lastWheelPatternDepth;
    public String lastWheelPatternTime;

    public String  coldWarningStatusNum;
    public String  warningStatusNum;

// 冷备数据异常
    public String     coldWheelTemperature;
    public String coldWarningTypes;

    //报警信息
    public String warningTypes;
    public String warningStatus;
    public String warningTimeLong;

    public String sort;
    public String groupIndex;
    /**
     * Serializing a Tire also serializes this object, so TireInfo must stay Serializable.
     */
    public  TireInfo tireInfo;

    public int wheelPositionNo;
    public int  wheelId;

}
