package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 车牌号
 */
public class DataChePaiHao implements Serializable {
    /**
     * Package-private fields with setters; Serializable, so an instance can be put whole into an
     * Intent extra.
     */
    int id;
    String number;
    String carnum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }
}
