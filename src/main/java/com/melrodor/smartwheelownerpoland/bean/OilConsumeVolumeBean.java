/*
 * Holds a fleet fuel summary: consumed volume, an oil-to-mileage rate, a reduction sum, an
 * add-offset number and a vehicle count, matching one element of the "list" array in the class
 * comment's sample.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class OilConsumeVolumeBean{
	
	/**{"list":[{"oilAddoffset":20,"oilConsumeVolumeSum":82.71,"oilMileageRate":25.71,"oilReduceSum":"0.00",
   	 * "vehicleSum":32}],"msg":"OK","code":1}*/
	
    private int oilAddoffset;
    private double oilConsumeVolumeSum;
    private double oilMileageRate;
    /**
     * Unlike the other sums this is text, matching the quoted "0.00" in the sample; it is returned
     * as the same String and never parsed here.
     */
    private String oilReduceSum;
    private int vehicleSum;
    public void setOilAddoffset(int oilAddoffset){
        this.oilAddoffset = oilAddoffset;
    }
    public int getOilAddoffset(){
        return this.oilAddoffset ;
    }
    public void setOilConsumeVolumeSum(double oilConsumeVolumeSum){
        this.oilConsumeVolumeSum = oilConsumeVolumeSum;
    }
    public double getOilConsumeVolumeSum(){
        return this.oilConsumeVolumeSum ;
    }
    public void setOilMileageRate(double oilMileageRate){
        this.oilMileageRate = oilMileageRate;
    }
    public double getOilMileageRate(){
        return this.oilMileageRate ;
    }
    public void setOilReduceSum(String oilReduceSum){
        this.oilReduceSum = oilReduceSum;
    }
    public String getOilReduceSum(){
        return this.oilReduceSum ;
    }
    public void setVehicleSum(int vehicleSum){
        this.vehicleSum = vehicleSum;
    }
    public int getVehicleSum(){
        return this.vehicleSum ;
    }
	
}
