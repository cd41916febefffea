/*
 * Ties PublishTaskView to the base presenter, with empty attach and detach hooks and no other
 * behavior.
 */
package com.brivania.help_cat.presenter.fragment_public_task;

import com.brivania.help_cat.base.BasePresenter;

import job.PublishTaskView;

public class PublicTaskStubPresenter extends BasePresenter<PublishTaskView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
