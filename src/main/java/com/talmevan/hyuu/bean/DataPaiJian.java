/*
 * Mutable holder for ten values, of which the constructor sets eight; increaseid and scantime stay
 * at their defaults, 0 and null, until their setters are called. Unlike the other holders in this
 * package it does not implement Serializable, so writing one through ObjectOutputStream throws
 * NotSerializableException, and it cannot be passed where a Serializable is required.
 */
package com.talmevan.hyuu.bean;

public class DataPaiJian {
    int increaseid;
    /**
     * These two fields are declared before the scantime accessors while the rest follow them; Java
     * initializes instance fields regardless of where they appear, so this placement has no effect
     * on behaviour.
     */
    String scantime;

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    int dispatchid;
    String dispatchname;
    String ordernumber;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;

    /**
     * Takes dispatchid and dispatchname first, whereas DataPaiJianJiaoDan takes increaseid first
     * and ends with dispatchname before dispatchid, so a call cannot be moved between the two
     * unchanged.
     */
    public DataPaiJian(int dispatchid, String dispatchname, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname) {
        this.dispatchid = dispatchid;
        this.dispatchname = dispatchname;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
    }

    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }

    public int getDispatchid() {
        return dispatchid;
    }

    public void setDispatchid(int dispatchid) {
        this.dispatchid = dispatchid;
    }

    public String getDispatchname() {
        return dispatchname;
    }

    public void setDispatchname(String dispatchname) {
        this.dispatchname = dispatchname;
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


}
