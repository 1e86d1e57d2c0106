/*
 * Holds one vehicle's freeze-position counts, keyed by plate text and vehicle id, as plain fields
 * with a setter and getter each; nothing is computed or checked, so the int fields read 0 and LPN
 * reads null until set.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class FreezeBean {

	private String LPN;
	private int VEHICLEID;
	private int WARNINGFREEZECOUNT;//report warning num
	/**
	 * The upper-case names carry through to the accessors, so getCN and setCN are the pair for
	 * this field.
	 */
	private int CN;//number of positions
	private int TOTALFREEZECOUNT;//total number of learning positions
	
	
	public void setLPN(String LPN){
		this.LPN = LPN;
	}
	public String getLPN(){
		return this.LPN ;
	}
	public void setVEHICLEID(int VEHICLEID){
		this.VEHICLEID = VEHICLEID;
	}
	public int getVEHICLEID(){
		return this.VEHICLEID ;
	}
	public void setWARNINGFREEZECOUNT(int WARNINGFREEZECOUNT){
		this.WARNINGFREEZECOUNT = WARNINGFREEZECOUNT;
	}
	public int getWARNINGFREEZECOUNT(){
		return this.WARNINGFREEZECOUNT ;
	}
	public void setCN(int CN){
		this.CN = CN;
	}
	public int getCN(){
		return this.CN ;
	}
	public void setTOTALFREEZECOUNT(int TOTALFREEZECOUNT){
		this.TOTALFREEZECOUNT = TOTALFREEZECOUNT;
	}
	public int getTOTALFREEZECOUNT(){
		return this.TOTALFREEZECOUNT ;
	}
	
}
