/*
 * Gathers four parts into one object: a Waybill, a Senduser, an Addressee and a list of
 * Orderrecordbean entries, each a non-static inner class. The outer fields are public and also
 * have getter and setter pairs, so both routes read or replace the same reference, and nothing
 * copies or checks the parts. Because the inner classes are not static, each instance must be
 * created against an existing OrderDetail, as in detail.new Waybill(), and keeps a hidden
 * reference to that object. Among the inner classes only Orderrecordbean has accessors; the other
 * three expose their fields only to code in com.talmevan.hyuu.bean or to reflection.
 */
package com.talmevan.hyuu.bean;

import java.util.List;

public class OrderDetail {

    /**
     * None of the four fields has an initializer and no constructor sets them, so each is null
     * until assigned directly or through its setter. Callers of getOrderrecord must expect null
     * rather than an empty list.
     */
    public Waybill waybill;
    public Senduser senduser;
    public Addressee addressee;
    /**
     * The list is held by reference. getOrderrecord returns it as stored and setOrderrecord keeps
     * the passed list, so adding or removing entries elsewhere changes what this object holds.
     */
    public List<Orderrecordbean> orderrecord;

    public Waybill getWaybill() {
        return waybill;
    }

    public void setWaybill(Waybill waybill) {
        this.waybill = waybill;
    }

    public Senduser getSenduser() {
        return senduser;
    }

    public void setSenduser(Senduser senduser) {
        this.senduser = senduser;
    }

    public Addressee getAddressee() {
        return addressee;
    }

    public void setAddressee(Addressee addressee) {
        this.addressee = addressee;
    }

    public List<Orderrecordbean> getOrderrecord() {
        return orderrecord;
    }

    public void setOrderrecord(List<Orderrecordbean> orderrecord) {
        this.orderrecord = orderrecord;
    }

    /**
     * Waybill's fields are package-private and it has no accessors. Its identifiers mix types:
     * desid and netid are Strings, id and pickerid are longs, and the type ids are ints, so one
     * kind of id cannot be assigned to another without conversion.
     */
    public class Waybill {
        long id;
        String num;
        String desid;
        String desname;
        long pickerid;
        String pickername;
        String netid;
        String netname;
        int paytypeid;
        int state;
        String addtime;
        String paytypename;
        String goodsname;
        /**
         * goodsprice, price and dshk are separate doubles and goodscount is an int. Nothing here
         * computes one from another; for example, price is not derived from goodsprice times
         * goodscount.
         */
        double goodsprice;
        int goodscount;
        double weight;
        int transporttypeid;
        String transporttypename;
        int currencytypeid;
        String currencytypename;
        int goodstypeid;
        String goodstypename;
        int expresstypeid;
        String expressname;
        String remark;
        double price;
        double dshk;

        /**
         * The constructor is package-private and takes no arguments beyond the implicit enclosing
         * OrderDetail, so code outside this package cannot call it. Fields keep Java defaults
         * until set: 0 for numbers and null for Strings.
         */
        Waybill() {}
    }

    /**
     * proviceid and countryid are ints, while cityid and countyid are longs. A province id above
     * Integer.MAX_VALUE (2147483647) therefore cannot be stored, even though city and county ids
     * of that size can.
     */
    public class Senduser {
        String countyname;
        String provicename;
        String phone;
        long countyid;
        long cityid;
        String name;
        int proviceid;
        String countryname;
        long id;
        String waybillnum;
        String address;
        String cityname;
        int countryid;
        int senduserid;

        Senduser() {}
    }

    /**
     * Carries the same kinds and types of fields as Senduser, with 1 appended to every name except
     * id and waybillnum, and has no senduserid. The two classes are unrelated types, so copying
     * between them has to be done field by field.
     */
    public class Addressee {
        String countyname1;
        String provicename1;
        String phone1;
        long countyid1;
        long cityid1;
        String name1;
        int proviceid1;
        String countryname1;
        long id;
        String waybillnum;
        String address1;
        String cityname1;
        int countryid1;

        Addressee() {}
    }

    /**
     * Unlike the other inner classes, it declares no constructor, so Java supplies a public
     * no-argument default one that still needs an enclosing OrderDetail. Every field has a plain
     * getter and setter. Declarations are scattered: ordernumber and the last seven fields,
     * bagNumber through signtime, appear after the accessors that use them. Java allows this
     * because instance fields can be referenced from method bodies anywhere in the class.
     */
    public class Orderrecordbean {
        int expresstypeid;
        String entrytime;
        String dest;
        long orderid;
        long scanuserid;
        String expresstype;
        String transporttype;
        String paytype;
        int goodstypeid;
        /**
         * Ids mix widths: orderid, scanuserid, tpuserid, destid and id are longs, while scannetid,
         * mailnetid, laststopid, nextstationid, dispatchid and carid are ints. The int setters
         * need an explicit cast from a long, and a value past int range wraps, e.g. (int)
         * 4294967297L becomes 1.
         */
        int scannetid;
        /**
         * expressweight, topiecemoney, dueinmoney and turnoutmoney are held as given. No total or
         * balance is kept between them, so changing one never adjusts another.
         */
        double expressweight;
        String scannetname;
        long tpuserid;
        int orderstate;
        long destid;
        String goodstype;
        long id;
        String scannetnumber;
        int laststopid;
        String tpusername;
        /**
         * state, orderstate and signinstate are three independent ints. Each setter changes only
         * its own field, so keeping them consistent is up to the caller.
         */
        int state;
        String shift;
        String scanusername;
        String problemmsg;
        int mailnetid;
        int nextstationid;
        String nextstation;
        /**
         * scantype, scantime, entrytime, operationtime and signtime are plain text. No parsing or
         * ordering of times happens in this class.
         */
        String scantype;
        String scantime;
        String laststop;
        String sendername;
        String operationtime;
        String detainumber;
        String mailnetname;
        int dispatchid;
        double topiecemoney;
        double dueinmoney;
        String turnoutnumber;
        double turnoutmoney;
        String turnoutname;
        int signinstate;
        String dispatchname;
        String dispatchtel;

        public String getDispatchtel() {
            return dispatchtel;
        }

        public void setDispatchtel(String dispatchtel) {
            this.dispatchtel = dispatchtel;
        }

        String singimg1;
        String singimg2;
        String singimg3;

        public String getSingimg1() {
            return singimg1;
        }

        public void setSingimg1(String singimg1) {
            this.singimg1 = singimg1;
        }

        public String getSingimg2() {
            return singimg2;
        }

        public void setSingimg2(String singimg2) {
            this.singimg2 = singimg2;
        }

        public String getSingimg3() {
            return singimg3;
        }

        public void setSingimg3(String singimg3) {
            this.singimg3 = singimg3;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getOrderid() {
            return orderid;
        }

        public void setOrderid(long orderid) {
            this.orderid = orderid;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getDetainumber() {
            return detainumber;
        }

        public void setDetainumber(String detainumber) {
            this.detainumber = detainumber;
        }

        public int getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        String ordernumber;

        public String getScantype() {
            return scantype;
        }

        public void setScantype(String scantype) {
            this.scantype = scantype;
        }

        public String getScantime() {
            return scantime;
        }

        public void setScantime(String scantime) {
            this.scantime = scantime;
        }

        public long getDestid() {
            return destid;
        }

        public void setDestid(long destid) {
            this.destid = destid;
        }

        public String getDest() {
            return dest;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public String getSendername() {
            return sendername;
        }

        public void setSendername(String sendername) {
            this.sendername = sendername;
        }

        public long getScanuserid() {
            return scanuserid;
        }

        public void setScanuserid(long scanuserid) {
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

        public String getEntrytime() {
            return entrytime;
        }

        public void setEntrytime(String entrytime) {
            this.entrytime = entrytime;
        }

        public String getOperationtime() {
            return operationtime;
        }

        public void setOperationtime(String operationtime) {
            this.operationtime = operationtime;
        }

        public long getTpuserid() {
            return tpuserid;
        }

        public void setTpuserid(long tpuserid) {
            this.tpuserid = tpuserid;
        }

        public String getTpusername() {
            return tpusername;
        }

        public void setTpusername(String tpusername) {
            this.tpusername = tpusername;
        }

        public int getMailnetid() {
            return mailnetid;
        }

        public void setMailnetid(int mailnetid) {
            this.mailnetid = mailnetid;
        }

        public String getMailnetname() {
            return mailnetname;
        }

        public void setMailnetname(String mailnetname) {
            this.mailnetname = mailnetname;
        }

        public double getExpressweight() {
            return expressweight;
        }

        public void setExpressweight(double expressweight) {
            this.expressweight = expressweight;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        public int getGoodstypeid() {
            return goodstypeid;
        }

        public void setGoodstypeid(int goodstypeid) {
            this.goodstypeid = goodstypeid;
        }

        public String getExpresstype() {
            return expresstype;
        }

        public void setExpresstype(String expresstype) {
            this.expresstype = expresstype;
        }

        public int getExpresstypeid() {
            return expresstypeid;
        }

        public void setExpresstypeid(int expresstypeid) {
            this.expresstypeid = expresstypeid;
        }

        public String getTransporttype() {
            return transporttype;
        }

        public void setTransporttype(String transporttype) {
            this.transporttype = transporttype;
        }

        public String getShift() {
            return shift;
        }

        public void setShift(String shift) {
            this.shift = shift;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getLaststop() {
            return laststop;
        }

        public void setLaststop(String laststop) {
            this.laststop = laststop;
        }

        public String getNextstation() {
            return nextstation;
        }

        public void setNextstation(String nextstation) {
            this.nextstation = nextstation;
        }

        public int getLaststopid() {
            return laststopid;
        }

        public void setLaststopid(int laststopid) {
            this.laststopid = laststopid;
        }

        public int getNextstationid() {
            return nextstationid;
        }

        public void setNextstationid(int nextstationid) {
            this.nextstationid = nextstationid;
        }

        public int getDispatchid() {
            return dispatchid;
        }

        public void setDispatchid(int dispatchid) {
            this.dispatchid = dispatchid;
        }

        public String getDispatchname() {
            return dispatchname;
        }

        public void setDispatchname(String dispatchname) {
            this.dispatchname = dispatchname;
        }

        public String getProblemmsg() {
            return problemmsg;
        }

        public void setProblemmsg(String problemmsg) {
            this.problemmsg = problemmsg;
        }

        public String getTurnoutnumber() {
            return turnoutnumber;
        }

        public void setTurnoutnumber(String turnoutnumber) {
            this.turnoutnumber = turnoutnumber;
        }

        public double getTurnoutmoney() {
            return turnoutmoney;
        }

        public void setTurnoutmoney(double turnoutmoney) {
            this.turnoutmoney = turnoutmoney;
        }

        public String getTurnoutname() {
            return turnoutname;
        }

        public void setTurnoutname(String turnoutname) {
            this.turnoutname = turnoutname;
        }

        public String getBagNumber() {
            return bagNumber;
        }

        public void setBagNumber(String bagNumber) {
            this.bagNumber = bagNumber;
        }

        public int getCarid() {
            return carid;
        }

        public void setCarid(int carid) {
            this.carid = carid;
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

        public int getSigninstate() {
            return signinstate;
        }

        public void setSigninstate(int signinstate) {
            this.signinstate = signinstate;
        }

        public String getSignuser() {
            return signuser;
        }

        public void setSignuser(String signuser) {
            this.signuser = signuser;
        }

        public String getSingimgurl() {
            return singimgurl;
        }

        public void setSingimgurl(String singimgurl) {
            this.singimgurl = singimgurl;
        }

        public String getSigntime() {
            return signtime;
        }

        public void setSigntime(String signtime) {
            this.signtime = signtime;
        }

        public double getTopiecemoney() {
            return topiecemoney;
        }

        public void setTopiecemoney(double topiecemoney) {
            this.topiecemoney = topiecemoney;
        }

        public double getDueinmoney() {
            return dueinmoney;
        }

        public void setDueinmoney(double dueinmoney) {
            this.dueinmoney = dueinmoney;
        }

        String bagNumber;
        int carid;
        String carnumber;
        String carplate;
        String signuser;
        String singimgurl;
        String signtime;
    }
}
