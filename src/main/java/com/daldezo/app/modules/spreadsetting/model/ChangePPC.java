/*
 * Fixed price and budget pair whose getters widen the stored ints to float. enable starts at -1,
 * and only the three-argument constructor replaces it.
 */
package com.daldezo.app.modules.spreadsetting.model;

public class ChangePPC {
    private int price;
    private int budget;
    private int enable = -1;

    public ChangePPC(int price, int budget) {
        this.price = price;
        this.budget = budget;
    }

    public ChangePPC(int price, int budget, int enable) {
        this.price = price;
        this.budget = budget;
        this.enable = enable;
    }


    public float getPrice() {
        return price;
    }

    public float getBudget() {
        return budget;
    }
}
