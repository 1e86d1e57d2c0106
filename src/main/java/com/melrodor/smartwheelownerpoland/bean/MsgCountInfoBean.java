/*
 * Holds two message tallies, urgent alarms and notices, as plain ints that default to 0 and are
 * returned as set.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class MsgCountInfoBean{
    //urgencyAlarmCou:3, noticeCou:2

    private int noticeCou;
    private int urgencyAlarmCou;
    public void setNoticeCou(int noticeCou){
        this.noticeCou = noticeCou;
    }
    public int getNoticeCou(){
        return this.noticeCou ;
    }
    public void setUrgencyAlarmCou(int urgencyAlarmCou){
        this.urgencyAlarmCou = urgencyAlarmCou;
    }
    public int getUrgencyAlarmCou(){
        return this.urgencyAlarmCou ;
    }
}
