/*
 * Holds a record of ten values: an increaseid, an order number, a bag number, a weight kept as
 * text, the scanning user and net, and a scan time. The constructor fills nine of them; scantime
 * is not among its parameters and stays null until setScantime is called, so callers that need it
 * must set it after construction. Each remaining method reads or writes exactly one field.
 */
package com.talmevan.hyuu.bean;

/**
 * Does not implement Serializable, unlike DataZhuangChe, so writing an instance to an
 * ObjectOutputStream, alone or as a field of a serializable object, throws
 * NotSerializableException.
 */
public class DataZhuangDai{
    String scantime;

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public DataZhuangDai(int increaseid, String bagNumber, String expressweight, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname) {
        this.increaseid = increaseid;
        this.bagNumber = bagNumber;
        this.expressweight = expressweight;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
    }

    int increaseid;
    String bagNumber;
    /**
     * expressweight is a String, so no numeric check happens here; a value like "2.5" is stored as
     * text and must be parsed by whoever needs a number.
     */
    String expressweight;
    String ordernumber;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;



    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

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
}
