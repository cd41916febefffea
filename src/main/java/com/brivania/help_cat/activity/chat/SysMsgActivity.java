/*
 * Shows the system announcements and platform notices as two tabs that share one list and one
 * empty view. The system tab is served by the activity's own SysMsgPresenter. The platform tab
 * uses a second presenter that is created and attached in initViews and detached in onDestroy.
 * Switching tabs marks the tab selected, swaps the list's adapter and asks the matching presenter
 * for page 1 of PAGE_SIZE items. Results come back through the view callbacks, which fill the
 * adapter and set the empty view.
 */
package com.brivania.help_cat.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.PlatformNoticeAdapter;
import com.brivania.help_cat.adpater.SystemMsgAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.json.platform_notice.PlatformNoticePageBeen;
import com.brivania.help_cat.model.json.sys_msg.SysMsgListBeen;
import com.brivania.help_cat.presenter.PlatformNoticePresenter;
import com.brivania.help_cat.presenter.SysMsgPresenter;
import com.brivania.help_cat.view.PlatformNoticeView;
import com.brivania.help_cat.view.SysMsgView;

import java.util.List;

/**
 * 系统公告（会话列表的第一个分类）与平台通知两页
 */
public class SysMsgActivity extends ImMvpActivity<SysMsgView, SysMsgPresenter> implements SysMsgView, PlatformNoticeView {
    private static final int PAGE_SIZE = 20;

    private final SystemMsgAdapter sysMsgAdapter = new SystemMsgAdapter();
    private final PlatformNoticeAdapter noticeAdapter = new PlatformNoticeAdapter();
    private PlatformNoticePresenter noticePresenter;
    private RecyclerView rvMsg;
    private TextView tvEmpty;
    private TextView tvTabSys;
    private TextView tvTabPlatform;

    @Override
    protected SysMsgPresenter createPresenter() {
        return new SysMsgPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    public void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        rvMsg = findViewById(R.id.rvMsg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        tvEmpty = findViewById(R.id.tvEmpty);
        tvTabSys = findViewById(R.id.tvTabSys);
        tvTabPlatform = findViewById(R.id.tvTabPlatform);
        tvTabSys.setOnClickListener(v -> showSystem());
        tvTabPlatform.setOnClickListener(v -> showPlatform());
        noticePresenter = new PlatformNoticePresenter();
        // This screen is the view for the second presenter as well, so notice results arrive in
        // showPlatformNotice and showEmptyState.
        noticePresenter.attachView(this);
    }

    @Override
    public void initData() {
        showSystem();
    }

    private void showTab(TextView selected, TextView other) {
        selected.setSelected(true);
        other.setSelected(false);
        // The empty view is hidden on every switch so the previous tab's empty state does not
        // linger while the new page loads.
        tvEmpty.setVisibility(View.GONE);
    }

    private void showSystem() {
        showTab(tvTabSys, tvTabPlatform);
        rvMsg.setAdapter(sysMsgAdapter);
        presenter.loadSysMsgPage(PAGE_SIZE, 1, false);
    }

    private void showPlatform() {
        showTab(tvTabPlatform, tvTabSys);
        rvMsg.setAdapter(noticeAdapter);
        noticePresenter.loadNotices(PAGE_SIZE, 1);
    }

    @Override
    public void showSysMsgList(List<SysMsgListBeen> list) {
        sysMsgAdapter.setNewData(list);
    }

    @Override
    public void showSysMsgTotal(int total) {
        // Emptiness here follows the server total and not the size of the list received.
        tvEmpty.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        // On failure, the empty view appears only if no system messages were shown before.
        tvEmpty.setVisibility(sysMsgAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlatformNotice(PlatformNoticePageBeen dataBeen) {
        noticeAdapter.setNewData(dataBeen.getList());
        tvEmpty.setVisibility(noticeAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Notices are marked read only after they have been put on screen.
        noticePresenter.markNoticeRead();
    }

    @Override
    public void showEmptyState() {
        noticeAdapter.setNewData(null);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the screen being destroyed before initViews created the presenter.
        if (noticePresenter != null) noticePresenter.detachView();
        super.onDestroy();
    }
}
