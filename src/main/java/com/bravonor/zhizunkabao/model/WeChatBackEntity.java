/*
 * Read-only login result: user id, phone number and a session key, each a string with only a
 * getter; unset values stay null.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 微信登录结果
 */

public class WeChatBackEntity implements Serializable {

    private String id;
    private String cellphone;
    private String request_HEADER_sessionKey;

    public String getId() {
        return id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getRequest_HEADER_sessionKey() {
        return request_HEADER_sessionKey;
    }
}
