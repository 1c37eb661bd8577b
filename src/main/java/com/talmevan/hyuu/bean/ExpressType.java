/*
 * Holds an id, an expresstitle and a remark, all set by its single constructor and each exposed
 * through one getter and one setter with no validation; the class implements Serializable.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class ExpressType implements Serializable {
    int id;
    String expresstitle;
    String remark;

    /**
     * Declaring this constructor removes Java's implicit no-arg constructor.
     */
    public ExpressType(int id, String expresstitle, String remark) {
        this.id = id;
        this.expresstitle = expresstitle;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpresstitle() {
        return expresstitle;
    }

    public void setExpresstitle(String expresstitle) {
        this.expresstitle = expresstitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
