package com.talmevan.hyuu.bean;

import java.io.Serializable;

/**
 * 物品类型
 */
public class GoodsType implements Serializable {
    int id;
    String goodstitle;

    /**
     * The class has no setters; id and goodstitle come from this constructor.
     */
    public GoodsType(int id, String goodstitle) {
        this.id = id;
        this.goodstitle = goodstitle;
    }

    public int getId() {
        return id;
    }

    public String getGoodstitle() {
        return goodstitle;
    }
}
