/*
 * Holds one shipment record as plain data: order and waybill numbers, destination, express and
 * goods types, the scanning user and node, picker, payment, route, money and weight values, and
 * two address blocks that the field comments mark as sender and recipient. A single 53-argument
 * constructor fills every field except increaseid and scantime, which stay 0 and null until their
 * setters run. Every other read and write goes through a getter and setter pair that stores or
 * returns the value as given, with no checks, parsing or conversion.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Silences the warning about a missing serialVersionUID; without one the JVM derives the id from
 * the class structure, so adding, removing or retyping a field makes data serialized by the
 * earlier shape fail to load with InvalidClassException.
 */
@SuppressWarnings("serial")
public class DataShouJian implements Serializable {
    /**
     * Arguments bind purely by position and long runs share a type: countryid, countryname,
     * proviceid and provicename, for example, are all String. Swapping two of them compiles and
     * stores the values in the wrong fields. The region parameters run country, province, city,
     * county, the reverse of the field declarations below, so build calls from this list rather
     * than from the field order. No no-arg constructor is declared, so this is the only way to
     * create an instance.
     */
    public DataShouJian(int destid, String dest, String expresstype, int expresstypeid, String goodstype, int goodstypeid,
                        String expressweight, int goodscount, int tpuserid, String tpusername, String ordernumber,
                        int scanuserid, String scanusername, int scannetid, String scannetnumber, String scannetname,
                        int pickerid, String pickername, String goodsname, int paytypeid, String paytypename,
                        String dshk, String num, String desname, int desid, String weight, String price, String protectionprice,
                        String waybillnum, String name, int senduserid, String sendername, String phone
            , String countryid, String countryname, String proviceid, String provicename,
                        String cityid, String cityname, String countyid, String countyname,String address,
                        String name1, String phone1
            , String countryid1, String countryname1, String proviceid1, String provicename1,
                        String cityid1, String cityname1, String countyid1, String countyname1,String address1
    ) {
        // Each assignment stores the argument as passed; null is kept, and nothing checks that an
        // id agrees with its paired name, such as destid with dest or desid with desname.
        this.destid = destid;
        this.dest = dest;
        this.expresstype = expresstype;
        this.expresstypeid = expresstypeid;
        this.goodstype = goodstype;
        this.goodstypeid = goodstypeid;
        this.expressweight = expressweight;
        this.goodscount = goodscount;
        this.tpuserid = tpuserid;
        this.tpusername = tpusername;
        this.ordernumber = ordernumber;
        this.scanuserid = scanuserid;
        this.scanusername = scanusername;
        this.scannetid = scannetid;
        this.scannetnumber = scannetnumber;
        this.scannetname = scannetname;
        this.pickerid = pickerid;
        this.pickername = pickername;
        this.goodsname = goodsname;
        this.paytypeid = paytypeid;
        this.paytypename = paytypename;
        this.dshk = dshk;
        this.num = num;
        this.desname = desname;
        this.desid = desid;
        this.weight = weight;
        this.price = price;
        this.protectionprice = protectionprice;
        this.waybillnum = waybillnum;
        this.name = name;
        this.senduserid = senduserid;
        this.sendername = sendername;
        this.phone = phone;
        this.countryid = countryid;
        this.countryname = countryname;
        this.proviceid = proviceid;
        this.provicename = provicename;
        this.cityid = cityid;
        this.cityname = cityname;
        this.countyid = countyid;
        this.countyname = countyname;
        this.address=address;

        // The last 11 parameters form the second address block, and each lands in the field with
        // the 1 suffix, never in the unsuffixed sender fields.
        this.name1 = name1;
        this.phone1 = phone1;
        this.countryid1 = countryid1;
        this.countryname1 = countryname1;
        this.proviceid1 = proviceid1;
        this.provicename1 = provicename1;
        this.cityid1 = cityid1;
        this.cityname1 = cityname1;
        this.countyid1 = countyid1;
        this.countyname1 = countyname1;
        this.address1=address1;
    }



    /**
     * increaseid is not a constructor parameter, so a freshly built record returns 0 here until
     * setIncreaseid is called.
     */
    public int getIncreaseid() {
        return increaseid;
    }
    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }
    /**
     * scantime is also absent from the constructor, so this returns null until setScantime stores
     * a value.
     */
    public String getScantime() {
        return scantime;
    }
    public void setScantime(String scantime) {
        this.scantime = scantime;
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
    /**
     * expressweight is text and is never parsed, so an empty or non-numeric string is accepted and
     * returned unchanged; a caller needing a number must parse it and handle the failure itself.
     */
    public String getExpressweight() {
        return expressweight;
    }
    public void setExpressweight(String expressweight) {
        this.expressweight = expressweight;
    }
    public int getGoodscount() {
        return goodscount;
    }
    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }
    public int getTpuserid() {
        return tpuserid;
    }
    public void setTpuserid(int tpuserid) {
        this.tpuserid = tpuserid;
    }
    public String getTpusername() {
        return tpusername;
    }
    public void setTpusername(String tpusername) {
        this.tpusername = tpusername;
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
    public int getPickerid() {
        return pickerid;
    }
    public void setPickerid(int pickerid) {
        this.pickerid = pickerid;
    }
    public String getPickername() {
        return pickername;
    }
    public void setPickername(String pickername) {
        this.pickername = pickername;
    }
    public String getGoodsname() {
        return goodsname;
    }
    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }
    public int getPaytypeid() {
        return paytypeid;
    }
    public void setPaytypeid(int paytypeid) {
        this.paytypeid = paytypeid;
    }
    public String getPaytypename() {
        return paytypename;
    }
    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }
    /**
     * dshk and num, like price and protectionprice, are Strings, so amounts keep whatever format
     * the caller gave. Summing or comparing them needs parsing first, because as strings "10"
     * orders before "9".
     */
    public String getDshk() {
        return dshk;
    }
    public void setDshk(String dshk) {
        this.dshk = dshk;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getDesname() {
        return desname;
    }
    public void setDesname(String desname) {
        this.desname = desname;
    }
    public int getDesid() {
        return desid;
    }
    public void setDesid(int desid) {
        this.desid = desid;
    }
    /**
     * weight is stored separately from expressweight; each comes from its own constructor argument
     * and setter, so the two can differ and nothing here reconciles them.
     */
    public String getWeight() {
        return weight;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getProtectionprice() {
        return protectionprice;
    }
    public void setProtectionprice(String protectionprice) {
        this.protectionprice = protectionprice;
    }
    public String getWaybillnum() {
        return waybillnum;
    }
    public void setWaybillnum(String waybillnum) {
        this.waybillnum = waybillnum;
    }
    /**
     * name and sendername are likewise independent fields; updating one leaves the other as it
     * was.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(int senduserid) {
        this.senduserid = senduserid;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The region accessors below follow no fixed order relative to the fields or the constructor,
     * but each one reads or writes only its own field.
     */
    public String getCountyname() {
        return countyname;
    }

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * Accessors with the 1 suffix touch only the recipient block; setting name1 or phone1 never
     * changes name or phone.
     */
    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }
    public String getCountryname1() {
        return countryname1;
    }

    public void setCountryname1(String countryname1) {
        this.countryname1 = countryname1;
    }

    public String getProvicename1() {
        return provicename1;
    }

    public void setProvicename1(String provicename1) {
        this.provicename1 = provicename1;
    }

    public String getCityname1() {
        return cityname1;
    }

    public void setCityname1(String cityname1) {
        this.cityname1 = cityname1;
    }

    /**
     * Region ids are Strings while destid, desid and the user, node and type ids are int. Two
     * equal region ids must therefore be compared with equals, because == compares references and
     * can be false for equal text.
     */
    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getProviceid() {
        return proviceid;
    }

    public void setProviceid(String proviceid) {
        this.proviceid = proviceid;
    }

    public String getProvicename() {
        return provicename;
    }

    public void setProvicename(String provicename) {
        this.provicename = provicename;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public String getCountryid1() {
        return countryid1;
    }

    public void setCountryid1(String countryid1) {
        this.countryid1 = countryid1;
    }

    public String getProviceid1() {
        return proviceid1;
    }

    public void setProviceid1(String proviceid1) {
        this.proviceid1 = proviceid1;
    }

    public String getCityid1() {
        return cityid1;
    }

    public void setCityid1(String cityid1) {
        this.cityid1 = cityid1;
    }

    public String getCountyid1() {
        return countyid1;
    }

    public void setCountyid1(String countyid1) {
        this.countyid1 = countyid1;
    }

    public String getCountyname1() {
        return countyname1;
    }

    public void setCountyname1(String countyname1) {
        this.countyname1 = countyname1;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * Fields carry no access modifier, so any class in com.talmevan.hyuu.bean can read and assign
     * them directly, bypassing the setters.
     */
    int increaseid; //dwcworderId
    String scantime; //scantime
    int destid;	//destinationId
    String dest;	//destinationName
    String expresstype;	//expressType
    int  expresstypeid;   //expressTypeId
    String goodstype;    //goodsType
    int goodstypeid;   //goodsTypeId
    String  expressweight; //weight
    int goodscount;  //goodsCount
    int tpuserid;  //tpuserId
    String tpusername;  //tpuserName
    String ordernumber;  //orderNumber
    int scanuserid;  //scanuserId
    String scanusername;   //scanuserName
    int scannetid;   //scanNodeId
    String scannetnumber;    //scanNodeNumber
    String scannetname;    //scanNodeName
    int pickerid;   //pickerId
    String pickername;   //pickerName
    String goodsname;   //goodsName
    int paytypeid;   //payTypeId
    String paytypename;   //payTypeName
    String dshk;    //gatheringMoney
    String num;  //turnMoney
    String desname;    //线路名称 lastRoutename
    int desid;  //lastRouteId
    String weight;   //lastGoodsWeight
    String price;   //goodsPrice
    String protectionprice;   //protectionPrice,
    String waybillnum ;    //waybillNumber
    /**
     * Per the field comments this unsuffixed group is the sender's. Of its 13 fields, senduserid
     * and sendername have no recipient counterpart, while the other 11 are mirrored one for one by
     * the 1-suffixed group below.
     */
    String name ;    //  寄件人姓名
    int senduserid ;    //  寄卖者id
    String sendername ;
    String phone ;    //寄件人电话
    String countyid;
    String countyname;  //寄件人县名称
    String cityid;
    String cityname;
    String proviceid;
    String provicename;
    String countryid;
    String countryname;
    String address;//	寄件人地址


    /**
     * Recipient fields match the sender fields' types exactly, so code copying one block into the
     * other can pair them by name with the suffix added.
     */
    String name1 ;    //  收件人姓名
    String phone1 ;    //收件人电话
    String countyid1;
    String countyname1;  //收件人县名称
    String cityid1;
    String cityname1;
    String proviceid1;
    String provicename1;
    String countryid1;
    String countryname1;
    String address1;//	收件人地址

}
