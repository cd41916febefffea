/*
 * Holds the eight required fields of a job post, checks them in order and sends the trimmed values
 * through PublishJobPresenter. The answer leads to one of three things: a tip dialog that posts
 * refresh events, the recharge path, or a toast.
 */
package com.brivania.help_cat.fragment.public_task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.base.BaseMvpFragment;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.model.bus.TaskPublishManageBus;
import com.brivania.help_cat.model.bus.TaskPublishResultBus;
import com.brivania.help_cat.presenter.fragment_public_task.PublishJobPresenter;
import com.brivania.help_cat.utils.DialogUtils2;

import org.greenrobot.eventbus.EventBus;

import job.PublishJobView;

/**
 * 发布岗位（两页流程的第二页）：EditTaskActivity 提交时先 checkRelease 再 releaseJob。
 */
public class FG_PublicJob extends BaseMvpFragment<PublishJobView, PublishJobPresenter> implements PublishJobView {

    private static final int[] FIELD_IDS = {R.id.etJobTitle, R.id.etJobContent, R.id.etSettlement, R.id.etUnit,
            R.id.etJobPrice, R.id.etWorkDay, R.id.etWorkHour, R.id.etAddress};
    /**
     * Each tip matches the field of the same index in FIELD_IDS. Adding a field means changing
     * both arrays and the argument order in releaseJob.
     */
    private static final String[] FIELD_TIPS = {"请填写岗位名称", "请填写岗位描述", "请填写结算方式", "请填写薪资单位",
            "请填写薪资", "请填写工作天数", "请填写每天工作时长", "请填写工作地点"};

    /**
     * Sized from FIELD_IDS and filled in onCreateView; the entries stay null before then.
     */
    private final EditText[] fields = new EditText[FIELD_IDS.length];

    @Override
    protected PublishJobPresenter createPresenter() {
        return new PublishJobPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_public_job, container, false);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            fields[i] = inflate.findViewById(FIELD_IDS[i]);
        }
        return inflate;
    }

    private String text(int i) {
        // A field not yet found reads as "", so checkRelease before the view exists fails on the
        // first field.
        return fields[i] == null ? "" : fields[i].getText().toString().trim();
    }

    /**
     * 每一项都必填，缺项时提示并返回false
     */
    public boolean checkRelease() {
        for (int i = 0; i < FIELD_IDS.length; i++) {
            // Stops at the first empty field. With the title filled and the description blank,
            // only the description tip is shown.
            if (TextUtils.isEmpty(text(i))) {
                showToast(FIELD_TIPS[i]);
                return false;
            }
        }
        return true;
    }

    public void releaseJob() {
        // The indexes follow FIELD_IDS: title, content, settlement, unit, price, work days, hours
        // per day, address.
        mPresent.publishJob(text(0), text(1), text(2), text(3), text(4), text(5), text(6), text(7));
    }

    /**
     * 1 成功：提示后刷新发布管理并关闭编辑页；-4 余额不足：去充值；其它提示服务端消息
     */
    @Override
    public void releaseJobResult(@NonNull BaseModel result) {
        // An answer that arrives after the fragment has left its activity is ignored.
        if (getActivity() == null) return;
        if (result.getCode() == 1) {
            // The two events are posted from the dialog's callback, not when the dialog is opened.
            DialogUtils2.showTipDialog(getContext(), "发布岗位申请成功！", () -> {
                EventBus.getDefault().post(new TaskPublishManageBus());
                EventBus.getDefault().post(new TaskPublishResultBus());
            });
            return;
        }
        // Code -4 requires EditTaskActivity as the host for the cast, and the server message is
        // still shown after the call.
        if (result.getCode() == -4) {
            ((EditTaskActivity) getActivity()).getIsNeedRecharge(true);
        }
        showToast(result.getMsg());
    }
}
