/*
 * Lets the user pick a task type while editing a task. After the view is created it asks the
 * presenter for the type list. The callback getTaskTypeSuccess parses the JSON, splits the types
 * into a simple group (type 1) and a price group (any other type), and hands both groups to
 * TaskChoiceTypeAdapter. The chosen type's id, lessAccount and lessPublishCount are written into
 * the host EditTaskActivity, both for a preselected value and when the adapter reports a
 * selection. The modify, finish-count, again-publish and preselected-type setters must be called
 * before the response arrives, because getTaskTypeSuccess copies their values at that point.
 */
package com.brivania.help_cat.fragment.public_task;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.hzbangbang.hzb.R;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.adpater.TaskChoiceTypeAdapter;
import com.brivania.help_cat.base.BaseMvpFragment;
import com.brivania.help_cat.model.TaskTypesModel;
import com.brivania.help_cat.model.been.PublicTaskChoiceTypesBeen;
import com.brivania.help_cat.presenter.fragment_public_task.PublicTaskPresenter;
import com.brivania.help_cat.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import job.PublicTaskFinishStepView;

/**
 * @name 类型选择
 */
public class PublicTaskChoiceTypeFragment extends BaseMvpFragment<PublicTaskFinishStepView, PublicTaskPresenter>
        implements PublicTaskFinishStepView {
    @BindView(R.id.rvTaskChoiceType)
    RecyclerView rvTaskChoiceType;
    @BindView(R.id.llFragmentRv)
    LinearLayout llFragmentRv;
    @BindView(R.id.tvExamineFailReason)
    TextView tvExamineFailReason;
    private View inflate;
    private Unbinder unbinder;
    private boolean isModify = false;
    private int finishCount = 0;
    private String publishTaskChoiceTypeValue;
    private boolean isAgainPublish = false;
    /**
     * Empty by default, so the request is sent with "" when the arguments carry no "TaskId".
     */
    private String taskID = "";
    private List<PublicTaskChoiceTypesBeen> choiceTypesBeens;
    /**
     * Holds the full list from the last successful response, and setTypeDataBean indexes into it.
     * The two lists below hold the same objects split by type, so a choice flag set through one
     * list is seen through the other.
     */
    private List<TaskTypesModel.DataBean.TypesBean> types;
    private List<TaskTypesModel.DataBean.TypesBean> typesBeanListPrice;
    private List<TaskTypesModel.DataBean.TypesBean> typesBeanListSimple;
    private TaskChoiceTypeAdapter choiceTypeAdapter;
    private double lessAccount;
    private int lessPublishCount;


    private void initData() {
        llFragmentRv.setBackgroundColor(getActivity().getResources().getColor(R.color.f5));
        rvTaskChoiceType.setLayoutManager(new LinearLayoutManager(getContext()));
        choiceTypeAdapter = new TaskChoiceTypeAdapter();
        rvTaskChoiceType.setAdapter(choiceTypeAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("TaskId")) {
                taskID = bundle.getString("TaskId");
            }
        }
        if (getActivity() != null) {
            // The host is cast to EditTaskActivity, so this fragment only works inside that
            // activity. A non-empty rejection reason is shown with a prefix; otherwise the view is
            // hidden.
            String examineFailReason = ((EditTaskActivity) getActivity()).getExamineFailReason();
            if (!TextUtils.isEmpty(examineFailReason)) {
                tvExamineFailReason.setVisibility(View.VISIBLE);
                tvExamineFailReason.setText("驳回原因：" + examineFailReason);
            } else {
                tvExamineFailReason.setVisibility(View.GONE);
            }
        }
        // The type request is posted 500 ms later on a Handler tied to the looper of the thread
        // running onViewCreated. The result comes back through getTaskTypeSuccess or
        // getTaskTypeError.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresent.getTaskType(getContext(), taskID);
            }
        }, 500);
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void downloadResult(String url) {

    }

    @Override
    public void getUpLoadImgFile(String bean, String msg) {

    }

    @Override
    public void getTaskTypeSuccess(String response) {
        // A null parse result ends here with no message. A code other than 1 shows the server
        // message in a popup instead of building the list.
        TaskTypesModel taskTypesModel = JSON.parseObject(response, TaskTypesModel.class);
        if (taskTypesModel == null) {
            return;
        }
        if (taskTypesModel.getCode() == 1) {
            choiceTypesBeens = new ArrayList<>();
            typesBeanListPrice = new ArrayList<>();
            typesBeanListSimple = new ArrayList<>();
            types = taskTypesModel.getData().getTypes();
            // The service fee type and timing value are passed to the activity before the types
            // are walked.
            if (getActivity() != null) {
                ((EditTaskActivity) getActivity()).setServiceFreeType(taskTypesModel.getData().getTaskServiceFee());
                ((EditTaskActivity) getActivity()).setServiceFreeValue(taskTypesModel.getData().getUpTaskTiming());
            }
            //任务类型 1简单任务 2高价任务
            for (int i = 0; i < types.size(); i++) {
                int type = types.get(i).getType();
                // Preselection compares an all-digit value with each type's id and any other value
                // with its title. For example, "12" selects the type whose id is 12, while
                // "Survey" selects the type titled "Survey". Every match is flagged and pushed to
                // the activity, so with several matches the last one decides.
                if (!TextUtils.isEmpty(publishTaskChoiceTypeValue)) {
                    //纯数字
                    if (Pattern.compile("[0-9]*").matcher(publishTaskChoiceTypeValue).matches()) {
                        if (types.get(i).getId() == Integer.parseInt(publishTaskChoiceTypeValue)) {
                            types.get(i).setChoice(true);
                            setTypeDataBean(i);
                        }
                    } else {
                        if (types.get(i).getTitle().equals(publishTaskChoiceTypeValue)) {
                            types.get(i).setChoice(true);
                            setTypeDataBean(i);
                        }
                    }
                }
                // Type 1 goes to the simple list; every other value, not just 2, goes to the price
                // list.
                if (type == 1) {
                    typesBeanListSimple.add(types.get(i));
                } else {
                    typesBeanListPrice.add(types.get(i));
                }

            }
            // Exactly two group entries are built: index 0 for simple and index 1 for price, each
            // carrying the modify, again-publish and finish-count flags. Both groups are created
            // even if their lists are empty. The second group's title changes when there are no
            // simple types.
            for (int i = 0; i < 2; i++) {
                PublicTaskChoiceTypesBeen taskChoiceTypesBeen = new PublicTaskChoiceTypesBeen();
                taskChoiceTypesBeen.setModify(isModify);
                taskChoiceTypesBeen.setAgainPublish(isAgainPublish);
                taskChoiceTypesBeen.setFinishCount(finishCount);
                if (i == 0) {
                    taskChoiceTypesBeen.setTypeTitle("简单任务");
                    taskChoiceTypesBeen.setTaskType(1);
                    taskChoiceTypesBeen.setTypesBeanListSimple(typesBeanListSimple);
                } else {
                    if (typesBeanListSimple.isEmpty()) {
                        taskChoiceTypesBeen.setTypeTitle("兼职任务");
                    } else {
                        taskChoiceTypesBeen.setTypeTitle("高价任务");
                    }
                    taskChoiceTypesBeen.setTaskType(2);
                    taskChoiceTypesBeen.setTypesBeanListPrice(typesBeanListPrice);
                }
                choiceTypesBeens.add(taskChoiceTypesBeen);
            }
            choiceTypeAdapter.setRule(taskTypesModel.getData().getRule());
            choiceTypeAdapter.setNewData(choiceTypesBeens);
            // position is an index into the reported group's own list, not into types. The
            // activity is updated only when that item's choice flag is set; otherwise it keeps its
            // earlier values.
            choiceTypeAdapter.setListener(new TaskChoiceTypeAdapter.TypeSelectListener() {
                @Override
                public void onTypeSelected(int position, int taskType) {
                    if (taskType == 1) {
                        if (typesBeanListSimple.get(position).isChoice()) {
                            TaskTypesModel.DataBean.TypesBean typesBean = typesBeanListSimple.get(position);
                            ((EditTaskActivity) getActivity()).setTypeId(typesBean.getId());
                            ((EditTaskActivity) getActivity()).setLessAccount(typesBean.getLessAccount());
                            ((EditTaskActivity) getActivity()).setLessPublishCount(typesBean.getLessPublishCount());
                        }
                    } else {
                        if (typesBeanListPrice.get(position).isChoice()) {
                            TaskTypesModel.DataBean.TypesBean typesBean = typesBeanListPrice.get(position);
                            ((EditTaskActivity) getActivity()).setTypeId(typesBean.getId());
                            ((EditTaskActivity) getActivity()).setLessAccount(typesBean.getLessAccount());
                            ((EditTaskActivity) getActivity()).setLessPublishCount(typesBean.getLessPublishCount());
                        }
                    }
                }
            });

        } else {
            DialogUtils.showPopup(getContext(), taskTypesModel.getMsg());
        }
    }

    /**
     * Pushes the id, lessAccount and lessPublishCount of the entry at index i of the full list to
     * the host activity. Does nothing before the first successful response or while detached.
     */
    private void setTypeDataBean(int i) {
        if (types == null) {
            return;
        }
        TaskTypesModel.DataBean.TypesBean typesBean = types.get(i);
        if (getActivity() != null) {
            ((EditTaskActivity) getActivity()).setTypeId(typesBean.getId());
            ((EditTaskActivity) getActivity()).setLessAccount(typesBean.getLessAccount());
            ((EditTaskActivity) getActivity()).setLessPublishCount(typesBean.getLessPublishCount());
        }
    }

    /**
     * Resets every choice flag in both groups, sets the activity to the no-selection values -1,
     * 0.0 and 0, and asks the adapter to clear and redraw. Returns early before any successful
     * response, since the lists are only created there.
     */
    public void cleanAfterRefreshType() {
        if (typesBeanListPrice == null || typesBeanListSimple == null)
            return;
        int size = typesBeanListPrice.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                typesBeanListPrice.get(i).setChoice(false);
            }
        }
        size = typesBeanListSimple.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                typesBeanListSimple.get(i).setChoice(false);
            }
        }
        ((EditTaskActivity) getActivity()).setTypeId(-1);
        ((EditTaskActivity) getActivity()).setLessAccount(0.0);
        ((EditTaskActivity) getActivity()).setLessPublishCount(0);
        if (choiceTypeAdapter != null) {
            choiceTypeAdapter.clearAllTypes();
            choiceTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTaskTypeError(Response<String> response) {
        // Only the HTTP status code of the failed response is passed on to showError.
        showError(response.code());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_recycleview holds the list, its container and the rejection-reason text.
        // Binding here fills the three @BindView fields before onViewCreated calls initData.
        inflate = inflater.inflate(R.layout.fragment_recycleview, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; a later onCreateView binds them
        // again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected PublicTaskPresenter createPresenter() {
        return new PublicTaskPresenter();
    }

    public void setLessPublishCount(int lessPublishCount) {
        this.lessPublishCount = lessPublishCount;
    }

    public void setLessAccount(double lessAccount) {
        this.lessAccount = lessAccount;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * Stored for matching against type ids or titles when the next type list arrives; an empty or
     * null value preselects nothing.
     */
    public void setPublishTaskChoiceType(String publishTaskChoiceType) {
        this.publishTaskChoiceTypeValue = publishTaskChoiceType;
    }

    public void setAgainPublish(boolean againPublish) {
        isAgainPublish = againPublish;
    }
}
