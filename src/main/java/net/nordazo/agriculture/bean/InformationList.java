/*
 * Carries one article's id, title, summary, picture path and display time, all read-only once
 * parsed.
 */
package net.nordazo.agriculture.bean;

/**
 * One article of an information channel (info/my).
 */
public class InformationList {

    private int id;
    private String title;
    private String description;
    private String pic_path;
    private String add_time_text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getAdd_time_text() {
        return add_time_text;
    }
}
