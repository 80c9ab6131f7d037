/*
 * Carries two navigation flags, toHome and toOrder, as a plain event object with getters and
 * setters.
 */
package net.nordazo.agriculture.bean;

/**
 * 描述：跳转事件
 */
public class OrderEvent {

    private boolean toHome;
    private boolean toOrder;

    /**
     * The one-argument form always leaves toOrder false.
     */
    public OrderEvent(boolean toHome) {
        this.toOrder = false;
        this.toHome = toHome;
    }

    public OrderEvent(boolean toHome, boolean toOrder) {
        this.toHome = toHome;
        this.toOrder = toOrder;
    }

    public boolean isToHome() {
        return toHome;
    }

    public void setToHome(boolean toHome) {
        this.toHome = toHome;
    }

    public boolean isToOrder() {
        return toOrder;
    }

    public void setToOrder(boolean toOrder) {
        this.toOrder = toOrder;
    }
}
