// Stand-in for the fusion SDK's logged-in user handed to the game.
package com.oblelio.fusionsdk.entity;

public class LoginUserInfo {
    private final String loginAccount;
    private final String token;

    public LoginUserInfo(String loginAccount, String token) {
        this.loginAccount = loginAccount;
        this.token = token;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getToken() {
        return token;
    }
}
