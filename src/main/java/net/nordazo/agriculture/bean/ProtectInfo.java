/*
 * Groups the data of one form: a name and phone, two lists of MoreInfo options, a list of packages
 * and a price string. Every field is a plain getter and setter pair with no checks or defaults, so
 * a list that is never set stays null.
 */
package net.nordazo.agriculture.bean;

import java.util.ArrayList;

public class ProtectInfo {

    private String name;
    private String phone;
    private ArrayList<MoreInfo> order_types;
    private ArrayList<MoreInfo> good_types;
    /**
     * Holds PackageInfo items, the type that PackageProvider renders.
     */
    private ArrayList<PackageInfo> combines;
    /**
     * Kept as text and not parsed in this class.
     */
    private String take_price;

    public String getTake_price() {
        return take_price;
    }

    public void setTake_price(String take_price) {
        this.take_price = take_price;
    }

    public ArrayList<PackageInfo> getCombines() {
        return combines;
    }

    public void setCombines(ArrayList<PackageInfo> combines) {
        this.combines = combines;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList<MoreInfo> getOrder_types() {
        return order_types;
    }

    public void setOrder_types(ArrayList<MoreInfo> order_types) {
        this.order_types = order_types;
    }

    public ArrayList<MoreInfo> getGood_types() {
        return good_types;
    }

    public void setGood_types(ArrayList<MoreInfo> good_types) {
        this.good_types = good_types;
    }
}
