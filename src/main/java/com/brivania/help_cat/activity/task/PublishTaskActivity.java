/*
 * A screen for managing published tasks: a back button, an add-task row, and three tabs of
 * FG_MyRelease fragments given status 1, 2 and 3. The @BindView fields are filled by
 * PublishTaskActivity_ViewBinding, so they are null until binding has run and initViews can use
 * them. Clicks on the add-task row go to a PublishTaskController. showToastMsg lets the view
 * interface show presenter messages as toasts.
 */
package com.brivania.help_cat.activity.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.TitledFragmentAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.controler.PublishTaskController;
import com.brivania.help_cat.fragment.FG_MyRelease;
import com.brivania.help_cat.presenter.fragment_public_task.PublicTaskStubPresenter;

import java.util.ArrayList;
import java.util.List;

import job.PublishTaskView;

public class PublishTaskActivity extends ImMvpActivity<PublishTaskView, PublicTaskStubPresenter> implements PublishTaskView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tabPage)
    TabLayout tabPage;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.llAddTask)
    LinearLayout llAddTask;
    private TitledFragmentAdapter adapter;
    /**
     * Parallel with titles: the fragment at index i is the page for the title at index i.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;
    private PublishTaskController addTaskListener;

    /**
     * The add order sets the tab order: status 1 on the first tab, 2 on the second and 3 on the
     * third, matching the title order in initViews.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        Fragment published = new FG_MyRelease();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        published.setArguments(bundle1);
        Fragment check = new FG_MyRelease();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        check.setArguments(bundle2);
        Fragment unPublish = new FG_MyRelease();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        unPublish.setArguments(bundle3);
        fragments.add(published);
        fragments.add(check);
        fragments.add(unPublish);
    }

    @Override
    protected PublicTaskStubPresenter createPresenter() {
        return new PublicTaskStubPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_task;
    }

    /**
     * Only iv_back is bound to this method, and it closes the screen. Any other id falls through
     * the default branch and does nothing.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        // The controller also acts as the add-task row's click listener, set further down.
        addTaskListener = new PublishTaskController(context);
        tvTitle.setText("发布管理");
        titles = new ArrayList<>();
        titles.add("已上架");
        titles.add("待审核");
        titles.add("已下架");
        initFragments();
        // The adapter pairs titles and fragments by index, so both lists must be built, in the
        // same order, before this line.
        adapter = new TitledFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        vp.setAdapter(adapter);
        tabPage.setTabGravity(TabLayout.GRAVITY_FILL);
        tabPage.setTabMode(TabLayout.MODE_FIXED);
        tabPage.setTabIndicatorFullWidth(false);

        // Runs after setAdapter so the tabs can be filled from the adapter.
        tabPage.setupWithViewPager(vp);
        llAddTask.setOnClickListener(addTaskListener);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Hands the message to the base class's toast helper.
     */
    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }
}
