/*
 * Holds the member's pilot application as the server returns it, and exposes it only through
 * getters. status decides whether reason is meaningful, and the two image lists hold the uploaded
 * identity-card and permit pictures. Nothing is initialised here, so a list the reply leaves out
 * stays null.
 */
package net.nordazo.agriculture.bean;

import java.util.ArrayList;

/**
 * The member's pilot application (manipulator/info).
 */
public class FlyInfo {

    /**
     * 3 means rejected, with the reason given.
     */
    private int status;
    private String username;
    private String idcard;
    private String uav_type;
    private String sn;
    private String reason;
    /**
     * Front then back; paths relative to Common.BASE_IMAGE_URL.
     */
    private ArrayList<String> idcard_images;
    private ArrayList<String> permit_images;

    public int getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getUav_type() {
        return uav_type;
    }

    public String getSn() {
        return sn;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<String> getIdcard_images() {
        return idcard_images;
    }

    public ArrayList<String> getPermit_images() {
        return permit_images;
    }
}
