/*
 * Holds one record of thirteen values, ints and Strings for an order number, the scanning user and
 * net, a scan time, a car and a next station. All are passed to the constructor at once and then
 * read or replaced one at a time through getters and setters. No method checks, converts or
 * derives anything, so the object is only as consistent as the values handed in. It implements
 * Serializable, so an instance can be written to an object stream together with its String fields.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or retyping a field changes it, and forms serialized before the change then fail to
 * read back.
 */
public class DataZhuangChe implements Serializable {
    /**
     * Fields have package access, so code in the same package can assign them directly without
     * going through the setters.
     */
    int increaseid;
    String ordernumber;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;
    String scantime;
    String carnumber;
    String carplate;
    int carid;
    String nextstation;
    int nextstationid;

    /**
     * This is the only constructor, so Java adds no no-arg one. Arguments are assigned in
     * parameter order, and since neighbouring parameters often share a type, swapping
     * scannetnumber and scannetname still compiles.
     */
    public DataZhuangChe(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, String scantime, String carnumber, String carplate, int carid, String nextstation, int nextstationid) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
        this.carnumber = carnumber;
        this.carplate = carplate;
        this.carid = carid;
        this.nextstation = nextstation;
        this.nextstationid = nextstationid;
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

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public String getNextstation() {
        return nextstation;
    }

    public void setNextstation(String nextstation) {
        this.nextstation = nextstation;
    }

    public int getNextstationid() {
        return nextstationid;
    }

    public void setNextstationid(int nextstationid) {
        this.nextstationid = nextstationid;
    }
}
