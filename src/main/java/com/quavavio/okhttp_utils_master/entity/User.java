/*
 * Demo user sent as the JSON body of MainActivity's request.
 */
package com.quavavio.okhttp_utils_master.entity;

public class User {
    private String username;
    private String password;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
