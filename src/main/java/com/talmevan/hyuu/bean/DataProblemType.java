/*
 * Serializable holder for two int ids and two strings, all set by the constructor and exposed
 * through plain getters and setters.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataProblemType implements Serializable {

    int increaseid;
    int id;
    String problemtitle	;
    String remark;

    /**
     * increaseid and id are adjacent ints, and problemtitle and remark are adjacent Strings, so a
     * swapped pair compiles and stores each value in the other field.
     */
    public DataProblemType(int increaseid, int id, String problemtitle, String remark) {
        this.increaseid = increaseid;
        this.id = id;
        this.problemtitle = problemtitle;
        this.remark = remark;
    }

    public int getIncreaseid() {
        return increaseid;
    }

    public void setIncreaseid(int increaseid) {
        this.increaseid = increaseid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProblemtitle() {
        return problemtitle;
    }

    public void setProblemtitle(String problemtitle) {
        this.problemtitle = problemtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
