package com.melrodor.smartwheelownerpoland.bean;

/**
 * One hit of the plate / fleet search: idType 1 is a vehicle (name is its plate), 2 a fleet.
 */
public class QueryLpnFleetBean {
    private String id;
    private int idType;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
