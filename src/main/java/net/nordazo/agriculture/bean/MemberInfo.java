package net.nordazo.agriculture.bean;

/**
 * The signed-in member's profile (member/memberInfo), cached as JSON under "personInfo"; also an order's taker and a chat partner.
 */
public class MemberInfo {

    private int id;
    private String username;
    private String realname;
    private String phone;
    private String address;
    /**
     * Path relative to Common.BASE_IMAGE_URL.
     */
    private String avatar;
    /**
     * 1 is male; any other value shows as female.
     */
    private int sex;
    private String balance;
    /**
     * Whether a trade (withdrawal) password is set.
     */
    private boolean is_trade;
    /**
     * 0 opens the service web page, 1 the service list.
     */
    private int is_service;
    /**
     * Pilot status: 0 none, 1 under review, 2 approved, 3 rejected.
     */
    private int is_manipulator_status;
    private String is_manipulator_text;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isIs_trade() {
        return is_trade;
    }

    public int getIs_service() {
        return is_service;
    }

    public int getIs_manipulator_status() {
        return is_manipulator_status;
    }

    public String getIs_manipulator_text() {
        return is_manipulator_text;
    }
}
