package com.talmevan.hyuu.bean;

/**
 * 按电话查询的运单（fastjson解析，属性名就是JSON的key）
 */
public class QueryMobile {
    String addtime;
    String num;

    /**
     * The no-arg constructor and setters let fastjson build it and fill both properties.
     */
    public QueryMobile() {
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
