/*
 * A serializable holder for one vehicle scan record: who scanned it, at which net and when, the
 * vehicle's number, plate and id, and its last stop. The constructor sets twelve fields. The
 * nested DataFaDaochenewdata object is not a constructor argument and stays null until
 * setDataFaDaochenewdata is called. Accessors are plain getters and setters with no checks.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataDaoChe   implements Serializable {
    int increaseid;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;
    /**
     * Scan time is kept as text, stored as given.
     */
    String scantime;
    /**
     * The vehicle is identified three ways, by carnumber, carplate and carid, and nothing keeps
     * these consistent.
     */
    String carnumber;
    String carplate;
    int carid;
    /**
     * The last stop is a name plus an id, set independently of each other.
     */
    String laststop;
    int laststopid;
    /**
     * Standard Java serialization writes this nested object too, so when it is non-null its type
     * must itself be serializable or writing the record fails.
     */
    DataFaDaochenewdata dataFaDaochenewdata;

    public DataFaDaochenewdata getDataFaDaochenewdata() {
        return dataFaDaochenewdata;
    }

    public void setDataFaDaochenewdata(DataFaDaochenewdata dataFaDaochenewdata) {
        this.dataFaDaochenewdata = dataFaDaochenewdata;
    }

    /**
     * There are twelve arguments with five ints and runs of adjacent strings, so a swap within the
     * same type still compiles; follow the field order exactly.
     */
    public DataDaoChe(int increaseid, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, String scantime, String carnumber, String carplate, int carid, String laststop, int laststopid) {
        this.increaseid = increaseid;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
        this.carnumber = carnumber;
        this.carplate = carplate;
        this.carid = carid;
        this.laststop = laststop;
        this.laststopid = laststopid;
    }

    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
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

    public String getLaststop() {
        return laststop;
    }

    public void setLaststop(String laststop) {
        this.laststop = laststop;
    }

    public int getLaststopid() {
        return laststopid;
    }

    public void setLaststopid(int laststopid) {
        this.laststopid = laststopid;
    }
}
