/*
 * Holds one scan of an order together with vehicle details: the shared scan user, node and time
 * fields, plus car number, car plate, car id and a last stop with its id. The 13-argument
 * constructor sets every field, and the accessors store and return values unchanged.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields and any field change
 * makes earlier serialized instances fail to load.
 */
public class DataXieChe implements Serializable{
    /**
     * Arguments bind by position only. carnumber and carplate are adjacent Strings, so passing
     * them in the wrong order compiles and swaps the two values; the same holds for scannetnumber
     * and scannetname.
     */
    public DataXieChe(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid,
                      String scannetnumber, String scannetname, String scantime
            , String carnumber, String carplate, int carid, String laststop, int laststopid

    ) {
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
        this.laststop = laststop;
        this.laststopid = laststopid;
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

    /**
     * carid is an int held apart from carnumber and carplate; nothing ties it to either string.
     */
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

    /**
     * laststopid pairs with laststop only by name; each setter changes just its own field.
     */
    public int getLaststopid() {
        return laststopid;
    }

    public void setLaststopid(int laststopid) {
        this.laststopid = laststopid;
    }

    /**
     * Fields are package-private, so classes in the same package may assign them directly without
     * going through the setters.
     */
    int increaseid ;
    String ordernumber;//   orderNumber
    int scanuserid;//  scanuserId
    String scanusername;//     scanuserName
    int scannetid;//     scanNodeId
    String scannetnumber;//scanNodeNumber
    String scannetname;//     scanNodeName

    String scantime ;    //     scantime
    String carnumber ;    //     carnumber
    String carplate ;    //     carplate
    int carid ;    //     carId
    String laststop ;    //     laststop
    int laststopid ;    //     laststopid

}
