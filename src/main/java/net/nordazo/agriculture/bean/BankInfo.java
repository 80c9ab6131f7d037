package net.nordazo.agriculture.bean;

/**
 * A bank card (bank/my, bank/detail), a card lookup (bank/bind: bank, cardType), and the shape reused by the withdrawal detail (status, money, current) and commission detail (member, money, title, update_time).
 */
public class BankInfo {

    private int id;
    private String account;
    private String bank_name;
    private String card_no;
    private String bank;
    private String cardType;
    private String status;
    private String money;
    private String current;
    private String member;
    private String title;
    private String update_time;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getBank() {
        return bank;
    }

    public String getCardType() {
        return cardType;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getCurrent() {
        return current;
    }

    public String getMember() {
        return member;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
