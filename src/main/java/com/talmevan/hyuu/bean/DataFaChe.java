/*
 * Mutable, serializable holder for twelve scalar values plus one optional nested
 * DataFaDaochenewdata. The constructor fills the twelve scalars, and the nested object can be
 * attached afterwards through its setter, so code reading it must allow for null. Serializing an
 * instance also writes the nested object, which works because that type is Serializable as well.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataFaChe implements Serializable{
     int increaseid;
     int scanuserid;
     String scanusername;
    int scannetid;
    String scannetnumber;
    String	scannetname;
    String scantime;
    /**
     * carnumber and carplate are both Strings and adjacent in the constructor, so passing them in
     * the wrong order is not caught by the compiler.
     */
    String carnumber;
    String carplate;
    int carid;
    /**
     * Here the name comes before its id, in both the fields and the constructor; DataFaJian takes
     * nextstationid before nextstation, so argument order cannot be copied between the two
     * constructors.
     */
    String nextstation;
    int nextstationid;

    /**
     * Not set by the constructor, so it stays null until setDataFaDaochenewdata is called.
     */
    DataFaDaochenewdata dataFaDaochenewdata;

    /**
     * Returns null for any instance whose nested value was never set, including every freshly
     * constructed one.
     */
    public DataFaDaochenewdata getDataFaDaochenewdata() {
        return dataFaDaochenewdata;
    }

    public void setDataFaDaochenewdata(DataFaDaochenewdata dataFaDaochenewdata) {
        this.dataFaDaochenewdata = dataFaDaochenewdata;
    }

    /**
     * scantime is taken between the scan-net fields and the car fields rather than last as in
     * DataFaJian, so callers must follow this exact order.
     */
    public DataFaChe(int increaseid, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, String scantime, String carnumber, String carplate, int carid, String nextstation, int nextstationid) {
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
        this.nextstation = nextstation;
        this.nextstationid = nextstationid;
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
