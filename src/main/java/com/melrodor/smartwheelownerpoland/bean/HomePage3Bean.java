/*
 * Holds a fleet summary: warning counts per category, online and total vehicle counts, mileage and
 * running-time sums, and two ratios. Field names match the keys inside the "data" object of the
 * sample reply in the class comment, one field per key. Values are stored exactly as set; no
 * counts are added up and no ratio is derived here.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class HomePage3Bean{
	
	/**{"data":{"drumWarning":45,"freezeWarning":0,"lowvoltageWarning":1,"onlineSum":280,"psiWarning":100,
	 * "runMileageSum":18324.45,"runTimelongSum":"0.00","turnOutForWorkRatio":0.96,"utilizationRatio":1.0,
	 * "vehicleTotal":291,"wheelWarning":30},"msg":"OK","code":1}*/
	
    private int drumWarning;
    private int freezeWarning;
    private int lowvoltageWarning;
    /**
     * onlineSum and vehicleTotal are separate counts; with the sample's 280 online of 291
     * vehicles, any online share (about 0.962) has to be computed by the caller, since no getter
     * returns it.
     */
    private int onlineSum;
    private int psiWarning;
    private double runMileageSum;
    private double runTimelongSum;
    /**
     * The two ratios are floats, unlike the double sums; in the sample turnOutForWorkRatio is 0.96
     * and utilizationRatio is 1.0, so they arrive as fractions of one.
     */
    private float turnOutForWorkRatio;
    private float utilizationRatio;
    private int vehicleTotal;
    private int wheelWarning;
    public void setDrumWarning(int drumWarning){
        this.drumWarning = drumWarning;
    }
    public int getDrumWarning(){
        return this.drumWarning ;
    }
    public void setFreezeWarning(int freezeWarning){
        this.freezeWarning = freezeWarning;
    }
    public int getFreezeWarning(){
        return this.freezeWarning ;
    }
    public void setLowvoltageWarning(int lowvoltageWarning){
        this.lowvoltageWarning = lowvoltageWarning;
    }
    public int getLowvoltageWarning(){
        return this.lowvoltageWarning ;
    }
    public void setOnlineSum(int onlineSum){
        this.onlineSum = onlineSum;
    }
    public int getOnlineSum(){
        return this.onlineSum ;
    }
    public void setPsiWarning(int psiWarning){
        this.psiWarning = psiWarning;
    }
    public int getPsiWarning(){
        return this.psiWarning ;
    }
    public void setRunMileageSum(double runMileageSum){
        this.runMileageSum = runMileageSum;
    }
    public double getRunMileageSum(){
        return this.runMileageSum ;
    }
    public void setRunTimelongSum(double runTimelongSum){
        this.runTimelongSum = runTimelongSum;
    }
    public double getRunTimelongSum(){
        return this.runTimelongSum ;
    }
    public void setTurnOutForWorkRatio(float turnOutForWorkRatio){
        this.turnOutForWorkRatio = turnOutForWorkRatio;
    }
    public float getTurnOutForWorkRatio(){
        return this.turnOutForWorkRatio ;
    }
    public void setUtilizationRatio(float utilizationRatio){
        this.utilizationRatio = utilizationRatio;
    }
    public float getUtilizationRatio(){
        return this.utilizationRatio ;
    }
    public void setVehicleTotal(int vehicleTotal){
        this.vehicleTotal = vehicleTotal;
    }
    public int getVehicleTotal(){
        return this.vehicleTotal ;
    }
    public void setWheelWarning(int wheelWarning){
        this.wheelWarning = wheelWarning;
    }
    public int getWheelWarning(){
        return this.wheelWarning ;
    }
	
}
