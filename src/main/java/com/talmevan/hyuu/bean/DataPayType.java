package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 付款方式
 */
public class DataPayType implements Serializable {
    int id;
    String name;
    String remark;
    String companynum;
    String thetime;

    /**
     * The class has no setters, so all five values are fixed here unless code in this package
     * writes the fields directly.
     */
    public DataPayType(int id, String name, String remark, String companynum, String thetime) {
        this.id = id;
        this.name = name;
        this.remark = remark;
        this.companynum = companynum;
        this.thetime = thetime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCompanynum() {
        return companynum;
    }

    public String getThetime() {
        return thetime;
    }
}
