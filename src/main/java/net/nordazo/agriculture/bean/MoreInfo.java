/*
 * Each reply fills only the fields it carries. The rest keep their defaults, 0 for id, key and
 * count and null for the strings, so a caller must read the fields that match the reply it parsed.
 * Being Serializable lets a filled object travel as an intent extra. Setters exist only for id,
 * order_no and the order, build and goods prices, so those can be set on the client. name, key,
 * value, count and total_price have no setter here.
 */
package net.nordazo.agriculture.bean;

import java.io.Serializable;

/**
 * Small general-purpose reply: crop/good types (id, name), order types (key, value), price accounting, the unread count, and the order summary PayActivity receives as the "info" extra.
 */
public class MoreInfo implements Serializable {

    private int id;
    private String name;
    private int key;
    private String value;
    private int count;
    private String order_no;
    private String order_price;
    private String build_price;
    private String goods_price;
    private String total_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getBuild_price() {
        return build_price;
    }

    public void setBuild_price(String build_price) {
        this.build_price = build_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getTotal_price() {
        return total_price;
    }
}
