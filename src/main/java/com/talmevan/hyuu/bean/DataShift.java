package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 扫描班次
 */
public class DataShift implements Serializable {
    /**
     * Unlike DataPayType, it can be built empty and filled by setters; thedate is kept as a
     * String, not parsed into a date.
     */
    int id;
    String name;
    String remark;
    String companynum;
    String thedate;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCompanynum() {
        return companynum;
    }

    public void setCompanynum(String companynum) {
        this.companynum = companynum;
    }

    public String getThedate() {
        return thedate;
    }

    public void setThedate(String thedate) {
        this.thedate = thedate;
    }
}
