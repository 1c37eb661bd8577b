/*
 * Holds one entry of four ints and two Strings, plus a select flag. The constructor leaves select
 * false, and only setSelect changes it. Every getter and setter reads or overwrites a single field
 * with no checks.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing fields or non-private members changes the derived
 * value, and previously serialized bytes no longer read back.
 */
public class SaveExpressData implements Serializable {
    int increaseid;
    int classify;
    int type;
    String expressno;
    String optime;
    int dataid;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    boolean select;

    /**
     * The first three parameters are adjacent ints, so passing increaseid, classify and type in
     * the wrong order compiles and stores them in the wrong fields.
     */
    public SaveExpressData(int increaseid, int classify, int type, String expressno, String optime, int dataid) {
        this.increaseid = increaseid;
        this.classify = classify;
        this.type = type;
        this.expressno = expressno;
        this.optime = optime;
        this.dataid = dataid;
    }

    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpressno() {
        return expressno;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public int getDataid() {
        return dataid;
    }

    public void setDataid(int dataid) {
        this.dataid = dataid;
    }
}
