/*
 * Eight int counters: a Num and a Total for each of normal, warning, alarm and fallOff.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DrumCount {
    public int normalNum;
    public int alarmNum;
    public int warningTotal;
    public int fallOffTotal;
    public int fallOffNum;
    public int normalTotal;
    public int warningNum;
    public int alarmTotal;
}
