/*
 * Creates the presenter from the subclass factory in onCreate and attaches this fragment to it as
 * view type V, using an unchecked cast.
 */
package com.brivania.help_cat.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    protected T mPresent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = createPresenter();
        mPresent.attachView((V) this);// 关联view层
    }

    protected abstract T createPresenter();
}
