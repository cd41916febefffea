/*
 * Binds views for PublishTaskActivity and undoes the binding. The constructor looks up each view
 * by id under a root view and stores it in the activity's fields. It also puts a debounced click
 * listener on the back icon that forwards to onViewClicked. unbind clears those fields and the
 * listener; it may be called once.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;

public class PublishTaskActivity_ViewBinding implements Unbinder {
    private PublishTaskActivity target;
    private View sourceView;

    @UiThread
    public PublishTaskActivity_ViewBinding(PublishTaskActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishTaskActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivNext = null;
        target.tabPage = null;
        target.vp = null;
        target.llAddTask = null;

        // Removing the listener drops its reference to the activity.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }

    @UiThread
    public PublishTaskActivity_ViewBinding(final PublishTaskActivity activity, View source) {
        target = activity;

        View view;
        // The lookup fails if the id is missing, and the description string names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove the listener again.
        sourceView = view;
        // Clicks that come too soon after the previous one are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        activity.tabPage = Utils.findRequiredViewAsType(source, R.id.tabPage, "field 'tabPage'", TabLayout.class);
        activity.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        activity.llAddTask = Utils.findRequiredViewAsType(source, R.id.llAddTask, "field 'llAddTask'", LinearLayout.class);
    }
}
