package com.velralio.taoflight.entity;

/**
 * Result handed back to a web page's JS callback: error 0 means success.
 */
public class AppToJsResult<T> {
    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
