/*
 * One row of a WalletInfo page, read only through getters. action decides how data_no is read, as
 * an order number or a withdrawal id, and money and add_time stay as text. Fields the reply leaves
 * out keep their defaults, 0 or null.
 */
package net.nordazo.agriculture.bean;

/**
 * One wallet log row.
 */
public class WalletList {

    private int id;
    /**
     * 1 commission, 2 order income, 3 withdrawal.
     */
    private int action;
    /**
     * Order number (action 2) or withdrawal id (action 3).
     */
    private String data_no;
    private String title;
    private String des;
    private String money;
    private String add_time;

    public int getId() {
        return id;
    }

    public int getAction() {
        return action;
    }

    public String getData_no() {
        return data_no;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }
}
