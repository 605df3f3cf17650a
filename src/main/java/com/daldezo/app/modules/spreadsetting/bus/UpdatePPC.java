/*
 * Mutable holder of three int values: price, budget and enable. Its constructors take one, two or
 * all three of them. Any value left out starts at 0 and can be filled in later through the
 * setters.
 */
package com.daldezo.app.modules.spreadsetting.bus;

public class UpdatePPC{

    private int price;
    private int budget;
    private int enable;

    public UpdatePPC(int price, int budget, int enable) {
        this.price = price;
        this.budget = budget;
        this.enable = enable;
    }

    public UpdatePPC(int price, int budget) {
        this.price = price;
        this.budget = budget;
    }

    /**
     * With only price given, budget and enable read as 0, which looks the same as an explicit
     * zero.
     */
    public UpdatePPC(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public int getBudget() {
        return budget;
    }

    public int getEnable() {
        return enable;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
