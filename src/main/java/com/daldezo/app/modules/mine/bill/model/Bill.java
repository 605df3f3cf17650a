package com.daldezo.app.modules.mine.bill.model;

/**
 * One row of the coin ledger; type "income" / "outlay".
 */
public class Bill {
    private String created_at;
    private String none = "暂无账单";  // the empty page's placeholder row shows it
    private String action;
    private String type;
    private String quantity;

    public String getCreated_at() {
        return created_at;
    }

    public String getNone() {
        return none;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getQuantity() {
        return quantity;
    }
}
