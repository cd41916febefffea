/*
 * Runs a keyword search through SearchPresenter and shows the matching rows in a home-list
 * adapter. The keyword is captured only when the keyboard's search or enter key fires, and refresh
 * and load-more reuse it, so editing the box without submitting changes nothing. search records
 * the page it asks for, and showSearchResult commits that page as pageNum, clearing the rows on
 * page 1 and appending otherwise, then sets no-more-data and switches between content and empty
 * views.
 */
package com.brivania.help_cat.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.adpater.HomeAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.ext.UiExtKtKt;
import com.brivania.help_cat.model.HomeModel;
import com.brivania.help_cat.model.SearchRealModel;
import com.brivania.help_cat.model.bus.ApplyJobResultEvent;
import com.brivania.help_cat.presenter.SearchPresenter;
import com.brivania.help_cat.view.SearchResultView;

import java.util.ArrayList;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

/**
 * 搜索: tasks and jobs whose title or project holds the typed text, page by page; jobs can be signed
 * up for in the list. No result shows "未找到相关任务".
 */
public class SearchActivity extends ImMvpActivity<SearchResultView, SearchPresenter> implements SearchResultView {
    private static final int PAGE_SIZE = 20;
    EditText edSearch;
    TextView tvCancel;
    RecyclerView rv;
    SmartRefreshLayout sfl;
    ClassicsFooter footer;
    LoadingLayout frame_loading;

    /**
     * Mutated in place and never replaced, so anything holding it through getAdapterContext keeps
     * seeing the current rows.
     */
    private final List<HomeModel.DataBean.PageBean.ListBean> results = new ArrayList<>();
    private HomeAdapter adapter;
    private int pageNum = 1;
    /**
     * pageNum is the last page that arrived and requestPage the last one asked for; load-more asks
     * for pageNum + 1, so a page that failed is asked for again instead of skipped.
     */
    private int requestPage = 1;
    private String key = "";

    /**
     * The rows the result adapter shows.
     */
    static List<HomeModel.DataBean.PageBean.ListBean> getAdapterContext(SearchActivity activity) {
        return activity.results;
    }

    static SearchPresenter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        adapter = new HomeAdapterProvider(this).invoke();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        frame_loading.setEmpty(R.layout.include_empty_layout);
        frame_loading.setOnEmptyInflateListener(EmptyTipInitializer.INSTANCE);
        frame_loading.showContent();
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // After trim a blank or spaces-only entry leaves key empty, and search then shows
                // the hint instead of calling the presenter.
                key = edSearch.getText().toString().trim();
                search(1);
                return true;
            }
            return false;
        });
        sfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                search(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search(1);
            }
        });
    }

    private void search(int page) {
        // Refresh or load-more before any keyword was submitted also ends here; both spinners are
        // finished so the refresh layout does not hang.
        if (TextUtils.isEmpty(key)) {
            showToast(getString(R.string.search_hint));
            sfl.finishRefresh();
            sfl.finishLoadMore();
            return;
        }
        requestPage = page;
        presenter.search(key, page, PAGE_SIZE);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void showSearchResult(SearchRealModel.DataBean dataBean) {
        List<HomeModel.DataBean.PageBean.ListBean> rows = dataBean.getPage().getList();
        UiExtKtKt.setItemType(rows);
        pageNum = requestPage;
        // A page-1 answer, such as one for a new keyword, replaces the earlier results; any later
        // page appends.
        if (pageNum == 1) results.clear();
        results.addAll(rows);
        adapter.notifyDataSetChanged();
        sfl.finishRefresh();
        sfl.finishLoadMore();
        // With a total of 45 and 20 per page, the third page brings the rows to 45 and load-more
        // is switched off; a refresh whose page 1 leaves fewer rows than the total turns it back
        // on.
        sfl.setNoMoreData(results.size() >= dataBean.getPage().getTotal());
        if (results.isEmpty()) {
            frame_loading.showEmpty();
        } else {
            frame_loading.showContent();
        }
    }

    @Override
    public void applyResult(ApplyJobResultEvent applyResult) {
        int position = applyResult.getPosition();
        // The event's position is bounds-checked against the current rows before use; any code but
        // 1 leaves the row and the list untouched.
        if (applyResult.getCode() == 1 && position >= 0 && position < results.size()) {
            results.get(position).setApplied(true);
            adapter.notifyItemChanged(position);
            showToast(getString(R.string.home_signup_ok));
        }
    }

    @Override
    public void showToastView(String msg) {
        showToast(msg);
        // A failure can answer a refresh or a load-more, so both are finished here too; pageNum
        // stays where it was.
        sfl.finishRefresh();
        sfl.finishLoadMore();
    }
}
