package com.cymevel.bean;

/**
 * One value of an attribute: how many items have it (value) out of the items that have the
 * attribute (count), and their sales out of all sales (salesCount), with both shares.
 */
public class ShuXingFenXiBean {

    private String name;
    private int value = 0;
    private int count = 0;
    private float rate = 0;
    private int sales = 0;
    private int salesCount = 0;
    private float salesRate = 0;

    public ShuXingFenXiBean(String name) {
        this.name = name;
    }

    /**
     * Call once the totals are set: value 1 of count 4 gives 0.25, sales 5 of 20 gives 0.25.
     */
    public void init() {
        this.rate = (float) this.value / this.count;
        this.salesRate = (float) this.sales / this.salesCount;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getRate() {
        return this.rate;
    }

    public int getSales() {
        return this.sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public float getSalesRate() {
        return this.salesRate;
    }
}
