package net.nordazo.agriculture.bean;

import java.util.ArrayList;

/**
 * A unit row to fill in for an order type (unit/list); value holds what the user typed or picked.
 */
public class UnitInfo {

    private int id;
    private String name;
    /**
     * 0 typed in, 1 picked from content.
     */
    private int is_select;
    private ArrayList<String> content;
    private String value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIs_select() {
        return is_select;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
