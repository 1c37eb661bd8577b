/*
 * Holds one order's turnout record, with turnoutnumber, turnoutmoney, turnoutname, turnoutkd and
 * weight, alongside the scan user, node and time. The 13-argument constructor sets every field,
 * and each getter and setter pair stores or returns its value unchanged. Unlike DataShouJian,
 * DataShouJianJiaoDan, DataWenTiJian and DataXieChe, it does not implement Serializable.
 */
package com.talmevan.hyuu.bean;

/**
 * Because it lacks Serializable, passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException, unlike the four record classes that implement it.
 */
public class DataZhuanDaiLi {

    /**
     * After increaseid come six String parameters in a row, turnoutnumber through ordernumber. A
     * caller that misorders them still compiles and stores, for example, the order number as the
     * turnout number.
     */
    public DataZhuanDaiLi(int increaseid, String turnoutnumber, String turnoutmoney, String turnoutname,
                          String turnoutkd, String expressweight, String ordernumber,
                          int scanuserid, String scanusername, int scannetid, String scannetnumber
            , String scannetname, String scantime) {
        // Calls Object's no-arg constructor, exactly what the compiler would insert if this line
        // were absent.
        super();
        this.increaseid = increaseid;
        this.turnoutnumber = turnoutnumber;
        this.turnoutmoney = turnoutmoney;
        this.turnoutname = turnoutname;
        this.turnoutkd = turnoutkd;
        this.expressweight = expressweight;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
    }



    public int getIncreaseid() {
        return increaseid;
    }
    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }
    public String getTurnoutnumber() {
        return turnoutnumber;
    }
    public void setTurnoutnumber(String turnoutnumber) {
        this.turnoutnumber = turnoutnumber;
    }
    /**
     * turnoutmoney is text, so compare or add amounts only after parsing, because as strings "10"
     * sorts before "9".
     */
    public String getTurnoutmoney() {
        return turnoutmoney;
    }
    public void setTurnoutmoney(String turnoutmoney) {
        this.turnoutmoney = turnoutmoney;
    }
    public String getTurnoutname() {
        return turnoutname;
    }
    public void setTurnoutname(String turnoutname) {
        this.turnoutname = turnoutname;
    }
    public String getTurnoutkd() {
        return turnoutkd;
    }
    public void setTurnoutkd(String turnoutkd) {
        this.turnoutkd = turnoutkd;
    }
    /**
     * expressweight is stored as given and never checked to be numeric.
     */
    public String getExpressweight() {
        return expressweight;
    }
    public void setExpressweight(String expressweight) {
        this.expressweight = expressweight;
    }

    public String getOrdernumber() {
        return ordernumber;
    }
    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
    public int getScanuserid() {
        return scanuserid;
    }
    public void setScanuserid(int scanuserid) {
        this.scanuserid = scanuserid;
    }
    public String getScanusername() {
        return scanusername;
    }
    public void setScanusername(String scanusername) {
        this.scanusername = scanusername;
    }
    public int getScannetid() {
        return scannetid;
    }
    public void setScannetid(int scannetid) {
        this.scannetid = scannetid;
    }
    public String getScannetnumber() {
        return scannetnumber;
    }
    public void setScannetnumber(String scannetnumber) {
        this.scannetnumber = scannetnumber;
    }
    public String getScannetname() {
        return scannetname;
    }
    public void setScannetname(String scannetname) {
        this.scannetname = scannetname;
    }
    public String getScantime() {
        return scantime;
    }
    public void setScantime(String scantime) {
        this.scantime = scantime;
    }


    /**
     * increaseid is a constructor argument here, so it holds whatever the caller passed rather
     * than a default 0.
     */
    int increaseid ;
    String turnoutnumber;//转代理号 turnoutnumber
    String turnoutmoney;//收款回件款 turnoutmoney
    String turnoutname;//寄件人姓名 turnoutname
    String turnoutkd;//转单快递公司 turnoutkd
    String expressweight;//重量 expressweight
    String ordernumber;// 运单号 orderNumber
    int scanuserid;//扫描人编码 scanuserId
    String scanusername;//扫描人姓名 scanuserName
    int scannetid;//网点编码 scanNodeId
    String scannetnumber;//网点编号 scanNodeNumber
    String scannetname;//扫描站点  scanNodeName
    /**
     * scantime is free text; nothing here checks its format or orders records by it.
     */
    String scantime ;//	扫描时间
}
