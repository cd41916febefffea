/*
 * Receives WeChat user info, the WeChat login bean (the same type LoginCodeView gets) or an error
 * message.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.model.been.WeiXinInfoBeen;

public interface WeChatLoginView extends ContextHolder {

    void showWeChatInfo(WeiXinInfoBeen data);

    void showWeChatLoginResult(WXLoginBeen data);

    void showWeChatError(String msg);
}
