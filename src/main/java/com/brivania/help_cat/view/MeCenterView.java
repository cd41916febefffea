/*
 * Receives personal-center results: the center bean, success flags for the notice check and
 * logout, a toast text and customer user-id data. Its get-named methods take data rather than
 * return it.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.been.MeCenterBeen;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;

public interface MeCenterView extends ContextHolder {

    void getCenterBeen(MeCenterBeen mCenterBeenFR);

    void checkNoticeDataResult(boolean success);

    void showToastMsg(String msg);

    void logoutResult(boolean success);

    void getCustomerUserIdData(CustomerUserIdDataBeen customerUserIdDataBeen);
}
