/*
 * A presenter for NoticeView whose attach and detach hooks do nothing, so it sends no requests.
 */
package com.brivania.help_cat.presenter;

import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.view.NoticeView;

public class EmptyPresenter extends BasePresenter<NoticeView> {
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
