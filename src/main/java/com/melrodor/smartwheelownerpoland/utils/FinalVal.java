package com.melrodor.smartwheelownerpoland.utils;

/**
 * Keys for the pie chart alarm categories; each value is exactly its constant's name.
 */
public class FinalVal {
    //饼状图警情
    public final static String PIE_ALCOHOL_ALARM = "PIE_ALCOHOL_ALARM";//Alcohol Alarm 酒驾
    public final static String PIE_DRUM_H_TEMP = "PIE_DRUM_H_TEMP";//DrumHightTemperature 制动鼓高温
    public final static String PIE_L_PRESSURE = "PIE_L_PRESSURE";//Low Pre 低气压
    public final static String PIE_LEAK = "PIE_LEAK";//Leak 漏气
    public final static String PIE_RUN_TIME_LONG = "PIE_RUN_TIME_LONG";//RunT iming Long 超时
    public final static String PIE_QUICK_REDUCE_OIL = "PIE_QUICK_REDUCE_OIL";//QuickReduceOil 快速减油
    public final static String PIE_H_PRESSURE = "PIE_H_PRESSURE";//Hight Pre 高气压
    public final static String PIE_H_TEMP = "PIE_H_TEMP";//Hight Temperature 高温
}
