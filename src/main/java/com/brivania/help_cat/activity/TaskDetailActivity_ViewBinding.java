/*
 * Binds the task detail screen's views into fields of a TaskDetailActivity and wires six clickable
 * views to its one onViewClicked(View) handler. Every lookup is required, so the layout must
 * contain all of these ids or the constructor throws. Each clickable view is also kept in a
 * private field of this class. unbind() can then remove its listener after the typed fields on the
 * activity have been nulled. unbind() may run only once.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind(), which is how a repeated call is
     * detected.
     */
    private TaskDetailActivity target;

    /**
     * Raw views for the six click bindings, from ivBackView to tvMessageButView. They are held
     * only so unbind() can detach their listeners.
     */
    private View ivBackView;

    private View ivHeaderView;

    private View tvNextTaskView;

    private View tvApplyTaskView;

    private View tvMessageView;

    private View tvMessageButView;

    /**
     * The window's decor view is the search root, so the content view must already be set or every
     * required lookup fails.
     */
    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it on
     * a click.
     */
    @UiThread
    public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
        this.target = target;

        // A shared holder for click-bound views. Each one is found, cast into the activity's
        // field, saved in this class's own field, and then given a listener, in that order.
        View view;
        // findRequiredView throws an IllegalStateException with this description if iv_back is
        // missing. castView throws with the field description if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a double tap calls onViewClicked once. All six listeners send the
        // tapped view to the same method, which must branch on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTitle comes from R.id.tv_title, while mTvTitle below comes from the separate id
        // R.id.tvTitle. These are two different views, and both ids must exist in the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.iv_next_two = Utils.findRequiredViewAsType(source, R.id.iv_next_two, "field 'iv_next_two'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
        target.tvOsType = Utils.findRequiredViewAsType(source, R.id.tvOsType, "field 'tvOsType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tvTaskNum, "field 'tvTaskNum'", TextView.class);
        target.tvSxNum = Utils.findRequiredViewAsType(source, R.id.tvSxNum, "field 'tvSxNum'", TextView.class);
        target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tvFinishNum, "field 'tvFinishNum'", TextView.class);
        target.tvZdTime = Utils.findRequiredViewAsType(source, R.id.tvZdTime, "field 'tvZdTime'", TextView.class);
        target.tvShTime = Utils.findRequiredViewAsType(source, R.id.tvShTime, "field 'tvShTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
        // The avatar is cast to CircleImageView, so the layout's ivHeader must be that class or a
        // subclass of it.
        target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
        ivHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.tvGoodEvPercen = Utils.findRequiredViewAsType(source, R.id.tvGoodEvPercen, "field 'tvGoodEvPercen'", TextView.class);
        target.tvFB = Utils.findRequiredViewAsType(source, R.id.tvFB, "field 'tvFB'", TextView.class);
        target.tvFsNUm = Utils.findRequiredViewAsType(source, R.id.tvFsNUm, "field 'tvFsNUm'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // The RecyclerView is only bound here. No adapter or layout manager is set in this class.
        target.rvStep = Utils.findRequiredViewAsType(source, R.id.rvStep, "field 'rvStep'", RecyclerView.class);
        target.tvFansFollow = Utils.findRequiredViewAsType(source, R.id.tvFansFollow, "field 'tvFansFollow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNextTask, "field 'tvNextTask' and method 'onViewClicked'");
        target.tvNextTask = Utils.castView(view, R.id.tvNextTask, "field 'tvNextTask'", TextView.class);
        tvNextTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvApplyTask, "field 'tvApplyTask' and method 'onViewClicked'");
        target.tvApplyTask = Utils.castView(view, R.id.tvApplyTask, "field 'tvApplyTask'", TextView.class);
        tvApplyTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTaskPublishPersonal = Utils.findRequiredViewAsType(source, R.id.llTaskPublishPersonal, "field 'llTaskPublishPersonal'", LinearLayout.class);
        target.llPublishOperation = Utils.findRequiredViewAsType(source, R.id.llPublishOperation, "field 'llPublishOperation'", LinearLayout.class);
        // This is bound as the androidx NestedScrollView, so a view of another scroll class with
        // this id would fail the cast.
        target.nestSvDetail = Utils.findRequiredViewAsType(source, R.id.nestSvDetail, "field 'nestSvDetail'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onViewClicked'");
        target.tvMessage = Utils.castView(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        tvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTaskTimeLimit = Utils.findRequiredViewAsType(source, R.id.tvTaskTimeLimit, "field 'tvTaskTimeLimit'", TextView.class);
        target.surplusTime = Utils.findRequiredViewAsType(source, R.id.surplusTime, "field 'surplusTime'", TextView.class);
        target.tvGiveUpTask = Utils.findRequiredViewAsType(source, R.id.tvGiveUpTask, "field 'tvGiveUpTask'", TextView.class);
        target.rvEvPage = Utils.findRequiredViewAsType(source, R.id.rvEvPage, "field 'rvEvPage'", RecyclerView.class);
        target.ll_EvPage = Utils.findRequiredViewAsType(source, R.id.ll_EvPage, "field 'll_EvPage'", LinearLayout.class);
        // Unlike the search screen's binding, sfl and footer are required here, so this layout
        // must include the refresh layout and its ClassicsFooter.
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.ivVipMark = Utils.findRequiredViewAsType(source, R.id.ivVipMark, "field 'ivVipMark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvMessageBut, "field 'tvMessageBut' and method 'onViewClicked'");
        target.tvMessageBut = Utils.castView(view, R.id.tvMessageBut, "field 'tvMessageBut'", TextView.class);
        tvMessageButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDoTaskVideo = Utils.findRequiredViewAsType(source, R.id.llDoTaskVideo, "field 'llDoTaskVideo'", LinearLayout.class);
        target.tvRecNum = Utils.findRequiredViewAsType(source, R.id.tvRecNum, "field 'tvRecNum'", TextView.class);
        // This is the last binding. The constructor sets 39 activity fields in total, and unbind()
        // clears all of them.
        target.tvExamineAverageTime = Utils.findRequiredViewAsType(source, R.id.tvExamineAverageTime, "field 'tvExamineAverageTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskDetailActivity target = this.target;
        // A repeated unbind() finds target null and throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so the guard above also trips if unbind() is called
        // again.
        this.target = null;

        // Every view field set in the constructor is nulled, in the same order, so the activity
        // holds no view references once unbound.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivNext = null;
        target.iv_next_two = null;
        target.mTvTitle = null;
        target.tvTaskTitle = null;
        target.tvOsType = null;
        target.tvPrice = null;
        target.tvTaskNum = null;
        target.tvSxNum = null;
        target.tvFinishNum = null;
        target.tvZdTime = null;
        target.tvShTime = null;
        target.ivHeader = null;
        target.tvAuthorName = null;
        target.tvGoodEvPercen = null;
        target.tvFB = null;
        target.tvFsNUm = null;
        target.tvRemark = null;
        target.rvStep = null;
        target.tvFansFollow = null;
        target.tvNextTask = null;
        target.tvApplyTask = null;
        target.llTaskPublishPersonal = null;
        target.llPublishOperation = null;
        target.nestSvDetail = null;
        target.tvMessage = null;
        target.tvTaskTimeLimit = null;
        target.surplusTime = null;
        target.tvGiveUpTask = null;
        target.rvEvPage = null;
        target.ll_EvPage = null;
        target.sfl = null;
        target.footer = null;
        target.ivVipMark = null;
        target.tvMessageBut = null;
        target.llDoTaskVideo = null;
        target.tvRecNum = null;
        target.tvExamineAverageTime = null;

        // The six listeners, which capture target, are removed before the saved views are dropped.
        // Each saved field is set only in the constructor, so this step relies on the constructor
        // having completed.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
        tvNextTaskView.setOnClickListener(null);
        tvNextTaskView = null;
        tvApplyTaskView.setOnClickListener(null);
        tvApplyTaskView = null;
        tvMessageView.setOnClickListener(null);
        tvMessageView = null;
        tvMessageButView.setOnClickListener(null);
        tvMessageButView = null;
    }
}
