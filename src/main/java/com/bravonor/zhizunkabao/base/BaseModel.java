/*
 * Response envelope that Gson fills from the server's JSON: a success flag, a code, a message, a
 * payload of type T and paging info.
 */
package com.bravonor.zhizunkabao.base;

import com.bravonor.zhizunkabao.model.PageEntity;

/**
 * 服务器返回的数据：是否成功、状态码、提示信息、数据和分页
 */
public class BaseModel<T> {
    private boolean success;
    private int code;
    private String message;
    private T data;
    private PageEntity page;

    /**
     * Gson uses this constructor, so fields missing from the JSON stay false, 0 or null.
     */
    public BaseModel() {
    }

    /**
     * Sets only the status fields, leaving data and page null.
     */
    public BaseModel(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public PageEntity getPage() {
        return page;
    }
}
