/*
 * Shows a vertical list of menu entries and opens whatever each entry points to.
 * FindMenusPresenter is asked for the menus once the list is set up, and the result comes back
 * through getFindMenusData, which fills FindAdapter. A tap reads the entry's fields, turning a
 * missing jump type or id into 0, and initJumpType picks a target from them: an in-app screen, a
 * web page, another app, or a route chosen by type.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.AC_ContainFG;
import com.brivania.help_cat.activity.RankingListActivity;
import com.brivania.help_cat.activity.SignInActivity;
import com.brivania.help_cat.activity.invitation.ApprenticeRankingActivity;
import com.brivania.help_cat.activity.task.AC_JobBrandList;
import com.brivania.help_cat.activity.use.EveryDayClockInActivity;
import com.brivania.help_cat.activity.use.EveryDayTaskActivity;
import com.brivania.help_cat.activity.use.MemberCenterNewActivity;
import com.brivania.help_cat.activity.use.NewbieTask2Activity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.adpater.FindAdapter;
import com.brivania.help_cat.base.BaseLazyMvpFragment;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.bus.SignIntentHallBus;
import com.brivania.help_cat.model.json.FindMenusBeen;
import com.brivania.help_cat.model.json.FindMenusDataBeen;
import com.brivania.help_cat.presenter.FindMenusPresenter;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.view.FindMenusView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;

public class FindFragment extends BaseLazyMvpFragment<FindMenusView, FindMenusPresenter> implements FindMenusView {
    private RecyclerView rvList;
    private FindAdapter findAdapter;

    @Override
    public void getFindMenusData(@NonNull FindMenusDataBeen been) {
        List<FindMenusBeen> menus = been.getFindMenus();
        if (menus != null) {
            findAdapter.setNewData(menus);
        }
    }

    @Override
    protected FindMenusPresenter createPresenter() {
        return new FindMenusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void getLazyLoadData() {

    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, before this fragment's own views are wired.
        super.initView(view);
        rvList = view.findViewById(R.id.rvList);

        findAdapter = new FindAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rvList.setLayoutManager(manager);
        rvList.setAdapter(findAdapter);

        // Loading starts only after the adapter is attached, so getFindMenusData has an adapter to
        // fill.
        mPresent.loadFindMenus();

        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The entry is taken from the adapter data at the tapped position; a null entry is
                // ignored.
                FindMenusBeen item = (FindMenusBeen) adapter.getData().get(position);
                if (item != null) {
                    // A null jump type becomes 0, which falls to the default branch of
                    // initJumpType and routes by type instead of url.
                    int jumpType = (item.getJumpType() == null ? 0 : (item.getJumpType()));//跳转类型：1:应用内2:网页web3:应用外
                    String url = (item.getUrl());
                    String name = (item.getName());
                    String desc = (item.getDesc());
                    String type = (item.getType());//路由、接口请求参数
                    // A null id becomes 0; the id is used only by the type "100" route.
                    int id = (item.getId() == null ? 0 : (item.getId()));

                    initJumpType(jumpType, url, name, desc, type, id);
                }

            }

        });
    }

    /**
     * Routes a tapped entry. Jump type 1 matches url exactly against known in-app routes, and an
     * unknown route does nothing. Type 2 opens url in AC_Web, type 3 hands url to another
     * app, and any other value routes by type.
     */
    private void initJumpType(int jumpType, String url, String name, String desc, String type, int id) {

        //1:应用内2:网页web3:应用外
        switch (jumpType) {
            case 1://1:应用内

                // A null url is switched as "", because switching on a null String throws
                // NullPointerException. An empty url matches no case, so nothing opens.
                switch (url == null ? "" : url) {
                    case "/UserCenter/MemberCenterActivity": //会员中心
                        getActivity().startActivity(new Intent(getContext(), MemberCenterNewActivity.class));
                        break;
                    case "/Invitation/ApprenticeRankingActivity"://徒弟排行
                        getActivity().startActivity(new Intent(getContext(), ApprenticeRankingActivity.class));

                        break;
                    case "/UserCenter/NewbieTaskActivity"://新手任务
                        getActivity().startActivity(new Intent(getContext(), NewbieTask2Activity.class));

                        break;
                    case "/UserCenter/PersonalCenter": //个人主页
                        // Opens the personal center through ARouter, passing the stored user's id
                        // as the UserID string.
                        UserInfoModel userInfo = SessionUtils.getUserInfo2();
                        ARouter.getInstance().build("/UserCenter/PersonalCenter")
                                .withString("UserID", userInfo.getId() + "")
                                .navigation();
                        break;
                    case "/UserCenter/EveryDayTaskActivity": //每日任务

                        getActivity().startActivity(new Intent(getContext(), EveryDayTaskActivity.class));

                        break;
                    case "/UserCenter/EveryDayClockInActivity": //每日打卡

                        getActivity().startActivity(new Intent(getContext(), EveryDayClockInActivity.class));

                        break;
                    case "/UserCenter/Dividend": //分红机制

                        getActivity().startActivity(new Intent(getContext(), AC_ContainFG.class));

                        break;
                    case "/HomePage/InvitationActivity": //推广
                        // Posts SignIntentHallBus(2) on the default EventBus instead of starting a
                        // screen; its subscribers decide what to show.
                        EventBus.getDefault().post(new SignIntentHallBus(2));

                        break;
                    case "/PageSignIn/SignIn": //签到

                        Intent intent = new Intent(getContext(), SignInActivity.class);
                        getActivity().startActivity(intent);

                        break;
                    case "/Ranking/RankingListActivity"://排行榜
                        getActivity().startActivity(new Intent(getContext(), RankingListActivity.class));
                        break;
                    default:

                        break;
                }
                break;
            case 2://2:网页
                // An empty or null url ends the method without opening anything.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // The entry's name and type are passed along as WebTitle and WebType.
                Intent intent = new Intent(getActivity(), AC_Web.class);
                intent.putExtra("url", url);
                intent.putExtra("WebTitle", name);
                intent.putExtra("WebType", type);
                getContext().startActivity(intent);
                break;
            case 3://3:应用外
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                Intent intent2 = new Intent();
                // ACTION_VIEW with the parsed url lets the system choose an app to handle it; this
                // startActivity is called on the fragment, not on the context.
                intent2.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent2.setData(content_url);
                startActivity(intent2);
                break;
            default:

                // A null type is switched as "", and only "100" acts: it opens AC_JobBrandList
                // with the entry id as the int extra "id" (0 when the id was missing).
                switch (type == null ? "" : type) {//路由、接口请求参数
                    case "100"://工作品牌
                        Intent intentjob = new Intent(requireContext(), AC_JobBrandList.class);
                        intentjob.putExtra("id", id);

                        startActivity(intentjob);

                        break;
                    default:
                        break;
                }

                break;
        }

    }


}
