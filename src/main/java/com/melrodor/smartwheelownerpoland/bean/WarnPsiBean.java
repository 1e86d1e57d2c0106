/*
 * Holds pressure warning figures for a normal category and for statuses 1 and 3, each as a float
 * value plus an int Sum count. There is no status 2 member, unlike WarnDrumBean, which covers
 * statuses 0 to 3. Setters store values as given.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WarnPsiBean {

    private int normalPsiSum;
    private float psiStatus1;
    private float psiStatus3;
    private int psiStatus3Sum;
    private int psiStatus1Sum;
    private float normalPsi;
    public void setNormalPsiSum(int normalPsiSum) {
         this.normalPsiSum = normalPsiSum;
     }
     public int getNormalPsiSum() {
         return normalPsiSum;
     }

    public void setPsiStatus1(float psiStatus1) {
         this.psiStatus1 = psiStatus1;
     }
     public float getPsiStatus1() {
         return psiStatus1;
     }

    public void setPsiStatus3(float psiStatus3) {
         this.psiStatus3 = psiStatus3;
     }
     public float getPsiStatus3() {
         return psiStatus3;
     }

    public void setPsiStatus3Sum(int psiStatus3Sum) {
         this.psiStatus3Sum = psiStatus3Sum;
     }
     public int getPsiStatus3Sum() {
         return psiStatus3Sum;
     }

    public void setPsiStatus1Sum(int psiStatus1Sum) {
         this.psiStatus1Sum = psiStatus1Sum;
     }
     public int getPsiStatus1Sum() {
         return psiStatus1Sum;
     }

    public void setNormalPsi(float normalPsi) {
         this.normalPsi = normalPsi;
     }
     public float getNormalPsi() {
         return normalPsi;
     }

}
