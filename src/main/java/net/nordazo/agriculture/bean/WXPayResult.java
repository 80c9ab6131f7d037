package net.nordazo.agriculture.bean;

/**
 * EventBus event posted when a payment went through; order lists reload on it.
 */
public class WXPayResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
