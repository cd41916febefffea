/*
 * Carries a single login flag that is set in the constructor and never changed.
 */
package com.brivania.help_cat.model.bus;

public class LoginResultBus {

    private boolean login;

    public LoginResultBus(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
