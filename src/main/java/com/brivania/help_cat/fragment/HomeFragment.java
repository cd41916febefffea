/*
 * homeList, pageIndex and total are shared by both load paths: loadHome resets them for page 1,
 * and showSearchResult appends later pages. Both pass through showRows. showRows keeps a single
 * closing row (itemType 1) at the end while every task is shown, and closes the refresh and
 * load-more states. initView wires the views and adapters before calling loadHome, because the
 * load callback fills those adapters. The two @Subscribe methods keep the message badge and the
 * sign-up state of rows current.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.task.AC_JobDetailBrand;
import com.brivania.help_cat.activity.task.SecondTrialZoneActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.adpater.AD_HomeJob;
import com.brivania.help_cat.adpater.AD_HomeTopTask;
import com.brivania.help_cat.adpater.HomeAdapter;
import com.brivania.help_cat.adpater.HorizontaAdapter;
import com.brivania.help_cat.adpater.NowEarnAdapter;
import com.brivania.help_cat.adpater.TaskCardAdapter;
import com.brivania.help_cat.base.BaseLazyMvpFragment;
import com.brivania.help_cat.controler.HomeController;
import com.brivania.help_cat.ext.UiExtKtKt;
import com.brivania.help_cat.model.HeadTaskBeen;
import com.brivania.help_cat.model.HomeModel;
import com.brivania.help_cat.model.SearchModel;
import com.brivania.help_cat.model.bus.ApplyJobResultEvent;
import com.brivania.help_cat.model.bus.SystemMsgBus;
import com.brivania.help_cat.model.json.HomeIndexTopTaskListBeen;
import com.brivania.help_cat.model.json.IndexPopTasksListBeen;
import com.brivania.help_cat.presenter.RefreshTasksPresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.ApplyJobView;
import com.brivania.help_cat.view.HomeHeaderView;
import com.brivania.help_cat.view.SearchView2;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: banner, headline cards, menus, top tasks, brand jobs and the mixed task/job list. The first
 * page comes with the header data from /index/index, later pages of tasks from /index/refreshTasks;
 * the last row leads to the task hall. Taps, sign-ups and notice checks go through HomeController.
 */
public class HomeFragment extends BaseLazyMvpFragment<SearchView2, RefreshTasksPresenter>
        implements SearchView2, HomeHeaderView, ApplyJobView {
    /**
     * The same page size is used for page 1 and for every later page.
     */
    private static final int PAGE_SIZE = 10;
    private HomeController controller;
    private Banner banner;
    private ViewFlipper viewFlipper;
    private ImageView ivMessageRedBot;
    private SmartRefreshLayout sflHome;
    private final List<HomeModel.DataBean.PageBean.ListBean> homeList = new ArrayList<>();
    private HomeAdapter homeAdapter;
    private HorizontaAdapter menuAdapter;
    private AD_HomeTopTask topTaskAdapter;
    private AD_HomeJob jobAdapter;
    /**
     * Holds the number of the last page loaded. Load-more asks for pageIndex + 1, and pageIndex
     * advances only when a page arrives.
     */
    private int pageIndex = 1;
    /**
     * The total from the latest response; showRows compares the shown task count against it.
     */
    private int total;
    /**
     * Keeps the recommendation dialog to one showing per fragment instance, so a pull-to-refresh
     * does not reopen it.
     */
    private boolean popShown;

    @Override
    protected RefreshTasksPresenter createPresenter() {
        return new RefreshTasksPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getLazyLoadData() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        controller = new HomeController(getContext());
        // The controller is the click listener for the message, customer service and search views.
        view.findViewById(R.id.ivMessageForTop).setOnClickListener(controller);
        view.findViewById(R.id.ivHomeCustomerForTop).setOnClickListener(controller);
        view.findViewById(R.id.tv_home_search).setOnClickListener(controller);
        setBannerAndViewFlipper(view.findViewById(R.id.banner), view.findViewById(R.id.vf_home));
        setMessageRedBot(view.findViewById(R.id.iv_home_msg_red));

        RecyclerView rvMenus = view.findViewById(R.id.rv_home_menus);
        rvMenus.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvMenus.setAdapter(menuAdapter = new HorizontaAdapter());
        menuAdapter.setOnItemClickListener((adapter, v, position) -> openMenu(menuAdapter.getData().get(position)));

        RecyclerView rvTop = view.findViewById(R.id.rv_home_top);
        rvTop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTop.setAdapter(topTaskAdapter = new AD_HomeTopTask(R.layout.item_home_top_grid_four, new ArrayList<>()));
        topTaskAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeIndexTopTaskListBeen been = topTaskAdapter.getData().get(position);
            // Placeholder top cells ignore taps.
            if (!been.isEmptyTop()) openTask(been.getTaskId());
        });

        RecyclerView rvJobs = view.findViewById(R.id.rv_home_job);
        rvJobs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvJobs.setAdapter(jobAdapter = new AD_HomeJob(new ArrayList<>()));
        jobAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getContext(), AC_JobDetailBrand.class);
            // The brand detail screen takes the task id under the key "id", unlike openTask's
            // "TaskId".
            intent.putExtra("id", jobAdapter.getData().get(position).getTaskId());
            startActivity(intent);
        });

        RecyclerView rvHome = view.findViewById(R.id.rv_home);
        rvHome.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHome.setAdapter(homeAdapter = new HomeAdapter(homeList));
        controller.bindAdapter(homeAdapter);

        sflHome = view.findViewById(R.id.sfl_home);
        sflHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page comes back through showSearchResult.
                mPresent.refreshTasks(PAGE_SIZE, pageIndex + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads page 1 from /index/index and rebuilds the whole list.
                loadHome();
            }
        });
        loadHome();
        controller.checkSysNotice();
    }

    /**
     * First page with the header data. The task types are cached as "Types" for the task hall.
     */
    private void loadHome() {
        String param = RequestJsonBuilder.buildSearchPageJson(PAGE_SIZE, 1, "");
        ApiClient.getInstance().get(getContext(), "/index/index", param, new ApiCallback(getContext()) {
            @Override
            protected void callBackSuccessStr(String data) {
                HomeModel.DataBean been = JSON.parseObject(data, HomeModel.DataBean.class);
                if (been.getTypes() != null) {
                    SPUtils.getInstance("newxzk").put("Types", JSON.toJSONString(been.getTypes()));
                }
                if (been.getMenus() != null) controller.setMenus(menuAdapter, been.getMenus());
                if (been.getBanners() != null) controller.setupBanner(banner, been.getBanners());
                // A missing top-task list becomes empty, so the grid is cleared rather than left
                // stale.
                List<HomeIndexTopTaskListBeen> top = been.getIndexTopTasks() == null ? new ArrayList<>() : been.getIndexTopTasks();
                topTaskAdapter.setNewData(top);
                List<HomeIndexTopTaskListBeen> filled = new ArrayList<>();
                for (HomeIndexTopTaskListBeen t : top) if (!t.isEmptyTop()) filled.add(t);
                // Headline cards use only the non-empty top tasks. A JSON round trip turns them
                // into HeadTaskBeen, so only fields with matching names carry over.
                setHeadCards(JSON.parseArray(JSON.toJSONString(filled), HeadTaskBeen.class));
                pageIndex = 1;
                // Resetting before showRows makes a refresh replace the rows instead of appending
                // to them.
                homeList.clear();
                showRows(been.getPage().getList(), been.getPage().getTotal());
                List<HomeModel.DataBean.PageBean.ListBean> brands = new ArrayList<>();
                // Brand rows are picked after showRows has typed the rows, so they are the rows
                // with itemType 5. They also stay in homeList.
                for (HomeModel.DataBean.PageBean.ListBean row : homeList) {
                    if (row.getItemType() == 5) brands.add(row);
                }
                jobAdapter.setNewData(brands);
                showNowEarn(been.getPopTasks());
            }

            @Override
            protected void callBackCode(int code, String message) {
                super.callBackCode(code, message);
                // The error path never reaches showRows, so the refresh spinner is stopped here.
                if (sflHome != null) sflHome.finishRefresh();
                // Only code 0 shows the server's message as a toast.
                if (code == 0) showToast(message);
            }
        });
    }

    /**
     * Later pages: task rows of /index/refreshTasks, added before the closing row.
     */
    @Override
    public void showSearchResult(SearchModel.DataBean dataBeen) {
        List<HomeModel.DataBean.PageBean.ListBean> rows = new ArrayList<>();
        for (SearchModel.DataBean.PageBean.ListBean task : dataBeen.getPage().getList()) {
            HomeModel.DataBean.PageBean.ListBean row = new HomeModel.DataBean.PageBean.ListBean();
            // Task ids become text, because home rows keep them as strings.
            row.setTaskId("" + task.getTaskId());
            row.setTitle(task.getTitle());
            row.setProjectName(task.getProjectName());
            row.setTypeName(task.getTaskTypeTitle());
            // The price is written with two decimals, so 3.5 becomes "3.50".
            row.setSinglePrice(String.format("%.2f", task.getSiglePrice()));
            row.setHeadImgUrl(task.getHeadImgUrl());
            row.setRemainCount(task.getRemainCount());
            rows.add(row);
        }
        // pageIndex is taken from the server's pageNum, not counted locally.
        pageIndex = dataBeen.getPage().getPageNum();
        showRows(rows, dataBeen.getPage().getTotal());
    }

    /**
     * Adds rows (typed by setItemType) and, once every task is shown, the row leading to the hall.
     */
    private void showRows(List<HomeModel.DataBean.PageBean.ListBean> rows, int total) {
        this.total = total;
        // The closing row is dropped before appending, so it can only ever sit at the end.
        if (!homeList.isEmpty() && homeList.get(homeList.size() - 1).getItemType() == 1) {
            homeList.remove(homeList.size() - 1);
        }
        UiExtKtKt.setItemType(rows);
        homeList.addAll(rows);
        int tasks = 0;
        for (HomeModel.DataBean.PageBean.ListBean row : homeList) {
            // Only itemType 0 rows count as tasks; brand rows and the closing row are left out.
            if (row.getItemType() == 0) tasks++;
        }
        // For example, with total 12, page 1 brings 10 tasks and 10 < 12, so load-more stays on.
        // Page 2 brings 2 more, 12 >= 12, so the closing row is added and load-more is turned off.
        // An empty result with total 0 ends at once.
        boolean noMore = tasks >= total;
        if (noMore) {
            HomeModel.DataBean.PageBean.ListBean bottom = new HomeModel.DataBean.PageBean.ListBean();
            bottom.setItemType(1);
            homeList.add(bottom);
        }
        homeAdapter.notifyDataSetChanged();
        // Both states are finished because showRows serves refresh and load-more alike.
        sflHome.finishRefresh();
        sflHome.finishLoadMore();
        sflHome.setNoMoreData(noMore);
    }

    /**
     * Headline cards flipping under the banner.
     */
    private void setHeadCards(List<HeadTaskBeen> cards) {
        // Old cards are removed so that a refresh does not stack a second set.
        viewFlipper.removeAllViews();
        TaskCardAdapter cardAdapter = new TaskCardAdapter(getContext());
        cardAdapter.addAll(cards);
        TaskCardAdapter.TaskCardListener listener = (data, position) -> openTask(data.getTaskId());
        cardAdapter.setListener(listener);
        // A ViewFlipper is not an AdapterView, so each card view is built from the adapter and
        // given its own click handler.
        for (int i = 0; i < cardAdapter.getCount(); i++) {
            View card = cardAdapter.getView(i, null, viewFlipper);
            HeadTaskBeen data = cardAdapter.getItem(i);
            int position = i;
            card.setOnClickListener(v -> listener.onCardClick(data, position));
            viewFlipper.addView(card);
        }
        // Flipping starts only with more than one card.
        if (cardAdapter.getCount() > 1) viewFlipper.startFlipping();
    }

    /**
     * The "立即赚钱" list of recommended tasks, shown once after the first load.
     */
    private void showNowEarn(List<IndexPopTasksListBeen> popTasks) {
        // The dialog is skipped when the fragment has no context.
        if (popShown || popTasks == null || popTasks.isEmpty() || getContext() == null) return;
        popShown = true;
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        NowEarnAdapter adapter = new NowEarnAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(popTasks);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.home_now_earn)
                .setView(rv).setNegativeButton(R.string.home_close, null).show();
        adapter.setOnItemClickListener((a, v, position) -> {
            // The dialog closes before the task opens.
            dialog.dismiss();
            openTask(popTasks.get(position).getTaskId());
        });
    }

    /**
     * Menu entries: jumpType 2 opens a web page, 1 an in-app route.
     */
    private void openMenu(HomeModel.DataBean.MenusBean menu) {
        String url = menu.getUrl() == null ? "" : menu.getUrl();
        // jumpType may be null, and null is treated like any value other than 2.
        if (menu.getJumpType() != null && menu.getJumpType() == 2) {
            Intent intent = new Intent(getContext(), AC_Web.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if ("/HomePage/SecondTrialZone".equals(url)) {
            startActivity(new Intent(getContext(), SecondTrialZoneActivity.class));
        } else if (!url.isEmpty()) {
            ARouter.getInstance().build(url).navigation(getContext());
        }
    }

    private void openTask(String taskId) {
        Intent intent = new Intent(getContext(), TaskDetailActivity.class);
        intent.putExtra("TaskId", taskId);
        startActivity(intent);
    }

    @Override
    public void setBannerAndViewFlipper(Banner banner, ViewFlipper viewFlipper) {
        this.banner = banner;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public void setMessageRedBot(ImageView imageView) {
        this.ivMessageRedBot = imageView;
    }

    @Override
    public void setBadgeCount(int count) {
        // Any positive count shows the red dot; the number itself is not displayed.
        if (ivMessageRedBot != null) ivMessageRedBot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsg(SystemMsgBus bus) {
        setBadgeCount(bus.isShowRedBot() ? 1 : 0);
    }

    /**
     * HomeController posts the sign-up result with the row's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void applyResult(ApplyJobResultEvent data) {
        // Any code other than 1 counts as a failed sign-up.
        if (data.getCode() != 1) {
            showError(getString(R.string.home_signup_failed));
            return;
        }
        // The position is checked because a refresh may have changed or shortened the list since
        // the sign-up started.
        if (data.getPosition() >= 0 && data.getPosition() < homeList.size()) {
            homeList.get(data.getPosition()).setApplied(true);
            homeAdapter.notifyItemChanged(data.getPosition());
        }
        showToast(getString(R.string.home_signup_ok));
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
