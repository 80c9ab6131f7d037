package net.nordazo.agriculture.bean;

import java.util.ArrayList;

/**
 * A page of wallet logs with the totals (account/my).
 */
public class WalletInfo {

    private String income;
    private String withdraw;
    private ArrayList<WalletList> list;

    public String getIncome() {
        return income;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public ArrayList<WalletList> getList() {
        return list;
    }
}
