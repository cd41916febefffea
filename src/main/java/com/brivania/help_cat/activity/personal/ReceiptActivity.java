/*
 * A screen with tabs that pages through five FG_MyGet fragments, each given a different status
 * value. initViews looks up the tab strip and the pager. initData then builds titles and fragments
 * in matching order, wraps them in a TitledFragmentAdapter and links the tabs to the pager.
 * initData uses both views, so initViews must already have run.
 */
package com.brivania.help_cat.activity.personal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.TitledFragmentAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.fragment.personal.FG_MyGet;
import com.brivania.help_cat.presenter.personal.PersonalStubPresenter;
import com.brivania.help_cat.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import app.evaluate.PersonalStubView;

public class ReceiptActivity extends BaseBackActivity<PersonalStubView, PersonalStubPresenter> {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TitledFragmentAdapter adapter;

    // status passed to the fragment of each tab, in tab order
    private int[] statuses = { -1, 1, 2, 3, 6};

    /**
     * The loop runs over titles.size(), so statuses needs at least that many entries. Tab i gets
     * statuses[i]: for example "全部" gets -1 and "已完成" gets 6.
     */
    private void initFragments() {
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", statuses[i]);
            Fragment fragment = new FG_MyGet();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

    }

    /**
     * Titles must be added before initFragments, which loops over them. A second call would append
     * five more titles and index past the end of statuses.
     */
    private void initTitles() {
        titles.add("全部");
        titles.add("待提交");
        titles.add("审核中");
        titles.add("不合格");
        titles.add("已完成");
        initFragments();
    }

    @Override
    protected PersonalStubPresenter createPresenter() {
        return new PersonalStubPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The status bar colour is set here, each time the base class asks for the layout id.
        setStatusBarColor2(R.color.white);
        return R.layout.activity_receipt_task;
    }

    @Override
    public void initData() {
        super.initData();
        initTitles();

        adapter = new TitledFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        //TabLayout
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabIndicatorFullWidth(false);
        // Tabs are built from the pager's adapter, so setAdapter has to come first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("我的接单");
        tabLayout = (TabLayout) findViewById(R.id.tabPage);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp);
    }
}
