/*
 * Holds an id, a desnum and a desname set by the constructor, plus first and py, which the
 * constructor leaves null. Every method is a one-field getter or setter, and the class implements
 * Serializable.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class Destination implements Serializable {
    int id;
    String desnum;
    String desname;
    /**
     * first and py stay null until setFirst and setPy are called.
     */
    String first;
    String py;

    public Destination(int id, String desnum, String desname) {
        this.id = id;
        this.desnum = desnum;
        this.desname = desname;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesnum() {
        return desnum;
    }

    public void setDesnum(String desnum) {
        this.desnum = desnum;
    }

    public String getDesname() {
        return desname;
    }

    public void setDesname(String desname) {
        this.desname = desname;
    }
}
