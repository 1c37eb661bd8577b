package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 网点
 */
public class NetInfo implements Serializable {
    int id;
    String netcode;
    String netname;

    /**
     * All three values come in here, and only getters follow, so callers outside the package
     * cannot change them.
     */
    public NetInfo(int id, String netcode, String netname) {
        this.id = id;
        this.netcode = netcode;
        this.netname = netname;
    }

    public int getId() {
        return id;
    }

    public String getNetcode() {
        return netcode;
    }

    public String getNetname() {
        return netname;
    }
}
