/*
 * Holds one problem report against a scanned order: the same scan user, node and time fields as
 * DataShouJianJiaoDan, plus a problem message, problem id and free-text remark. The 11-argument
 * constructor sets every field, and the accessors pass values through unchanged.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape and
 * any field change breaks reading older serialized data.
 */
public class DataWenTiJian implements Serializable {

    /**
     * The last three arguments are problemmsg, problemid and problemremark. With a String on each
     * side of the int, message and remark are easy to swap, and doing so compiles and stores each
     * in the other's field.
     */
    public DataWenTiJian(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid,
                         String scannetnumber, String scannetname, String scantime
            , String problemmsg, int problemid, String problemremark
    ) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.scantime = scantime;
        this.problemmsg = problemmsg;
        this.problemid = problemid;
        this.problemremark = problemremark;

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

    public String getProblemmsg() {
        return problemmsg;
    }

    public void setProblemmsg(String problemmsg) {
        this.problemmsg = problemmsg;
    }

    /**
     * problemid and problemmsg are stored separately, so a caller changing one must also change
     * the other to keep them matching.
     */
    public int getProblemid() {
        return problemid;
    }

    public void setProblemid(int problemid) {
        this.problemid = problemid;
    }

    public String getProblemremark() {
        return problemremark;
    }

    public void setProblemremark(String problemremark) {
        this.problemremark = problemremark;
    }

    int increaseid ;
    String ordernumber;//   orderNumber
    int scanuserid;//  scanuserId
    String scanusername;//     scanuserName
    int scannetid;//     scanNodeId
    String scannetnumber;//scanNodeNumber
    String scannetname;//     scanNodeName

    /**
     * scantime is a String in whatever format the caller supplied; nothing here parses, validates
     * or orders it.
     */
    String scantime ;    //     scantime
    String problemmsg;//     problemName
    int problemid;//  problemId
    String problemremark;//problemRemark

}
