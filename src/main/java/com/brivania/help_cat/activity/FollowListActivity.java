/*
 * Shows the "我的关注" list with pull-to-refresh and load-more from a SmartRefreshLayout. Each gesture
 * sets the page index and asks FansListPresenter to load that page. autoRefresh at the end of
 * initViews starts the first load. The back icon closes the screen.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.presenter.FansListPresenter;
import com.brivania.help_cat.view.BlankView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class FollowListActivity extends ImMvpActivity<BlankView, FansListPresenter> implements BlankView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * A zero-based page index, where 0 is the first page.
     */
    private int          pageNo = 0;

    @Override
    protected FansListPresenter createPresenter() {
        return new FansListPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looked up directly instead of through binding. The local variable is captured by the
        // listener below.
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.sfl);
        tvTitle.setText("我的关注");
        // Refresh sets pageNo to 0 and load-more advances it by one. The value is always set before
        // loadList reads it.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadList();
                // The load-more indicator is closed right after the request is issued, not from a
                // presenter callback.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 0;
                loadList();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Runs onRefresh, so the first request asks for page 0.
        smartRefreshLayout.autoRefresh();
    }

    private void loadList() {
        mPresenter.loadFansPage(pageNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }
}
