/*
 * Describes one team record: an id, a name and a parent id and name, address and city, province
 * and region ids, contact and phone fields, rating, remark, status, type and vehicle count. Only
 * plain accessors exist. Nothing checks that ids point to real records or that numeric-looking
 * text is numeric. All fields are String or int, so the whole object can go through standard Java
 * serialization.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and copies written before the change then fail to deserialize.
 */
public class VehicleTeamsBean implements Serializable {

   private String addr;
   private String cityId;
   private String classcode;
   private String code;
   private String contact;
   private String ct;
   private String cuid;
   private String id;
   /**
    * level_ keeps its trailing underscore in the field, getter and setter names; renaming it
    * changes the accessor names that other code calls.
    */
   private String level_;
   private String mob;
   private String mt;
   private String muid;
   private String name;
   private String paId;
   private String paName;
   private String provId;
   private String rating;
   private String regionid;
   private String remark;
   /**
    * status and typeId are int and read as 0 until set, so an unset record cannot be told apart
    * from one whose value really is 0.
    */
   private int status;
   private String tel;
   private String tid;
   private int typeId;
   /**
    * vehicleCount is text, so sorting or summing teams by it needs a parse; a plain string
    * comparison would put "10" before "9".
    */
   private String vehicleCount;

   public String getPaName() {
      return paName;
   }

   public void setPaName(final String paName) {
      this.paName = paName;
   }

   public String getVehicleCount() {
      return vehicleCount;
   }

   public void setVehicleCount(final String vehicleCount) {
      this.vehicleCount = vehicleCount;
   }

   public void setAddr(final String addr) {
      this.addr = addr;
   }

   public String getAddr() {
      return addr;
   }

   public void setCityId(final String cityId) {
      this.cityId = cityId;
   }

   public String getCityId() {
      return cityId;
   }

   public void setClasscode(final String classcode) {
      this.classcode = classcode;
   }

   public String getClasscode() {
      return classcode;
   }

   public void setCode(final String code) {
      this.code = code;
   }

   public String getCode() {
      return code;
   }

   public void setContact(final String contact) {
      this.contact = contact;
   }

   public String getContact() {
      return contact;
   }

   public void setCt(final String ct) {
      this.ct = ct;
   }

   public String getCt() {
      return ct;
   }

   public void setCuid(final String cuid) {
      this.cuid = cuid;
   }

   public String getCuid() {
      return cuid;
   }

   public void setId(final String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }

   public void setLevel_(final String level_) {
      this.level_ = level_;
   }

   public String getLevel_() {
      return level_;
   }

   public void setMob(final String mob) {
      this.mob = mob;
   }

   public String getMob() {
      return mob;
   }

   public void setMt(final String mt) {
      this.mt = mt;
   }

   public String getMt() {
      return mt;
   }

   public void setMuid(final String muid) {
      this.muid = muid;
   }

   public String getMuid() {
      return muid;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public void setPaId(final String paId) {
      this.paId = paId;
   }

   public String getPaId() {
      return paId;
   }

   public void setProvId(final String provId) {
      this.provId = provId;
   }

   public String getProvId() {
      return provId;
   }

   public void setRating(final String rating) {
      this.rating = rating;
   }

   public String getRating() {
      return rating;
   }

   public void setRegionid(final String regionid) {
      this.regionid = regionid;
   }

   public String getRegionid() {
      return regionid;
   }

   public void setRemark(final String remark) {
      this.remark = remark;
   }

   public String getRemark() {
      return remark;
   }

   public void setStatus(final int status) {
      this.status = status;
   }

   public int getStatus() {
      return status;
   }

   public void setTel(final String tel) {
      this.tel = tel;
   }

   public String getTel() {
      return tel;
   }

   public void setTid(final String tid) {
      this.tid = tid;
   }

   public String getTid() {
      return tid;
   }

   public void setTypeId(final int typeId) {
      this.typeId = typeId;
   }

   public int getTypeId() {
      return typeId;
   }

}
