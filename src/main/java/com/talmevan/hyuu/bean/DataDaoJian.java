/*
 * Mutable, serializable value holder for nineteen values: integer ids, text fields and a scantime
 * string. Its only constructor fills every field in one call, and after that each field is read or
 * replaced through a getter and setter that do nothing but field access. No field is validated,
 * copied or defaulted, so nulls and any text pass straight through to whoever reads the object.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes objects serialized before that change fail to read back.
 */
public class DataDaoJian implements Serializable{
     /**
      * Fields have package access, so other classes in com.talmevan.hyuu.bean can read and write them
      * without going through the accessors.
      */
     int increaseid;
     String ordernumber;
     int scanuserid;
     String scanusername;
     int scannetid;
     String scannetnumber;
     String	scannetname;
     int laststopid;
     String laststop;
    /**
     * Weight is held as a String, so no unit or number format is enforced here; arithmetic needs
     * the caller to parse it, and compared as text "9" sorts after "10".
     */
    String	expressweight	;
    int expresstypeid;
    String expresstype;
    int goodstypeid;
    String	goodstype;
    /**
     * Both money values are Strings as well, so they keep whatever text the caller supplied and
     * cannot be summed or compared numerically without parsing.
     */
    String topiecemoney	;
    String dueinmoney;
    /**
     * Each id sits next to a text field of the same stem (laststopid/laststop,
     * expresstypeid/expresstype, goodstypeid/goodstype, destid/dest); nothing keeps a pair in
     * step, so setting one leaves the other unchanged.
     */
    int destid;
    String dest;
    /**
     * scantime is plain text; nothing here parses or checks it as a date, so its format is
     * whatever the producer wrote.
     */
    String scantime;

    /**
     * Parameters follow field declaration order, and several neighbours share a type, such as
     * scannetnumber and scannetname or topiecemoney and dueinmoney, so swapping two of them still
     * compiles and silently stores each value in the other's field.
     */
    public DataDaoJian(int increaseid, String ordernumber, int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname, int laststopid, String laststop, String expressweight, int expresstypeid, String expresstype, int goodstypeid, String goodstype, String topiecemoney, String dueinmoney, int destid, String dest, String scantime) {
        this.increaseid = increaseid;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.laststopid = laststopid;
        this.laststop = laststop;
        this.expressweight = expressweight;
        this.expresstypeid = expresstypeid;
        this.expresstype = expresstype;
        this.goodstypeid = goodstypeid;
        this.goodstype = goodstype;
        this.topiecemoney = topiecemoney;
        this.dueinmoney = dueinmoney;
        this.destid = destid;
        this.dest = dest;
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

    public int getLaststopid() {
        return laststopid;
    }

    public void setLaststopid(int laststopid) {
        this.laststopid = laststopid;
    }

    public String getLaststop() {
        return laststop;
    }

    public void setLaststop(String laststop) {
        this.laststop = laststop;
    }

    public String getExpressweight() {
        return expressweight;
    }

    public void setExpressweight(String expressweight) {
        this.expressweight = expressweight;
    }

    public int getExpresstypeid() {
        return expresstypeid;
    }

    public void setExpresstypeid(int expresstypeid) {
        this.expresstypeid = expresstypeid;
    }

    public String getExpresstype() {
        return expresstype;
    }

    public void setExpresstype(String expresstype) {
        this.expresstype = expresstype;
    }

    public int getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(int goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getTopiecemoney() {
        return topiecemoney;
    }

    public void setTopiecemoney(String topiecemoney) {
        this.topiecemoney = topiecemoney;
    }

    public String getDueinmoney() {
        return dueinmoney;
    }

    public void setDueinmoney(String dueinmoney) {
        this.dueinmoney = dueinmoney;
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

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }
}
