/*
 * Holds 36 values in one mutable, serializable record: long identifiers, text, two doubles and one
 * int, grouped by name into dispatch fields, goods fields, and send- and collect-prefixed contact,
 * address and region fields. The all-argument constructor fills every field at once. After that,
 * each field has its own getter and setter, which read or overwrite it with no checks, conversion
 * or side effects. No method touches two fields together, so pairs that appear related, such as an
 * id and its name, are never kept in step by this class.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class's structure. Adding,
 * removing or retyping a field or non-private member changes that value, and bytes serialized
 * before the change then fail to read back with an InvalidClassException.
 */
public class OrderAllocation implements Serializable {
    /**
     * Fields are package-private, so code outside com.talmevan.hyuu.bean can reach them only through
     * the accessors.
     */
    long id;
    /**
     * ordernum and num are independent Strings. The constructor stores whatever is passed, so
     * either is null only if null was supplied or later set.
     */
    String ordernum;
    String num;
    long userid;
    String source;
    String dispatchnetnum;
    String dispatchnetname;
    /**
     * dispatchworkerid and dispatchworkername are set by separate setters, so changing the worker
     * means calling both, or the id and name disagree.
     */
    long dispatchworkerid;
    String dispatchworkername;
    long number;
    String goodstype;
    /**
     * weight and dshk are binary doubles, stored exactly as passed. For example, 0.1 + 0.2 is held
     * as 0.30000000000000004, so sums of many values can drift by such amounts.
     */
    double weight;
    /**
     * No range is enforced on state, so any int, including zero or a negative value, is stored as
     * given.
     */
    int state;
    double dshk;
    /**
     * addtime is kept as text with no parsing or format check. Comparing two values compares
     * strings unless a caller parses them first.
     */
    String addtime;
    String sendname;
    String sendphone;
    String sendaddress;
    /**
     * Each region level has a long id and a separate name field. Their accessors sit in two places
     * in the class (names first, ids near the end), so changing one region field usually means
     * editing both spots.
     */
    long sendproviceid;
    String sendprovicename;
    long sendcityid;
    String sendcityname;
    long sendcountyid;
    String sendcountyname;
    String remark;
    String collectname;
    String collectphone;
    String collectaddress;
    long collectproviceid;
    String collectprovicename;
    long collectcityid;
    String collectcityname;
    long collectcountyid;
    String collectcountyname;
    /**
     * Coordinates are Strings, so nothing checks that they are numeric or in range. A caller
     * needing degrees must parse them, e.g. Double.parseDouble("120.5") gives 120.5, while
     * non-numeric text throws NumberFormatException.
     */
    String longitude;
    String latitude;

    /**
     * This is the only constructor, so every instance needs all 36 arguments in field declaration
     * order. Many neighbouring parameters share a type (sendname, sendphone and sendaddress are
     * three Strings in a row), so swapping two still compiles and silently stores each value in
     * the other's field. An int argument is also widened without complaint into a long or double
     * slot.
     */
    public OrderAllocation(long id, String ordernum, String num, long userid, String source, String dispatchnetnum, String dispatchnetname, long dispatchworkerid, String dispatchworkername, long number, String goodstype, double weight, int state, double dshk, String addtime, String sendname, String sendphone, String sendaddress, long sendproviceid, String sendprovicename, long sendcityid, String sendcityname, long sendcountyid, String sendcountyname, String remark, String collectname, String collectphone, String collectaddress, long collectproviceid, String collectprovicename, long collectcityid, String collectcityname, long collectcountyid, String collectcountyname, String longitude, String latitude) {
        this.id = id;
        this.ordernum = ordernum;
        this.num = num;
        this.userid = userid;
        this.source = source;
        this.dispatchnetnum = dispatchnetnum;
        this.dispatchnetname = dispatchnetname;
        this.dispatchworkerid = dispatchworkerid;
        this.dispatchworkername = dispatchworkername;
        this.number = number;
        this.goodstype = goodstype;
        this.weight = weight;
        this.state = state;
        this.dshk = dshk;
        this.addtime = addtime;
        this.sendname = sendname;
        this.sendphone = sendphone;
        this.sendaddress = sendaddress;
        this.sendproviceid = sendproviceid;
        this.sendprovicename = sendprovicename;
        this.sendcityid = sendcityid;
        this.sendcityname = sendcityname;
        this.sendcountyid = sendcountyid;
        this.sendcountyname = sendcountyname;
        this.remark = remark;
        this.collectname = collectname;
        this.collectphone = collectphone;
        this.collectaddress = collectaddress;
        this.collectproviceid = collectproviceid;
        this.collectprovicename = collectprovicename;
        this.collectcityid = collectcityid;
        this.collectcityname = collectcityname;
        this.collectcountyid = collectcountyid;
        this.collectcountyname = collectcountyname;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Each getter returns its field as stored, and each setter overwrites it without validation.
     * Strings are immutable, so sharing the reference with a caller cannot alter the stored text.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDispatchnetnum() {
        return dispatchnetnum;
    }

    public void setDispatchnetnum(String dispatchnetnum) {
        this.dispatchnetnum = dispatchnetnum;
    }

    public String getDispatchnetname() {
        return dispatchnetname;
    }

    public void setDispatchnetname(String dispatchnetname) {
        this.dispatchnetname = dispatchnetname;
    }

    public long getDispatchworkerid() {
        return dispatchworkerid;
    }

    public void setDispatchworkerid(long dispatchworkerid) {
        this.dispatchworkerid = dispatchworkerid;
    }

    public String getDispatchworkername() {
        return dispatchworkername;
    }

    public void setDispatchworkername(String dispatchworkername) {
        this.dispatchworkername = dispatchworkername;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getDshk() {
        return dshk;
    }

    public void setDshk(double dshk) {
        this.dshk = dshk;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getSendphone() {
        return sendphone;
    }

    public void setSendphone(String sendphone) {
        this.sendphone = sendphone;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getSendprovicename() {
        return sendprovicename;
    }

    public void setSendprovicename(String sendprovicename) {
        this.sendprovicename = sendprovicename;
    }

    public String getSendcityname() {
        return sendcityname;
    }

    public void setSendcityname(String sendcityname) {
        this.sendcityname = sendcityname;
    }

    public String getSendcountyname() {
        return sendcountyname;
    }

    public void setSendcountyname(String sendcountyname) {
        this.sendcountyname = sendcountyname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCollectname() {
        return collectname;
    }

    public void setCollectname(String collectname) {
        this.collectname = collectname;
    }

    public String getCollectphone() {
        return collectphone;
    }

    public void setCollectphone(String collectphone) {
        this.collectphone = collectphone;
    }

    public String getCollectaddress() {
        return collectaddress;
    }

    public void setCollectaddress(String collectaddress) {
        this.collectaddress = collectaddress;
    }

    public String getCollectprovicename() {
        return collectprovicename;
    }

    public void setCollectprovicename(String collectprovicename) {
        this.collectprovicename = collectprovicename;
    }

    public String getCollectcityname() {
        return collectcityname;
    }

    public void setCollectcityname(String collectcityname) {
        this.collectcityname = collectcityname;
    }

    public long getSendproviceid() {
        return sendproviceid;
    }

    public void setSendproviceid(long sendproviceid) {
        this.sendproviceid = sendproviceid;
    }

    public long getSendcityid() {
        return sendcityid;
    }

    public void setSendcityid(long sendcityid) {
        this.sendcityid = sendcityid;
    }

    public long getSendcountyid() {
        return sendcountyid;
    }

    public void setSendcountyid(long sendcountyid) {
        this.sendcountyid = sendcountyid;
    }

    public long getCollectproviceid() {
        return collectproviceid;
    }

    public void setCollectproviceid(long collectproviceid) {
        this.collectproviceid = collectproviceid;
    }

    public long getCollectcityid() {
        return collectcityid;
    }

    public void setCollectcityid(long collectcityid) {
        this.collectcityid = collectcityid;
    }

    public long getCollectcountyid() {
        return collectcountyid;
    }

    public void setCollectcountyid(long collectcountyid) {
        this.collectcountyid = collectcountyid;
    }

    public String getCollectcountyname() {
        return collectcountyname;
    }

    public void setCollectcountyname(String collectcountyname) {
        this.collectcountyname = collectcountyname;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
