package com.melrodor.smartwheelownerpoland.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于退出程序
 */
public class PublicWay {

    /**
     * 记录处于第几步
     */
    public static int num = 6;

    /**
     * 存放Activity的集合
     */
    public static List<Activity> activityList = new ArrayList<Activity>();


}
