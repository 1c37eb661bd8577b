package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * Holds seven values, all set by the constructor. Serializable, as the car records that hold it
 * are. Its increaseid is a long rather than an int, so copying it into an int field needs
 * an explicit narrowing cast that drops the high bits.
 */
public class DataFaDaochenewdata implements Serializable {
    long increaseid;
    int id;
    int type;
    String shift;
    int destid;
    String dest;
    String expressweight;

    public DataFaDaochenewdata(long increaseid, int id, int type, String shift, int destid, String dest, String expressweight) {
        this.increaseid = increaseid;
        this.id = id;
        this.type = type;
        this.shift = shift;
        this.destid = destid;
        this.dest = dest;
        this.expressweight = expressweight;
    }

    public long getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(long increaseid) {
        this.increaseid = increaseid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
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

    public String getExpressweight() {
        return expressweight;
    }

    public void setExpressweight(String expressweight) {
        this.expressweight = expressweight;
    }
}
