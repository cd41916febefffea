/*
 * Receives code-login outcomes: the message-code model, a sent flag, WeChat login data, an error
 * text and an integer countdown.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.MessageCodeModel;
import com.brivania.help_cat.model.been.WXLoginBeen;

public interface LoginCodeView extends ContextHolder {
    void showMessageCode(MessageCodeModel data);

    void setCodeSent(boolean success);


    void showWeChatLogin(WXLoginBeen data);

    void showErrorMsg(String message);

    void showCountdown(int count);
}
