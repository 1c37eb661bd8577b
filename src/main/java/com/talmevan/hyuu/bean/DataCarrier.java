/*
 * A serializable holder for one carrier record. The constructor sets eight of its ten fields,
 * while py and first stay null until their setters are called. Getters and setters store and
 * return values without checks.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 承运商
 */
public class DataCarrier  implements Serializable  {
    /**
     * Neither py nor first is a constructor argument, so code that reads them must allow for null.
     */
    String py;
    String first;
    int id;
    String name;
    String phone;
    String netname;
    String remark;
    /**
     * netnum is an int while num is a String; they are separate fields and are not derived from
     * each other.
     */
    int netnum;
    /**
     * thetime is stored as the text given, with no parsing.
     */
    String thetime;
    String num;

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * Several String parameters sit side by side (name, phone, netname, remark), so a swapped
     * argument still compiles; follow the parameter order exactly.
     */
    public DataCarrier(int id, String name, String phone, String netname, String remark, int netnum, String thetime, String num) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.netname = netname;
        this.remark = remark;
        this.netnum = netnum;
        this.thetime = thetime;
        this.num = num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNetname() {
        return netname;
    }

    public void setNetname(String netname) {
        this.netname = netname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNetnum() {
        return netnum;
    }

    public void setNetnum(int netnum) {
        this.netnum = netnum;
    }

    public String getThetime() {
        return thetime;
    }

    public void setThetime(String thetime) {
        this.thetime = thetime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
