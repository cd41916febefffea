/*
 * Ties PersonalStubView to the base presenter, with empty attach and detach hooks and nothing
 * else.
 */
package com.brivania.help_cat.presenter.personal;

import com.brivania.help_cat.base.BasePresenter;

import app.evaluate.PersonalStubView;

public class PersonalStubPresenter extends BasePresenter<PersonalStubView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
