/*
 * Base fragment that finds a LoadingLayout, a footer, a refresh layout and a RecyclerView in the
 * root view during initView. It gives subclasses helpers that switch the LoadingLayout between
 * content, empty and loading views. Each helper returns without effect until initView has found
 * frame_loading.
 */
package com.brivania.help_cat.base.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.brivania.help_cat.base.BaseLazyMvpFragment;
import com.brivania.help_cat.base.BasePresenter;

import ezy.ui.layout.LoadingLayout;

/**
 * @title: 是带有fragment加载样式和无数据样式的
 */
public abstract class BaseLoadMvpFragment<V, T extends BasePresenter<V>> extends BaseLazyMvpFragment<V, T> {
    /**
     * Page sizes for subclasses to choose from; pageNum starts at the first page, and totalPage
     * stays 0 until a subclass sets it.
     */
    protected int pageSize = 100;
    protected int pageSizeMin = 20;
    protected int pageSize50 = 50;
    protected int pageNum = 1;
    protected int totalPage;


    /**
     * Null before initView, and also null when the layout has no frame_loading id, which is why
     * every helper checks it first.
     */
    private LoadingLayout frame_loading;
    protected ClassicsFooter footer;
    protected SmartRefreshLayout sflTaskManage;
    protected RecyclerView rv;


    protected void framLoadShowContent() {
        if (frame_loading == null) return;
        frame_loading.showContent();
    }

    protected void framLoadShowEmpty() {
        if (frame_loading == null) return;
        frame_loading.showEmpty();
    }

    protected void frameEmptyLayoutLoading(String tip) {
        if (frame_loading == null) return;
        // frameLoading also registers the listener that writes tip into the empty view.
        frameLoading(tip);
        // This runs after frameLoading, so this call's loading layout comes after the one frameLoading
        // sets.
        frame_loading.setLoading(R.layout.include_empty_layout);
    }


    protected void frameLoading(String tip) {
        if (frame_loading == null) return;
        frame_loading.setLoading(R.layout.include_empty_loading);
        frame_loading.setEmpty(R.layout.include_empty_layout);
        // The tip is applied only when the empty view is inflated, so include_empty_layout must
        // contain a textTip TextView.
        frame_loading.setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
            @Override
            public void onInflate(View view) {
                TextView tvTip = view.findViewById(R.id.textTip);
                tvTip.setText(tip);
            }
        });
    }

    /**
     * 绑定加载布局、刷新布局和列表控件
     */
    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        // Each lookup returns null when the inflated layout lacks that id.
        frame_loading = mRootView.findViewById(R.id.frame_loading);
        footer = mRootView.findViewById(R.id.footer);

        sflTaskManage = mRootView.findViewById(R.id.sflTaskManage);
        rv = mRootView.findViewById(R.id.rv);
    }


}
