/*
 * Holds one scan of an order together with the next station it goes to, as serializable plain
 * data. The 10-argument constructor sets every field, and each getter and setter pair stores or
 * returns its value unchanged.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class structure; changing any
 * field makes previously serialized instances unreadable.
 */
public class DataShouJianJiaoDan implements Serializable {



    /**
     * Unlike DataShouJian, this constructor also takes increaseid and scantime, so no field keeps
     * its default value after construction.
     */
    public DataShouJianJiaoDan(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid,
                               String scannetnumber, String scannetname, String scantime
                                       , String nextstation, int nextstationid
                                      ) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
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

    /**
     * nextstation and nextstationid are set independently; changing one never updates the other.
     */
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

    /**
     * These first eight fields repeat those of DataWenTiJian and DataXieChe by name and type with
     * no shared superclass, so a change to one copy must be made in each class.
     */
    int increaseid ;
    String ordernumber;//   orderNumber
    int scanuserid;//  scanuserId
    String scanusername;//     scanuserName
    int scannetid;//     scanNodeId
    String scannetnumber;//scanNodeNumber
    String scannetname;//     scanNodeName

    String scantime ;    //     scantime
    String nextstation;//    下一站站点
    int nextstationid;//下一站站点ID
}
