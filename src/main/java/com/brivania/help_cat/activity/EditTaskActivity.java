/*
 * Runs a multi-page screen for publishing or editing a task, and its pages are built only after
 * the presenter reports the tab titles. Three titles give a type page, a project detail page and a
 * step page; any other non-empty count gives the type page plus one job page. A single
 * SaveTaskBeen held in saveTask collects the form: validatePage and validateStepsPage copy
 * fragment values into it, getTaskDetailData copies server data into it in edit mode, and for a
 * new task the type selection of a stored draft is applied to it. Page moves, preview and submit
 * all go through the same validators, which return true to stop the action. A successful save
 * shows a dialog that posts a bus event and leaves, while a new, unsaved full task is written as a
 * Realm draft on pause.
 */
package com.brivania.help_cat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.adpater.TitledFragmentAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.controler.SelectController;
import com.brivania.help_cat.fragment.public_task.FG_PublicJob;
import com.brivania.help_cat.fragment.public_task.PublicTaskChoiceTypeFragment;
import com.brivania.help_cat.fragment.public_task.PublicTaskFinishStepFragment;
import com.brivania.help_cat.fragment.public_task.PublicTaskProjectDetailFragment;
import com.brivania.help_cat.model.PublishTabsData;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskDetailDataBeen;
import com.brivania.help_cat.model.TaskDetailStepBeen;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.bus.TaskPublishManageBus;
import com.brivania.help_cat.model.bus.TaskPublishResultBus;
import com.brivania.help_cat.presenter.TaskPublishPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.view.TaskDetailView2;
import com.brivania.help_cat.widget.NoScrollViewPager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑发布任务
 */
public class EditTaskActivity extends ImMvpActivity<TaskDetailView2, TaskPublishPresenter> implements TaskDetailView2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.butCleanDate)
    Button butCleanDate;

    @BindView(R.id.tabPage)
    TabLayout tabPage;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.butNext)
    Button butNext;

    /**
     * Pages in display order. Index 0 holds the type choice page, index 1 the detail or job page,
     * and for a full task index 2 the step page. Validators, the page listener and the submit path
     * all use these fixed indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Titles that match fragments index by index, taken from the presenter's tab list in
     * setupPages.
     */
    private List<String> tabTitles = new ArrayList<>();

    private TitledFragmentAdapter pagerAdapter;

    private String taskId;

    private Realm realm;

    /**
     * Index of the last page accepted by onPageSelected. It is set only after that page passes its
     * checks, so the next button and preview act on an accepted page.
     */
    private int currentPage;

    private boolean isModify;

    private SelectController taskController;

    /**
     * Starts true and is recomputed from the tab count in showPublishTabs. Until that happens,
     * saveDraft copies and stores nothing.
     */
    private boolean isSimpleTask = true;

    /**
     * The shared form state, created in initData. Several setters below use it without a null
     * check, so they assume initData has already run.
     */
    private SaveTaskBeen saveTask;

    //是否是重新发布任务
    private boolean isAgainPublish;

    //审核失败原因
    private String examineFailReason = "";

    //任务单价
    private double singlePrice = 0;

    //任务已经完成的单数
    private int finishCount = 0;

    /**
     * Set through setServiceFreeType and forwarded unchanged to the detail fragment together with
     * serviceFreeValue.
     */
    private int serviceFreeType;

    /**
     * Besides going to the detail page, this is the window in minutes that validatePage passes to
     * DateUtil.isWithinMinutesFromNow for the listing time, and the error message names the same
     * number.
     */
    private int serviceFreeValue = 3; //默认手续费时间是3分钟

    /**
     * Becomes true after a successful save, so that onPause does not store a draft of a task that
     * was already submitted.
     */
    private boolean saved = false;

    /**
     * Copies the current values of the detail page (index 1) and step page (index 2) into saveTask
     * with validate set to false, then stores the result through UserUtils using the Realm opened
     * in initViews. For a simple task the loop copies nothing and the store is skipped.
     */
    private void saveDraft() {
        for (int i = 0; i < fragments.size(); i++) {
            if (!isSimpleTask) {
                if (i == 1) {
                    validatePage(i, false);
                }
                if (i == 2) {
                    validateStepsPage(i, false);
                }
            }
        }
        if (saveTask == null) {
            return;
        }
        if (!isSimpleTask) {
            //保存草稿
            UserUtils.saveOrUpdatePublishTask(saveTask, realm);
        }
    }

    /**
     * 选择类型后才能进行后续的操作
     * 校验发布选项是否填写
     *
     * @param i        页面索引
     * @param validate 是否验证
     */
    private boolean validatePage(int i, boolean validate) {
        // A null list counts as a failure (true), while an index past the end counts as passing
        // (false).
        if (fragments == null) {
            return true;
        }
        if (fragments.size() <= i) {
            return false;
        }
        Fragment fragment = fragments.get(i);
        // Any page other than the detail page passes without checks, so a call with index 0 or
        // with the step page's index just returns false.
        if (fragment instanceof PublicTaskProjectDetailFragment) {
            PublicTaskProjectDetailFragment fragment2 = (PublicTaskProjectDetailFragment) fragment;

            // Pushes the current fee type and value into the fragment before its fields are read.
            fragment2.setServiceFree(serviceFreeType, serviceFreeValue);

            String projectName = fragment2.getProjectName();
            // When validate is false these empty checks fall through, and the empty values are
            // still copied into saveTask below. When it is true, the first missing field shows a
            // message and returns true.
            if (TextUtils.isEmpty(projectName)) {
                if (validate) {
                    showToast("请填写项目名称");
                    return true;
                }
            }
            String title = fragment2.getProjectTitle();
            if (TextUtils.isEmpty(title)) {
                if (validate) {
                    showToast("请填写项目标题");
                    return true;
                }
            }
            String remarks = fragment2.getRemarks();
            if (TextUtils.isEmpty(remarks)) {
                if (validate) {
                    showToast("请填写任务说明");
                    return true;
                }
            }

            String taskingTime = fragment2.getTaskingTime();
            String examineTime = fragment2.getExamineTime();
            String taskingLimit = fragment2.getTaskingLimit();

            String siglePrice = fragment2.getSiglePrice();
            if (TextUtils.isEmpty(siglePrice)) {
                if (validate) {
                    showToast("请填写任务单价");
                    return true;
                }
            }
            String totalCount = fragment2.getTotalCount();
            String sigalPrice = fragment2.getSiglePrice();
            String upTimingDate = fragment2.getUpTimingDate();

            // The remaining checks run only when validating: the count and price must be present,
            // the price must not be below saveTask's minimum, and the count must parse and not be
            // below the minimum publish count. For example, with lessAccount 0.5 a price of "0.3"
            // is rejected, and a count of "abc" is caught as NumberFormatException and reported as
            // missing.
            if (validate) {
                if (TextUtils.isEmpty(totalCount)) {
                    showToast("请填写任务数量");
                    return true;
                }

                if (TextUtils.isEmpty(sigalPrice)) {
                    showToast("请填写任务单价");
                    return true;
                }
                if (saveTask != null) {
                    double lessAccount = saveTask.getLessAccount();
                    if (Double.parseDouble(sigalPrice) < lessAccount) {
                        showToast("任务单价不能小于" + lessAccount);
                        return true;
                    }
                    int lessPublishCount = saveTask.getLessPublishCount();
                    int count;
                    try {
                        count = Integer.parseInt(totalCount);
                    } catch (NumberFormatException e) {
                        showToast("请填写任务数量");
                        return true;
                    }
                    if (count < lessPublishCount) {
                        showToast("任务数量不能小于" + lessPublishCount + "单");
                        return true;
                    }
                }

                // If the fragment's timed listing option is on, a listing date is required.
                if (fragment2.isUpperShelfTime()) {
                    if (TextUtils.isEmpty(upTimingDate)) {
                        showToast("请选择上架时间");
                        return true;
                    }
                }

                // Any listing date that is given, whether or not the timed option is on, is
                // checked against serviceFreeValue minutes from now.
                if (!TextUtils.isEmpty(upTimingDate)) {
                    if (DateUtil.isWithinMinutesFromNow(upTimingDate, serviceFreeValue)) {
                        showToast("上架时间与当前时间差须大于" + serviceFreeValue + "分钟");
                        return true;
                    }
                }
            }

            String supplementaryNotesDes = fragment2.getSupplementaryNotesDes();

            // Copies every value read above into saveTask. With validate true this is reached only
            // after all checks pass; with false it is always reached.
            setProjectName(projectName);
            setTitle(title);
            setRemarks(remarks);
            setTaskingTime(taskingTime);
            setExamineTime(examineTime);
            setTaskingLimit(taskingLimit);
            setSiglePrice(siglePrice);
            setTotalCount(totalCount);
            setUpTimingDate(upTimingDate);
            setExamineDesc(supplementaryNotesDes);
        }
        return false;
    }

    /**
     * 验证第三页
     */
    private boolean validateStepsPage(int i, boolean validate) {
        // Returns true to block the action. i must be a valid index into fragments, because get is
        // called on it directly; a page that is not the step page passes.
        Fragment fragment = fragments.get(i);
        if (fragment instanceof PublicTaskFinishStepFragment) {
            if (saveTask == null) {
                return true;
            }
            PublicTaskFinishStepFragment finishStepFragment = (PublicTaskFinishStepFragment) fragment;
            // The fragment's step list replaces saveTask's steps before any check runs, so the
            // edited steps stay stored even when a check then fails.
            RealmList<SaveTaskStepBeen> beanList = finishStepFragment.getSaveTaskStepBeenList();
            setSteps(beanList);
            if (validate) {
                boolean hasTag = false;
                // The first check passes only if some step has type 6; steps of type 3 or 5 alone
                // do not satisfy it. For example, types [1, 6] pass both checks, [6] fails the
                // two-step minimum, and [3, 5, 1] fails the type check.
                for (SaveTaskStepBeen beenList : saveTask.getSteps()) {
                    int type = beenList.getType();
                    if (type == 3
                            || type == 5
                            || type == 6) {

                        if (type == 6) {
                            hasTag = true;
                            break;
                        }
                    }
                }

                if (!hasTag) {
                    showToast("至少添加1个验证图步骤");
                    return true;
                }
                if (saveTask != null) {
                    if (saveTask.getSteps().size() < 2) {
                        showToast("请至少添加2个步骤");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 按标签数量创建页面
     * taskList = data.tabs
     */
    private void setupPages(ArrayList<String> taskList) {
        //第一页
        Fragment fragment1 = new PublicTaskChoiceTypeFragment();
        // The type page receives the task id under the key "TaskId".
        Bundle bundle = new Bundle();
        bundle.putString("TaskId", taskId);
        fragment1.setArguments(bundle);
        fragments.add(fragment1);
        // taskList must hold at least two titles, and three for a full task, or get throws.
        tabTitles.add(taskList.get(0));

        // A simple task hides the tab strip and uses the job page as its second and last page.
        if (isSimpleTask) {
            tabPage.setVisibility(View.GONE);
            fragments.add(new FG_PublicJob());
            tabTitles.add(taskList.get(1));
        } else {
            fragments.add(new PublicTaskProjectDetailFragment());
            fragments.add(new PublicTaskFinishStepFragment());

            tabTitles.add(taskList.get(1));
            tabTitles.add(taskList.get(2));
        }

        // Preview is offered from the start only when editing a full task; for a new task it
        // appears once the last page is reached.
        if (isModify && !isSimpleTask) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        tabPage.setTabMode(TabLayout.MODE_FIXED);
        tabPage.setTabIndicatorFullWidth(false);
        viewPager.setAdapter(pagerAdapter);
        tabPage.setupWithViewPager(viewPager);
        viewPager.setNoScroll(true);
        // Keeps every page alive off screen, so each fragment keeps its entered values while the
        // user moves between pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Entering any page after the first needs a type id. Without one the pager steps
                // back one page, which fires this listener again for that page.
                if (i != 0) {
                    if (TextUtils.isEmpty(saveTask.getTypeId())) {
                        showToast("请选择项目类型");
                        viewPager.setCurrentItem(i - 1);
                        return;
                    }
                }

                // Before the detail page is shown, it receives the fee settings and saveTask's
                // minimum price and count.
                if (i == 1) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof PublicTaskProjectDetailFragment) {
                        PublicTaskProjectDetailFragment fragment2 = (PublicTaskProjectDetailFragment) fragment;
                        fragment2.setServiceFree(serviceFreeType, serviceFreeValue);
                        if (saveTask != null) {
                            fragment2.setLessAccountAndPublishCount(saveTask.getLessAccount(), saveTask.getLessPublishCount());
                        }
                    }
                }

                // Pages after index 1 need a device type and a passing previous page. For i = 2
                // this runs validatePage(1, true), and a failure moves back to page 1.
                if (i > 1) {

                    if (saveTask != null) {
                        if (TextUtils.isEmpty(saveTask.getOsType())) {
                            showToast("请选择设备类型");
                            viewPager.setCurrentItem(i - 1);
                            return;
                        }
                    }

                    if (validatePage(i - 1, true)) {
                        viewPager.setCurrentItem(i - 1);
                        return;
                    }
                }
                // currentPage changes only here, after every check above has passed.
                currentPage = i;
                //最后一页
                if (i == fragments.size() - 1) {
                    if (isAgainPublish) {
                        butNext.setText("重新发布");
                    } else {
                        butNext.setText("提交");
                    }
                    if (!isSimpleTask) {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isModify && !isSimpleTask) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    butNext.setText("下一步");

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setCleanDateHidden(boolean isHidden) {
        if (isHidden) {
            if (butCleanDate != null) {
                butCleanDate.setVisibility(View.GONE);
            }
        } else {
            if (butCleanDate != null) {
                butCleanDate.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openRechargeWeb() {
        Intent intent = new Intent(this, AC_Web.class);

        // Reads the wallet URL from the "newxzk" SPUtils store and passes it to AC_Web under the
        // "url" extra.
        String url = SPUtils.getInstance("newxzk").getString("SP_KEY_WALLET");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Clears the stored draft, then resets each page's inputs, hides the clear button and returns
     * to the first page.
     */
    private void resetTaskForm() {
        UserUtils.clearSaveTask();
        cleanFragments();
    }

    private void submitModifiedTask() {
        // An edit is submitted with the current task id.
        presenter.saveTask(saveTask, taskId);
    }

    private void submitNewTask() {
        // New and republished tasks are submitted with an empty id.
        presenter.saveTask(saveTask, "");
    }

    private void finishAfterPublish() {
        // Posts the manage event before the screen is closed.
        EventBus.getDefault().post(new TaskPublishManageBus());
        onBackPressed();
    }

    private void loadDraftTask() {
        // Only the draft's type selection, minimums and mode flags reach the choice page through
        // applyTaskBean; the draft's other fields are not copied here.
        SaveTaskBeen taskBeen = UserUtils.getSaveTask();
        Log.e("dev --------------->", "initView: taskBeen = " + taskBeen);
        applyTaskBean(taskBeen);

    }

    private void cleanFragments() {
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Each page type has its own reset method; pages of other types are left as they are.
            if (fragment instanceof PublicTaskChoiceTypeFragment) {
                PublicTaskChoiceTypeFragment fragment1 = (PublicTaskChoiceTypeFragment) fragment;
                fragment1.cleanAfterRefreshType();
            }

            if (fragment instanceof PublicTaskProjectDetailFragment) {
                PublicTaskProjectDetailFragment fragment1 = (PublicTaskProjectDetailFragment) fragment;
                fragment1.cleanAfterProjectBaseInfo();
            }

            if (fragment instanceof PublicTaskFinishStepFragment) {
                PublicTaskFinishStepFragment fragment1 = (PublicTaskFinishStepFragment) fragment;
                fragment1.cleanTaskStepList();
            }
        }
        setCleanDateHidden(true);
        viewPager.setCurrentItem(0);
    }

    private void applyTaskBean(SaveTaskBeen taskBeen) {
        // A bean with a type id fills the choice page and copies the type id into saveTask. The
        // clear button shows only for a plain new task, not for an edit or a republish. A null
        // bean, or one without a type id, hides the button and resets the minimums and type id.
        if (taskBeen != null) {
            if (!TextUtils.isEmpty(taskBeen.getTypeId())) {
                fillChoicePage(currentPage, taskBeen);

                saveTask.setTypeId(taskBeen.getTypeId());
                if (isModify || isAgainPublish) {
                    setCleanDateHidden(true);
                } else {
                    setCleanDateHidden(false);
                }
            } else {
                setCleanDateHidden(true);
                fillChoicePage(currentPage, null);
            }
        } else {
            setCleanDateHidden(true);
            fillChoicePage(currentPage, null);
        }
    }

    private void showPublishResult(String s) {
        // Passes finishAfterPublish to the tip dialog as its callback.
        DialogUtils2.showTipDialog(context, s, this::finishAfterPublish);
    }

    private void fillChoicePage(int currentPage, SaveTaskBeen taskBeen) {
        if (fragments == null) {
            return;
        }
        // A null bean sets saveTask's minimums to 0 and clears its type id through setTypeId(-1).
        if (taskBeen == null) {
            setLessPublishCount(0);
            setLessAccount(0);
            setTypeId(-1);
            return;
        }
        // The first bound check reads the field this.currentPage, while the lookup below uses the
        // parameter.
        if (fragments.size() < this.currentPage) {
            return;
        }
        if (fragments.size() > currentPage) {
            Fragment taskBaseActivity = fragments.get(currentPage);

            // Only the choice page, which is at index 0, takes the bean's type, minimums and mode
            // flags, so this applies only when the given index is 0.
            if (taskBaseActivity instanceof PublicTaskChoiceTypeFragment) {
                PublicTaskChoiceTypeFragment activity = (PublicTaskChoiceTypeFragment) taskBaseActivity;
                activity.setPublishTaskChoiceType(taskBeen.getTypeId());
                activity.setLessAccount(taskBeen.getLessAccount());
                activity.setLessPublishCount(taskBeen.getLessPublishCount());
                activity.setModify(taskBeen.isModify());
                activity.setAgainPublish(taskBeen.isAgainPublish());
            }
        }
    }

    public void setServiceFreeType(int available) {
        this.serviceFreeType = available;
    }


    /**
     * 显示顶部的tab标题
     *
     * @param data
     */
    @Override
    public void showPublishTabs(PublishTabsData data) {

        // An empty tab list leaves the screen without pages. Exactly three tabs select the full
        // flow; any other count selects the simple flow.
        if (!data.getTabs().isEmpty()) {
            isSimpleTask = data.getTabs().size() != 3;
            setupPages(data.getTabs());

            //不是编辑模式
            if (!isModify) {
                //初始化草稿数据
                loadDraftTask();
            }
        }
    }

    @Override
    protected TaskPublishPresenter createPresenter() {
        return new TaskPublishPresenter();
    }

    public String getExamineFailReason() {
        return examineFailReason;
    }

    /**
     * Writes straight into saveTask. Like setTitle, setRemarks, setSteps and the other unguarded
     * setters, it needs saveTask to exist.
     */
    public void setExamineDesc(String supplementaryNotesDes) {
        saveTask.setExamineDesc(supplementaryNotesDes);
    }

    @Override
    public void showRequestError(Response<String> response) {
        showError(response.code());
    }

    public void setExamineTime(String examineTime) {
        saveTask.setExamineTime(examineTime);
    }

    public void setLessAccount(double lessAccount) {
        if (saveTask == null) {
            return;
        }
        saveTask.setLessAccount(lessAccount);
    }

    public void setOsType(String view) {
        if (saveTask == null) {
            return;
        }
        // Labels map to codes: Apple gives "2", Android gives "1", and unlimited, empty or all
        // give "0". Any other label keeps the default "0". A null label throws, as a switch on a
        // null String does.
        String value = "0";

        switch (view) {
            case "苹果":
                value = "2";
                break;
            case "安卓":
                value = "1";
                break;
            case "不限":
            case "":
            case "全部":
                value = "0";
                break;
        }
        saveTask.setOsType(value);
    }


    /**
     * 是否需要充值
     */
    @Override
    public void getIsNeedRecharge(boolean result) {
        // The dialog appears only when the result is true, and its action opens the recharge web
        // page.
        if (result) {
            DialogUtils2.showRechargeDialog(getContext(), "任务余额不足，请先充值", () -> {
                //跳转充值页面
                openRechargeWeb();
            });
        }
    }

    /**
     * 保存任务是否成功
     */
    @Override
    public void getSaveTaskSuccess(boolean result) {
        if (result) {
            // The flag is set before the dialog is shown, so a pause while the dialog is open does
            // not store a draft.
            saved = true;
            if (isAgainPublish) {
                showPublishResult("重新发布任务申请成功！");
            } else {
                showPublishResult("发布任务申请成功！");
            }
        }
    }

    @Override
    public void getTaskDetailData(TaskDetailBeen taskDetailBeen) {

        // Reuses the bean created in initData, or creates one if it is still null. Null data
        // returns before any field is copied.
        if (saveTask == null) {
            saveTask = new SaveTaskBeen();
        }

        TaskDetailDataBeen data = taskDetailBeen.getData();
        if (data == null) {
            return;
        }

        saveTask.setTitle(data.getTaskTitle());
        saveTask.setProjectName(data.getProjectName());
        tvTitle.setText("编辑任务");

        saveTask.setCanUpdateType(data.isCanUpdateType());
        // The mode flags are copied into the bean so that fillChoicePage can pass them on to the
        // choice page.
        saveTask.setModify(isModify);
        // The server's examine description overwrites the bean's value only when it is non-empty.
        if (!TextUtils.isEmpty(data.getExamineDesc())) {
            saveTask.setExamineDesc(data.getExamineDesc());
        }
        saveTask.setAgainPublish(isAgainPublish);

        saveTask.setRemarks(data.getRemarks());
        // The count and type id are stored as strings through concatenation with "".
        saveTask.setTotalCount("" + data.getTotalCount());
        saveTask.setSiglePrice(data.getSinglePrice());
        saveTask.setOsType(data.getOsType());
        saveTask.setExamineTime(data.getExamineTime());

        saveTask.setTaskingTime(data.getTaskingTime());
        saveTask.setTaskingLimit(data.getTaskingLimit());

        saveTask.setTypeId(data.getTypeId() + "");
        // A value of 0 means there is no listing time. Otherwise the value is formatted to minutes
        // and ":00" is appended to add the seconds.
        if (data.getUpTimingDate() != 0) {
            saveTask.setUpTimingDate(DateUtil.formatDateTimeMinutes(data.getUpTimingDate()) + ":00");
        }
        RealmList<SaveTaskStepBeen> list = new RealmList<>();

        int size = data.getSteps().size();
        for (int i = 0; i < size; i++) {
            SaveTaskStepBeen bean = new SaveTaskStepBeen();
            TaskDetailStepBeen taskBeen = data.getSteps().get(i);
            String type = taskBeen.getType();
            // An empty step type becomes 0; a non-numeric type makes parseInt throw
            // NumberFormatException. The final image URL is stored as the key URL.
            if (TextUtils.isEmpty(type)) {
                bean.setType(0);
            } else {
                bean.setType(Integer.parseInt(type));
            }
            bean.setUrl(taskBeen.getUrl());
            bean.setImgUrl(taskBeen.getImgUrl());
            bean.setImgUrlKeyUrl(taskBeen.getImgUrlFinal());
            bean.setExplain(taskBeen.getExplain());
            bean.setCollectInfo(taskBeen.getCollectInfo());
            bean.setSort(taskBeen.getSort());
            bean.setVal(taskBeen.getVal());
            list.add(bean);
        }
        saveTask.setSteps(list);

        //回填类型选择页
        applyTaskBean(saveTask);
        // After the type page, each page is filled from the same saveTask. If the pages are not
        // built yet, the list is empty and the loop does nothing.
        if (fragments == null) {
            return;
        }
        //各页面数据回填
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);

            if (fragment instanceof PublicTaskChoiceTypeFragment) {
                PublicTaskChoiceTypeFragment choiceFragment = (PublicTaskChoiceTypeFragment) fragment;
            }

            if (fragment instanceof PublicTaskProjectDetailFragment) {
                PublicTaskProjectDetailFragment detailFragment = (PublicTaskProjectDetailFragment) fragment;
                // The detail and step pages each take the whole bean and read their own fields
                // from it.
                detailFragment.setTaskProject(saveTask);
            }

            if (fragment instanceof PublicTaskFinishStepFragment) {
                PublicTaskFinishStepFragment stepFragment = (PublicTaskFinishStepFragment) fragment;
                stepFragment.setTaskFinish(saveTask);
            }
        }
    }

    public void setProjectName(String projectName) {
        if (saveTask == null) {
            return;
        }
        saveTask.setProjectName(projectName);
    }

    public void setTitle(String title) {
        saveTask.setTitle(title);
    }

    public void setLessPublishCount(int lessPublishCount) {
        if (saveTask == null) {
            return;
        }
        saveTask.setLessPublishCount(lessPublishCount);
    }

    public void setRemarks(String remarks) {
        saveTask.setRemarks(remarks);
    }

    public void setSteps(RealmList<SaveTaskStepBeen> beans) {
        saveTask.setSteps(beans);
    }

    @Subscribe
    public void message(TaskPublishResultBus bean) {
        // Any TaskPublishResultBus event that reaches this subscriber closes the screen.
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read only if it is present, so the field defaults remain when the
            // extra is missing.
            if (intent.hasExtra("TaskID")) {
                taskId = intent.getStringExtra("TaskID");

            }
            if (intent.hasExtra("IsTaskModify")) {
                isModify = intent.getBooleanExtra("IsTaskModify", false);
            }
            if (intent.hasExtra("IsAgainPublish")) {
                isAgainPublish = intent.getBooleanExtra("IsAgainPublish", false);
            }
            if (intent.hasExtra("ExamineFailReason")) {
                examineFailReason = intent.getStringExtra("ExamineFailReason");
            }

            if (intent.hasExtra("SinglePrice")) {
                singlePrice = intent.getDoubleExtra("SinglePrice", 0);
            }

            if (intent.hasExtra("FinishCount")) {
                finishCount = intent.getIntExtra("FinishCount", 0);
            }
        }
        if (isModify) {
            // In edit mode the presenter is asked for the task, and its reply is handled in
            // getTaskDetailData.
            presenter.prepareTask(taskId);
        }

        // saveTask is replaced with an empty bean after that request has been made.
        saveTask = new SaveTaskBeen();
        presenter.reset();
    }

    public void setSiglePrice(String siglePrice) {
        saveTask.setSiglePrice(siglePrice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_task;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // No draft is stored for edits, or after a successful save.
        if (!isModify && !saved) {
            saveDraft();
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the Realm instance opened in initViews and clears the field.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.butNext, R.id.tvRight, R.id.butCleanDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tvRight:
                // Preview always validates the detail page at index 1, but checks steps only when
                // currentPage holds the step page. The built request is attached to the preview
                // only in edit mode.
                if (validatePage(1, true)) {
                    return;
                }
                if (validateStepsPage(currentPage, true)) {
                    return;
                }

                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("isPreview", true);
                if (isModify) {
                    intent.putExtra("PreviewTaskData", presenter.buildSaveTaskRequest(saveTask, ""));
                }
                startActivity(intent);
                break;

            case R.id.butCleanDate:
                DialogUtils2.showFollowDialog(context, HtmlTextUtils.confirmClearPrompt, this::resetTaskForm);
                break;

            case R.id.butNext:
                //最后一页，点击提交
                if (currentPage == fragments.size() - 1) {
                    butNext.setText("提交");

                    // A full task is validated at index 1 and then at the step page before a
                    // confirmation dialog is shown.
                    if (!isSimpleTask) {
                        if (saveTask == null) {
                            return;
                        }
                        if (validatePage(1, true)) {
                            return;
                        }
                        if (validateStepsPage(currentPage, true)) {
                            return;
                        }
                        // A plain edit confirms with the edit prompt and keeps taskId. A republish
                        // or a new task shows the warning text and submits with an empty id.
                        if (isModify && !isAgainPublish) {
                            DialogUtils2.showFollowDialog(context, HtmlTextUtils.confirmEditPrompt, this::submitModifiedTask);
                        } else {
                            DialogUtils2.showFollowDialogWithText(context, HtmlTextUtils.warningMessage, 4, 24, this::submitNewTask);
                        }
                    } else {
                        // A simple task hands submission to the job page, which releases only if
                        // its own check passes.
                        if (fragments.get(1) instanceof FG_PublicJob) {
                            if (((FG_PublicJob) fragments.get(1)).checkRelease()){
                                ((FG_PublicJob) fragments.get(1)).releaseJob();
                            }
                        }
                    }
                } else {
                    // On earlier pages, the next button needs a type id and a passing current page
                    // before it advances.
                    if (saveTask == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(saveTask.getTypeId())) {
                        showToast("请选择项目类型");
                        return;
                    }
                    if (validatePage(currentPage, true)) {
                        return;
                    }
                    // Advancing fires onPageSelected, which runs its own checks and may move back
                    // again.
                    viewPager.setCurrentItem(currentPage + 1);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);

        if (isModify) {
            tvTitle.setText("编辑任务");
        } else {
            tvTitle.setText("发布任务");
        }

        tvRight.setText("预览");

        // The Realm opened here is used by saveDraft and closed in onDestroy.
        realm = Realm.getDefaultInstance();

        taskController = new SelectController(context);

    }

    public void setTypeId(int typeId) {
        if (saveTask == null) {
            return;
        }
        // -1 clears the type id to an empty string; any other value is stored as text, so 5
        // becomes "5".
        saveTask.setTypeId("" + typeId);
        if (typeId == -1) {
            saveTask.setTypeId("");
        }
    }

    public void setTaskingLimit(String taskingLimit) {
        saveTask.setTaskingLimit(taskingLimit);
    }

    public void setTaskingTime(String taskingTime) {
        saveTask.setTaskingTime(taskingTime);
    }

    public void setTotalCount(String totalCount) {
        saveTask.setTotalCount(totalCount);
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    //设置手续费默认时间
    public void setServiceFreeValue(int value) {
        // Changes both the value passed to the detail page and the window used to check the
        // listing time.
        serviceFreeValue = value;
    }


    public void setUpTimingDate(String timeDate) {
        saveTask.setUpTimingDate(timeDate);
    }
}
