/*
 * Shows two tabs of tasks by review speed, each a SecondTrialZoneTaskFragment told its kind
 * through the FastType argument. The tab strip and pager are bound once in initViews, and
 * EmptyPresenter does no loading here.
 */
package com.brivania.help_cat.activity.task;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.TitledFragmentAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.fragment.SecondTrialZoneTaskFragment;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 秒审专区: tasks reviewed within 15 minutes (FastType 1) or 30 minutes (FastType 2), one tab each.
 */
public class SecondTrialZoneActivity extends ImMvpActivity<NoticeView, EmptyPresenter> implements NoticeView {

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_trial_zone;
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Titles are paired with fragments by index, so this order must match FastType 1 and then
        // 2.
        List<String> titles = Arrays.asList(getString(R.string.second_trial_15), getString(R.string.second_trial_30));
        List<Fragment> fragments = new ArrayList<>();
        for (int fastType = 1; fastType <= 2; fastType++) {
            Fragment fragment = new SecondTrialZoneTaskFragment();
            Bundle args = new Bundle();
            // The fragment reads its kind from this argument, so each page gets its own Bundle.
            args.putInt("FastType", fastType);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager vp = findViewById(R.id.vp_second_trial);
        vp.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        TabLayout tabs = findViewById(R.id.tab_second_trial);
        // setupWithViewPager takes the tab labels from the adapter's page titles, so the titles
        // list fixes what each tab says.
        tabs.setupWithViewPager(vp);
    }
}
