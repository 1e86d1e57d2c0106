/*
 * One cost-category entry within a fee ranking row, kept as three strings: value, id and name.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

public class RankFeeBeanSon implements Serializable {
//    sons: [
    // 过路费
//            {
//                "value":5000,
//                    "id":3,
//                    "name":"过路费"
//            },
	public String value;
	public String id;
	public String name;
}
