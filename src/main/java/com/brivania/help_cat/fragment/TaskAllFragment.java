/*
 * Lists the hall tasks of one tab, page by page. The hall sets the type filter, highType and sort
 * through refreshData. Pull to refresh, load more and the lazy first load all go through
 * loadTasks, which builds the request from these fields and the inherited pageNum, pageSizeMin and
 * totalPage. requestSeq stamps each request so only the newest answer changes the adapter.
 * showTypes narrows the types to this tab and keeps the pop's check state in typeFlags between
 * openings. It then reloads from the first page with the chosen ids.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.SearchAdapter;
import com.brivania.help_cat.base.fragment.BaseLoadMvpFragment;
import com.brivania.help_cat.controler.TabController;
import com.brivania.help_cat.model.SearchModel;
import com.brivania.help_cat.model.TaskTypesModel;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.NoticeView;
import com.brivania.help_cat.widget.TaskTypeSelectedPop;

import java.util.ArrayList;
import java.util.List;

import listener.BannerRefreshListener;

/**
 * One tab of the task hall (全部/简单/高价): a page-by-page list of /task/hallTasks for the type
 * filter, highType and sort the hall hands over in refreshData. Its own "分类" entry picks types of
 * this tab in TaskTypeSelectedPop. A pull to refresh also reloads the hall's head cards.
 */
public class TaskAllFragment extends BaseLoadMvpFragment<NoticeView, EmptyPresenter> implements NoticeView {
    /**
     * Null when getInstance got no list. initView then fills it from the types cached by
     * TabController.
     */
    private List<TaskTypesModel.DataBean.TypesBean> types;
    private BannerRefreshListener refreshBanner;
    private SearchAdapter adapter;
    /**
     * With the defaults, the filter is empty and highType and sortType are -1, meaning all types
     * and the hall's default sort. The filter and highType also go to TaskDetailActivity as
     * strings.
     */
    private String typeChoice = "";
    private int highType = -1;
    private int sortType = -1;
    /**
     * Raised by one for each request; a callback acts only if the value it captured is still the
     * current one.
     */
    private int requestSeq;
    /**
     * Holds one check flag per type of this tab, shared with TaskTypeSelectedPop. refreshData
     * clears it when highType changes, so flags for another tab's type list are not reused.
     */
    private final ArrayList<Boolean> typeFlags = new ArrayList<>();

    public static TaskAllFragment getInstance(List<TaskTypesModel.DataBean.TypesBean> types) {
        TaskAllFragment fragment = new TaskAllFragment();
        fragment.types = types;
        return fragment;
    }

    public void setRefreshBanner(BannerRefreshListener refreshBanner) {
        this.refreshBanner = refreshBanner;
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_all;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        frameLoading(getString(R.string.hall_no_task));
        // The hall creates its tabs before the types are read; the cached ones are taken here.
        if (types == null) {
            TabController tabController = new TabController(getActivity());
            // Only non-empty JSON replaces types. Otherwise types stays null and showTypes returns
            // without a pop.
            tabController.setCallback(typesJson -> {
                if (!typesJson.isEmpty()) types = JSON.parseArray(typesJson, TaskTypesModel.DataBean.TypesBean.class);
            });
            tabController.notifyTypes(getActivity());
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter = new SearchAdapter());
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
            // The ids go over as strings, so a highType of -1 arrives as "-1".
            intent.putExtra("TaskId", adapter.getData().get(position).getTaskId() + "");
            intent.putExtra("highType", highType + "");
            intent.putExtra("types", typeChoice);
            startActivity(intent);
        });
        sflTaskManage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getTotal of the last answer is stored in totalPage and compared with the item
                // count. With 20 items loaded of 35, the next page is asked for; at 35 of 35,
                // no-more-data is shown.
                if (adapter.getData().size() < totalPage) {
                    pageNum++;
                    loadTasks();
                } else {
                    sflTaskManage.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the answer replace the list instead of being
                // appended.
                pageNum = 1;
                loadTasks();
                if (refreshBanner != null) refreshBanner.refreshDaTingTaskBanner();
            }
        });
        view.findViewById(R.id.tv_task_types).setOnClickListener(v -> showTypes());
    }

    @Override
    protected void getLazyLoadData() {
        pageNum = 1;
        loadTasks();
        if (refreshBanner != null) refreshBanner.refreshDaTingTaskBanner();
    }

    /**
     * @param typeChoice   chosen type ids joined with commas, null or empty for all
     * @param highType     -1 all, 1 simple, 2 high price
     * @param sortType     sort of the hall's ShadowComprehensivePop
     * @param refresh      reload from the first page, else the next page
     * @param needScreenLoadingView unused here: the list's loading view shows until the first answer
     */
    public void refreshData(String typeChoice, int highType, int sortType, boolean refresh, boolean needScreenLoadingView) {
        this.typeChoice = typeChoice == null ? "" : typeChoice;
        if (this.highType != highType) typeFlags.clear();
        this.highType = highType;
        this.sortType = sortType;
        // With refresh false the next page is loaded, so pageNum 2 becomes 3.
        pageNum = refresh ? 1 : pageNum + 1;
        // Before initView there is no list. Only the fields are stored, and getLazyLoadData later
        // loads with them.
        if (rv != null) loadTasks();
    }

    private void loadTasks() {
        // The value is captured for this request's callback and compared there with the field.
        int seq = ++requestSeq;
        // The last argument is 1 for the first page and 0 for any later page.
        String param = RequestJsonBuilder.buildTypeSortListJson(pageSizeMin, pageNum, highType, typeChoice, sortType, pageNum == 1 ? 1 : 0);
        ApiClient.getInstance().get(getContext(), "/task/hallTasks", param, new ApiCallback(getContext()) {
            @Override
            protected void callBackSuccessStr(String data) {
                // An answer overtaken by a newer request (other filter, tab or page) is dropped.
                if (seq != requestSeq || adapter == null) return;
                SearchModel.DataBean been = JSON.parseObject(data, SearchModel.DataBean.class);
                totalPage = been.getPage().getTotal();
                // Page 1 replaces the list and any later page is appended to it.
                if (pageNum == 1) {
                    adapter.setNewData(been.getPage().getList());
                } else {
                    adapter.addData(been.getPage().getList());
                }
                // The empty view is chosen after merging, so an empty later page keeps the rows
                // already shown.
                if (adapter.getData().isEmpty()) framLoadShowEmpty();
                else framLoadShowContent();
            }

            @Override
            protected void callBackCode(int code, String message) {
                // The base handling runs first, then both refresh indicators are stopped.
                super.callBackCode(code, message);
                if (sflTaskManage != null) {
                    sflTaskManage.finishRefresh();
                    sflTaskManage.finishLoadMore();
                }
                // Only code 0 shows the server message as a toast here.
                if (code == 0) showToast(message);
            }
        });
    }

    /**
     * Types of this tab in TaskTypeSelectedPop; the chosen ones filter the list.
     */
    private void showTypes() {
        // There is no pop when types are not known or the fragment is detached.
        if (types == null || getContext() == null) return;
        List<TaskTypesModel.DataBean.TypesBean> tabTypes = new ArrayList<>();
        for (TaskTypesModel.DataBean.TypesBean type : types) {
            // highType -1 takes every type; otherwise only types whose getType equals it, so
            // highType 2 keeps the type-2 entries.
            if (highType == -1 || type.getType() == highType) tabTypes.add(type);
        }
        while (typeFlags.size() < tabTypes.size()) typeFlags.add(false);
        // The pop's tab index is 0 for the all tab and highType itself otherwise.
        int tab = highType == -1 ? 0 : highType;
        // The same typeFlags list fills all three state arguments, so whichever one the pop uses
        // for this tab is the kept list.
        TaskTypeSelectedPop pop = new TaskTypeSelectedPop(getContext(), tabTypes, tab, typeFlags, typeFlags, typeFlags);
        pop.setOnIdsSelectedListener(flags -> {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < tabTypes.size(); i++) {
                // Ids are joined with commas in list order. Flags true, false, true over ids 4, 7
                // and 9 give "4,9"; no flag set gives "", meaning all.
                if (flags.get(i)) ids.append(ids.length() > 0 ? "," : "").append(tabTypes.get(i).getId());
            }
            pop.dismiss();
            // This reloads from page 1 with the same highType and sort, so typeFlags is not
            // cleared.
            refreshData(ids.toString(), highType, sortType, true, true);
        });
        new XPopup.Builder(getContext()).asCustom(pop).show();
    }
}
