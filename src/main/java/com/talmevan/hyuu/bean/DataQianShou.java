/*
 * Mutable, serializable holder for nine values set by the constructor, plus an optional
 * DataQianShouPic attached later. pic starts as null and is filled only through setPic, so readers
 * must check it. Because DataQianShouPic is Serializable, serializing an instance also writes any
 * attached pic.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataQianShou implements Serializable {
    int increaseid;
    String ordernumber;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;
    /**
     * signuser is free text; no check ties it to scanusername or scanuserid.
     */
    String signuser;
    String scantime;

    /**
     * setPic stores the given object itself, not a copy, so later changes made through any other
     * reference to that pic are seen here too.
     */
    DataQianShouPic pic;

    public DataQianShouPic getPic() {
        return pic;
    }

    public void setPic(DataQianShouPic pic) {
        this.pic = pic;
    }

    /**
     * Parameters follow field order, with signuser and scantime last; both are Strings, so
     * swapping them compiles.
     */
    public DataQianShou(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, String signuser, String scantime) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.signuser = signuser;
        this.scantime = scantime;
    }

    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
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

    public String getSignuser() {
        return signuser;
    }

    public void setSignuser(String signuser) {
        this.signuser = signuser;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }
}
