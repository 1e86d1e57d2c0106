/*
 * Pairs an int status type with its text. An instance made with the no-arg constructor starts with
 * type -1 and an empty string.
 */
package com.melrodor.smartwheelownerpoland.bean;

/**
 * Description:轮胎状态
 */
public class TireStatusBean {


    public int type = -1;
    public String statusStr = "";


    public TireStatusBean() {

    }

    public TireStatusBean(int type, String statusStr) {
        this.type = type;
        this.statusStr = statusStr;
    }
}
