/*
 * Holds one pie slice's index, party name, numeric value, display text and id name, with defaults
 * of "--" and 12.5f that remain until the setters run.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class PieAlarmBean {

    public int index;
    public String partyName = "--";
    public float pieValue = 12.5f;
    public String pieShowValue = "--";
    public String idName = "";

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public float getPieValue() {
        return pieValue;
    }

    public void setPieValue(float pieValue) {
        this.pieValue = pieValue;
    }

    public String getPieShowValue() {
        return pieShowValue;
    }

    public void setPieShowValue(String pieShowValue) {
        this.pieShowValue = pieShowValue;
    }

    @Override
    public String toString() {
        // idName has no accessor and is read only here; with every default left in place, the
        // result is "||------".
        return idName + "||" + partyName + "--" + pieShowValue;
    }
}
