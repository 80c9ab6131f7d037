/*
 * Holds the latest Android version number and a URL string for it as plain fields.
 */
package net.nordazo.agriculture.bean;

/**
 * 描述：当前的新版本
 */
public class VersionInfo {

    /**
     * The version is held as an int, not as a string.
     */
    private int android;
    private String android_url;

    public void setAndroid(int android) {
        this.android = android;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public int getAndroid() {
        return android;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
