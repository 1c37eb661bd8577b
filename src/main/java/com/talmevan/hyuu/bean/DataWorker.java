package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 员工（派件员）
 */
public class DataWorker implements Serializable {
    int wid;
    String wname;

    /**
     * wid and wname are fixed here; there are no setters.
     */
    public DataWorker(int wid, String wname) {
        this.wid = wid;
        this.wname = wname;
    }

    public int getWid() {
        return wid;
    }

    public String getWname() {
        return wname;
    }
}
