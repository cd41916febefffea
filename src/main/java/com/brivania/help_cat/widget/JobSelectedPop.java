/*
 * A bottom popup with seven job rows and a cancel row. Each row reports its position to the
 * listener as a job code, and cancel only closes the popup.
 */
package com.brivania.help_cat.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup for choosing a job; the listener gets its code, 1 to 7 in the order of the rows.
 */
public class JobSelectedPop extends BottomPopupView {
    private static final int[] JOB_IDS = {R.id.tv_job_1, R.id.tv_job_2, R.id.tv_job_3, R.id.tv_job_4,
            R.id.tv_job_5, R.id.tv_job_6, R.id.tv_job_7};
    private OnJobSelectedClickListener onJobSelectedClickListener;

    public JobSelectedPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_job;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i < JOB_IDS.length; i++) {
            // Copied into a local for each pass so the lambda can capture it; row tv_job_3, at i =
            // 2, reports 3.
            int job = i + 1;
            findViewById(JOB_IDS[i]).setOnClickListener(v -> {
                // The listener is read at click time, so it can be set after onCreate. A row tap
                // never closes the popup, and with no listener set it does nothing.
                if (onJobSelectedClickListener != null) {
                    onJobSelectedClickListener.onJobSelected(job);
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnJobSelectedClickListener(OnJobSelectedClickListener onJobSelectedClickListener) {
        this.onJobSelectedClickListener = onJobSelectedClickListener;
    }

    public interface OnJobSelectedClickListener {
        void onJobSelected(int job);
    }
}
