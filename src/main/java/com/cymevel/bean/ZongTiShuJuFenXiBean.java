package com.cymevel.bean;

/**
 * One row of the overall analysis: a group name, how many it holds (value) out of count, and the
 * share between the two.
 */
public class ZongTiShuJuFenXiBean {

    private String name;
    private int value = 0;
    private int count = 0;
    private double rate = 0;

    public ZongTiShuJuFenXiBean(String name) {
        this.name = name;
    }

    /**
     * Call once value and count are set: 3 of 12 gives 0.25.
     */
    public void init() {
        this.rate = (double) this.value / this.count;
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

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getRate() {
        return this.rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
