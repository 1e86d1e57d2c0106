/*
 * Holds a vehicle count split by PSI status: a total plus warning, abnormal and normal counts,
 * each a plain int read and written through its own getter and setter. In the sample record the
 * three parts add up to the total (3 + 0 + 72 = 75), but nothing here checks or computes that sum.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class PsiCountBean {
    /**
     * psiCount : 75
     * psiStatus1 : 3
     * psiStatus3 : 0
     * psiStatusNormal : 72
     */

    private int psiCount;//车辆数
    private int psiStatus1;//预警车辆数
    private int psiStatus3;//异常车辆数
    private int psiStatusNormal;//正常车辆数

    public int getPsiCount() {
        return psiCount;
    }

    public void setPsiCount(int psiCount) {
        this.psiCount = psiCount;
    }

    public int getPsiStatus1() {
        return psiStatus1;
    }

    public void setPsiStatus1(int psiStatus1) {
        this.psiStatus1 = psiStatus1;
    }

    public int getPsiStatus3() {
        return psiStatus3;
    }

    public void setPsiStatus3(int psiStatus3) {
        this.psiStatus3 = psiStatus3;
    }

    public int getPsiStatusNormal() {
        return psiStatusNormal;
    }

    public void setPsiStatusNormal(int psiStatusNormal) {
        this.psiStatusNormal = psiStatusNormal;
    }
}
