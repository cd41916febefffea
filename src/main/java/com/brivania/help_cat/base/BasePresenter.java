package com.brivania.help_cat.base;

/**
 * The view is held under both names the presenters use, view and mView; both are null before
 * attachView and after detachView.
 */
public abstract class BasePresenter<V> {
    protected V view;
    protected V mView;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
        onViewAttached();
    }

    public void detachView() {
        onViewDetached();
        this.view = null;
        this.mView = null;
    }

    public abstract void onViewAttached();

    public abstract void onViewDetached();
}
