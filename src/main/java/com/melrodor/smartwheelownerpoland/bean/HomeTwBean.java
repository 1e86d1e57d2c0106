/*
 * Describes one navigable entry: ids, several name variants, icon and page paths, ordering and
 * status numbers, an alert counter and nested child and menu lists. Field names follow the keys of
 * the sample entry in the class comment, where id "5" sits at level 1 under paId "0". The sample's
 * userVo and userVoList keys have no matching field, so those values are not held by this bean.
 * Every accessor only stores or returns its field, so no tree is built from paId and level here.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class HomeTwBean{

	/**"alertCount":0,"alias":"","childs":[],"code":"exception","ct":"10001","cuid":0,"desp":"","groupBy":"java.lang.Object","iconPath":"/SVGG.svg","iconPathSelect":"/imgs/directions.svg","id":"5","level":1,"menuList":[],"moduleFlag":3,"mt":"10001","muid":0,"name":"exception","nameCn":"exception","nameEn":"","namePl":"","nameTw":"","paId":"0","pagePath":"exception/exception","rating":5,"remark":"Warning handling","status":0,"typeId":3,"userVo":{},"userVoList":[]*/
	
    private int alertCount;
    private String alias;
    /**
     * childs and menuList are typed as lists of String and are both empty arrays in the sample;
     * each stays null until its setter runs, and the setter keeps the given list reference.
     */
    private List<String> childs;
    private String code;
    /**
     * ct and mt are text while cuid and muid are ints; the sample gives "10001" for both text
     * fields and 0 for both ints.
     */
    private String ct;
    private int cuid;
    private String desp;
    /**
     * In the sample groupBy holds a class name as text, "java.lang.Object"; it is kept as a plain
     * String and never resolved to a type here.
     */
    private String groupBy;
    private String iconPath;
    private String iconPathSelect;
    /**
     * id and paId are Strings even though the sample values are numerals, so matching an entry's
     * paId with another's id is a text comparison, not a numeric one.
     */
    private String id;
    private int level;
    private List<String> menuList;
    /**
     * moduleFlag, rating, status and typeId are plain ints with no allowed range checked; the
     * sample gives 3, 5, 0 and 3.
     */
    private int moduleFlag;
    private String mt;
    private int muid;
    private String name;
    /**
     * The four name variants are independent of name; setting one fills none of the others, and
     * the sample leaves three of them empty.
     */
    private String nameCn;
    private String nameEn;
    private String namePl;
    private String nameTw;
    private String paId;				//parent Id
    private String pagePath;
    private int rating;
    private String remark;
    private int status;
    private int typeId;
	

	public int getAlertCount() {
		return alertCount;
	}

	public void setAlertCount(int alertCount) {
		this.alertCount = alertCount;
	}

	public void setAlias(String alias){
        this.alias = alias;
    }
    public String getAlias(){
        return this.alias ;
    }
    public void setChilds(List<String> childs){
        this.childs = childs;
    }
    public List<String> getChilds(){
        return this.childs ;
    }
    public void setCode(String code){
        this.code = code;
    }
    public String getCode(){
        return this.code ;
    }
    public void setCt(String ct){
        this.ct = ct;
    }
    public String getCt(){
        return this.ct ;
    }
    public void setCuid(int cuid){
        this.cuid = cuid;
    }
    public int getCuid(){
        return this.cuid ;
    }
    public void setDesp(String desp){
        this.desp = desp;
    }
    public String getDesp(){
        return this.desp ;
    }
    public void setGroupBy(String groupBy){
        this.groupBy = groupBy;
    }
    public String getGroupBy(){
        return this.groupBy ;
    }
    public void setIconPath(String iconPath){
        this.iconPath = iconPath;
    }
    public String getIconPath(){
        return this.iconPath ;
    }
    public void setIconPathSelect(String iconPathSelect){
        this.iconPathSelect = iconPathSelect;
    }
    public String getIconPathSelect(){
        return this.iconPathSelect ;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id ;
    }
    public void setLevel(int level){
        this.level = level;
    }
    public int getLevel(){
        return this.level ;
    }
    public void setMenuList(List<String> menuList){
        this.menuList = menuList;
    }
    public List<String> getMenuList(){
        return this.menuList ;
    }
    public void setModuleFlag(int moduleFlag){
        this.moduleFlag = moduleFlag;
    }
    public int getModuleFlag(){
        return this.moduleFlag ;
    }
    public void setMt(String mt){
        this.mt = mt;
    }
    public String getMt(){
        return this.mt ;
    }
    public void setMuid(int muid){
        this.muid = muid;
    }
    public int getMuid(){
        return this.muid ;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name ;
    }
    public void setNameCn(String nameCn){
        this.nameCn = nameCn;
    }
    public String getNameCn(){
        return this.nameCn ;
    }
    public void setNameEn(String nameEn){
        this.nameEn = nameEn;
    }
    public String getNameEn(){
        return this.nameEn ;
    }
    public void setNamePl(String namePl){
        this.namePl = namePl;
    }
    public String getNamePl(){
        return this.namePl ;
    }
    public void setNameTw(String nameTw){
        this.nameTw = nameTw;
    }
    public String getNameTw(){
        return this.nameTw ;
    }
    public void setPaId(String paId){
        this.paId = paId;
    }
    public String getPaId(){
        return this.paId ;
    }
    public void setPagePath(String pagePath){
        this.pagePath = pagePath;
    }
    public String getPagePath(){
        return this.pagePath ;
    }
    public void setRating(int rating){
        this.rating = rating;
    }
    public int getRating(){
        return this.rating ;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return this.remark ;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return this.status ;
    }
    public void setTypeId(int typeId){
        this.typeId = typeId;
    }
    public int getTypeId(){
        return this.typeId ;
    }
	
}
