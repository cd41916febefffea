/*
 * Receives the login result as a UserLoginModel, or an error message string.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.UserLoginModel;

public interface UserLoginView extends ContextHolder {

    void showLoginResult(UserLoginModel bean);

    void showLoginError(String msg);
}
