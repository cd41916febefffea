/*
 * Shows the task hall: a two-column grid of headline task cards at the top, and below it a
 * ViewPager of TaskAllFragment pages, one per entry in mTitles. The selected page, the category
 * filter from ShadowTypePop and the sort order from ShadowComprehensivePop are kept in fields
 * (currentIndex, highType, typesChoice, sortType). All of them are passed together to the current
 * page whenever any one changes. Each page gets this fragment as its banner listener, so a page
 * can ask for the headline cards to be reloaded through refreshDaTingTaskBanner. Task categories
 * arrive asynchronously from DataController, and a logged-in user may get a red envelope popup
 * after a short delay.
 */
package com.brivania.help_cat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.HallTopHeadTaskAdapter;
import com.brivania.help_cat.base.BaseLazyMvpFragment;
import com.brivania.help_cat.controler.DataController;
import com.brivania.help_cat.model.BaseTaskBeen;
import com.brivania.help_cat.model.HeadTaskBeen;
import com.brivania.help_cat.model.TaskTypesModel;
import com.brivania.help_cat.model.json.red_envelopes.GetIsRedEnvelopesBeen;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.ShadowTypePop;
import com.brivania.help_cat.widget.pop.GetRedEnvelopesPop;
import com.brivania.help_cat.widget.pop.ShadowComprehensivePop;

import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;

import listener.BannerRefreshListener;
import listener.TaskTypesListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.lzy.okgo.callback.StringCallback;

public class DatingFragmentNew extends BaseLazyMvpFragment<NoticeView, EmptyPresenter> implements View.OnClickListener, BannerRefreshListener {
    private static final String TAG = DatingFragmentNew.class.getSimpleName();
    private ViewPager vp;
    /**
     * Tab titles; its length fixes how many pages initView creates, and TabPagerAdapter indexes it
     * by page position.
     */
    private final String[] mTitles = {
            "全部", "简单", "高价"
    };
    private TextView tvAll, tvHeightPrice, tvSimple;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Filled by initTopHead in the order tvAll, tvHeightPrice, tvSimple, so index i is the label
     * turned red when page i is selected.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Set from the selected page in onPageSelected: page 0 gives -1, page 1 gives 1, page 2 gives
     * 2. It is passed to every page refresh, to ShadowTypePop when that is built, and to the task
     * detail screen.
     */
    private int highType = -1;//1代表简单
    /**
     * Non-null only while the sort popup is open; onClick uses that to decide whether a tap on rl2
     * shows the popup or dismisses it.
     */
    private ShadowComprehensivePop shadowComprehensivePop;//综合排序的pop
    /**
     * Stays -1 until ShadowComprehensivePop reports a choice, and is sent unchanged with every
     * refresh of the current page.
     */
    private int sortType = -1;//排序方式

    /**
     * Direction flag reported together with the sort type; handed back to ShadowComprehensivePop
     * each time it is rebuilt, so it opens in the last chosen state.
     */
    private boolean comprehensiveFlag = true;
    /**
     * Filter JSON reported by ShadowTypePop; null until the user picks a filter, and passed as is
     * to refreshes and to the detail intent.
     */
    private String typesChoice;

    private RecyclerView rvHallTopTask;
    private HallTopHeadTaskAdapter headTaskAdapter;
    private int topCardIndex = 0;//顶部卡片的当前显示
    private List<HeadTaskBeen> headTaskBeens = new ArrayList<>();//对应顶部的头条卡片

    /**
     * Same show-or-dismiss toggle rule as shadowComprehensivePop, applied to the category filter
     * popup opened from rl1.
     */
    private ShadowTypePop pop;//筛选分类的pop
    private DataController controller;

    private Context mContext;
    /**
     * Stays null until DataController delivers a non-empty category list; it is handed to
     * ShadowTypePop when that popup is built.
     */
    private List<TaskTypesModel.DataBean.TypesBean> types;
    /**
     * Runs the delayed red envelope popup; anything still pending is removed in onDestroy.
     */
    private final Handler mHandler = new Handler();


    /**
     * 获取头条卡片数据
     */
    private void getBannerList() {

        // The parameter JSON is given to initClient before the request, and then sent as the
        // single "param" query value.
        String param = RequestJsonBuilder.buildTypeSortListJson(10, 0, -1, "", 1, 1);
        ApiClient.getInstance().initClient(getContext(), param);

        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get(ApiClient.getInstance().getBaseUrl() + "/task/hallTasks")
                .tag(this)
                .params("param", param)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves the cards already shown in place.
                        super.onError(response);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        //读到的数据
                        JSONObject jsonObject = JSON.parseObject(response.body());

                        // Cards are replaced only when the body has a data key and code is "1";
                        // any other response leaves the grid unchanged.
                        if (jsonObject.containsKey("data")) {
                            String dataJson = jsonObject.getString("data");

                            String code = jsonObject.getString("code");
                            BaseTaskBeen baseTaskBeen = JSON.parseObject(dataJson, BaseTaskBeen.class);

                            if (code.equals("1")) {
                                headTaskBeens.clear();
                                // A missing indexTopTasks list becomes an empty list, so the
                                // adapter is emptied rather than left showing the old cards.
                                if (baseTaskBeen.getIndexTopTasks() == null) {
                                    headTaskBeens = new ArrayList<>();
                                } else {
                                    headTaskBeens = baseTaskBeen.getIndexTopTasks();
                                }


                                if (headTaskBeens.size() > 0) {
                                    headTaskAdapter.setNewData(headTaskBeens);
                                } else {
                                    headTaskAdapter.setNewData(new ArrayList<HeadTaskBeen>());
                                }

                            }
                        }
                    }
                });
    }


    /**
     * 获取当前的Fragment，然后request对应的数据
     *
     * @param typeChoice 选中的分类
     * @param highType  -1:全部 1：简单 2：高价
     * @param sortType  排序类型
     * @param refresh   刷新还是加载
     */
    private void getCurrentFragmentRefresh(String typeChoice, int highType, int sortType, boolean refresh, boolean needScreenLoadingView) {
        // Only the page at currentIndex is refreshed, and only if it is a TaskAllFragment; other
        // pages are refreshed later, when onPageSelected makes them current. Nothing happens while
        // mFragments is empty.
        if (mFragments.size() >= currentIndex && mFragments.size() != 0) {
            Fragment fragment = mFragments.get(currentIndex);
            if (fragment instanceof TaskAllFragment) {
                ((TaskAllFragment) fragment).refreshData(typeChoice, highType, sortType, refresh, needScreenLoadingView);
            }

        }
    }


    private void initData() {
        //获取分类名
        controller.setCallback(new TaskTypesListener() {
            @Override
            public void onTypesLoaded(String typesJson) {
                // Empty JSON is ignored. A list that parses but is empty also leaves the previous
                // categories in place, so a reload that returns nothing does not clear a known
                // list.
                if (TextUtils.isEmpty(typesJson)) {
                    return;
                }
                List<TaskTypesModel.DataBean.TypesBean> types =
                        JSON.parseArray(typesJson, TaskTypesModel.DataBean.TypesBean.class);
                if (types.size() > 0) {
                    DatingFragmentNew.this.types = types;
                }

            }
        });
        // The callback is set before loadData, so the result always has a listener to reach.
        controller.loadData();
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dating_new;
    }

    @Override
    protected void getLazyLoadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as mContext for building XPopup popups in onClick and
        // getRedEnvelopes.
        mContext = this.getActivity();
        // Created here because onCreate runs before initView, and initData, called from initView,
        // needs controller.
        controller = new DataController(getActivity());
    }

    @Override
    public void onDestroy() {
        // Removes a red envelope popup still waiting in its 1500 ms delay, so it does not run
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        vp = view.findViewById(R.id.vp);
        RelativeLayout rl1 = view.findViewById(R.id.rl1);
        RelativeLayout rl2 = view.findViewById(R.id.rl2);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);

        // Creates one TaskAllFragment per title and gives each this fragment as
        // BannerRefreshListener, so any page can trigger getBannerList.
        for (int i = 0; i < mTitles.length; i++) {
            Fragment fragment = TaskAllFragment.getInstance(types);
            mFragments.add(fragment); // 把切换的fragment添加到fragment的集合中

            if (fragment instanceof TaskAllFragment) {
                ((TaskAllFragment) fragment).setRefreshBanner(this);
            }
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager()); // 里面是getChildFragmentManager()
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting page 2 sets highType to 2, turns every label black and
                // textViewList.get(2) (tvSimple) red, then refreshes page 2 with refresh and the
                // loading view both set to true.
                currentIndex = position;
                if (currentIndex == 0) {
                    highType = -1;

                }
                if (currentIndex == 1) {
                    highType = 1;
                }
                if (currentIndex == 2) {
                    highType = 2;
                }

                //viewpager切换页签修改颜色时跟着切换
                for (TextView textView : textViewList) {
                    textView.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.text_basic_black));
                }
                textViewList.get(position).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_basic_red));
                getCurrentFragmentRefresh(typesChoice, highType, sortType, true, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rvHallTopTask = view.findViewById(R.id.rvHallTopTask);
        headTaskAdapter = new HallTopHeadTaskAdapter();
        // Two columns with scrolling switched off in both directions, so the cards lay out as a
        // fixed grid and move with the surrounding layout.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {//是否能竖直滚动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {//是否能平行滚动
                return false;
            }
        };

        rvHallTopTask.setLayoutManager(layoutManager);
        rvHallTopTask.setAdapter(headTaskAdapter);
        headTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The size check guards the lookup. The detail screen receives the task id and
                // highType as strings, plus the current filter JSON, which may be null.
                if (headTaskAdapter.getData().size() > 0) {
                    HeadTaskBeen headTaskBeen = headTaskAdapter.getData().get(position);

                    Intent intentDetail = new Intent(getContext(), TaskDetailActivity.class);
                    intentDetail.putExtra("TaskId", headTaskBeen.getTaskId() + "");
                    intentDetail.putExtra("highType", highType + "");
                    intentDetail.putExtra("types", typesChoice);
                    getContext().startActivity(intentDetail);
                }
            }
        });

        // initTopHead must fill textViewList before any page selection recolors the labels by
        // index.
        initTopHead(view);
        initData();
        // the hall of a logged-in user offers the red envelope (a user who logs in before it is made)
        if (SessionUtils.isLogin()) getRedEnvelopes();
    }

    /**
     * Serves the prebuilt pages from mFragments, so the page count follows that list rather than
     * mTitles.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Leaving out the superclass call means a page scrolled out of range is not detached and
         * keeps its state.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    //初始化顶部标题
    private void initTopHead(View view) {
        tvAll = view.findViewById(R.id.tvAll);
        tvHeightPrice = view.findViewById(R.id.tvHeightPrice);
        tvSimple = view.findViewById(R.id.tvSimple);

        textViewList.add(tvAll);
        textViewList.add(tvHeightPrice);
        textViewList.add(tvSimple);

        tvAll.setOnClickListener(this);
        tvHeightPrice.setOnClickListener(this);
        tvSimple.setOnClickListener(this);
    }


    //哪个按钮被点击了
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1: {
                // The first tap builds the popup with the current types and highType and shows it.
                // A second tap while it is open dismisses it and nulls the field.
                if (pop == null) {
                    pop = (ShadowTypePop) new XPopup.Builder(mContext)
                            .atView(v)
                            .asCustom(new ShadowTypePop(mContext,
                                    types,
                                    highType));
                    pop.setChangeTypeCallBack(new ShadowTypePop.ChangeTypeCallBack() {
                        @Override
                        public void onChangeTypeDismiss() {
                            // Nulling pop here too means the next tap on rl1 builds a fresh popup
                            // instead of dismissing one that is already gone.
                            if (pop != null) {
                                pop.dismiss();
                                pop = null;
                            }
                        }

                        @Override
                        public void onChangeTypeCallBack(String typesJson) {
                            //发生改变，刷新当前页面的内容
                            typesChoice = typesJson;
                            getCurrentFragmentRefresh(typesChoice, highType, sortType, true, true);
                        }
                    });
                    pop.show();
                } else {
                    pop.dismiss();
                    pop = null;
                }
                break;
            }
            case R.id.rl2: {
                if (shadowComprehensivePop == null) {
                    shadowComprehensivePop = (ShadowComprehensivePop) new XPopup.Builder(mContext)
                            .atView(v)
                            .asCustom(new ShadowComprehensivePop(mContext, sortType, comprehensiveFlag));
                    shadowComprehensivePop.setComprehensiveTypeInt(new ShadowComprehensivePop.ComprehensiveTypeInt() {
                        @Override
                        public void onComprehensiveTypeInt(int typeInt, boolean increaseOrDecrease) {
                            // Both values are stored, so the popup rebuilt next time opens with
                            // them, and the current page is refreshed with the new order.
                            sortType = typeInt;
                            comprehensiveFlag = increaseOrDecrease;
                            getCurrentFragmentRefresh(typesChoice, highType, sortType, true, true);
                        }

                        @Override
                        public void onComprehensiveDismiss() {
                            // Nulling the field on dismiss makes the next tap on rl2 build a new
                            // popup.
                            if (shadowComprehensivePop != null) {
                                shadowComprehensivePop.dismiss();
                                shadowComprehensivePop = null;
                            }
                        }
                    });
                    shadowComprehensivePop.show();
                } else {
                    shadowComprehensivePop.dismiss();
                    shadowComprehensivePop = null;
                }

                break;
            }
            // The labels only move the pager; highType, recoloring and the refresh all follow from
            // onPageSelected.
            case R.id.tvAll: {
                if (vp != null)
                    vp.setCurrentItem(0);
                break;
            }
            case R.id.tvHeightPrice: {
                if (vp != null)
                    vp.setCurrentItem(1);
                break;
            }
            case R.id.tvSimple: {
                if (vp != null)
                    vp.setCurrentItem(2);
                break;
            }
        }
    }


    public void getRedEnvelopes() {
        // Returns early when the fragment has no context, since both the request and the
        // ApiCallback are built from it.
        if (getContext() == null) {
            return;
        }

        ApiClient.getInstance().get(getContext(), "/user/isGetUserRed", "", new ApiCallback(getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {
                GetIsRedEnvelopesBeen been = JSON.parseObject(body, GetIsRedEnvelopesBeen.class);
                // The popup appears only when the server reports the envelope as not yet taken,
                // 1500 ms after the response. Touching outside does not close it, but back does.
                if (!(been.isGet())) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetRedEnvelopesPop bottomDialog = (GetRedEnvelopesPop) new XPopup.Builder(mContext)
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(true)
                                    .asCustom(new GetRedEnvelopesPop(mContext));

                            bottomDialog.show();

                        }
                    }, 1500);
                }
            }
        });
    }


    @Override
    public void refreshDaTingTaskBanner() {
        // Reached from the TaskAllFragment pages that were given this fragment through
        // setRefreshBanner in initView.
        getBannerList();
    }

}
