/*
 * Holds a token and a user carrying only a mobile string; neither has a setter.
 */
package com.ralrolio.wxworld.entity;

public class LoginEntity {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
