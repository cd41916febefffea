/*
 * Hosts two FansAttentionFragment pages in a ViewPager tied to a TabLayout. Each fragment gets its
 * list type through the "FansAttentionType" argument, "1" for the first page and "2" for the
 * second, so page order fixes which tab shows which list. The activity loads no data of its own;
 * setTitleCounts lets the pages rename the two tabs.
 */
package com.brivania.help_cat.activity.personal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivania.help_cat.adpater.FragmentListAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.fragment.personal.FansAttentionFragment;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;
import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝关注: the people I follow (FansAttentionType "1") and my fans ("2"), one
 * FansAttentionFragment each.
 */
public class FansAttentionActivity extends BaseBackActivity<NoticeView, EmptyPresenter> implements NoticeView {
    private TabLayout tabLayout;

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_attention;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("粉丝关注");
        List<Fragment> fragments = new ArrayList<>();
        // Order matters: index 0 becomes the first tab and index 1 the second, matching the
        // arguments of setTitleCounts.
        for (String type : new String[]{"1", "2"}) {
            Bundle bundle = new Bundle();
            bundle.putString("FansAttentionType", type);
            Fragment fragment = new FansAttentionFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds the tabs from the adapter, so both tabs exist before
        // setTitleCounts reaches them by index.
        tabLayout.setupWithViewPager(viewPager);
        // Plain names until a count arrives.
        setTitleCounts("关注", "粉丝");
    }

    /**
     * Tab titles with the counts the follows list reports.
     */
    public void setTitleCounts(String follows, String fans) {
        // Indexes 0 and 1 exist only after setupWithViewPager has run in initViews.
        tabLayout.getTabAt(0).setText(follows);
        tabLayout.getTabAt(1).setText(fans);
    }
}
