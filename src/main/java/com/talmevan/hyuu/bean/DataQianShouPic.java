/*
 * Serializable holder for one int id and four strings, set together by the constructor declared at
 * the end of the class and changed afterwards through plain setters.
 */
package com.talmevan.hyuu.bean;

import java.io.Serializable;

public class DataQianShouPic implements Serializable {
    int id;
    String	singimgurl;
    String	singimg1;
    String	singimg2;
    String	singimg3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSingimgurl() {
        return singimgurl;
    }

    public void setSingimgurl(String singimgurl) {
        this.singimgurl = singimgurl;
    }

    public String getSingimg1() {
        return singimg1;
    }

    public void setSingimg1(String singimg1) {
        this.singimg1 = singimg1;
    }

    public String getSingimg2() {
        return singimg2;
    }

    public void setSingimg2(String singimg2) {
        this.singimg2 = singimg2;
    }

    public String getSingimg3() {
        return singimg3;
    }

    public void setSingimg3(String singimg3) {
        this.singimg3 = singimg3;
    }

    /**
     * All four String parameters are adjacent, so passing singimg1 where singimgurl belongs, or
     * reordering the numbered ones, compiles and stores them in the wrong fields.
     */
    public DataQianShouPic(int id, String singimgurl, String singimg1, String singimg2, String singimg3) {
        this.id = id;
        this.singimgurl = singimgurl;
        this.singimg1 = singimg1;
        this.singimg2 = singimg2;
        this.singimg3 = singimg3;
    }
}
