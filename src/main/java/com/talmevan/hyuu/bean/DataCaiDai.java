/*
 * A plain holder for one scanned bag record: bag and order numbers, weight, and who scanned it at
 * which net. The constructor fills every field except scantime, which stays null until setScantime
 * is called. All other access is through plain getters and setters with no checks.
 */
package com.talmevan.hyuu.bean;

public class DataCaiDai {
    int increaseid;
    String bagNumber;
    /**
     * Weight is held as text, so parse it before comparing or summing.
     */
    String expressweight;
    String ordernumber;
    /**
     * The scanning user and net are each kept as an int id plus display strings, and nothing
     * cross-checks them.
     */
    int scanuserid;
    String scanusername;
    int scannetid;
    String scannetnumber;
    String scannetname;
    /**
     * This is not a constructor argument, so it is null on a freshly built object.
     */
    String scantime;

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    /**
     * Argument order matters: bagNumber, expressweight and ordernumber are adjacent strings, as
     * are the three scan-net strings, so swapped arguments still compile.
     */
    public DataCaiDai(int increaseid, String bagNumber, String expressweight, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname) {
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
