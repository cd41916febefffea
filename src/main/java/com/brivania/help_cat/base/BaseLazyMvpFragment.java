/*
 * An MVP fragment that creates and attaches its presenter in onCreate. It delays getLazyLoadData()
 * until the view exists and the visibility hint is true, whichever of onCreateView and
 * setUserVisibleHint comes last.
 */
package com.brivania.help_cat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLazyMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {
    private View mView;
    protected T mPresent;
    //标志位 判断是否已经加载过数据
    private boolean hasLoaded = false;
    //标志位 判断view是否已经创建了
    private boolean isCreated = false;
    //标志位 判断是否对用户可见
    private boolean isVisibleToUser = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = createPresenter();
        // The cast to V is unchecked, so it relies on the subclass implementing V.
        mPresent.attachView((V) this);// 关联view层
    }

    protected abstract T createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        initView(mView);
        lazyLoadData();
        return mView;
    }

    /**
     * getLazyLoadData() runs whenever both flags are true, so each true visibility hint after the
     * view exists loads again.
     */
    private void lazyLoadData() {
        if (isVisibleToUser && isCreated) {//视图已经创建完成，可见
            //可以进行网络及其余job
            getLazyLoadData();
            hasLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //重新初始化状态
        isCreated = false;
        hasLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //ViewPager预加载
        this.isVisibleToUser = getUserVisibleHint();
        lazyLoadData();
    }

    protected void initView(View contextView) {
        // isCreated is set only here, so an override that skips super.initView() never triggers
        // the lazy load.
        isCreated = true;
    }

    protected abstract void getLazyLoadData();

    protected abstract int getLayoutId();
}
