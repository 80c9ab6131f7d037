/*
 * Holds one conversation summary: counts, a member id, and nested member and chat objects that
 * ServiceAdapter reads.
 */
package net.nordazo.agriculture.bean;

public class ServiceInfo {

    private int all_count;
    /**
     * Feeds the row badge in ServiceAdapter, which is shown only above 0 and capped at 99.
     */
    private int count;
    private int member_id;
    /**
     * Member and chat may be null, and ServiceAdapter checks both before use.
     */
    private MemberInfo member;
    private ChatInfo chat;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MemberInfo getMember() {
        return member;
    }

    public void setMember(MemberInfo member) {
        this.member = member;
    }

    public ChatInfo getChat() {
        return chat;
    }

    public void setChat(ChatInfo chat) {
        this.chat = chat;
    }
}
