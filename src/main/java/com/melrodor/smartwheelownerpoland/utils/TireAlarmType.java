/*
 * Lists tyre alarm kinds, each with an integer code and its own RGB colour for pie-chart segments.
 * Every constant overrides getPieColor, and the base implementation returns plain blue. matchType
 * turns a code back into a constant and falls back to TPYE_NORMAL.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.graphics.Color;

public enum TireAlarmType {

    TPYE_NORMAL(1){
        @Override
        public int getPieColor() {
            return Color.rgb(74, 159, 213);
        }
    }, //正常 蓝色
    TPYE_LOW_SPEED(2) {
        @Override
        public int getPieColor() {
            return Color.rgb(255, 187, 51);
        }
    }, //车速低 橙色 
    TPYE_OVER_SPEED(3) {
        @Override
        public int getPieColor() {
            return Color.rgb(153, 204, 0);
        }
    }, //车速超 黄绿色 
    TPYE_HIGH_TEMP(4) {
        @Override
        public int getPieColor() {
            return Color.rgb(255, 68, 68);
        }
    }, //高温 红色 
    TPYE_HIGH_PRESSURE(5) {
        @Override
        public int getPieColor() {
            return Color.rgb(186 ,85 ,211);
        }
    }, //高压 紫色 
    TPYE_LOW_PRESSURE(6) {
        @Override
        public int getPieColor() {
            return Color.rgb(255, 182, 193);
        }
    }, //低压 粉红 
    TPYE_OVER_WEIGHT(7) {
        @Override
        public int getPieColor() {
            return Color.rgb(144, 238, 144);
        }
    }; //超重 绿色 
    /**
     * Fixed at construction; getValue returns the same code that matchType accepts, so the two
     * convert in both directions for 1 to 7.
     */
    private int value;

    private TireAlarmType(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public int getPieColor() {
        return Color.rgb(0, 0, 255);
    }

    public static TireAlarmType matchType(int matchType) {
        // Starts at TPYE_NORMAL, so code 1 and any unknown code, such as 0 or 8, both give
        // TPYE_NORMAL.
        TireAlarmType protocolType = TPYE_NORMAL;
        switch (matchType) {
        case 1:
            protocolType = TPYE_NORMAL;
            break;

        case 2:
            protocolType = TPYE_LOW_SPEED;
            break;

        case 3:
            protocolType = TPYE_OVER_SPEED;
            break;

        case 4:
            protocolType = TPYE_HIGH_TEMP;
            break;

        case 5:
            protocolType = TPYE_HIGH_PRESSURE;
            break;

        case 6:
            protocolType = TPYE_LOW_PRESSURE;
            break;

        case 7:
            protocolType = TPYE_OVER_WEIGHT;
            break;

        default:
            break;
        }
        return protocolType;
    }
}
