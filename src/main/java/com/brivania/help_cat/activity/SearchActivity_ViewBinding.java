/*
 * Binds SearchActivity's views. Every view except the cancel button is optional: a missing search
 * box, list, refresh layout, footer or loading layout leaves its field null instead of throwing.
 * Only tv_cancel is required, because its click is routed to the activity's onClick(View).
 * unbind() clears both the fields and that listener.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import ezy.ui.layout.LoadingLayout;

public final class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvCancelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent. Code using edSearch, rv, sfl,
        // footer or frame_loading therefore has to allow for null.
        target.edSearch = Utils.findOptionalViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        View view;
        // The lookup is required even though the description mentions only the method. The view is
        // still cast into tvCancel on the next step.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // A debounced listener, so a fast double tap on cancel reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findOptionalViewAsType(source, R.id.sfl, "field 'sfl'", SmartRefreshLayout.class);
        target.footer = Utils.findOptionalViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.frame_loading = Utils.findOptionalViewAsType(source, R.id.frame_loading, "field 'frame_loading'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // This guards against a second unbind(), because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.tvCancel = null;
        target.rv = null;
        target.sfl = null;
        target.footer = null;
        target.frame_loading = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
