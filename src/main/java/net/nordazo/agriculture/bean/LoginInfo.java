package net.nordazo.agriculture.bean;

/**
 * Reply of member/login and member/refreshToken. expires_in is the token lifetime in seconds.
 */
public class LoginInfo {

    private String token;
    private String refresh_token;
    private long expires_in;
    /**
     * Only the id is read, for the push alias; may be absent.
     */
    private MemberInfo member_info;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public MemberInfo getMember_info() {
        return member_info;
    }
}
