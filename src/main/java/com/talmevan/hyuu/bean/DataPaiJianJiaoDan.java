/*
 * Serializable holder for the same ten values as DataPaiJian, but here the constructor sets all
 * ten, so increaseid and scantime come from the caller instead of staying at 0 and null. Getters
 * and setters only read and write the matching field.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataPaiJianJiaoDan implements Serializable{
    /**
     * increaseid is an int here, while DataFaDaochenewdata keeps it as a long, so values above
     * 2147483647 cannot be held in this field.
     */
    int increaseid;
    String ordernumber;
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;
    /**
     * Because every field is set in the constructor, a freshly built instance has a null field
     * only where the caller passed null.
     */
    String scantime;
    String dispatchname;
    int	dispatchid;

    /**
     * Order is increaseid, ordernumber, the scan-user and scan-net fields, scantime, then
     * dispatchname before dispatchid; six of these parameters are Strings, so a swap among them
     * compiles unnoticed.
     */
    public DataPaiJianJiaoDan(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, String scantime, String dispatchname, int dispatchid) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
        this.dispatchname = dispatchname;
        this.dispatchid = dispatchid;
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

    public String getDispatchname() {
        return dispatchname;
    }

    public void setDispatchname(String dispatchname) {
        this.dispatchname = dispatchname;
    }

    public int getDispatchid() {
        return dispatchid;
    }

    public void setDispatchid(int dispatchid) {
        this.dispatchid = dispatchid;
    }
}
