package com.alvavio.share.dao;

/**
 * The stored 123 login: the sign-in reply's session data plus the credentials it was made with.
 */
public class pan123prefs extends sign123data {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
