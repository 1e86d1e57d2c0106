/*
 * Holds one snapshot of fleet totals for a home page: utilization of headstocks and trailers, unit
 * and warning counts, mileage, oil and running-time sums, and a mileage list split by run state.
 * The class only stores values. Each setter writes one field and each getter returns it unchanged,
 * with no validation, conversion or derived value. Numeric fields that are never set read as zero,
 * and the String and List fields read as null, so callers must check them before parsing or
 * iterating.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class TwHomePageBean {

   /**
    * abnormalMileage : 65894.7
    * countHeadstock : 164
    * countTrailer : 8346
    * countWarningStatusNum : 181
    * drumStatusMileage : 38569
    * headstockUtilization : 100
    * numHeadstock : 133
    * numTrailer : 2228
    * oilConsumeVolumeSum : 7714627
    * oilMileageRate : 387
    * oilReduceSum : 154289
    * runMileageSum : 76825197
    * runTimelongSum : 12847232
    * trailerUtilization : 100
    * runstateTypeMileageList : [{"mileages":36856,"runState":1},{"mileages":15674,"runState":1},{"mileages":21678,"runState":1}]
    */
   private float headstockUtilization;
   /**
    * Both utilization values are float, so a whole value such as the sample's 100 reads back as
    * 100.0.
    */
   private float trailerUtilization;
   /**
    * abnormalMileage and runMileageSum are double, which keeps a fractional part such as 65894.7
    * that an int field would lose.
    */
   private double abnormalMileage;
   private int countHeadstock;
   private int countTrailer;
   private int countWarningStatusNum;
   /**
    * drumStatusMileage, oilConsumeVolumeSum, oilMileageRate, oilReduceSum and runTimelongSum are
    * held as String although their sample values are whole numbers. Any arithmetic needs a parse
    * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
    */
   private String drumStatusMileage;
   private int numHeadstock;
   private int numTrailer;
   private String oilConsumeVolumeSum;
   private String oilMileageRate;
   private String oilReduceSum;
   private double runMileageSum;
   private String runTimelongSum;
   /**
    * Nothing checks this list against runMileageSum: the three sample entries add to 74208, far
    * below the sample total of 76825197.
    */
   private List<RunStateTypeBean> runstateTypeMileageList;

   public float getHeadstockUtilization() {
      return headstockUtilization;
   }

   public void setHeadstockUtilization(final float headstockUtilization) {
      this.headstockUtilization = headstockUtilization;
   }

   public float getTrailerUtilization() {
      return trailerUtilization;
   }

   public void setTrailerUtilization(final float trailerUtilization) {
      this.trailerUtilization = trailerUtilization;
   }

   public void setAbnormalMileage(final double abnormalMileage) {
      this.abnormalMileage = abnormalMileage;
   }

   public double getAbnormalMileage() {
      return abnormalMileage;
   }

   public void setCountHeadstock(final int countHeadstock) {
      this.countHeadstock = countHeadstock;
   }

   public int getCountHeadstock() {
      return countHeadstock;
   }

   public void setCountTrailer(final int countTrailer) {
      this.countTrailer = countTrailer;
   }

   public int getCountTrailer() {
      return countTrailer;
   }

   public void setCountWarningStatusNum(final int countWarningStatusNum) {
      this.countWarningStatusNum = countWarningStatusNum;
   }

   public int getCountWarningStatusNum() {
      return countWarningStatusNum;
   }

   public void setDrumStatusMileage(final String drumStatusMileage) {
      this.drumStatusMileage = drumStatusMileage;
   }

   public String getDrumStatusMileage() {
      return drumStatusMileage;
   }

   public void setNumHeadstock(final int numHeadstock) {
      this.numHeadstock = numHeadstock;
   }

   public int getNumHeadstock() {
      return numHeadstock;
   }

   public void setNumTrailer(final int numTrailer) {
      this.numTrailer = numTrailer;
   }

   public int getNumTrailer() {
      return numTrailer;
   }

   public void setOilConsumeVolumeSum(final String oilConsumeVolumeSum) {
      this.oilConsumeVolumeSum = oilConsumeVolumeSum;
   }

   public String getOilConsumeVolumeSum() {
      return oilConsumeVolumeSum;
   }

   public void setOilMileageRate(final String oilMileageRate) {
      this.oilMileageRate = oilMileageRate;
   }

   public String getOilMileageRate() {
      return oilMileageRate;
   }

   public void setOilReduceSum(final String oilReduceSum) {
      this.oilReduceSum = oilReduceSum;
   }

   public String getOilReduceSum() {
      return oilReduceSum;
   }

   public void setRunMileageSum(final double runMileageSum) {
      this.runMileageSum = runMileageSum;
   }

   public double getRunMileageSum() {
      return runMileageSum;
   }

   public void setRunTimelongSum(final String runTimelongSum) {
      this.runTimelongSum = runTimelongSum;
   }

   public String getRunTimelongSum() {
      return runTimelongSum;
   }

   /**
    * Stores the caller's list reference itself, so later changes the caller makes to that list
    * show through the getter.
    */
   public void setRunstateTypeMileageList(final List<RunStateTypeBean> runstateTypeMileageList) {
      this.runstateTypeMileageList = runstateTypeMileageList;
   }

   /**
    * Returns the stored reference, not a copy and possibly null; changing its contents changes
    * this bean's data.
    */
   public List<RunStateTypeBean> getRunstateTypeMileageList() {
      return runstateTypeMileageList;
   }
}
