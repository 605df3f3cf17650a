/*
 * Plain data holder for one page of bill records: the entries, the next page number and a balance
 * kept as text. The constructor sets all three at once, and each can later be read or replaced
 * through its own getter and setter.
 */
package com.daldezo.app.modules.mine.bill.model;

import java.util.List;

/**
 * 交易记录（账单）
 */
public class Bills {

    private String balance;
    private List<Bill> list;
    private int next_page;

    /**
     * Arguments arrive in list, page, balance order, which differs from the field order above.
     */
    public Bills(List<Bill> list, int next_page, String balance) {
        this.list = list;
        this.next_page = next_page;
        this.balance = balance;
    }

    public List<Bill> getList() {
        return list;
    }

    public void setList(List<Bill> list) {
        this.list = list;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
