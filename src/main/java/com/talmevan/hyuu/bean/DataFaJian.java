/*
 * Mutable, serializable holder for thirteen values, all assigned by its only constructor and then
 * read or replaced through getters and setters that do nothing beyond field access. Unlike
 * DataFaChe it carries no nested object. Nothing is checked, so nulls and empty strings are stored
 * exactly as given.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataFaJian implements Serializable {
 int increaseid;
 String ordernumber;
 int scanuserid;
 String scanusername;
 int scannetid;
 String scannetnumber;
 String scannetname;
 /**
  * The id precedes its name here and in the constructor, the reverse of DataFaChe, where
  * nextstation comes first.
  */
 int nextstationid;
 String	nextstation;
 int destid;
 String dest;
 /**
  * expressweight is text, as in DataDaoJian and DataFaDaochenewdata, so the value can move between
  * these classes without conversion, but none of them parses it.
  */
 String expressweight;
 /**
  * scantime is stored as received; nothing in this class orders or compares records by it.
  */
 String scantime;

    /**
     * Eight of the parameters are Strings and several sit side by side (scannetnumber and
     * scannetname; dest, expressweight and scantime), so reordering arguments compiles and puts
     * values in the wrong fields.
     */
    public DataFaJian(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, int nextstationid, String nextstation, int destid, String dest, String expressweight, String scantime) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.nextstationid = nextstationid;
        this.nextstation = nextstation;
        this.destid = destid;
        this.dest = dest;
        this.expressweight = expressweight;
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

    public int getNextstationid() {
        return nextstationid;
    }

    public void setNextstationid(int nextstationid) {
        this.nextstationid = nextstationid;
    }

    public String getNextstation() {
        return nextstation;
    }

    public void setNextstation(String nextstation) {
        this.nextstation = nextstation;
    }

    public int getDestid() {
        return destid;
    }

    public void setDestid(int destid) {
        this.destid = destid;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getExpressweight() {
        return expressweight;
    }

    public void setExpressweight(String expressweight) {
        this.expressweight = expressweight;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }
}
