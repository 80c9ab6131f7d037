package net.nordazo.agriculture.utils;

/**
 * The server's reply envelope: {"code":200,"msg":"…","data":…}, filled by Gson.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
