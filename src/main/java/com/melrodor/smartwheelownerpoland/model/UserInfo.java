/*
 * Account details: a Menu list, a UserCode object, group identifiers, an int login type and a
 * CommonMenu profile.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class UserInfo {
    public ArrayList<Menu> codes2 = new ArrayList<>();

    /**
     * Unlike codes2, codes has no initializer and is null until assigned.
     */
    public UserCode codes;

    public String accountId;
    public String classCode;
    public String groupId;
    public String groupName;
    public int userLoginType;

    public CommonMenu orgProfileDto;
}
