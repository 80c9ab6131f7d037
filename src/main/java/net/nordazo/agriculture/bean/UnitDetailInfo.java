package net.nordazo.agriculture.bean;

/**
 * A filled unit row of an order.
 */
public class UnitDetailInfo {

    private String unit_name;
    private String unit_content;

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_content() {
        return unit_content;
    }
}
