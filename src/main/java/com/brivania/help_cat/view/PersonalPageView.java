/*
 * Receives personal-page results: page data through two methods sharing one parameter type, an
 * error text, a follow count, booleans for unblacklisting, blocking and following, and a
 * hide-loading call.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.been.PersonalPageBeen;

/**
 * Describe:个人主页view
 */
public interface PersonalPageView extends ContextHolder {
    void hideLoading();

    void showPersonalError(String msg);

    void showPersonalInfo(PersonalPageBeen data);

    void setFollowCount(int i);

    void showRemoveBlacklistResult(boolean isSuccessful);

    void showBlockResult(boolean isBlock);

    void fansFollowResult(boolean b);

    void showPersonalPage(PersonalPageBeen data);
}
