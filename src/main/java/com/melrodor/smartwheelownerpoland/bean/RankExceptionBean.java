/*
 * Represents one group's row in a ranking, with string identity and rank fields plus a list of
 * per-metric detail entries held in sons.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 总车队 "客户异常排名"数据，有排名详情
 */
public class RankExceptionBean implements Serializable{
	
	public String groupId;
	public String groupName;
	public String rank;
	public String vin;
	public String ratio;
	public ArrayList<RankExceptionBeanSon> sons;
	
	
	/**
	 * rankDiff : 0
	 */
	public int rankDiff;//排名差
}
