/*
 * Holds eleven lists of code strings, one per group named in the field comments; every list is
 * created empty when the object is constructed, so calling size or contains on a freshly built
 * instance needs no null check and simply reports no codes.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

/**
 * Has no constructor of its own, so the field initializers are the only setup that runs.
 */
public class UserCode {

    /* 欧洲组件大Code A */
    public ArrayList<String> ZNGC_A = new ArrayList<>();
    /* 中国组件大Code  B*/
    public ArrayList<String> ZNGC_B = new ArrayList<>();
    /* 中国组件大Code */
    public ArrayList<String> ZNGC_BB = new ArrayList<>();
    /* 欧洲组件大Code  AA*/
    public ArrayList<String> ZNGC_AA = new ArrayList<>();
    /* 组件小Code */
    public ArrayList<String> ZNGC_C = new ArrayList<>();
    /* 集团大Code */
    public ArrayList<String> ZNGC_D = new ArrayList<>();
    /* 车辆状态的Code*/
    public ArrayList<String> ZNGC_CS = new ArrayList<>();
    /* 车队大code*/
    public ArrayList<String> ZNGC_Fs = new ArrayList<>();
    /* 车队小code*/
    public ArrayList<String> ZNGC_Gs = new ArrayList<>();
    /* TwGc Home*/
    public ArrayList<String> TWGC_HOME = new ArrayList<>();
    /* TwGc Home Driver*/
    public ArrayList<String> TWGC_HOME_DRIVER = new ArrayList<>();
}
