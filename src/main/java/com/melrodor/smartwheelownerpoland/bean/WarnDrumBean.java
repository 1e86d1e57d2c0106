/*
 * Holds drum status figures for four statuses numbered 0 to 3, with a float value and an int Sum
 * count for each. The class only stores what it is given. It does not check that the four float
 * values add up to any total or agree with the counts.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WarnDrumBean {

    /**
     * Fields are declared as status 0's value and sum, then the values for 1 to 3, then the sums
     * for 1 to 3. This order has no effect on how each setter and getter pair reaches its own
     * field.
     */
    private float drumStatus0;
    private int drumStatus0Sum;
    private float drumStatus1;
    private float drumStatus2;
    private float drumStatus3;
    private int drumStatus1Sum;
    private int drumStatus2Sum;
    private int drumStatus3Sum;
    public void setDrumStatus0(float drumStatus0) {
         this.drumStatus0 = drumStatus0;
     }
     public float getDrumStatus0() {
         return drumStatus0;
     }

    public void setDrumStatus0Sum(int drumStatus0Sum) {
         this.drumStatus0Sum = drumStatus0Sum;
     }
     public int getDrumStatus0Sum() {
         return drumStatus0Sum;
     }

    public void setDrumStatus1(float drumStatus1) {
         this.drumStatus1 = drumStatus1;
     }
     public float getDrumStatus1() {
         return drumStatus1;
     }

    public void setDrumStatus2(float drumStatus2) {
         this.drumStatus2 = drumStatus2;
     }
     public float getDrumStatus2() {
         return drumStatus2;
     }

    public void setDrumStatus3(float drumStatus3) {
         this.drumStatus3 = drumStatus3;
     }
     public float getDrumStatus3() {
         return drumStatus3;
     }

    public void setDrumStatus1Sum(int drumStatus1Sum) {
         this.drumStatus1Sum = drumStatus1Sum;
     }
     public int getDrumStatus1Sum() {
         return drumStatus1Sum;
     }

    public void setDrumStatus2Sum(int drumStatus2Sum) {
         this.drumStatus2Sum = drumStatus2Sum;
     }
     public int getDrumStatus2Sum() {
         return drumStatus2Sum;
     }

    public void setDrumStatus3Sum(int drumStatus3Sum) {
         this.drumStatus3Sum = drumStatus3Sum;
     }
     public int getDrumStatus3Sum() {
         return drumStatus3Sum;
     }

}
