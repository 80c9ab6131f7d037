/*
 * An order as parsed from the server, exposed read-only through getters. Prices, area and times
 * stay as text. The nested good_type and take objects and the units, images and attachment lists
 * are never initialised here, so any of them the reply leaves out stays null. operation_button and
 * option_button are the lists of action keys for the lists and the detail screens.
 */
package net.nordazo.agriculture.bean;

import java.util.ArrayList;

/**
 * An order as order/my and order/detail return it.
 */
public class OrderInfo {

    private int id;
    private String order_no;
    private int status;
    private String order_status_text;
    private String order_type_text;
    /**
     * The crop; null when the order has none.
     */
    private MoreInfo good_type;
    private String area;
    private String order_time;
    private String address;
    /**
     * "longitude,latitude".
     */
    private String position;
    private String contact_name;
    private String contact_phone;
    private String remark;
    private String add_time;
    /**
     * The order, build and goods prices share their names with MoreInfo's price fields.
     */
    private String order_price;
    private String build_price;
    private String goods_price;
    private String build_price_show;
    /**
     * Action keys offered in the lists (cancel, payment, comment, manicancel, done).
     */
    private ArrayList<String> operation_button;
    /**
     * Action keys offered on the detail screens (cancel, manicancel, payment, done, comment, take).
     */
    private ArrayList<String> option_button;
    /**
     * The pilot who took the order; null before that.
     */
    private MemberInfo take;
    /**
     * Filled unit rows, each a name and its entered content; UnitInfo is the form a row takes
     * while it is still being filled in.
     */
    private ArrayList<UnitDetailInfo> units;
    private ArrayList<String> images;
    private ArrayList<String> attachment;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public String getOrder_type_text() {
        return order_type_text;
    }

    public MoreInfo getGood_type() {
        return good_type;
    }

    public String getArea() {
        return area;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Split on the comma: the first part is the longitude and the second the latitude. For
     * example, "116.4,39.9" gives longitude 116.4 and latitude 39.9. To feed NavigationActivity,
     * the second part goes to latitude_end and the first to longitude_end.
     */
    public String getPosition() {
        return position;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getBuild_price() {
        return build_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getBuild_price_show() {
        return build_price_show;
    }

    /**
     * May be null or empty; a screen that iterates it must check first.
     */
    public ArrayList<String> getOperation_button() {
        return operation_button;
    }

    public ArrayList<String> getOption_button() {
        return option_button;
    }

    public MemberInfo getTake() {
        return take;
    }

    public ArrayList<UnitDetailInfo> getUnits() {
        return units;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getAttachment() {
        return attachment;
    }
}
