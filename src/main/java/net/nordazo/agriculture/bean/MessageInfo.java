package net.nordazo.agriculture.bean;

/**
 * A message to the member (message/my).
 */
public class MessageInfo {

    private int id;
    private String title;
    private String add_time;
    /**
     * "order" for order messages, which open the order foreign_id.
     */
    private String table;
    private int foreign_id;
    /**
     * Text: "true" when the member placed the order.
     */
    private String is_self;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTable() {
        return table;
    }

    public int getForeign_id() {
        return foreign_id;
    }

    public String isIs_self() {
        return is_self;
    }
}
