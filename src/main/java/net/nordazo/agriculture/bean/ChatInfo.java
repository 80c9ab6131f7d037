/*
 * Holds one chat message's text and its time string; ServiceAdapter shows the text and passes the
 * time to DateUtils.getChatTime.
 */
package net.nordazo.agriculture.bean;

public class ChatInfo {

    private String content_text;
    private String add_time;

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
