/*
 * Holds a status, a message, one OrderData and a list of Tracking entries, and declares Tracking
 * and OrderData as its two inner classes. No constructor is declared, so the implicit no-arg one
 * leaves all four fields null until their setters run; nothing here fills, checks or derives them.
 * Tracking and OrderData are non-static, so each instance carries a reference to an enclosing
 * Fra2OrderDetail. Serializing one therefore writes that enclosing object as well, which works
 * because all three implement Serializable. Every method is a getter or setter over a single
 * field.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;
import java.util.List;

public class Fra2OrderDetail implements Serializable {
    /**
     * status and message are plain Strings that nothing in this class reads or compares; their
     * values come only from setStatus and setMessage.
     */
    String status;
    String message;
    OrderData orderData;
    /**
     * getOrderrecord returns this same List object, and setOrderrecord stores the caller's list
     * without copying, so changes made through either reference show up in both; the list is null
     * until set.
     */
    List<Tracking> orderrecord;

    public List<Tracking> getOrderrecord() {
        return orderrecord;
    }

    public void setOrderrecord(List<Tracking> orderrecord) {
        this.orderrecord = orderrecord;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }

    /**
     * Tracking has no declared constructor, so its implicit one needs an enclosing
     * Fra2OrderDetail, as in detail.new Tracking(). Its fields have package access and are
     * declared in scattered groups between the accessors.
     */
    public class Tracking implements Serializable {
        /**
         * id, orderid, destid, scanuserid and tpuserid are long, while scannetid, mailnetid and
         * the remaining ids are int. Every id defaults to 0 when never set, so 0 reads the same as
         * unset.
         */
        long id;
        long orderid;
        String ordernumber;
        String detainumber;
        int orderstate;
        String bagNumber;
        String scantype;
        long destid;
        String dest;
        String sendername;
        /**
         * scanuserid is long here but int in DataZhuangChe, so copying it across needs an (int)
         * cast, which wraps large values: 2147483648L becomes -2147483648.
         */
        long scanuserid;
        String scanusername;
        int scannetid;
        String scannetnumber;
        String scannetname;
        /**
         * scantime, entrytime and operationtime are Strings, so no date parsing or ordering
         * happens here; comparing them as dates requires parsing their text first.
         */
        String scantime;
        String entrytime;
        String operationtime;//交运时间
        long tpuserid;
        String tpusername;
        int mailnetid;
        String mailnetname;
        /**
         * expressweight is a double here but a String in DataZhuangDai; turning that text into
         * this value with Double.parseDouble throws NumberFormatException on non-numeric text such
         * as "abc".
         */
        double expressweight;
        String goodstype;
        int goodstypeid;
        String expresstype;
        int expresstypeid;
        String transporttype;
        String shift;
        String paytype;
        String dispatchtel;

        /**
         * These accessors sit above the singimg1, singimg2 and singimg3 declarations; Java lets
         * method bodies use fields declared later in the class.
         */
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

        /**
         * The three numbered image strings are independent of singimgurl; no method here keeps
         * them consistent or limits how many are filled.
         */
        String singimg1;
        String singimg2;
        String singimg3;

        public String getDispatchtel() {
            return dispatchtel;
        }

        public void setDispatchtel(String dispatchtel) {
            this.dispatchtel = dispatchtel;
        }

        /**
         * state is separate from orderstate and signinstate; nothing in this class relates the
         * three ints, and each stays 0 until its setter runs.
         */
        int state;//送货状态

        public String getLaststop() {
            return laststop;
        }

        public void setLaststop(String laststop) {
            this.laststop = laststop;
        }

        /**
         * laststop is not tied to laststopid; setLaststop changes only this field, so name and id
         * can disagree unless a caller sets both.
         */
        String laststop;//上一站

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

        /**
         * nextstation and nextstationid likewise change independently through their own setters.
         */
        String nextstation;//下一站
        int signinstate;
        String signuser;
        String singimgurl;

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

        public String getProblemmsg() {
            return problemmsg;
        }

        public void setProblemmsg(String problemmsg) {
            this.problemmsg = problemmsg;
        }

        int laststopid;
        int nextstationid;
        int dispatchid;
        String dispatchname;

        /**
         * problemmsg is null until setProblemmsg runs; nothing here reads it.
         */
        String problemmsg;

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

        /**
         * turnoutmoney, like topiecemoney and dueinmoney, is a double and follows binary
         * floating-point arithmetic; adding 0.1 and 0.2 gives 0.30000000000000004, so totals
         * computed from these carry that error.
         */
        String turnoutnumber;
        double turnoutmoney;
        String turnoutname;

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

        /**
         * signtime is text like the other times, while signinstate and signuser are kept
         * separately and are not checked against it.
         */
        String signtime;
        double topiecemoney;
        double dueinmoney;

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

        public int getSigninstate() {
            return signinstate;
        }

        public void setSigninstate(int signinstate) {
            this.signinstate = signinstate;
        }

        /**
         * carid, carnumber and carplate (declared further down) are three independent fields;
         * setting one leaves the others unchanged.
         */
        int carid;
        String carnumber;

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

        String carplate;

        /**
         * paytype here is distinct from OrderData's payType, which has a capital T in both field
         * and accessor names, so getPaytype and getPayType read fields of different objects.
         */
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

        public String getNextstation() {
            return nextstation;
        }

        public void setNextstation(String nextstation) {
            this.nextstation = nextstation;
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

        public String getScantype() {
            return scantype;
        }

        public void setScantype(String scantype) {
            this.scantype = scantype;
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

        /**
         * setScanuserid takes a long, matching the field, so an int id widens without loss.
         */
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

        public String getScantime() {
            return scantime;
        }

        public void setScantime(String scantime) {
            this.scantime = scantime;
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

        /**
         * expresstypeid and expresstype, like goodstypeid and goodstype, are stored side by side
         * with no lookup between id and text.
         */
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

        /**
         * shift and transporttype are free Strings with no allowed values enforced here.
         */
        public String getShift() {
            return shift;
        }

        public void setShift(String shift) {
            this.shift = shift;
        }
    }
    /**
     * OrderData is another non-static inner class, built as detail.new OrderData(). Its fields use
     * camelCase names, unlike Tracking's lowercase ones, and only count is not a String.
     */
    public class OrderData implements Serializable {
        String num;
        /**
         * count defaults to 0 when never set; no code here compares it with the size of
         * orderrecord.
         */
        int count;
        String addTime;
        String payType;
        /**
         * The jj-prefixed fields (jjName, jjNetname, jjPhone) and the sj-prefixed ones (sjName,
         * sjPhone, sjAddress) are set one at a time, and nothing checks that a group is complete.
         */
        String jjName;//揽件网点姓名

        public String getJjName() {
            return jjName;
        }

        public void setJjName(String jjName) {
            this.jjName = jjName;
        }

        public String getSjAddress() {
            return sjAddress;
        }

        public void setSjAddress(String sjAddress) {
            this.sjAddress = sjAddress;
        }

        String sjAddress;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSjPhone() {
            return sjPhone;
        }

        public void setSjPhone(String sjPhone) {
            this.sjPhone = sjPhone;
        }

        public String getSjName() {
            return sjName;
        }

        public void setSjName(String sjName) {
            this.sjName = sjName;
        }

        String sjPhone;
        String sjName;

        public String getMdd() {
            return mdd;
        }

        public void setMdd(String mdd) {
            this.mdd = mdd;
        }

        /**
         * mdd is a plain String with no link to Tracking's dest or destid.
         */
        String mdd;

        public String getJjNetname() {
            return jjNetname;
        }

        public void setJjNetname(String jjNetname) {
            this.jjNetname = jjNetname;
        }

        String jjNetname;
        String jjPhone;

        public String getJjPhone() {
            return jjPhone;
        }

        public void setJjPhone(String jjPhone) {
            this.jjPhone = jjPhone;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * addTime is stored as given text, without parsing or a format check.
         */
        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
