/*
 * One score paired with its scoreMonth, both held as text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class HistoryScore {
    public String score;
    public String scoreMonth;
}
