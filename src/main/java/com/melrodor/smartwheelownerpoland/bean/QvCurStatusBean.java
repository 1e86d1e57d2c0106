/*
 * Holds fleet-wide vehicle status counts as plain ints: online, offline, long-offline, stationary,
 * next-maintenance, head and trailer counts, plus a total. Each field has only an assigning setter
 * and a returning getter. Any relation between the counts, such as whether online plus offline
 * equals the total, is left to whatever fills the bean.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class QvCurStatusBean {

    /**
     * onLineSum:在线车辆
     *headsSum:头车数
     *longOffLineSum:长时间离线
     *staticSum:静止车辆
     *nextCheckSum:下次保养
     *offLineSum:离线车辆
     *trailerSum:挂车数
     */

    private int headsSum;
    private int longOffLineSum;
    private int nextCheckSum;
    private int offLineSum;
    private int onLineSum;
    private int staticSum;
    private int trailerSum;
    /**
     * Unlike the other counts, this one is not listed in the key comment above. Like them, it
     * reads 0 if it is never set.
     */
    private int vehicleTotal;

    public void setHeadsSum(int headsSum) {
        this.headsSum = headsSum;
    }

    public int getHeadsSum() {
        return headsSum;
    }

    public void setLongOffLineSum(int longOffLineSum) {
        this.longOffLineSum = longOffLineSum;
    }

    public int getLongOffLineSum() {
        return longOffLineSum;
    }

    public void setNextCheckSum(int nextCheckSum) {
        this.nextCheckSum = nextCheckSum;
    }

    public int getNextCheckSum() {
        return nextCheckSum;
    }

    public void setOffLineSum(int offLineSum) {
        this.offLineSum = offLineSum;
    }

    public int getOffLineSum() {
        return offLineSum;
    }

    public void setOnLineSum(int onLineSum) {
        this.onLineSum = onLineSum;
    }

    public int getOnLineSum() {
        return onLineSum;
    }

    public void setStaticSum(int staticSum) {
        this.staticSum = staticSum;
    }

    public int getStaticSum() {
        return staticSum;
    }

    public void setTrailerSum(int trailerSum) {
        this.trailerSum = trailerSum;
    }

    public int getTrailerSum() {
        return trailerSum;
    }

    public void setVehicleTotal(int vehicleTotal) {
        this.vehicleTotal = vehicleTotal;
    }

    public int getVehicleTotal() {
        return vehicleTotal;
    }
}
