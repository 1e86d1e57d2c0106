/*
 * Pair of float utilization values with plain accessors. Both read as 0.0 until set, and nothing
 * here limits them to a range or relates one to the other.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class UtilizationRatioBean {

    private float utilizationRatio1;
    private float utilizationRatio2;

    public void setUtilizationRatio1(float utilizationRatio1) {
         this.utilizationRatio1 = utilizationRatio1;
     }
     public float getUtilizationRatio1() {
         return utilizationRatio1;
     }

    public void setUtilizationRatio2(float utilizationRatio2) {
         this.utilizationRatio2 = utilizationRatio2;
     }
     public float getUtilizationRatio2() {
         return utilizationRatio2;
     }

}
