/*
 * One per-vehicle entry under a tire ranking row: a count, an id, a vin and a wear index, all kept
 * as strings.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class RankTireBeanSon implements Serializable {
//	dataList : [
//	            {
//	        wearIndexSon: "67",
//	        counts: "6",
//	        vin: "LSK4Y"
//	    },


	public String counts;
	public String id;
	public String vin;
	public String wearIndexSon;
}
